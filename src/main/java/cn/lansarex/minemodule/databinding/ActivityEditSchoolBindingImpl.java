/*
 * Concrete binding for the school editing screen. It maps the four view slots of
 * activity_edit_school, treats the included title bar as local field 0 and the view model as local
 * field 1, and keeps change bits in mDirtyFlags. Each binding pass only clears those bits and runs
 * the title bar's bindings. No view in this layout is written from the view model by this class.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.BindingVariables;

public class ActivityEditSchoolBindingImpl extends ActivityEditSchoolBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has four slots: 0 is the root, 1 is the included title layout, 2 is the school
        // text field and 3 is the length label.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Root slot 0 includes top_title_layout, and its binding lands in slot 1, which the
        // constructor casts to TopTitleLayoutBinding.
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {1},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.et_edit_school, 2);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_school_length, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityEditSchoolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityEditSchoolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 matches the two cases in onFieldChange. Slots follow the base constructor's
        // parameter order.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the marker the library used while mapping views.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts a full rebind by setting only the 0x4 bit, which replaces the all-ones starting
        // value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        topTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included title binding also counts as pending here.
        if (topTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.editSchoolVM == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.EditSchoolVM) variable);
        }
        else {
            // Any variable id other than editSchoolVM leaves the value unused and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.EditSchoolVM ViewModel) {
        // Only the field is stored. There is no registration, dirty bit or rebind request, so
        // setting a view model does not trigger a binding pass by itself.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding gets the same lifecycle owner as this screen.
        topTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopTitle((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.EditSchoolVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopTitle(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TopTitle, int fieldId) {
        // Only a whole-object change (_all) marks a bit. Any other field id returns false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.EditSchoolVM ViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset without being read, because no bit selects a view update here. Every
            // pass reruns the title bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topTitle);
    }
    // dirty flags: 0x1 top title, 0x2 view model, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

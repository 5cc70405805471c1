/*
 * Builds the other-tag screen's binding from its root view. mapBindings fills four slots: 0 is the
 * root ConstraintLayout, 1 the included title, and 2 and 3 the two RecyclerViews, placed by
 * sViewsWithIds. The private constructor passes them to the abstract parent. mDirtyFlags records
 * pending work. invalidateAll and the change callbacks set its bits, and executeBindings clears
 * them before refreshing the title. Flag access is synchronized on this.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.BindingVariables;

/**
 * Binding for activity_edit_personal_other_tag. It binds no expressions of its own, so each pass only refreshes the
 * included title.
 */
public class ActivityEditPersonalOtherTagBindingImpl extends ActivityEditPersonalOtherTagBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in total. The include declared on slot 0 puts the top_title_layout binding in
        // slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {1},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        // Maps the two list IDs to slots 2 and 3, in the order the constructor reads them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.selected_tag_list, 2);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.title_tag_detail_list, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityEditPersonalOtherTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 must match the IncludedLayouts size, or slot 3 would fall outside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityEditPersonalOtherTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields are 0 for the title and 1 for the view model, matching onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared once it has been mapped. setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the title is bound before the screen first draws.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4. hasPendingBindings stays true until executeBindings
                // sets the flags back to 0.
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
        // The title's unfinished work also counts, because executeBindings runs it.
        if (topTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Here the variable ID checked is BindingVariables.viewModel. Any other ID returns false
        // without touching the model.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.EditPersonalOtherTagVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.EditPersonalOtherTagVM ViewModel) {
        // Only records the model. No dirty bit is set and no pass is scheduled, because no binding
        // step reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the title's observers share this screen's lifecycle.
        topTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ID 0 is the title and 1 is the view model, as declared by the count of 2. Any
        // other ID returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTopTitle((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.EditPersonalOtherTagVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopTitle(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TopTitle, int fieldId) {
        // Only a change to the whole object (_all) sets bit 0x1. Any other field ID is ignored.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.EditPersonalOtherTagVM ViewModel, int fieldId) {
        // The view model is handled the same way, setting bit 0x2 only on _all.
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
            // Reset under the lock before the work runs, so a concurrent change sets bits again
            // and triggers another pass.
            mDirtyFlags = 0;
        }
        // Runs the included title's pending bindings inside this pass.
        executeBindingsOn(topTitle);
    }
    // dirty flags: 0x1 top title, 0x2 view model, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

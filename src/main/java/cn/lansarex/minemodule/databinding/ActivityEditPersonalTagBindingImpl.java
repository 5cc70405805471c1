/*
 * Binds the personal tag editing screen. Views are located once through the static include and id
 * tables. The included title bar binding is tracked as local field 0 and the view model as local
 * field 1, and changes to either set bits in mDirtyFlags. A later executeBindings pass reads and
 * clears those bits under the object lock, attaches the click handler to layoutOne on a full
 * rebind, and then runs the title bindings. Taps on layoutOne come back through onClick, which
 * asks the view model to load more tags.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.BindingVariables;

public class ActivityEditPersonalTagBindingImpl extends ActivityEditPersonalTagBinding implements cn.lansarex.minemodule.binding.callback.ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has 11 slots: 0 is the root, 1 is layoutOne, 2 is the included title layout,
        // and 3 to 10 are the views found by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Root slot 0 includes top_title_layout, and its binding lands in slot 2, which the
        // constructor casts to TopTitleLayoutBinding.
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {2},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        // Each id maps to the slot the constructor reads, so an id here and its cast below must
        // change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.ll_selected_tag, 3);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_edit_has_choose_tag, 4);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.recycle_selected_tag, 5);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.iv_hand, 6);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.recycle_title_tag, 7);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.recycle_title_tag_detail, 8);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.iv_tag_change, 9);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.button_tag_ok, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback4;

    public ActivityEditPersonalTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityEditPersonalTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared, matching the cases in onFieldChange. Slots are passed in
        // the base constructor's parameter order, not in slot order.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags on layoutOne and the root removes the markers the library used to find
        // these views while mapping.
        this.layoutOne.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new cn.lansarex.minemodule.binding.callback.ClickListener(this, 1);
        // This runs after mCallback4 is assigned, so the first binding pass has a listener to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding also counts as pending here.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than editPersonalTagVM returns false and leaves the value unused.
        boolean variableSet = true;
        if (BindingVariables.editPersonalTagVM == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.EditPersonalTagVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.EditPersonalTagVM ViewModel) {
        // Registering as local field 1 drops the listener on any previous view model and routes
        // the new one's property changes to onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.editPersonalTagVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the title binding observe lifecycle-aware data with the same
        // owner as this screen.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.EditPersonalTagVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleLayout, int fieldId) {
        // Only a whole-object change (_all) marks the title bit. Other field ids return false and
        // request no rebind.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.EditPersonalTagVM ViewModel, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset inside the lock, so changes made during this pass are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.EditPersonalTagVM viewModel = mViewModel;
        // Example: after construction the flags are 0x4, so the listener is attached. A later
        // setViewModel leaves only 0x2, which skips this block and just reruns the title bindings.
        if ((dirtyFlags & 0x4L) != 0) {
            this.layoutOne.setOnClickListener(mCallback4);
        }
        executeBindingsOn(titleLayout);
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        cn.lansarex.minemodule.viewModels.EditPersonalTagVM viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // With no view model set, a tap is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.loadMoreTags();
        }
    }
    // dirty flags: 0x1 title layout, 0x2 view model, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the follows-and-fans layout. It maps six views into the base fields,
 * attaches one click listener to the back button on the first pass, and turns that click into a
 * call to the view model's closeActivity. A dirty mask guarded by synchronized(this) uses 0x1 for
 * the view model and 0x2 for the listener, and only 0x2 causes view work. With no included layout,
 * hasPendingBindings and executeBindings look only at this binding's own mask.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMineFollowsAndFansBindingImpl extends ActivityMineFollowsAndFansBinding implements cn.lansarex.minemodule.generated.callback.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id take slots 2 to 5; slot 0 is the root and slot 1 is the back button.
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.title_layout, 2);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.canSwitchedTitle, 3);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.v_divide_line, 4);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.data_viewpager, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityMineFollowsAndFansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in all: the root, the back button and the four views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMineFollowsAndFansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, for the view model, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (cn.lansarex.commlib.widgets.HorizontalSwitchTitleView2) bindings[3]
            , (cn.lansarex.commlib.widgets.NoSlideViewPager) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Clears the tags the layout used to mark the back button and the root for mapping.
        this.backButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 1);
        // Must follow listener creation, because the pass it schedules attaches mCallback1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the mask to just the listener bit, so the initial all-ones mask becomes 0x2
                // before the first pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (cn.lansarex.minemodule.BindingVariables.mineFollowsAndFansViewModel == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.MineFollowsAndFansVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.MineFollowsAndFansVM ViewModel) {
        // Moves the slot 0 registration to the new object so the old one stops marking this
        // binding dirty; null is accepted.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.lansarex.minemodule.BindingVariables.mineFollowsAndFansViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.MineFollowsAndFansVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.MineFollowsAndFansVM ViewModel, int fieldId) {
        // Only a notice covering every property (ALL) sets 0x1 and returns true. Other notices
        // return false, since nothing here reads view-model properties.
        if (fieldId == cn.lansarex.minemodule.BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Trace: the first pass sees 0x2 and attaches the listener. A later setViewModel leaves
        // only 0x1, so that pass changes no views.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.lansarex.minemodule.viewModels.MineFollowsAndFansVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The local copy keeps the null check and the call on the same object even if setViewModel
        // runs on another thread. With no view model the back click does nothing, and the clicked
        // view is not passed on.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.closeActivity();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds the shop screen layout to a ShopVM and to an included top_title_layout binding.
 * mapBindings fills a six-slot array: the root in slot 0, actionText in slot 1, the include in
 * slot 2 and three id-located views in slots 3 to 5. In mDirtyFlags, bit 0x1 tracks the title
 * binding, 0x2 the view model and 0x4 the listener pass. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings also pass through to the title binding. A tap on
 * actionText asks the current view model to run its action, or does nothing when none is set.
 */
package cn.lansarex.minemodule.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.BR;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.generated.callback.ClickListener;

public class ActivityShopBindingImpl extends ActivityShopBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        // Slot 0, the root, holds one include, top_title_layout, whose binding goes into slot 2;
        // the size of 6 matches the bindings array.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {2},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.status_view, 3);
        VIEW_IDS.put(R.id.cheese_per_avatar, 4);
        VIEW_IDS.put(R.id.avatar_wear_list, 5);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }
    private ActivityShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A localFieldCount of 2 gives observable slot 0 to the title binding and slot 1 to the
        // view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView) bindings[4]
            , (android.view.View) bindings[3]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // The listener is created before invalidateAll so that the 0x4 pass it schedules has
        // something to install.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, then invalidates the include as well, so both rebind on the next
                // pass.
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
        // Work pending in the include counts as pending here, even when this binding's own flags
        // are clear.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, and a value of another type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.ShopVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.ShopVM ViewModel) {
        // Slot 1 is registered before the field is stored, so changes from the new object reach
        // onViewModelChanged; bit 0x2 is then marked and a rebind scheduled.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.shopVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleLayoutChanged((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onViewModelChanged((cn.lansarex.minemodule.viewModels.ShopVM) object, fieldId);
        }
        return false;
    }
    /**
     * As with the view model, only a whole-object change (BR._all) marks a bit, here 0x1; other
     * field ids return false.
     */
    private boolean onTitleLayoutChanged(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(cn.lansarex.minemodule.viewModels.ShopVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.ShopVM ViewModel = viewModel;

        // Only the 0x4 pass installs the listener; bits 0x1 and 0x2 lead to no view update in this
        // method.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionText.setOnClickListener(mCallback1);
        }
        // Runs the include's pending bindings on every pass, whatever the flags, so its changes
        // are applied through this binding.
        executeBindingsOn(titleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.lansarex.minemodule.viewModels.ShopVM viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // There is a single listener, so sourceId is not checked. The view model is read once into
        // a local, and onActionClick takes no argument, so the tapped view is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onActionClick();
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Connects the photo-setting screen to a HelloPhotoSettingVM. One Boolean LiveData decides whether
 * the empty-state views or the list are shown, and one text view forwards clicks to the view
 * model. Changes are recorded as bits in mDirtyFlags and applied in executeBindings, which reads
 * and clears them under the lock. A single ClickListener with id 1 is created in the constructor
 * and attached on the first pass.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.R;

public class ActivitySayHelloPhotoSettingBindingImpl extends ActivitySayHelloPhotoSettingBinding implements cn.lansarex.minemodule.binding.callback.ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The title bar has an id but no binding expression, so it is found by id and stored at
        // slot 5; slots 1 to 4 are found through layout tags.
        sViewsWithIds.put(R.id.titleBar, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bound only for its visibility, so it has no public field in the base class; it sits at slot
     * 2.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ActivitySayHelloPhotoSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, covering the root, the four public views and mboundView2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySayHelloPhotoSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (cn.lansarex.commlib.ui.TitleBarLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cn.lansarex.minemodule.binding.callback.ClickListener(this, 1);
        // Runs after mCallback1 is set, so the first pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone also passes the 0x7 test, so this full pass re-reads the view model as
                // well as re-attaching the listener.
                mDirtyFlags = 0x4L;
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
        // Only helloPhotoSettingVm is accepted, even though the setter and field are named
        // viewModel; any other id returns false.
        if (cn.lansarex.minemodule.BindingVariables.helloPhotoSettingVm == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.HelloPhotoSettingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.HelloPhotoSettingVM viewModel) {
        // Writing the field before setting 0x2 makes the scheduled pass see the new view model and
        // re-register slot 0 on its getEmptyState LiveData.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(cn.lansarex.minemodule.BindingVariables.helloPhotoSettingVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPhotoSettingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is set only for the _all field id, which is how a LiveData value change arrives.
     */
    private boolean onPhotoSettingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PhotoSetting, int fieldId) {
        if (fieldId == cn.lansarex.minemodule.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags in one locked step lets changes made during the pass
        // trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.HelloPhotoSettingVM viewModel = this.viewModel;
        // localize variables for thread safety
        // viewModel != null ? viewModel.getEmptyState() : null
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEmptyState = null;
        // viewModel.getEmptyState().getValue()
        java.lang.Boolean viewModelEmptyStateValue = null;
        // empty ? View.VISIBLE : View.GONE
        int viewModelEmptyStateValueViewVISIBLEViewGONE = 0;
        // empty ? View.GONE : View.VISIBLE
        int viewModelEmptyStateValueViewGONEViewVISIBLE = 0;
        // safeUnbox(viewModel.getEmptyState().getValue())
        boolean viewModelEmptyStateValueSafeUnbox = false;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getEmptyState()
                    viewModelEmptyState = viewModel.getEmptyState();
                }
                // Slot 0 follows the current view model's LiveData; null clears it when no view
                // model is set.
                updateLiveDataRegistration(0, viewModelEmptyState);


                if (viewModelEmptyState != null) {
                    // read viewModel.getEmptyState().getValue()
                    viewModelEmptyStateValue = viewModelEmptyState.getValue();
                }
                // read safeUnbox(viewModel.getEmptyState().getValue()), null counts as false
                viewModelEmptyStateValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyStateValue);

            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelEmptyStateValueSafeUnbox) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // the list hides while the empty state shows, and the other way round
                viewModelEmptyStateValueViewGONEViewVISIBLE = ((viewModelEmptyStateValueSafeUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // Example: emptyState true makes imageView and mboundView2 VISIBLE and
                // recyclerView GONE. False, null or no view model gives the reverse, so the list
                // shows.
                viewModelEmptyStateValueViewVISIBLEViewGONE = ((viewModelEmptyStateValueSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.imageView.setVisibility(viewModelEmptyStateValueViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(viewModelEmptyStateValueViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(viewModelEmptyStateValueViewGONEViewVISIBLE);
        }
        // Only the initial pass or an invalidateAll pass attaches the listener, since only those
        // set 0x4.
        if ((dirtyFlags & 0x4L) != 0) {

            this.textView.setOnClickListener(mCallback1);
        }
    }
    /**
     * sourceId is not checked because only one listener exists. The click reaches onViewClick with
     * the clicked view when a view model is set, and is dropped otherwise.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        cn.lansarex.minemodule.viewModels.HelloPhotoSettingVM viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onViewClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial binding (click listeners)
    flag mapping end*/
}

/*
 * Concrete binding for the manual authentication layout. It maps the 17 inflated views into the
 * base fields, attaches four click listeners on the first binding pass, and sends every click to
 * the view model's onClick along with the clicked view. A dirty-flag mask, read and written under
 * synchronized(this), tracks pending work: 0x1 for the title binding, 0x2 for the view model and
 * 0x4 for the listeners. setViewModel and onFieldChange set bits and request a rebind.
 * executeBindings takes and clears the mask, runs the listener step only when 0x4 is set, and
 * always rebinds the included title layout.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityManualAuthenticationBindingImpl extends ActivityManualAuthenticationBinding implements cn.lansarex.minemodule.generated.callback.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seventeen slots. The include found inside the root (slot 0) is given slot 5,
        // which the constructor reads as titleBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {5},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 6 to 16; slots 1 to 4 hold the four views that receive
        // click listeners.
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.auth_desc, 6);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.nameEdit, 7);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.IDCardEdit, 8);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.iv_front_photo, 9);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.btn_front_photo, 10);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.iv_front_card, 11);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.btn_front_card, 12);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.iv_behind_card, 13);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.btn_behind_card, 14);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.auth_desc2, 15);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.auth_desc3, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ActivityManualAuthenticationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityManualAuthenticationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observable slots: 0 for the title binding and 1 for the view model, and
        // onFieldChange and the flag bits follow that order. Each bindings[i] is cast to the type
        // of the matching base parameter; for example, bindings[1] becomes ivFrontLayout and
        // bindings[4] becomes idBtnSecureNow.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[5]
            );
        // Clears the tags the layout used to mark the four listener targets and the root for
        // mapping.
        this.frontPhotoLayout.setTag(null);
        this.idBtnSecureNow.setTag(null);
        this.ivBehindLayout.setTag(null);
        this.ivFrontLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 2);
        mCallback3 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 3);
        mCallback1 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 1);
        mCallback4 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 4);
        // Must come after the listeners are created, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with only the listener bit. The title bit is not needed here
                // because titleBinding.invalidateAll() on the next line marks the child itself.
                mDirtyFlags = 0x4L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work when any local bit is set or the included title binding has
            // pending work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only manualAuthenticationViewModel is accepted; returning false tells the caller this
        // layout does not use the id.
        boolean variableSet = true;
        if (cn.lansarex.minemodule.BindingVariables.manualAuthenticationViewModel == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.ManualAuthenticationVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.ManualAuthenticationVM ViewModel) {
        // Slot 1 watches the view model. Replacing it drops the old registration, so the previous
        // object no longer marks this binding dirty.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the variable changed, then requests a pass; that
        // pass runs the title rebind but no local view step.
        notifyPropertyChanged(cn.lansarex.minemodule.BindingVariables.manualAuthenticationViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included title binding.
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot: 0 is the title binding and 1 is the view model, matching bits 0x1
        // and 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBinding((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.ManualAuthenticationVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBinding(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleBinding, int fieldId) {
        // Only a notice covering every property (ALL) sets the title bit and returns true; any
        // other property id returns false, meaning no rebind is needed.
        if (fieldId == cn.lansarex.minemodule.BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.ManualAuthenticationVM ViewModel, int fieldId) {
        // The same rule applies to the view model: property-specific notices are ignored, since no
        // step here reads its properties.
        if (fieldId == cn.lansarex.minemodule.BindingVariables.ALL) {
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
            // Snapshots and resets the mask together under the lock, so a bit set during the pass
            // stays for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Trace: after construction the mask is 0x4, so the first pass attaches all four
        // listeners. A later setViewModel leaves 0x2, this test fails, and only the title rebind
        // below runs.
        if ((dirtyFlags & 0x4L) != 0) {

            this.frontPhotoLayout.setOnClickListener(mCallback3);
            this.idBtnSecureNow.setOnClickListener(mCallback4);
            this.ivBehindLayout.setOnClickListener(mCallback2);
            this.ivFrontLayout.setOnClickListener(mCallback1);
        }
        // Runs whatever bits were set, so the included layout's own pending changes are always
        // applied.
        executeBindingsOn(titleBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case copies mViewModel into a local before the null check, so a concurrent
        // setViewModel cannot null it between the check and the call. Every case calls the same
        // onClick with the clicked view, so the view model can tell the four sources apart only
        // from that view.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                cn.lansarex.minemodule.viewModels.ManualAuthenticationVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                cn.lansarex.minemodule.viewModels.ManualAuthenticationVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                cn.lansarex.minemodule.viewModels.ManualAuthenticationVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // This case handles idBtnSecureNow. An id outside 1 to 4 matches no case, and the
            // click is ignored.
            case 4: {
                // localize variables for thread safety
                // viewModel
                cn.lansarex.minemodule.viewModels.ManualAuthenticationVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBinding
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Connects the phone verification screen to a PhoneVerifyVM and to its included top title bar. The
 * constructor maps an 8-slot view array, passes the typed views up and creates two click listeners
 * with source numbers 1 and 2. Setting the view model, or a whole-object change, sets a dirty bit
 * and requests a rebind. executeBindings clears the flags under the lock, attaches the listeners
 * only when the 0x4 setup bit is present, and rebinds the title bar on every pass. Clicks from
 * either listener go to the view model's single onClick and are skipped when no view model is set.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPhoneVerifyBindingImpl extends ActivityPhoneVerifyBinding implements cn.lansarex.minemodule.binding.callback.ClickListener.ClickCallback {

    /**
     * top_title_layout is included directly in the root view (slot 0), and its binding is stored
     * at slot 3 of the 8-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id alone; slots 4 to 7 are filled from this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * The two listeners carry source numbers 2 and 1; onClick handles both the same way.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // Dirty bits: 0x1 title layout, 0x2 view model, 0x4 one-time listener setup
    private long mDirtyFlags = -1L;

    static {
        sIncludes =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] { "top_title_layout" }, new int[] { 3 },
                new int[] { cn.lansarex.baseproject.R.layout.top_title_layout });
        sViewsWithIds =  new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.phone_verify_layout, 4);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_tip, 5);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.ev_phone_num, 6);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.ev_verify_code, 7);
    }

    /**
     * The root RelativeLayout is kept here because the base class declares no field for it.
     */
    private final android.widget.RelativeLayout rootLayout;

    public ActivityPhoneVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 must match the IncludedLayouts size in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 is the title binding and slot 1 the view model,
        // matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.EditText) bindings[6] 
                , (android.widget.EditText) bindings[7] 
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4] 
                , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[3] 
                , (cn.lansarex.commlib.widgets.CountDownTextView) bindings[1] 
                , (android.widget.TextView) bindings[2] 
                , (android.widget.TextView) bindings[5] 
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countDownTextView.setTag(null);
        this.tvConfirm.setTag(null);
        setRootTag(root);
        mCallback2 = new cn.lansarex.minemodule.binding.callback.ClickListener(this, 2);
        mCallback1 = new cn.lansarex.minemodule.binding.callback.ClickListener(this, 1);
        // Sets the setup bit so the first binding pass attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // All pending bits are replaced by the setup bit; the title layout keeps its own
                // flags and is invalidated on the next line.
                mDirtyFlags = 0x4L;
        }
        topTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child binding counts as pending too, so a caller waiting for bindings to settle also
        // waits for the title bar.
        if (topTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only phoneVerifyVm is handled; any other variable id returns false.
        if (cn.lansarex.minemodule.BindingVariables.phoneVerifyVm == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.PhoneVerifyVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.PhoneVerifyVM ViewModel) {
        // Observed as field 1, the slot that onFieldChange routes to onChangeViewModel. The bit
        // set below is 0x2; 0x1 belongs to the title layout.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(cn.lansarex.minemodule.BindingVariables.phoneVerifyVm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.PhoneVerifyVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TopTitleLayout, int fieldId) {
        // Only whole-object notifications mark the title layout dirty; any other field id returns
        // false.
        if (fieldId == cn.lansarex.minemodule.BindingVariables._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.PhoneVerifyVM ViewModel, int fieldId) {
        if (fieldId == cn.lansarex.minemodule.BindingVariables._all) {
            synchronized (this) {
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
            // Read and clear happen together under the lock, so bits set by another thread during
            // this pass survive to the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.PhoneVerifyVM viewModel = this.mViewModel;

        // Listeners are set once. Because onClick reads mViewModel at click time, a later
        // view-model change needs no new listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            this.countDownTextView.setOnClickListener(mCallback1);
            this.tvConfirm.setOnClickListener(mCallback2);
        }
        // Runs whatever the dirty bits are, so the title bar's own pending changes are applied.
        executeBindingsOn(topTitleLayout);
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // A single read of the field keeps the null check and the call on the same object.
        cn.lansarex.minemodule.viewModels.PhoneVerifyVM viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // both the countdown view (1) and the confirm button (2) go to the same handler
        if ((sourceId == 1 || sourceId == 2) && viewModelJavaLangObjectNull) {
            viewModel.onClick(callbackArg_0);
        }
    }
}

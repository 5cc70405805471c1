/*
 * Binds the phone-entry screen to a LoginViewModel: the phone EditText shows the view model's
 * phone LiveData and writes typing back to it, and two text views forward clicks to the view
 * model. Shared state lives in mDirtyFlags. setViewModel, LiveData change callbacks and
 * invalidateAll each set a bit and request a rebind, and executeBindings then takes and clears the
 * bits and updates only the views those bits touch. Listeners are attached only in a pass that
 * includes the full-invalidate bit, which the constructor triggers.
 */
package cn.lansarex.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.lansarex.login.BR;
import cn.lansarex.login.R;
import cn.lansarex.login.binding.callback.ClickDispatcher;

public class LoginPhoneActivityBindingImpl extends LoginPhoneActivityBinding implements ClickDispatcher.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id: R.id.ivBack fills index 4 of the
        // bindings array, which the constructor casts to the ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView actionTextView;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    /**
     * Two-way half of the phone binding: copies the EditText text into viewModel.getPhone(), and
     * drops the edit when the view model or that LiveData is null. Setting the value sets bit 0x1
     * through onFieldChange, so a rebind follows and writes the same text back. The library's
     * setText adapter ignores text equal to what is already shown.
     */
    private androidx.databinding.InverseBindingListener inverseTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.getValue()
            java.lang.String inPhoneValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEditText);
            // viewModel
            cn.lansarex.login.activity.login.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.setValue(((java.lang.String) (inPhoneValue)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 phone LiveData changed, 0x2 view model replaced, 0x4 full invalidate. The value -1
     * sets every bit until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public LoginPhoneActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's five views into an array, by binding tag or through sViewsWithIds,
        // before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoginPhoneActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observation slot, slot 0, for the phone LiveData.
        // The superclass receives the EditText, ImageView and TextView from indices 2, 4 and 1.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags used to locate each view now that a field holds it; setRootTag then
        // links the root view to this binding.
        this.phoneEditText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionTextView = (android.widget.TextView) bindings[3];
        this.actionTextView.setTag(null);
        this.consultTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        // Each ClickDispatcher carries an id that pairs with a case in onClick: 1 for
        // consultTextView and 2 for actionTextView, as wired in executeBindings.
        mCallback2 = new ClickDispatcher(this, 2);
        // Schedules the first pass, which fills the phone text and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x4 alone forces every section of executeBindings, because each
        // mask tested there includes 0x4.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed; the flags are read under the same lock
        // executeBindings uses to clear them.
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
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((cn.lansarex.login.activity.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.login.activity.login.LoginViewModel ViewModel) {
        // Bit 0x2 makes the next pass re-read getPhone() from the new view model and move slot 0
        // to it. It does not reattach listeners, since 0x2 misses the 0x4 test.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other slot returns false. Only a true result
        // leads to a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks the phone dirty; any other field id is ignored and returns false.
     */
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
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
        // Taking and zeroing the flags under the lock means a change arriving mid-pass sets fresh
        // bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneValue = null;
        cn.lansarex.login.activity.login.LoginViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;

        // Example: setViewModel alone leaves 0x2. Because 0x2 & 0x7 is nonzero, the phone is
        // re-read and the text refreshed; because 0x2 & 0x4 is zero, the listener block is
        // skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
            // Points slot 0 at the current LiveData, or at nothing when the view model or its
            // phone is missing, so later phone changes reach onFieldChange.
            updateLiveDataRegistration(0, viewModelPhone);


            if (viewModelPhone != null) {
                // read viewModel.phone.getValue()
                viewModelPhoneValue = viewModelPhone.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEditText, viewModelPhoneValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Full invalidate only: installs inverseTextListener as the after-change hook and
            // wires both click listeners once, not on each data change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inverseTextListener);
            cn.lansarex.commlib.binding.ImageUtils.setTouchIntercept(this.actionTextView, true);
            this.actionTextView.setOnClickListener(mCallback2);
            this.consultTextView.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // viewModel
        cn.lansarex.login.activity.login.LoginViewModel viewModel = mViewModel;
        // Dispatches on the id from the ClickDispatcher; with no view model set, either click does
        // nothing.
        switch(callbackId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;



                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.onClickConsult();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;



                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.onClickGetVerifyCode();
                }
                break;
            }
        }
    }
}

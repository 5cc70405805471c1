/*
 * Keeps login_activity's views in step with a LoginViewModel through a dirty-flag bitmask.
 * setViewModel, LiveData changes reported through onFieldChange, and invalidateAll set bits and
 * request a rebind. executeBindings takes and clears the mask under a lock, re-registers the phone
 * and agreement LiveData, and pushes their values into the views. Only on a full rebind does it
 * also attach the inverse listeners and click dispatchers. Edits flow back to the view model
 * through the two inverse listeners, and clicks reach it through onClick, branched by callback id.
 */
package cn.lansarex.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.lansarex.login.BR;
import cn.lansarex.login.binding.callback.ClickDispatcher;

/**
 * Binds the login layout to a LoginViewModel. The phone text and the agreement check box are
 * two-way bound to viewModel.phone and viewModel.agreementChecked; ClickDispatcher ids 1 to 4
 * forward the consult, get-code, WeChat and QQ clicks to the view model.
 */
public class LoginActivityBindingImpl extends LoginActivityBinding implements ClickDispatcher.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings collects only the tagged
        // views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView consultTextView;
    @NonNull
    private final android.widget.TextView actionTextView;
    @NonNull
    private final android.widget.ImageView wechatImage;
    @NonNull
    private final android.widget.ImageView qqImage;
    @NonNull
    private final android.widget.CheckBox agreementCheckBox;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;

    /**
     * Copies the edit text into viewModel.phone on every change.
     */
    private androidx.databinding.InverseBindingListener inverseTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String inPhoneValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            cn.lansarex.login.activity.login.LoginViewModel viewModel = mViewModel;
            // With no view model or phone LiveData the typed text is not stored. setValue notifies
            // the registered observer, which sets bit 0x1 and rebinds the text;
            // TextViewBindingAdapter.setText skips unchanged text, so this does not loop.
            if (viewModel != null && viewModel.getPhone() != null) {
                viewModel.getPhone().setValue(inPhoneValue);
            }
        }
    };
    /**
     * Copies the check box state into viewModel.agreementChecked on every change.
     */
    private androidx.databinding.InverseBindingListener inverseCheckedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean inCheckedValue = agreementCheckBox.isChecked();
            cn.lansarex.login.activity.login.LoginViewModel viewModel = mViewModel;
            // As with the phone, a missing view model or LiveData drops the new state.
            // CompoundButtonBindingAdapter.setChecked ignores an unchanged state, so the rebind it
            // triggers does not loop.
            if (viewModel != null && viewModel.getAgreementChecked() != null) {
                viewModel.getAgreementChecked().setValue(inCheckedValue);
            }
        }
    };
    /**
     * Bits are 0x1 for a phone change, 0x2 for an agreement change, 0x4 for a replaced view model
     * and 0x8 for a full rebind.
     */
    private long mDirtyFlags = -1L;

    public LoginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array by binding tag index. The slots read below must
        // match the layout's tags: 0 root, 1 consult, 2 phone, 3 action, 4 WeChat, 5 QQ, 6
        // agreement.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, the phone and agreement LiveData, observed as field ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            );
        // Clearing each mapped view's tag removes its binding marker; setRootTag then ties the
        // root to this binding.
        this.etPhone.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.consultTextView = (android.widget.TextView) bindings[1];
        this.consultTextView.setTag(null);
        this.actionTextView = (android.widget.TextView) bindings[3];
        this.actionTextView.setTag(null);
        this.wechatImage = (android.widget.ImageView) bindings[4];
        this.wechatImage.setTag(null);
        this.qqImage = (android.widget.ImageView) bindings[5];
        this.qqImage.setTag(null);
        this.agreementCheckBox = (android.widget.CheckBox) bindings[6];
        this.agreementCheckBox.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback3 = new ClickDispatcher(this, 3);
        mCallback4 = new ClickDispatcher(this, 4);
        // Until here mDirtyFlags holds -1, with every bit set; invalidateAll narrows it to 0x8 and
        // schedules the first full binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending 0x1, 0x2 or 0x4 bits, but 0x8 lies
                // in both masks used in executeBindings, so every branch still runs.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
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
        // Only BR.viewModel belongs to this layout; any other id returns false.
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
        // The field is set before the 0x4 bit, so the scheduled rebind reads the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of the bindable viewModel property.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the ids passed to updateLiveDataRegistration for phone and
        // agreementChecked.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAgreementChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        // LiveData changes arrive with fieldId BR._all; returning true tells the base class to
        // request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgreementChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAgreementChecked, int fieldId) {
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
            // Copying and clearing the mask under the lock means a change that arrives during
            // binding sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneValue = null;
        boolean viewModelAgreementCheckedValue = false;
        cn.lansarex.login.activity.login.LoginViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAgreementChecked = null;

        // Mask 0xd is 0x1 | 0x4 | 0x8, and 0xe is 0x2 | 0x4 | 0x8. A new agreement value sets only
        // 0x2, so it fails 0xd, passes 0xe, and rebinds only the check box.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
            // Called even with null, which removes the observer from the previous view model's
            // LiveData when the view model changes or is cleared.
            updateLiveDataRegistration(0, viewModelPhone);
            if (viewModelPhone != null) {
                // read viewModel.phone.getValue()
                viewModelPhoneValue = viewModelPhone.getValue();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.agreementChecked
                    viewModelAgreementChecked = viewModel.getAgreementChecked();
                }
            // Registers field id 1, so later changes to agreementChecked come back through
            // onFieldChange.
            updateLiveDataRegistration(1, viewModelAgreementChecked);
            if (viewModelAgreementChecked != null) {
                // read viewModel.agreementChecked.getValue(); null counts as unchecked
                viewModelAgreementCheckedValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgreementChecked.getValue());
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A missing view model, LiveData or value passes null here as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Without a view model, LiveData or value, the check box is set unchecked, since the
            // local defaults to false.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreementCheckBox, viewModelAgreementCheckedValue);
        }
        // The watchers and listeners do not depend on the view model, so they are set only on a
        // full rebind. onClick reads mViewModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the after-change inverse listener is attached; the other three text callbacks
            // are left null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inverseTextListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreementCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, inverseCheckedListener);
            this.consultTextView.setOnClickListener(mCallback1);
            this.actionTextView.setOnClickListener(mCallback2);
            this.wechatImage.setOnClickListener(mCallback3);
            this.qqImage.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // Read once into a local so the null check and the call use the same view model.
        cn.lansarex.login.activity.login.LoginViewModel viewModel = mViewModel;
        // A click with no view model set does nothing.
        if (viewModel == null) {
            return;
        }
        // An id with no case below is ignored.
        switch(callbackId) {
            case 1: {
                viewModel.onClickConsult();
                break;
            }
            case 2: {
                viewModel.onClickGetVerifyCode();
                break;
            }
            case 3: {
                viewModel.onClickWechatLogin();
                break;
            }
            case 4: {
                viewModel.onClickQQLogin();
                break;
            }
        }
    }
}

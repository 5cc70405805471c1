/*
 * Binds the register-info screen to a RegisterInfoViewModel: four LiveData sources feed text and
 * visibility, the nickname EditText writes back to its LiveData, and six views forward clicks to
 * the view model. Observation slots 0 to 3 hold the LiveData from getYear(), getNickName(),
 * getMonth() and getDay(). Their change handlers set bits 0x1, 0x2, 0x4 and 0x8 in mDirtyFlags,
 * beside bits for a replaced view model and a full invalidate. executeBindings takes and clears
 * the bits, then refreshes only the sections whose mask they hit.
 */
package cn.lansarex.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.lansarex.login.BR;
import cn.lansarex.login.R;
import cn.lansarex.login.binding.callback.ClickDispatcher;

public class LoginRegisterInfoActivityBindingImpl extends LoginRegisterInfoActivityBinding implements ClickDispatcher.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Untagged views are found by id: R.id.tvGenderTitle fills index 9 and R.id.vLine index
        // 10, which the constructor passes on as birthdayValue and divider.
        sViewsWithIds.put(R.id.tvGenderTitle, 9);
        sViewsWithIds.put(R.id.vLine, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView emptyHint;
    // listeners
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    /**
     * Copies nicknameInput's text into getNickName(), and drops the edit when the view model or
     * that LiveData is null. The new value sets bit 0x2 through onChangeViewModelInput, so the
     * next pass recomputes viewModelNickNameValueIsEmpty and the empty hint follows the typing.
     */
    private androidx.databinding.InverseBindingListener inputChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nickName.getValue()
            java.lang.String inPhoneValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nicknameInput);
            // viewModel
            cn.lansarex.login.activity.info.RegisterInfoViewModel viewModel = LoginRegisterInfoActivityBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.nickName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNickName = null;
            // viewModel.nickName != null
            boolean viewModelNickNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNickName = viewModel.getNickName();

                viewModelNickNameJavaLangObjectNull = (viewModelNickName) != (null);
                if (viewModelNickNameJavaLangObjectNull) {




                    viewModelNickName.setValue(((java.lang.String) (inPhoneValue)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 to 0x8 are slots 0 to 3, 0x10 is view model replaced, 0x20 is full invalidate. The
     * value -1 marks everything pending until the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public LoginRegisterInfoActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven views come back from the layout, indices 0 to 10, located by binding tag or
        // through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LoginRegisterInfoActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observation slots, one per LiveData read in executeBindings. Indices 0 and 3 are
        // kept here as rootLayout and emptyHint; the rest go to the superclass fields in its
        // constructor's order.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[4]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[10]
            );
        this.nicknameInput.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyHint = (android.widget.TextView) bindings[3];
        this.emptyHint.setTag(null);
        this.saveButton.setTag(null);
        this.nicknameValue.setTag(null);
        this.genderValue.setTag(null);
        this.phoneValue.setTag(null);
        this.emailValue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickDispatcher(this, 6);
        mCallback4 = new ClickDispatcher(this, 4);
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback5 = new ClickDispatcher(this, 5);
        mCallback3 = new ClickDispatcher(this, 3);
        mCallback1 = new ClickDispatcher(this, 1);
        // Schedules the first full pass, which fills every text and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough for a full pass, because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x20L;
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
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((cn.lansarex.login.activity.info.RegisterInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.login.activity.info.RegisterInfoViewModel ViewModel) {
        // Bit 0x10 appears in masks 0x31, 0x32, 0x34 and 0x38, so a new view model re-reads and
        // re-registers all four LiveData. It misses the 0x20 listener section.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps slot numbers to their handlers; a slot outside 0 to 3 returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // As in all four handlers, only BR._all counts as a change; any other field id returns
        // false without setting a bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps changes that arrive during the
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNickName = null;
        java.lang.String viewModelNickNameValue = null;
        boolean viewModelNickNameValueIsEmpty = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelEmailValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        java.lang.String viewModelPhoneValue = null;
        cn.lansarex.login.activity.info.RegisterInfoViewModel viewModel = this.viewModel;

        // 0x3f is the union of all six bits, so the reads below are skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x31 is slot 0, view model and full invalidate. Example: typing a nickname sets
            // only 0x2. Then 0x2 & 0x31 is zero, so this read is skipped, while 0x2 & 0x32 is
            // nonzero, so the nickname block runs. The 0x34, 0x38 and 0x20 sections are all
            // missed.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getYear();
                }
                // Re-points slot 0 at the LiveData from getYear(), or clears it when there is
                // none, so later changes come back through onChangeViewModelTitle.
                updateLiveDataRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nickName
                    viewModelNickName = viewModel.getNickName();
                }
                updateLiveDataRegistration(1, viewModelNickName);

                if (viewModelNickName != null) {
                    // read viewModel.nickName.getValue()
                    viewModelNickNameValue = viewModelNickName.getValue();
                }
                // a missing nickname counts as empty
                if (((viewModelNickNameValue != null) ? viewModelNickNameValue.length() : 0) == 0) {
                    viewModelNickNameValueIsEmpty = true;
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getMonth();
                }
                // Slot 2 takes getMonth() and slot 3 below takes getDay(), each re-registered
                // under its own mask in the same way as slot 0.
                updateLiveDataRegistration(2, viewModelEmail);

                if (viewModelEmail != null) {
                    // read viewModel.email.getValue()
                    viewModelEmailValue = viewModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getDay();
                }
                updateLiveDataRegistration(3, viewModelPhone);

                if (viewModelPhone != null) {
                    // read viewModel.phone.getValue()
                    viewModelPhoneValue = viewModelPhone.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // nicknameInput and the empty hint are refreshed together under 0x32 from the same
            // nickname value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameInput, viewModelNickNameValue);
            cn.lansarex.commlib.binding.ImageUtils.setVisible(this.emptyHint, viewModelNickNameValueIsEmpty);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Full invalidate only: installs the nickname text watcher and the six click listeners
            // once, not on each data change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nicknameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputChangedListener);
            // Callback ids: avatarImage 2, saveButton 6, nicknameValue 5, genderValue 1,
            // phoneValue 4 and emailValue 3, matching the cases in onClick.
            this.avatarImage.setOnClickListener(mCallback2);
            cn.lansarex.commlib.binding.ImageUtils.setTouchIntercept(this.saveButton, true);
            this.saveButton.setOnClickListener(mCallback6);
            this.nicknameValue.setOnClickListener(mCallback5);
            this.genderValue.setOnClickListener(mCallback1);
            this.phoneValue.setOnClickListener(mCallback4);
            this.emailValue.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // nicknameValue shows the slot 0 value read from getYear(); phoneValue and emailValue
            // below show the slot 3 and slot 2 values.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameValue, (java.lang.CharSequence)viewModelTitleValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneValue, (java.lang.CharSequence)viewModelPhoneValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailValue, (java.lang.CharSequence)viewModelEmailValue);
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // viewModel
        cn.lansarex.login.activity.info.RegisterInfoViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Case 1 calls openLoginConsult and case 6 calls onClickComplete. Cases 2 to 5 each call
        // onFieldClick, passing the clicked view. With a null view model every click is a no-op.
        switch(callbackId) {
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openLoginConsult();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {










                    viewModel.onFieldClick(callbackArg_0);
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {










                    viewModel.onFieldClick(callbackArg_0);
                }
                break;
            }
            case 4: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {










                    viewModel.onFieldClick(callbackArg_0);
                }
                break;
            }
            case 5: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {










                    viewModel.onFieldClick(callbackArg_0);
                }
                break;
            }
            case 6: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {










                    viewModel.onClickComplete();
                }
                break;
            }
        }
    }
}

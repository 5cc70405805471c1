/*
 * Binds the login verification screen to a LoginVerifyViewModel. It shows the phone tip, keeps the
 * code field and the view model's verifyCode LiveData in step both ways, and drives the resend
 * label from the countDown LiveData. setViewModel, invalidateAll and the LiveData callbacks each
 * record what changed as bits in mDirtyFlags under a lock and ask for a rebind. executeBindings
 * later takes and clears those bits and updates only the views whose inputs changed. Taps on the
 * resend, submit and help views go through ClickDispatcher instances into onClick, which forwards
 * them to the view model when one is set.
 */
package cn.lansarex.login.databinding;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.lansarex.login.BR;
import cn.lansarex.login.R;
import cn.lansarex.login.activity.verify.LoginVerifyViewModel;
import cn.lansarex.login.binding.callback.ClickDispatcher;

/**
 * Dirty bits: 0x1 means the countDown LiveData changed, 0x2 the verifyCode LiveData changed, 0x4 a
 * new view model was set, and 0x8 a full invalidation that also installs listeners. Bits 0x10 to
 * 0x80 are set only on the local copy inside one executeBindings pass, to record which branch of
 * the countdown test was taken.
 */
public class LoginVerifyActivityBindingImpl extends LoginVerifyActivityBinding implements ClickDispatcher.ClickCallback {

    /**
     * There are no included layouts, so mapBindings fills the array only from tagged views and the
     * ID table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // ivBack has no binding expression, so it is found by ID and placed at slot 6 of the array
        // that the private constructor reads.
        sViewsWithIds.put(R.id.ivBack, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvCodeTip;
    @NonNull
    private final android.widget.TextView tvResend;
    @NonNull
    private final android.widget.TextView tvSubmit;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener loginClickListener;
    @Nullable
    private final android.view.View.OnClickListener resendClickListener;
    @Nullable
    private final android.view.View.OnClickListener helpClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener inputListener = new InverseBindingListener() {
        // Two-way path from the EditText to verifyCode: it reads the current text and stores it
        // only when both the view model and its verifyCode LiveData are non-null. Otherwise the
        // typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode.getValue()
            //         is viewModel.verifyCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeEditText);
            // localize variables for thread safety
            cn.lansarex.login.activity.verify.LoginVerifyViewModel viewModel = LoginVerifyActivityBindingImpl.this.viewModel;
            // viewModel.verifyCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyCode = null;
            // viewModel.verifyCode != null
            boolean viewModelVerifyCodeJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verifyCode.setValue((java.lang.String) callbackArg_0)
            boolean viewModelVerifyCodeSetValueCallbackArg_0Combo = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelVerifyCode = viewModel.getVerifyCode();

                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {

                    viewModelVerifyCodeSetValueCallbackArg_0Combo = true;
                }
            }
            if (viewModelVerifyCodeSetValueCallbackArg_0Combo) {

                // When a lifecycle owner is set and this LiveData is registered at local field 1,
                // the new value comes back through onCodeChange and marks bit 0x2, so the text
                // field is rebound on the next pass.
                viewModelVerifyCode.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    // Dirty flags marking which bindings need to be re-evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root with an array of 7 slots: one per tagged view, plus ivBack from
     * sViewsWithIds.
     */
    public LoginVerifyActivityBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LoginVerifyActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 2 is the number of observable local fields: id 0 is countDown and id 1 is verifyCode,
        // matching onFieldChange and updateLiveDataRegistration. Slots 3, 6 and 1 fill the base
        // class fields.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the binding tags after mapping leaves each view's tag free; setRootTag then
        // marks the root so the binding can be found from it.
        this.codeEditText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.tvCodeTip = (android.widget.TextView) bindings[2];
        this.tvCodeTip.setTag(null);
        this.tvResend = (android.widget.TextView) bindings[4];
        this.tvResend.setTag(null);
        this.tvSubmit = (android.widget.TextView) bindings[5];
        this.tvSubmit.setTag(null);
        this.sendCodeButton.setTag(null);
        setRootTag(root);
        // listeners
        loginClickListener = new ClickDispatcher(this, 3);
        // The number given to each ClickDispatcher is the sourceId that onClick switches on: 3 is
        // submit, 2 is resend and 1 is help.
        resendClickListener = new ClickDispatcher(this, 2);
        helpClickListener = new ClickDispatcher(this, 1);
        // Schedules the first pass, which installs the listeners and reads every view model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 is part of the masks 0xc, 0xd and 0xe, so this bit
                // alone forces every expression to be re-read and the listeners to be set again.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false and leaves the binding
        // unchanged. A value of another type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((cn.lansarex.login.activity.verify.LoginVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.login.activity.verify.LoginVerifyViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 alone re-reads the phone tip, the countdown and the code, since it sits in
            // 0xc, 0xd and 0xe.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids here are the ones given to updateLiveDataRegistration in executeBindings; an
        // unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onCountdownChange((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onCodeChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onCountdownChange(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCountDown, int fieldId) {
        // Only a whole-object change marks the countdown dirty (0x1); returning true lets the base
        // class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCodeChange(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVerifyCode, int fieldId) {
        // Same rule for verifyCode, using bit 0x2.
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
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginVerifyViewModel viewModel = this.viewModel;
        // true once the countdown has run out and the code may be requested again
        boolean countDownFinished = false;
        java.lang.String codeTipText = null;
        java.lang.Integer viewModelCountDownValue = null;
        int resendTextColor = 0;
        java.lang.String viewModelVerifyCodeValue = null;
        java.lang.String resendText = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // The tip text depends only on the view model reference, so it is rebuilt only for
            // bits 0x4 or 0x8.
            if ((dirtyFlags & 0xcL) != 0) {
                // read ("验证码已发送至"+viewModel.getPhone())
                codeTipText = "验证码已发送至" + (viewModel != null ? viewModel.getPhone() : null);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.getCountDown()
                MutableLiveData<Integer> viewModelCountDown = viewModel != null ? viewModel.getCountDown() : null;
                // Registering under id 0 swaps the observed LiveData when the view model changes;
                // a null source drops the old registration.
                updateLiveDataRegistration(0, viewModelCountDown);
                if (viewModelCountDown != null) {
                    viewModelCountDownValue = viewModelCountDown.getValue();
                }
                // safeUnbox turns a null value into 0, so a missing or unset countdown counts as
                // finished. Example: a value of 30 is not finished, sets bits 0x10 and 0x40 and
                // gives grey #C4C9D5. A value of 0 or null is finished, sets bits 0x20 and 0x80
                // and gives #A13CF0.
                if (ViewDataBinding.safeUnbox(viewModelCountDownValue) <= 0) {
                    countDownFinished = true;
                }
                if (countDownFinished) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
                resendTextColor = Color.parseColor(countDownFinished ? "#A13CF0" : "#C4C9D5");
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.getVerifyCode()
                MutableLiveData<String> viewModelVerifyCode = viewModel != null ? viewModel.getVerifyCode() : null;
                updateLiveDataRegistration(1, viewModelVerifyCode);
                if (viewModelVerifyCode != null) {
                    viewModelVerifyCodeValue = viewModelVerifyCode.getValue();
                }
            }
        }
        // Bit 0x40 is set above only in the unfinished branch, so the seconds label is built from
        // the value just read. For 30, it is the resend prefix followed by 30s in brackets.
        if ((dirtyFlags & 0x40L) != 0) {
            // read ("重新发送（"+viewModel.getCountDown().getValue()+"s"+"）")
            resendText = "重新发送（" + viewModelCountDownValue + "s" + "）";
        }
        // When the countdown is finished, the fixed resend label replaces the seconds label. If no
        // countdown bit is set, the text is cleared, but it is then not applied, since the
        // tvResend update below uses the same 0xd test.
        if ((dirtyFlags & 0xdL) != 0) {
            if (countDownFinished) {
                resendText = "重新发送";
            }
        } else {
            resendText = null;
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeEditText, viewModelVerifyCodeValue);
        }
        // Bit 0x8 comes only from invalidateAll and the all-ones start, so the text watcher and
        // click listeners are set once per full invalidation, not on each value change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputListener);
            this.tvResend.setOnClickListener(resendClickListener);
            cn.lansarex.commlib.binding.ImageUtils.setTouchIntercept(this.tvSubmit, true);
            this.tvSubmit.setOnClickListener(loginClickListener);
            this.sendCodeButton.setOnClickListener(helpClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.tvCodeTip, codeTipText);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The resend view is clickable only after the countdown ends. Its enabled state, label
            // and colour all come from the same countDownFinished value.
            this.tvResend.setEnabled(countDownFinished);
            TextViewBindingAdapter.setText(this.tvResend, resendText);
            this.tvResend.setTextColor(resendTextColor);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.lansarex.login.activity.verify.LoginVerifyViewModel viewModel = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Every case reads the field into a local and skips the call when no view model is set, so
        // a tap before setViewModel does nothing.
        switch(sourceId) {
            case 1: {
                viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openLoginHelp();
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onReSendVerifyClick();
                }
                break;
            }
            case 3: {
                viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickLoginButton();
                }
                break;
            }
        }
    }
}

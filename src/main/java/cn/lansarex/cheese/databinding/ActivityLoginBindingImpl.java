/*
 * Concrete binding for activity_login. It maps the layout's views into a twelve-slot array, hands
 * them to the base class and creates four click callbacks that share one dispatch method. When the
 * full-rebind flag is set, executeBindings attaches those callbacks to the QQ, WeChat, other-phone
 * and customer-service views. On a click, _internalCallbackOnClick picks a branch by callback id
 * and calls the matching LoginVM method on the current view model, doing nothing if none is set.
 * setViewModel registers the model for change notices and requests a rebind.
 */
package cn.lansarex.cheese.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.cheese.BR;
import cn.lansarex.cheese.R;

@SuppressWarnings("unchecked")
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements cn.lansarex.cheese.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 11 come from view ids; slots 1 to 4 hold the clickable views located by their
        // layout tags, and slot 0 holds the root.
        sViewsWithIds.put(R.id.iv_cheese_logo, 5);
        sViewsWithIds.put(R.id.tv_app_name, 6);
        sViewsWithIds.put(R.id.tv_other_login_type_des, 7);
        sViewsWithIds.put(R.id.ll_bottom, 8);
        sViewsWithIds.put(R.id.iv_check_image_view, 9);
        sViewsWithIds.put(R.id.tv_agreement, 10);
        sViewsWithIds.put(R.id.app_agreement_view, 11);
    }

    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full rebind is needed; the all-ones
     * start value is replaced with 0x2 in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Each callback field is paired with one source id: 8 with 1, 9 with 2, 10 with 3 and 11 with
     * 4.
     */
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback9;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover the root, the four tagged clickable views and the seven id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                     View root, Object[] bindings) {
        // The 1 registers one observable local field, slot 0, which setViewModel later fills with
        // the view model.
        super(bindingComponent, root, 1
                , (cn.lansarex.cheese.widget.AppAgreementView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (cn.lansarex.cheese.login.views.CheckImageView) bindings[9]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
        );
        // Clears the tags that located these five views during mapBindings.
        this.clLogin.setTag(null);
        this.ivQq.setTag(null);
        this.ivWechat.setTag(null);
        this.loginByOtherPhone.setTag(null);
        this.tvCustomerService.setTag(null);
        setRootTag(root);
        // Each callback carries this binding and the id that _internalCallbackOnClick switches on,
        // so the ids must match the case labels there.
        mCallback10 = new cn.lansarex.cheese.generated.callback.OnClickListener(this, 3);
        mCallback11 = new cn.lansarex.cheese.generated.callback.OnClickListener(this, 4);
        mCallback9 = new cn.lansarex.cheese.generated.callback.OnClickListener(this, 2);
        mCallback8 = new cn.lansarex.cheese.generated.callback.OnClickListener(this, 1);
        // This must run after the callbacks are created, because the rebind it sets off attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set here, and that is the bit executeBindings checks before
            // attaching click listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cn.lansarex.cheese.login.viewModels.LoginVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.lansarex.cheese.login.viewModels.LoginVM ViewModel) {
        // Watches the new model as local field 0, so its change notices reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding see that the viewModel variable (id BR.viewModel) was replaced.
        notifyPropertyChanged(BR.viewModel);
        // Bit 0x1 alone does not reattach listeners, and it needs to: the callbacks read
        // mViewModel only when clicked, so they pick up the new model.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0 exists, so any other id is reported as not handled.
                return onChangeViewModel((cn.lansarex.cheese.login.viewModels.LoginVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(cn.lansarex.cheese.login.viewModels.LoginVM ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock lets new changes that arrive during binding set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.cheese.login.viewModels.LoginVM viewModel = mViewModel;
        // Listeners are set only on a full rebind. For example, after the constructor the flags
        // are 0x2, so they are attached once; a later setViewModel leaves 0x1, and 0x1 & 0x2 is 0,
        // so they are not set again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivQq.setOnClickListener(mCallback11);
            this.ivWechat.setOnClickListener(mCallback10);
            this.loginByOtherPhone.setOnClickListener(mCallback9);
            this.tvCustomerService.setOnClickListener(mCallback8);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Callback ids map as 1 to customer service, 2 to the other-phone text, 3 to WeChat and 4
        // to QQ; every branch skips the call when no view model is set.
        switch (sourceId) {
            case 3: {
                cn.lansarex.cheese.login.viewModels.LoginVM viewModel2 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel2.wxLogin();
                }
                break;
            }
            case 4: {
                cn.lansarex.cheese.login.viewModels.LoginVM viewModel2 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel2.qqLogin();
                }
                break;
            }
            case 2: {
                cn.lansarex.cheese.login.viewModels.LoginVM viewModel2 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel2.clickOtherPhoneBtn();
                }
                break;
            }
            case 1: {
                cn.lansarex.cheese.login.viewModels.LoginVM viewModel2 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull1) {
                    // Only this handler receives the clicked view, passed on from the callback.
                    viewModel2.customerService(callbackArg_0);
                }
                break;
            }
        }
    }
}

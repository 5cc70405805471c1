/*
 * Abstract binding for the set-password layout. It exposes the submit button, the VerificationCode
 * input and a nested binding for the included top title layout, plus a SetPasswordVM slot that
 * subclasses fill. The static inflate and bind methods create or attach to fragment_set_password
 * and cast the result to this type. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.widgets.VerificationCode;
import cn.lansarex.minemodule.viewModels.SetPasswordVM;

public abstract class FragmentSetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final VerificationCode verificationCode;
    @NonNull
    public final cn.lansarex.baseproject.databinding.TopTitleLayoutBinding titleLayout;

    @Bindable
    protected SetPasswordVM mSetPasswordVM;

    protected FragmentSetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button submitButton, VerificationCode verificationCode,
        cn.lansarex.baseproject.databinding.TopTitleLayoutBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.verificationCode = verificationCode;
        this.titleLayout = titleLayout;
        // Makes this binding the container of the title binding, so rebind requests from the
        // header are routed through this parent.
        setContainedBinding(this.titleLayout);
    }
    public abstract void setSetPasswordVM(@Nullable SetPasswordVM setPasswordVM);

    @NonNull
    public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentSetPasswordBinding)ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.fragment_set_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching, so the caller adds the returned root view itself.
        return (FragmentSetPasswordBinding)ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.fragment_set_password, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentSetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSetPasswordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated fragment_set_password.
        return (FragmentSetPasswordBinding)bind(bindingComponent, view, cn.lansarex.minemodule.R.layout.fragment_set_password);
    }
}

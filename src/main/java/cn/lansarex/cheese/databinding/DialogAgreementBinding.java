/*
 * Typed binding for the agreement dialog layout, exposing its AppAgreementView as a final field
 * that the concrete subclass fills from the mapped views. The inflate and bind overloads all reach
 * the base class with R.layout.dialog_agreement, and those without a component argument pass
 * DataBindingUtil's default.
 */
package cn.lansarex.cheese.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.cheese.R;
import cn.lansarex.cheese.widget.AppAgreementView;

public abstract class DialogAgreementBinding extends ViewDataBinding {

    /**
     * Set once in the constructor and never reassigned; callers reach the agreement widget through
     * it instead of looking it up by id.
     */
    @NonNull
    public final AppAgreementView agreementView;

    @NonNull

    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogAgreementBinding>inflateInternal(inflater, R.layout.dialog_agreement, root, attachToRoot, component);
    }

    @NonNull

    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent with attachToRoot false: the root view is returned unattached.
        return ViewDataBinding.<DialogAgreementBinding>inflateInternal(inflater, R.layout.dialog_agreement, null, false, component);
    }

    public static DialogAgreementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAgreementBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogAgreementBinding)bind(component, view, R.layout.dialog_agreement);
    }

/**
 * The widget arrives as a constructor argument so the field can be final; the subclass passes slot
 * 1 of its mapped views.
 */
protected DialogAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount, AppAgreementView agreementView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementView = agreementView;
}
}

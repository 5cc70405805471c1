/*
 * Declares typed references to twelve views of the dialog_company layout and the factory methods
 * that create the binding; it has no variables or setters. The views arrive through the
 * constructor from a subclass. The non-deprecated inflate and bind overloads supply
 * DataBindingUtil's default component, and the deprecated ones pass R.layout.dialog_company to
 * ViewDataBinding's inflateInternal or bind.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;

public abstract class DialogCompanyBinding extends ViewDataBinding {
    protected DialogCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ConstraintLayout rootLayout, ConstraintLayout contentLayout, ImageView ivCover,
                                   ImageView ivClose, ImageFilterView ivUserAvatar, ImageFilterView ivPartnerAvatar,
                                   ImageFilterView ivLogo, ImageFilterView ivBadge, TextView tvTitle,
                                   TextView tvDesc, TextView tvConfirm, TextView tvCancel) {
        // _localFieldCount is passed up unchanged and sizes the set of observable fields the base
        // binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.ivCover = ivCover;
        this.ivClose = ivClose;
        this.ivUserAvatar = ivUserAvatar;
        this.ivPartnerAvatar = ivPartnerAvatar;
        this.ivLogo = ivLogo;
        this.ivBadge = ivBadge;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.tvConfirm = tvConfirm;
        this.tvCancel = tvCancel;
    }
    /**
     * The fields are final and assigned once in the constructor, so the same view objects serve
     * the binding for its whole life.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final ImageView ivCover;
    public final ImageView ivClose;
    public final ImageFilterView ivUserAvatar;
    public final ImageFilterView ivPartnerAvatar;
    public final ImageFilterView ivLogo;
    public final ImageFilterView ivBadge;
    public final TextView tvTitle;
    public final TextView tvDesc;
    public final TextView tvConfirm;
    public final TextView tvCancel;
    @NonNull
    public static DialogCompanyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<DialogCompanyBinding>inflateInternal(inflater, R.layout.dialog_company, parent, attachToParent, component);
    }
    @NonNull
    public static DialogCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout attributes on the layout's root element are not
        // applied until the view is added to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogCompanyBinding>inflateInternal(inflater, R.layout.dialog_company, null, false, component);
    }
    public static DialogCompanyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogCompanyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the base binding to this type and relies on the view having been
        // inflated from dialog_company.
        return (DialogCompanyBinding)bind(component, view, R.layout.dialog_company);
    }
}

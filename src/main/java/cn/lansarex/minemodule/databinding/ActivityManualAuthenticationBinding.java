/*
 * Declares the binding for the manual authentication layout. Public final fields hold two text
 * inputs, three description texts, three image views with matching buttons and container layouts,
 * one more button, and the included title bar's binding. mViewModel holds the bindable view model
 * that the concrete subclass sets. The static inflate and bind factories all resolve to
 * activity_manual_authentication and cast the result to this type. Views are fixed at
 * construction, so code can reach them directly once inflation returns.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * 人工认证视图
 */
public abstract class ActivityManualAuthenticationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText idCardEdit;
    @NonNull
    public final android.widget.TextView authDesc;
    @NonNull
    public final android.widget.TextView authDesc2;
    @NonNull
    public final android.widget.TextView authDesc3;
    @NonNull
    public final android.widget.RelativeLayout frontPhotoLayout;
    @NonNull
    public final android.widget.Button btnBehindCard;
    @NonNull
    public final android.widget.Button btnFrontCard;
    @NonNull
    public final android.widget.Button btnFrontPhoto;
    @NonNull
    public final android.widget.Button idBtnSecureNow;
    @NonNull
    public final android.widget.RelativeLayout ivBehindLayout;
    @NonNull
    public final android.widget.RelativeLayout ivFrontLayout;
    @NonNull
    public final android.widget.ImageView ivBehindCard;
    @NonNull
    public final android.widget.ImageView ivFrontCard;
    @NonNull
    public final android.widget.ImageView ivFrontPhoto;
    @NonNull
    public final android.widget.EditText nameEdit;
    /**
     * This is the binding of the included title layout, not a plain view; its views are reached
     * through its own fields.
     */
    @NonNull
    public final cn.lansarex.baseproject.databinding.TopTitleLayoutBinding titleBinding;
    // variables
    @Bindable
    protected cn.lansarex.minemodule.viewModels.ManualAuthenticationVM mViewModel;

    /**
     * The parameter order differs from the field order, so callers must pass the views in exactly
     * this order. _localFieldCount is how many observable slots the subclass registers.
     */
    protected ActivityManualAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText idCardEdit, android.widget.TextView authDesc, android.widget.TextView authDesc2
        , android.widget.TextView authDesc3, android.widget.RelativeLayout frontPhotoLayout, android.widget.Button btnBehindCard
        , android.widget.Button btnFrontCard, android.widget.Button btnFrontPhoto, android.widget.Button idBtnSecureNow
        , android.widget.RelativeLayout ivBehindLayout, android.widget.RelativeLayout ivFrontLayout, android.widget.ImageView ivBehindCard
        , android.widget.ImageView ivFrontCard, android.widget.ImageView ivFrontPhoto, android.widget.EditText nameEdit
        , cn.lansarex.baseproject.databinding.TopTitleLayoutBinding titleBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idCardEdit = idCardEdit;
        this.authDesc = authDesc;
        this.authDesc2 = authDesc2;
        this.authDesc3 = authDesc3;
        this.frontPhotoLayout = frontPhotoLayout;
        this.btnBehindCard = btnBehindCard;
        this.btnFrontCard = btnFrontCard;
        this.btnFrontPhoto = btnFrontPhoto;
        this.idBtnSecureNow = idBtnSecureNow;
        this.ivBehindLayout = ivBehindLayout;
        this.ivFrontLayout = ivFrontLayout;
        this.ivBehindCard = ivBehindCard;
        this.ivFrontCard = ivFrontCard;
        this.ivFrontPhoto = ivFrontPhoto;
        this.nameEdit = nameEdit;
        this.titleBinding = titleBinding;
        // Links the included binding to this one so its rebind requests are handled as part of
        // this binding's pass.
        setContainedBinding(this.titleBinding);
    }
    /**
     * The subclass implements this by storing the value in mViewModel, registering it for change
     * notices and scheduling a rebind.
     */
    public abstract void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.ManualAuthenticationVM viewModel);

    @NonNull
    public static cn.lansarex.minemodule.databinding.ActivityManualAuthenticationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. attachToRoot has the usual LayoutInflater meaning,
        // and root supplies layout parameters even when the view is not attached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static cn.lansarex.minemodule.databinding.ActivityManualAuthenticationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal creates the binding registered for this layout id, which is why the cast
        // succeeds.
        return (cn.lansarex.minemodule.databinding.ActivityManualAuthenticationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_manual_authentication, root, attachToRoot, component);
    }
    @NonNull
    public static cn.lansarex.minemodule.databinding.ActivityManualAuthenticationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With no parent given, the root is not attached, and parent layout parameters are not
        // applied until it is added to a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static cn.lansarex.minemodule.databinding.ActivityManualAuthenticationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Follows the same path as the four-argument overload, with a null root and attachToRoot
        // false.
        return (cn.lansarex.minemodule.databinding.ActivityManualAuthenticationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_manual_authentication, null, false, component);
    }
    @NonNull
    public static cn.lansarex.minemodule.databinding.ActivityManualAuthenticationBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated view, which is expected to be the root of
        // activity_manual_authentication.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static cn.lansarex.minemodule.databinding.ActivityManualAuthenticationBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes the layout id so the binding class for that layout is the one chosen.
        return (cn.lansarex.minemodule.databinding.ActivityManualAuthenticationBinding)bind(component, view, cn.lansarex.minemodule.R.layout.activity_manual_authentication);
    }
}

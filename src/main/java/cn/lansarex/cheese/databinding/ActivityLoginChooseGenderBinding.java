/*
 * Base type for the gender-choice screen's binding. It exposes the two images, the two text labels
 * and the included title layout as final fields, and holds the bindable view model. Its static
 * inflate and bind methods return the binding for activity_login_choose_gender, cast to this type.
 * Subclasses must supply setViewModel; the view fields are set once in the constructor.
 */
package cn.lansarex.cheese.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.cheese.R;
import cn.lansarex.cheese.login.viewModels.LoginChooseGenderVM;

public abstract class ActivityLoginChooseGenderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBoy;
    @NonNull
    public final ImageView ivGirl;
    @NonNull
    public final TopTitleLayoutBinding titleLayout;
    @NonNull
    public final TextView tvBoyTextBg;
    @NonNull
    public final TextView tvGirlTextBg;
    /**
     * Written only through the subclass's setViewModel; getViewModel returns it and gives null
     * until one is set.
     */
    @Bindable
    protected LoginChooseGenderVM mViewModel;

    protected ActivityLoginChooseGenderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBoy
        , ImageView ivGirl
        , TopTitleLayoutBinding titleLayout
        , TextView tvBoyTextBg
        , TextView tvGirlTextBg
    ) {
        // _localFieldCount tells the base class how many observed objects the subclass tracks by
        // slot number.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBoy = ivBoy;
        this.ivGirl = ivGirl;
        this.titleLayout = titleLayout;
        // Links the included title layout to this binding as its container, before the remaining
        // fields are set.
        setContainedBinding(this.titleLayout);
        this.tvBoyTextBg = tvBoyTextBg;
        this.tvGirlTextBg = tvGirlTextBg;
    }
    public abstract void setViewModel(@Nullable LoginChooseGenderVM ViewModel);
    @Nullable
    public LoginChooseGenderVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityLoginChooseGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot true the inflated views are added
        // to root; with false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginChooseGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates activity_login_choose_gender and binds it; the cast holds
        // because this layout's binding is of this type.
        return (ActivityLoginChooseGenderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_choose_gender, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginChooseGenderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root gets no layout parameters from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginChooseGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityLoginChooseGenderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_choose_gender, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityLoginChooseGenderBinding bind(@NonNull View view) {
        // Expects a view already inflated from activity_login_choose_gender, bound with the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginChooseGenderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityLoginChooseGenderBinding)bind(bindingComponent, view, R.layout.activity_login_choose_gender);
    }
}

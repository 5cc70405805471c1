/*
 * Base type for the profile-information screen's binding. It exposes the nickname field, avatar
 * image, finish button, birthday and caption texts, and the included title layout as final fields,
 * plus the bindable view model. The static inflate and bind methods resolve
 * activity_login_information to its binding and cast it to this type. setViewModel is left to the
 * subclass; all view fields are fixed in the constructor.
 */
package cn.lansarex.cheese.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.cheese.R;
import cn.lansarex.cheese.login.viewModels.LoginInformationVM;

public abstract class ActivityLoginInformationBinding extends ViewDataBinding {
    /**
     * Filled from a view found by id; the subclass attaches no listener to it.
     */
    @NonNull
    public final EditText etNickname;
    @NonNull
    public final ImageView ivAvatar;
    /**
     * Despite its name, the subclass wires this button to clickFinish on the view model.
     */
    @NonNull
    public final Button loginByPhone;
    @NonNull
    public final TopTitleLayoutBinding titleLayout;
    @NonNull
    public final TextView tvBirthday;
    @NonNull
    public final TextView tvDesBirthday;
    @NonNull
    public final TextView tvDesNickname;
    /**
     * Holds the view model set through the subclass's setViewModel; it is null until one is set,
     * and getViewModel returns it as is.
     */
    @Bindable
    protected LoginInformationVM mViewModel;

    protected ActivityLoginInformationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etNickname
        , ImageView ivAvatar
        , Button loginByPhone
        , TopTitleLayoutBinding titleLayout
        , TextView tvBirthday
        , TextView tvDesBirthday
        , TextView tvDesNickname
    ) {
        // _localFieldCount is how many observed objects the subclass tracks by slot; the subclass
        // passes 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.etNickname = etNickname;
        this.ivAvatar = ivAvatar;
        this.loginByPhone = loginByPhone;
        this.titleLayout = titleLayout;
        // Makes this binding the container of the included title layout, right after the field is
        // assigned.
        setContainedBinding(this.titleLayout);
        this.tvBirthday = tvBirthday;
        this.tvDesBirthday = tvDesBirthday;
        this.tvDesNickname = tvDesNickname;
    }
    public abstract void setViewModel(@Nullable LoginInformationVM ViewModel);
    @Nullable
    public LoginInformationVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityLoginInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, root only provides layout
        // parameters and the views are not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates activity_login_information and returns its binding, which this
        // cast expects to be of this type.
        return (ActivityLoginInformationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_information, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityLoginInformationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_information, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityLoginInformationBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_login_information, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginInformationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds with the given component; the layout id fixes which binding is produced for the
        // view.
        return (ActivityLoginInformationBinding)bind(bindingComponent, view, R.layout.activity_login_information);
    }
}

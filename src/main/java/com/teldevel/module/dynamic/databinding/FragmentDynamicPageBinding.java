/*
 * Declares the view fields and the viewModel, message and fragment variables of the
 * fragment_dynamic_page layout, along with the static inflate and bind entry points for it. A
 * subclass passes the nine views in through the constructor and implements the setters for message
 * and fragment. All inflate overloads end in inflateInternal with that layout, and both bind
 * overloads end in the base class bind.
 */
package com.teldevel.module.dynamic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.teldevel.module.dynamic.R;

public abstract class FragmentDynamicPageBinding extends ViewDataBinding {

    /**
     * Bindable variables read by the layout's expressions; message and fragment are set through
     * the abstract setters at the end.
     */
    @Nullable
    @Bindable
    protected com.teldevel.module.dynamic.viewModel.DynamicPageViewModel viewModel;
    @Nullable
    @Bindable
    protected cn.lansarex.commlib.model.dynamic.DynamicMessage message;
    @Nullable
    @Bindable
    protected com.teldevel.module.dynamic.view.DynamicPageFragment fragment;

    /**
     * Views mapped from the layout. The two ConstraintLayouts and the two TextViews arrive in
     * constructor order, so which field gets which view depends on the argument order.
     */
    @NonNull
    public final androidx.constraintlayout.utils.widget.ImageFilterView avatarView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView unreadText;
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout unreadBanner;
    @NonNull
    public final android.view.View placeView;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * Proxy for a ViewStub: the unread content is not inflated until the stub is.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy unreadStub;

    protected FragmentDynamicPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.utils.widget.ImageFilterView ImageFilterView
        , androidx.constraintlayout.widget.ConstraintLayout ConstraintLayout
        , android.widget.TextView TextView
        , android.widget.FrameLayout FrameLayout
        , androidx.constraintlayout.widget.ConstraintLayout ConstraintLayout1
        , android.view.View View
        , android.widget.ImageView ImageView
        , android.widget.TextView TextView1
        , androidx.databinding.ViewStubProxy viewStubProxy
        ) {
        // _localFieldCount is the number of observables the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = ImageFilterView;
        this.rootLayout = ConstraintLayout;
        this.unreadText = TextView;
        this.fragmentContainer = FrameLayout;
        this.unreadBanner = ConstraintLayout1;
        this.placeView = View;
        this.backButton = ImageView;
        this.titleText = TextView1;
        this.unreadStub = viewStubProxy;
    }

    @NonNull
    public static FragmentDynamicPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDynamicPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return ViewDataBinding.<FragmentDynamicPageBinding>inflateInternal(inflater, R.layout.fragment_dynamic_page, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDynamicPageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDynamicPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return ViewDataBinding.<FragmentDynamicPageBinding>inflateInternal(inflater, R.layout.fragment_dynamic_page, null, false, component);
    }
    /**
     * Binds an existing view that was inflated from fragment_dynamic_page.
     */
    public static FragmentDynamicPageBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDynamicPageBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (FragmentDynamicPageBinding)bind(component, view, R.layout.fragment_dynamic_page);
    }

    public abstract void setMessage(@Nullable cn.lansarex.commlib.model.dynamic.DynamicMessage message);
    public abstract void setFragment(@Nullable com.teldevel.module.dynamic.view.DynamicPageFragment fragment);
}

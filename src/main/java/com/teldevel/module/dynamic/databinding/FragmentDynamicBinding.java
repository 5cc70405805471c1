/*
 * Declares the views and the moments variable for the R.layout.fragment_dynamic layout, along with
 * the static inflate and bind entry points that create a binding for it. Subclasses supply the
 * view instances through the constructor. Every inflate overload ends in inflateInternal with that
 * layout, and both bind overloads end in the base class bind with it.
 */
package com.teldevel.module.dynamic.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.databinding.ViewEmptyNewBinding;
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel;

import com.teldevel.module.dynamic.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public abstract class FragmentDynamicBinding extends ViewDataBinding {

    /**
     * Held for the layout's binding expressions; the subclass setter changes it.
     */
    @Nullable
    @Bindable
    protected List<DynamicMomentModel> moments;

    /**
     * This is the binding of an included empty-state layout, not a plain view.
     */
    @NonNull
    public final ViewEmptyNewBinding emptyView;
    @NonNull
    public final ImageView loadingImage;
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    protected FragmentDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewEmptyNewBinding viewEmptyNewBinding
        , ImageView imageView
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = viewEmptyNewBinding;
        // Registers the included binding as a child of this one, so it takes part in this
        // binding's lifecycle.
        setContainedBinding(this.emptyView);
        this.loadingImage = imageView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentDynamicBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDynamicBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return ViewDataBinding.<FragmentDynamicBinding>inflateInternal(inflater, R.layout.fragment_dynamic, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDynamicBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDynamicBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return ViewDataBinding.<FragmentDynamicBinding>inflateInternal(inflater, R.layout.fragment_dynamic, null, false, component);
    }
    /**
     * Binds a view of this layout that is already inflated, instead of inflating a new one.
     */
    public static FragmentDynamicBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDynamicBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (FragmentDynamicBinding)bind(component, view, R.layout.fragment_dynamic);
    }
}

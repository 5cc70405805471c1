/*
 * Abstract binding for the shop-list layout. It exposes the root ConstraintLayout, a RecyclerView
 * and a title TextView, plus a ShopListVM slot that subclasses fill through setShopListVM. The
 * static inflate and bind methods create or attach to fragment_shop_list and cast the result to
 * this type. The overloads without a component argument pass DataBindingUtil's default component.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.minemodule.viewModels.ShopListVM;

public abstract class FragmentShopListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;

    @Bindable
    protected ShopListVM mShopListVM;

    /**
     * Receives views the subclass has already found. _localFieldCount sizes ViewDataBinding's
     * table of observed fields.
     */
    protected FragmentShopListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, RecyclerView recyclerView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
    public abstract void setShopListVM(@Nullable ShopListVM shopListVM);

    @NonNull
    public static FragmentShopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root. With false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentShopListBinding)ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.fragment_shop_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentShopListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the returned root
        // view.
        return (FragmentShopListBinding)ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.fragment_shop_list, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentShopListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated fragment_shop_list; the layout id selects the
        // matching binding.
        return (FragmentShopListBinding)bind(bindingComponent, view, cn.lansarex.minemodule.R.layout.fragment_shop_list);
    }
}

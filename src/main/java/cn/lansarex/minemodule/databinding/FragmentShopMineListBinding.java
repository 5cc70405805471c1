/*
 * Abstract binding for the shop-mine-list layout. It exposes one RecyclerView and a ShopMineListVM
 * slot that subclasses fill through setShopMineListVM. The static inflate and bind methods create
 * or attach to fragment_shop_mine_list and cast the result to this type. The overloads without a
 * component argument use DataBindingUtil's default component.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.minemodule.viewModels.ShopMineListVM;

public abstract class FragmentShopMineListBinding extends ViewDataBinding {
    /**
     * The only public view; the root ConstraintLayout is held privately by the subclass.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected ShopMineListVM mShopMineListVM;

    protected FragmentShopMineListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setShopMineListVM(@Nullable ShopMineListVM shopMineListVM);

    @NonNull
    public static FragmentShopMineListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tree is added to root. With false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopMineListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentShopMineListBinding)ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.fragment_shop_mine_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentShopMineListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopMineListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching, so the caller adds the returned root view itself.
        return (FragmentShopMineListBinding)ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.fragment_shop_mine_list, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentShopMineListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopMineListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated fragment_shop_mine_list.
        return (FragmentShopMineListBinding)bind(bindingComponent, view, cn.lansarex.minemodule.R.layout.fragment_shop_mine_list);
    }
}

/*
 * Abstract binding for a gift-bag item layout. It holds an icon image, a badge image, count and
 * name texts and the bindable BackpackModel, while a subclass carries the binding logic. The
 * static inflate and bind methods go through ViewDataBinding with this layout id, and the
 * overloads without a component supply the default DataBindingComponent. Callers therefore receive
 * whichever subclass is registered for the layout.
 */
package cn.lansarex.commlib.databinding;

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

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.model.BackpackModel;

public abstract class GiftBagItemBinding extends ViewDataBinding {

    /**
     * The subclass passes the views already found, in the order icon, badge, count, name;
     * _localFieldCount is 0 from GiftBagItemBindingImpl.
     */
    protected GiftBagItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon, ImageView ivBadge, TextView tvCount, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
            this.ivIcon = ivIcon;
            this.ivBadge = ivBadge;
            this.tvCount = tvCount;
            this.tvName = tvName;
    }

    @Bindable
    protected BackpackModel backpackModel;

    // views
    @NonNull
    public final ImageView ivIcon;
    // views
    @NonNull
    public final ImageView ivBadge;
    // views
    @NonNull
    public final TextView tvCount;
    // views
    @NonNull
    public final TextView tvName;
    @NonNull
    public static GiftBagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, so adapters set on it apply to this item.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GiftBagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the item is added to root; the binding is looked up by
        // layout id.
        return ViewDataBinding.<GiftBagItemBinding>inflateInternal(inflater, R.layout.gift_bag_item, root, attachToRoot, component);
    }
    @NonNull
    public static GiftBagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GiftBagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the item is created detached, and its root layout parameters have no
        // parent to resolve against.
        return ViewDataBinding.<GiftBagItemBinding>inflateInternal(inflater, R.layout.gift_bag_item, null, false, component);
    }
    @NonNull
    public static GiftBagItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GiftBagItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout; the result is cast to this type.
        return (GiftBagItemBinding)bind(component, view, R.layout.gift_bag_item);
    }
}

/*
 * Abstract binding for a gift wall list row. It holds a RelativeLayout, an icon, name and count
 * texts, a plain View divider and a bindable GiftWallModel. The constructor stores the views that
 * a subclass hands in. The static methods reach that subclass through ViewDataBinding by layout
 * id, either inflating a new row or binding an existing view, and the overloads without a
 * component supply the default DataBindingComponent.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.model.GiftWallModel;

public abstract class ItemGiftWallListBinding extends ViewDataBinding {

    /**
     * The parameter order must match the casts in the subclass constructor; tvGiftName and
     * tvGiftCount share one type, so a swap would still compile.
     */
    protected ItemGiftWallListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout, ImageView ivGiftIcon, TextView tvGiftName, TextView tvGiftCount, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
            this.rootLayout = rootLayout;
            this.ivGiftIcon = ivGiftIcon;
            this.tvGiftName = tvGiftName;
            this.tvGiftCount = tvGiftCount;
            this.divider = divider;
    }

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView ivGiftIcon;
    @NonNull
    public final TextView tvGiftName;
    @NonNull
    public final TextView tvGiftCount;
    /**
     * divider is typed as a plain View, so only View methods such as setVisibility are available
     * without a cast.
     */
    @NonNull
    public final View divider;

    @Bindable
    protected GiftWallModel giftWallModel;

    @NonNull
    public static ItemGiftWallListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent and forwards to the overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemGiftWallListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id through ViewDataBinding, which returns the binding registered for
        // that layout; attachToRoot decides whether the row is added to root.
        return ViewDataBinding.<ItemGiftWallListBinding>inflateInternal(inflater, R.layout.item_gift_wall_list, root, attachToRoot, component);
    }
    @NonNull
    public static ItemGiftWallListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemGiftWallListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the row is created detached.
        return ViewDataBinding.<ItemGiftWallListBinding>inflateInternal(inflater, R.layout.item_gift_wall_list, null, false, component);
    }
    @NonNull
    public static ItemGiftWallListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemGiftWallListBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout rather than creating a new one; the
        // result is cast to this type.
        return (ItemGiftWallListBinding)bind(component, view, R.layout.item_gift_wall_list);
    }
}

/*
 * Holds the four views of the item_seen_me layout and a BlacklistModel variable, and gives static
 * factories that inflate the layout or bind an existing view. The overloads without a component
 * pass the default component to the deprecated overloads. Those call the data binding inflate and
 * bind helpers with R.layout.item_seen_me and cast the result to this type. Subclasses set the
 * model through the abstract setter.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.model.mineModel.BlacklistModel;
import cn.lansarex.commlib.widgets.roundedImage.RoundedImageView;
import cn.lansarex.minemodule.R;

public abstract class ItemSeenMeBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView ivItemAvatar;
    @NonNull
    public final TextView tvItemAge;
    @NonNull
    public final TextView tvItemDate;
    @NonNull
    public final TextView tvItemNickname;
    /**
     * Holds the model passed to setBlacklistVM. It is protected so that only the subclass setter
     * writes it, and getBlacklistVM returns it unchanged.
     */
    @Bindable
    protected BlacklistModel mBlacklistVM;

    protected ItemSeenMeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedImageView ivItemAvatar
        , TextView tvItemAge
        , TextView tvItemDate
        , TextView tvItemNickname
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivItemAvatar = ivItemAvatar;
        this.tvItemAge = tvItemAge;
        this.tvItemDate = tvItemDate;
        this.tvItemNickname = tvItemNickname;
    }
    /**
     * Each subclass decides whether setting the model updates any view; the one in
     * ItemSeenMeBindingImpl only stores it.
     */
    public abstract void setBlacklistVM(@Nullable BlacklistModel blacklistVM);

    @Nullable
    public BlacklistModel getBlacklistVM() {
        return mBlacklistVM;
    }

    @NonNull
    public static ItemSeenMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSeenMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_seen_me under root. The view is attached to root only when
        // attachToRoot is true, and the cast assumes that layout yields this binding type.
        return (ItemSeenMeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_seen_me, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSeenMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSeenMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root view belongs to no view group until
        // the caller adds it.
        return (ItemSeenMeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_seen_me, null, false, component);
    }
    public static ItemSeenMeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSeenMeBinding bind(@NonNull View view, @Nullable Object component) {
        // Maps a view that was already inflated from item_seen_me to a binding, using the layout
        // id to select the binding type.
        return (ItemSeenMeBinding)bind(component, view, R.layout.item_seen_me);
    }
}

/*
 * Holds the seven views of the item_visit_list layout and a BlacklistModel variable. The views are
 * a background RelativeLayout, an avatar, a gender image and four text views for age, count, date
 * and nickname. Static factories inflate the layout or bind an existing view. The overloads
 * without a component pass the default component to the deprecated overloads, which call the data
 * binding helpers with R.layout.item_visit_list and cast the result to this type.
 */
package cn.lansarex.minemodule.databinding;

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

import cn.lansarex.commlib.model.mineModel.BlacklistModel;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;
import cn.lansarex.minemodule.R;

public abstract class ItemVisitListBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout infoBgLayout;
    @NonNull
    public final CheeseAvatarView ivItemAvatar;
    @NonNull
    public final ImageView ivItemGender;
    @NonNull
    public final TextView tvItemAge;
    @NonNull
    public final TextView tvItemCount;
    @NonNull
    public final TextView tvItemDate;
    @NonNull
    public final TextView tvItemNickname;
    /**
     * Holds the model set by a subclass through setBlacklistVM, and getBlacklistVM returns it
     * unchanged.
     */
    @Bindable
    protected BlacklistModel mBlacklistVM;

    protected ItemVisitListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout infoBgLayout
        , CheeseAvatarView ivItemAvatar
        , ImageView ivItemGender
        , TextView tvItemAge
        , TextView tvItemCount
        , TextView tvItemDate
        , TextView tvItemNickname
    ) {
        // The subclass supplies the observed-field count and the seven views in this exact order,
        // and each view is kept as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.infoBgLayout = infoBgLayout;
        this.ivItemAvatar = ivItemAvatar;
        this.ivItemGender = ivItemGender;
        this.tvItemAge = tvItemAge;
        this.tvItemCount = tvItemCount;
        this.tvItemDate = tvItemDate;
        this.tvItemNickname = tvItemNickname;
    }
    /**
     * Left abstract, so each subclass decides whether setting the model updates any of the seven
     * views.
     */
    public abstract void setBlacklistVM(@Nullable BlacklistModel blacklistVM);

    @Nullable
    public BlacklistModel getBlacklistVM() {
        return mBlacklistVM;
    }

    @NonNull
    public static ItemVisitListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemVisitListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_visit_list under root and attaches it only when attachToRoot is
        // true.
        return (ItemVisitListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_visit_list, root, attachToRoot, component);
    }
    @NonNull
    public static ItemVisitListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemVisitListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the caller must add the returned root to a view group.
        return (ItemVisitListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_visit_list, null, false, component);
    }
    public static ItemVisitListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemVisitListBinding bind(@NonNull View view, @Nullable Object component) {
        // Maps a view already inflated from item_visit_list to a binding, using the layout id to
        // choose the binding type.
        return (ItemVisitListBinding)bind(component, view, R.layout.item_visit_list);
    }
}

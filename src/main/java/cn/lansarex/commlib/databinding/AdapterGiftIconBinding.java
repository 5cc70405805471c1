/*
 * Declares typed view references and inflate/bind entry points for the adapter_gift_icon layout,
 * and leaves setModel to a concrete subclass. Each non-deprecated factory delegates to its
 * deprecated twin, passing DataBindingUtil's default component. The deprecated twins call
 * ViewDataBinding.inflateInternal or the base bind with R.layout.adapter_gift_icon, so each path
 * fixes the layout id in one place.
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
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;

public abstract class AdapterGiftIconBinding extends ViewDataBinding {
    /**
     * Bindable marks the model as an observable property, so the subclass's setModel can announce
     * changes through notifyPropertyChanged with BR.model.
     */
    @Bindable
    protected GiftIconDetailModel mModel;

    protected AdapterGiftIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView ivIcon, ImageView ivSelected, TextView tvName, TextView tvPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.ivSelected = ivSelected;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }
    public final ImageView ivIcon;
    public final ImageView ivSelected;
    public final TextView tvName;
    public final TextView tvPrice;

    public abstract void setModel(@Nullable GiftIconDetailModel model);
    @NonNull
    public static AdapterGiftIconBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterGiftIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<AdapterGiftIconBinding>inflateInternal(inflater, R.layout.adapter_gift_icon, parent, attachToParent, component);
    }
    @NonNull
    public static AdapterGiftIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterGiftIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attaching, so the view is inflated on its own without
        // layout parameters from a parent.
        return ViewDataBinding.<AdapterGiftIconBinding>inflateInternal(inflater, R.layout.adapter_gift_icon, null, false, component);
    }
    /**
     * Binds a view that is already inflated instead of inflating a new one, using the default
     * component.
     */
    public static AdapterGiftIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterGiftIconBinding bind(@NonNull View view, @Nullable Object component) {
        return (AdapterGiftIconBinding)bind(component, view, R.layout.adapter_gift_icon);
    }
}

/*
 * Abstract binding for a list row with four TextViews (type name, operation, score and score text)
 * and a bindable FateValueDetailModel. Its static methods either inflate the layout or bind an
 * existing view through ViewDataBinding with this layout id. The overloads without a component
 * forward to the ones that take one, passing the default DataBindingComponent. The subclass that
 * is returned decides whether the model reaches the views.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.model.chatRoom.FateValueDetailModel;

public abstract class ItemFateValueDetailBinding extends ViewDataBinding {

    /**
     * The subclass passes the four texts already found, in the order name, operation, score, score
     * text; swapping two would still compile because all share one type.
     */
    protected ItemFateValueDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvFateValueTypeName, TextView tvFateValueTypeOperation, TextView tvFateValueTypeScore, TextView tvFateValueTypeScoreText) {
        // _localFieldCount is the number of observed fields; ItemFateValueDetailBindingImpl passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
            this.tvFateValueTypeName = tvFateValueTypeName;
            this.tvFateValueTypeOperation = tvFateValueTypeOperation;
            this.tvFateValueTypeScore = tvFateValueTypeScore;
            this.tvFateValueTypeScoreText = tvFateValueTypeScoreText;
    }

    @NonNull
    public final TextView tvFateValueTypeName;
    @NonNull
    public final TextView tvFateValueTypeOperation;
    @NonNull
    public final TextView tvFateValueTypeScore;
    @NonNull
    public final TextView tvFateValueTypeScoreText;

    /**
     * Holds the value set by the subclass setter; nothing in this class reads it.
     */
    @Bindable
    protected FateValueDetailModel fateValueDetailModel;

    @NonNull
    public static ItemFateValueDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent and forwards to the overload that takes a
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFateValueDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the row to root; with false, root only lends layout parameters.
        return ViewDataBinding.<ItemFateValueDetailBinding>inflateInternal(inflater, R.layout.item_fate_value_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ItemFateValueDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFateValueDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the row is created detached.
        return ViewDataBinding.<ItemFateValueDetailBinding>inflateInternal(inflater, R.layout.item_fate_value_detail, null, false, component);
    }
    @NonNull
    public static ItemFateValueDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFateValueDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout rather than inflating a new one; the
        // result is cast to this type.
        return (ItemFateValueDetailBinding)bind(component, view, R.layout.item_fate_value_detail);
    }
}

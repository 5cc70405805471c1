/*
 * Holds the single comment text view of the item_to_comment layout and a ReplyCommentModel
 * variable, and gives static factories that inflate the layout or bind an existing view. The
 * overloads without a component pass the default component to the deprecated overloads. Those call
 * the data binding helpers with R.layout.item_to_comment and cast the result to this type.
 * Subclasses set the model through the abstract setter.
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

import cn.lansarex.commlib.model.mineModel.ReplyCommentModel;
import cn.lansarex.minemodule.R;

public abstract class ItemToCommentBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvToCommentContent;
    @Bindable
    protected ReplyCommentModel mReplyCommentVM;

    protected ItemToCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvToCommentContent
    ) {
        // Passes the observed-field count from the subclass to ViewDataBinding before keeping the
        // text view in its public final field.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvToCommentContent = tvToCommentContent;
    }
    /**
     * In ItemToCommentBindingImpl this only stores the model and updates no view.
     */
    public abstract void setReplyCommentVM(@Nullable ReplyCommentModel replyCommentVM);

    @Nullable
    public ReplyCommentModel getReplyCommentVM() {
        return mReplyCommentVM;
    }

    @NonNull
    public static ItemToCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemToCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_to_comment under root, attaching it only when attachToRoot is
        // true; the cast assumes the layout yields this binding type.
        return (ItemToCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_to_comment, root, attachToRoot, component);
    }
    @NonNull
    public static ItemToCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemToCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the returned root is not attached to any view group.
        return (ItemToCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_to_comment, null, false, component);
    }
    public static ItemToCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemToCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // Maps a view already inflated from item_to_comment to a binding, with the layout id
        // choosing the binding type.
        return (ItemToCommentBinding)bind(component, view, R.layout.item_to_comment);
    }
}

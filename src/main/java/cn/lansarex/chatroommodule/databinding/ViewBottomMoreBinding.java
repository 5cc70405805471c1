/*
 * Declares the data binding type for the bottom-more view layout; its generated subclass supplies
 * bottomMoreView. Each inflate and bind overload that takes no component delegates to the matching
 * overload with DataBindingUtil's default component. Those overloads go through ViewDataBinding's
 * layout-based inflation and binding for view_bottom_more.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.widgets.ChatRoomBottomMoreView;

/**
 * 底部更多操作View的DataBinding类
 */
public abstract class ViewBottomMoreBinding extends ViewDataBinding {

    /**
     * Set by the subclass constructor; in ViewBottomMoreBindingImpl it is the layout root itself.
     */
    @NonNull
    public final ChatRoomBottomMoreView bottomMoreView;

    /**
     * localFieldCount is passed straight to ViewDataBinding, which uses it to size its tracking of
     * observable fields.
     */
    protected ViewBottomMoreBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                                    ChatRoomBottomMoreView bottomMoreView) {
        super(bindingComponent, root, localFieldCount);
        this.bottomMoreView = bottomMoreView;
    }

    @NonNull
    public static ViewBottomMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBottomMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent, @Nullable Object bindingComponent) {
        // inflateInternal picks the binding class registered for view_bottom_more, so this cast
        // relies on that class being a ViewBottomMoreBinding.
        return (ViewBottomMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_bottom_more, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ViewBottomMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBottomMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same path as the overload above, but with no parent and no attaching, so the result is
        // detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_bottom_more, null, false, bindingComponent);
    }

    public static ViewBottomMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBottomMoreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
        return (ViewBottomMoreBinding) bind(bindingComponent, view, R.layout.view_bottom_more);
    }
}

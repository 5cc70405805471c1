/*
 * Declares the views of the chat-room recommendation list layout and the static entry points that
 * inflate that layout or attach to an already inflated one. The subclass that mapBindings creates
 * supplies the view references through the constructor and stores the view model given to
 * setChatRecommendListVM. Each inflate or bind overload without a component passes
 * DataBindingUtil's default component to the overload that takes one.
 */
package cn.lansarex.cpmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.cpmodule.R;
import cn.lansarex.cpmodule.viewModels.ChatRecommendListVM;

@SuppressWarnings("deprecation")
public abstract class FragmentChatRoomRecommendListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivNoData;
    @NonNull
    public final RelativeLayout noDataLayout;
    /**
     * Typed as a plain View, so callers can only use View methods on it without a cast.
     */
    @NonNull
    public final View rlNotNet;
    @NonNull
    public final RecyclerView roomRecommendList;
    @NonNull
    public final TextView tvNoData;

    /**
     * Holds the view model passed to setChatRecommendListVM; the layout has no expressions that
     * read it.
     */
    protected ChatRecommendListVM mChatRecommendListVM;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the view
     * arguments are stored as they are given.
     */
    protected FragmentChatRoomRecommendListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivNoData
        , RelativeLayout noDataLayout
        , View rlNotNet
        , RecyclerView roomRecommendList
        , TextView tvNoData
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNoData = ivNoData;
        this.noDataLayout = noDataLayout;
        this.rlNotNet = rlNotNet;
        this.roomRecommendList = roomRecommendList;
        this.tvNoData = tvNoData;
    }

    public abstract void setChatRecommendListVM(ChatRecommendListVM chatRecommendListVM);

    @NonNull
    public static FragmentChatRoomRecommendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; attachToRoot works as in LayoutInflater and
        // needs a non-null root to attach.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    @SuppressWarnings("deprecation")
    public static FragmentChatRoomRecommendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_chat_room_recommend_list and returns the
        // binding created for it.
        return ViewDataBinding.<FragmentChatRoomRecommendListBinding>inflateInternal(inflater, R.layout.fragment_chat_room_recommend_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChatRoomRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must add the returned root to a
        // view tree.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    @SuppressWarnings("deprecation")
    public static FragmentChatRoomRecommendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentChatRoomRecommendListBinding>inflateInternal(inflater, R.layout.fragment_chat_room_recommend_list, null, false, component);
    }

    public static FragmentChatRoomRecommendListBinding bind(@NonNull View view) {
        // For a view that is already inflated from this layout, rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @SuppressWarnings("deprecation")
    public static FragmentChatRoomRecommendListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of fragment_chat_room_recommend_list.
        return (FragmentChatRoomRecommendListBinding)bind(component, view, R.layout.fragment_chat_room_recommend_list);
    }
}

/*
 * Declares the abstract binding for the fragment_chat_room_normal layout: it holds final
 * references to the layout's views and a ChatRoomNormalVM view model, while a concrete subclass
 * supplies setChatRoomNormalVM. The protected constructor receives every view and stores each one,
 * after the superclass has recorded the binding component, root and number of observed fields.
 * Static inflate and bind methods pass R.layout.fragment_chat_room_normal to ViewDataBinding, and
 * the overloads without a component use DataBindingUtil's default component.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM;
import cn.lansarex.chatroommodule.widget.ChatRoomOfflineMicViewList;
import cn.lansarex.chatroommodule.widget.MasterRoomMicView;
import cn.lansarex.chatroommodule.widget.MicStatusView;
import cn.lansarex.chatroommodule.widget.MusicPlayIconView;
import cn.lansarex.commlib.gift.GiftView;

/**
 * Being abstract with a protected constructor, instances are obtained through the static inflate
 * and bind methods.
 */
public abstract class FragmentChatRoomNormalBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final LinearLayout chatBottomShowLayout;
    @NonNull
    public final RecyclerView chatMessageList;
    @NonNull
    public final LinearLayout chatRoomTopTitle;
    @NonNull
    public final EditText evMsgInput;
    @NonNull
    public final GiftView giftView;
    @NonNull
    public final ImageView ivChatRoomBackground;
    @NonNull
    public final ImageView ivGift;
    @NonNull
    public final ImageView ivGiveGiftDoubleClick;
    @NonNull
    public final MasterRoomMicView ivMasterIcon;
    @NonNull
    public final ImageView ivMinimize;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final MusicPlayIconView ivMusic;
    /**
     * ivNotice is typed TextView, not ImageView, so callers must treat it as text.
     */
    @NonNull
    public final TextView ivNotice;
    @NonNull
    public final ImageView ivVoice;
    @NonNull
    public final MicStatusView micStatusView;
    @NonNull
    public final TextView tvChatRoomNotice;
    @NonNull
    public final TextView tvRoomName;
    /**
     * viewBestList is typed only as View, so anything more specific needs a cast.
     */
    @NonNull
    public final View viewBestList;
    @NonNull
    public final RelativeLayout viewChatRoomNormal;
    @NonNull
    public final FrameLayout viewEffect;
    @NonNull
    public final RecyclerView viewMicList;
    @NonNull
    public final LinearLayout viewNotice;
    @NonNull
    public final FrameLayout viewNoticeInfo;
    @NonNull
    public final ChatRoomOfflineMicViewList viewOfflineMicList;
    @Bindable
    protected ChatRoomNormalVM mChatRoomNormalVM;

    /**
     * Arguments are assigned by position, so a caller must keep this exact order; same-typed views
     * such as the ImageViews would swap silently if reordered.
     */
    protected FragmentChatRoomNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout bottomLayout, LinearLayout chatBottomShowLayout, RecyclerView chatMessageList,
        LinearLayout chatRoomTopTitle, EditText evMsgInput, GiftView giftView,
        ImageView ivChatRoomBackground, ImageView ivGift, ImageView ivGiveGiftDoubleClick,
        MasterRoomMicView ivMasterIcon, ImageView ivMinimize, ImageView ivMore, MusicPlayIconView ivMusic,
        TextView ivNotice, ImageView ivVoice, MicStatusView micStatusView, TextView tvChatRoomNotice,
        TextView tvRoomName, View viewBestList, RelativeLayout viewChatRoomNormal,
        FrameLayout viewEffect, RecyclerView viewMicList, LinearLayout viewNotice,
        FrameLayout viewNoticeInfo, ChatRoomOfflineMicViewList viewOfflineMicList) {
        // _localFieldCount is the number of observed objects the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.chatBottomShowLayout = chatBottomShowLayout;
        this.chatMessageList = chatMessageList;
        this.chatRoomTopTitle = chatRoomTopTitle;
        this.evMsgInput = evMsgInput;
        this.giftView = giftView;
        this.ivChatRoomBackground = ivChatRoomBackground;
        this.ivGift = ivGift;
        this.ivGiveGiftDoubleClick = ivGiveGiftDoubleClick;
        this.ivMasterIcon = ivMasterIcon;
        this.ivMinimize = ivMinimize;
        this.ivMore = ivMore;
        this.ivMusic = ivMusic;
        this.ivNotice = ivNotice;
        this.ivVoice = ivVoice;
        this.micStatusView = micStatusView;
        this.tvChatRoomNotice = tvChatRoomNotice;
        this.tvRoomName = tvRoomName;
        this.viewBestList = viewBestList;
        this.viewChatRoomNormal = viewChatRoomNormal;
        this.viewEffect = viewEffect;
        this.viewMicList = viewMicList;
        this.viewNotice = viewNotice;
        this.viewNoticeInfo = viewNoticeInfo;
        this.viewOfflineMicList = viewOfflineMicList;
    }

    /**
     * Null is allowed and clears the model; how the change reaches the views is left to the
     * subclass.
     */
    public abstract void setChatRoomNormalVM(@Nullable ChatRoomNormalVM chatRoomNormalVM);

    /**
     * Returns null until a model has been set.
     */
    @Nullable
    public ChatRoomNormalVM getChatRoomNormalVM() {
        return mChatRoomNormalVM;
    }

    @NonNull
    public static FragmentChatRoomNormalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root the inflated layout is added to root; with
        // false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChatRoomNormalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here ties the inflated views to this binding class.
        return ViewDataBinding.<FragmentChatRoomNormalBinding>inflateInternal(inflater, R.layout.fragment_chat_room_normal, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChatRoomNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root layout parameters are not resolved against
        // any container and the caller must attach the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChatRoomNormalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentChatRoomNormalBinding>inflateInternal(inflater, R.layout.fragment_chat_room_normal, null, false, component);
    }

    public static FragmentChatRoomNormalBinding bind(@NonNull View view) {
        // The view must already be the root of fragment_chat_room_normal; the default component is
        // used.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChatRoomNormalBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast takes the binding returned for this layout id as this type.
        return (FragmentChatRoomNormalBinding)bind(component, view, R.layout.fragment_chat_room_normal);
    }
}

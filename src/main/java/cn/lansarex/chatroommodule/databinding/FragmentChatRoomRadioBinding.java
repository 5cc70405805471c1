/*
 * Defines the binding type for the fragment_chat_room_radio layout. It holds final references to
 * that layout's views, the current ChatRoomRadioVM, and static factories that either inflate the
 * layout or attach to a view already inflated from it. Every factory goes through ViewDataBinding
 * with R.layout.fragment_chat_room_radio. A concrete subclass fills the view fields through the
 * constructor and supplies setViewModel.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM;

/**
 * Stores views and the variable only; setViewModel and all update logic are left to a subclass.
 */
public abstract class FragmentChatRoomRadioBinding extends ViewDataBinding {
    @Bindable
    protected ChatRoomRadioVM mViewModel;

    /**
     * Every view reference is final and set exactly once in the constructor, from the view the
     * subclass found for it in the layout.
     */
    @NonNull
    public final android.widget.RelativeLayout bottomLayout;
    @NonNull
    public final android.widget.LinearLayout chatBottomShowLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView chatMessageList;
    @NonNull
    public final android.widget.LinearLayout chatRoomTopTitle;
    @NonNull
    public final android.widget.EditText evMsgInput;
    @NonNull
    public final cn.lansarex.gift.GiftView giftView;
    @NonNull
    public final android.widget.ImageView ivChatRoomBackground;
    @NonNull
    public final android.widget.ImageView ivGift;
    @NonNull
    public final android.widget.ImageView ivGiftIcon;
    @NonNull
    public final cn.lansarex.chatroommodule.widget.MasterRoomMicView masterRoomMicView;
    @NonNull
    public final android.widget.ImageView ivMinimize;
    @NonNull
    public final android.widget.ImageView ivMore;
    @NonNull
    public final cn.lansarex.chatroommodule.widget.MusicPlayIconView musicPlayIconView;
    @NonNull
    public final android.widget.TextView tvRoomNotice;
    @NonNull
    public final android.widget.ImageView ivMicOpen;
    @NonNull
    public final cn.lansarex.chatroommodule.widget.MicStatusView micStatusView;
    @NonNull
    public final com.quavivex.base.ui.stub.SimpleViewStub svsMiniRedPacket;
    @NonNull
    public final com.quavivex.base.ui.stub.SimpleViewStub svsRedPacketRain;
    @NonNull
    public final com.quavivex.base.ui.stub.SimpleViewStub svsResultRedPacket;
    @NonNull
    public final android.widget.TextView tvAudienceNum;
    @NonNull
    public final android.widget.TextView tvChatRoomNotice;
    @NonNull
    public final android.widget.TextView tvRoomName;
    @NonNull
    public final android.widget.LinearLayout llAudience;
    @NonNull
    public final android.view.View viewBestList;
    @NonNull
    public final android.widget.RelativeLayout rlRoot;
    @NonNull
    public final android.widget.FrameLayout viewEffect;
    @NonNull
    public final android.widget.LinearLayout viewNotice;
    @NonNull
    public final android.widget.FrameLayout flNotice;

    /**
     * _localFieldCount tells the base class how many observed objects the subclass will register;
     * the radio subclass passes 1. The remaining arguments are stored in the same order as the
     * fields they fill, so a subclass must pass them in exactly that order.
     */
    protected FragmentChatRoomRadioBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout bottomLayout
        , android.widget.LinearLayout chatBottomShowLayout
        , androidx.recyclerview.widget.RecyclerView chatMessageList
        , android.widget.LinearLayout chatRoomTopTitle
        , android.widget.EditText evMsgInput
        , cn.lansarex.gift.GiftView giftView
        , android.widget.ImageView ivChatRoomBackground
        , android.widget.ImageView ivGift
        , android.widget.ImageView ivGiftIcon
        , cn.lansarex.chatroommodule.widget.MasterRoomMicView masterRoomMicView
        , android.widget.ImageView ivMinimize
        , android.widget.ImageView ivMore
        , cn.lansarex.chatroommodule.widget.MusicPlayIconView musicPlayIconView
        , android.widget.TextView tvRoomNotice
        , android.widget.ImageView ivMicOpen
        , cn.lansarex.chatroommodule.widget.MicStatusView micStatusView
        , com.quavivex.base.ui.stub.SimpleViewStub svsMiniRedPacket
        , com.quavivex.base.ui.stub.SimpleViewStub svsRedPacketRain
        , com.quavivex.base.ui.stub.SimpleViewStub svsResultRedPacket
        , android.widget.TextView tvAudienceNum
        , android.widget.TextView tvChatRoomNotice
        , android.widget.TextView tvRoomName
        , android.widget.LinearLayout llAudience
        , android.view.View viewBestList
        , android.widget.RelativeLayout rlRoot
        , android.widget.FrameLayout viewEffect
        , android.widget.LinearLayout viewNotice
        , android.widget.FrameLayout flNotice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.chatBottomShowLayout = chatBottomShowLayout;
        this.chatMessageList = chatMessageList;
        this.chatRoomTopTitle = chatRoomTopTitle;
        this.evMsgInput = evMsgInput;
        this.giftView = giftView;
        this.ivChatRoomBackground = ivChatRoomBackground;
        this.ivGift = ivGift;
        this.ivGiftIcon = ivGiftIcon;
        this.masterRoomMicView = masterRoomMicView;
        this.ivMinimize = ivMinimize;
        this.ivMore = ivMore;
        this.musicPlayIconView = musicPlayIconView;
        this.tvRoomNotice = tvRoomNotice;
        this.ivMicOpen = ivMicOpen;
        this.micStatusView = micStatusView;
        this.svsMiniRedPacket = svsMiniRedPacket;
        this.svsRedPacketRain = svsRedPacketRain;
        this.svsResultRedPacket = svsResultRedPacket;
        this.tvAudienceNum = tvAudienceNum;
        this.tvChatRoomNotice = tvChatRoomNotice;
        this.tvRoomName = tvRoomName;
        this.llAudience = llAudience;
        this.viewBestList = viewBestList;
        this.rlRoot = rlRoot;
        this.viewEffect = viewEffect;
        this.viewNotice = viewNotice;
        this.flNotice = flNotice;
    }
    /**
     * Implemented by the subclass, which stores the view model, observes it and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable ChatRoomRadioVM viewModel);

    @NonNull
    public static FragmentChatRoomRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which stays null unless one was set
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentChatRoomRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root. With a null root the layout's
        // own root layout params are not applied, as with LayoutInflater.
        return ViewDataBinding.<FragmentChatRoomRadioBinding>inflateInternal(inflater, R.layout.fragment_chat_room_radio, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentChatRoomRadioBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentChatRoomRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null for the parent and false for attaching, which gives the detached inflation
        // used by the single-argument overload.
        return ViewDataBinding.<FragmentChatRoomRadioBinding>inflateInternal(inflater, R.layout.fragment_chat_room_radio, null, false, component);
    }
    public static FragmentChatRoomRadioBinding bind(@NonNull View view) {
        // The view passed in should be the root of a tree inflated from fragment_chat_room_radio;
        // this overload supplies the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentChatRoomRadioBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id passed along; the result is whatever binding
        // ViewDataBinding creates for that layout and view.
        return (FragmentChatRoomRadioBinding)ViewDataBinding.bind(component, view, R.layout.fragment_chat_room_radio);
    }
}

/*
 * Declares the binding type for the fragment_chat_room_music layout. It holds final references to
 * that layout's views, two bindable variables (a ChatRoomMusicVM and a BottomBarState), and static
 * factories that inflate or bind the layout. The constructor only stores the view references
 * handed to it, and the two variable setters are abstract, so a concrete subclass supplies their
 * behavior. Each inflate or bind overload without a component argument passes DataBindingUtil's
 * default component to its deprecated counterpart, which calls into ViewDataBinding with the
 * layout id.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.widget.bottomBar.BottomBarState;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomMusicVM;

/**
 * 聊天室-音乐房间
 */
public abstract class FragmentChatRoomMusicBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final cn.lansarex.commlib.widgets.avatar.CheeseAvatarView avatarView;
    @NonNull
    public final android.widget.LinearLayout chatBottomShowLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView elopeList;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout elopeSuccessLayout;
    @NonNull
    public final android.widget.EditText msgInput;
    @NonNull
    public final android.widget.ImageView chatRoomBackground;
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final cn.lansarex.gift.GiftView giftView;
    @NonNull
    public final cn.lansarex.chatroommodule.views.MessageRedPointView redPointView;
    @NonNull
    public final android.widget.ImageView giftIcon;
    @NonNull
    public final android.widget.ImageView redPacketIcon;
    @NonNull
    public final android.widget.ImageView inviteIcon;
    @NonNull
    public final android.widget.ImageView musicIcon;
    @NonNull
    public final android.widget.ImageView moreIcon;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView backIcon;
    @NonNull
    public final android.widget.ImageView closeIcon;
    @NonNull
    public final android.widget.ImageView settingsIcon;
    @NonNull
    public final cn.lansarex.chatroommodule.widget.MicStatusView micStatusView;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView musicList;
    @NonNull
    public final com.quavivex.base.ui.stub.SimpleViewStub systemNoticeStub;
    @NonNull
    public final com.quavivex.base.ui.stub.SimpleViewStub redPacketStub;
    @NonNull
    public final cn.lansarex.commlib.feature.jump.JumpConfigViewStub jumpConfigStub;
    @NonNull
    public final com.quavivex.base.ui.stub.SimpleViewStub danmakuStub;
    @NonNull
    public final com.quavivex.base.ui.stub.SimpleViewStub resultStub;
    @NonNull
    public final com.quavivex.base.ui.stub.SimpleViewStub rainStub;
    /**
     * titleTextView is a separate field from titleText; both are TextViews passed in as distinct
     * constructor arguments, so check which one a caller means before changing either.
     */
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView tipText;
    @NonNull
    public final android.widget.TextView descText;
    @NonNull
    public final android.widget.TextView rankText;
    @NonNull
    public final LinearLayout quickLayout;
    @NonNull
    public final RelativeLayout popupLayout;
    @NonNull
    public final android.widget.FrameLayout effectFrame;
    @NonNull
    public final android.widget.FrameLayout overlayFrame;
    /**
     * Wraps a ViewStub; the view it stands for is reachable through the proxy only after the stub
     * has been inflated, so code must check for inflation before using it.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy stubProxy;
    @Bindable
    protected ChatRoomMusicVM viewModel;
    @Bindable
    protected BottomBarState bottomBar;

    /**
     * Many parameters share a type (several TextViews, ImageViews and SimpleViewStubs), so a
     * caller that swaps two arguments still compiles but stores the wrong view in a field; the
     * argument order must match this parameter list exactly.
     */
    protected FragmentChatRoomMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,RelativeLayout bottomLayout,
                                           cn.lansarex.commlib.widgets.avatar.CheeseAvatarView avatarView, android.widget.LinearLayout chatBottomShowLayout,
                                           androidx.recyclerview.widget.RecyclerView elopeList, androidx.constraintlayout.widget.ConstraintLayout elopeSuccessLayout,
                                           android.widget.EditText msgInput, android.widget.ImageView chatRoomBackground,
                                           android.widget.FrameLayout contentFrame, cn.lansarex.gift.GiftView giftView, cn.lansarex.chatroommodule.views.MessageRedPointView redPointView,
                                           android.widget.ImageView giftIcon, android.widget.ImageView redPacketIcon, android.widget.ImageView inviteIcon, android.widget.ImageView musicIcon,
                                           android.widget.ImageView moreIcon, android.widget.TextView titleText, android.widget.ImageView backIcon , android.widget.ImageView closeIcon,
                                           android.widget.ImageView settingsIcon, cn.lansarex.chatroommodule.widget.MicStatusView micStatusView, RelativeLayout topLayout, androidx.recyclerview.widget.RecyclerView musicList,
                                           com.quavivex.base.ui.stub.SimpleViewStub systemNoticeStub, com.quavivex.base.ui.stub.SimpleViewStub redPacketStub,
                                           cn.lansarex.commlib.feature.jump.JumpConfigViewStub jumpConfigStub, com.quavivex.base.ui.stub.SimpleViewStub danmakuStub,
                                           com.quavivex.base.ui.stub.SimpleViewStub resultStub, com.quavivex.base.ui.stub.SimpleViewStub rainStub,
                                           TextView titleTextView, android.widget.TextView subtitleText, android.widget.TextView nameText, android.widget.TextView timeText, android.widget.TextView countText,
                                           android.widget.TextView statusText, android.widget.TextView tipText, TextView descText,
                                           TextView rankText, LinearLayout quickLayout, RelativeLayout popupLayout, android.widget.FrameLayout effectFrame, android.widget.FrameLayout overlayFrame,
                                           androidx.databinding.ViewStubProxy stubProxy) {
        // _localFieldCount tells ViewDataBinding how many observable slots to reserve for later
        // updateRegistration calls.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.avatarView = avatarView;
        this.chatBottomShowLayout = chatBottomShowLayout;
        this.elopeList = elopeList;
        this.elopeSuccessLayout = elopeSuccessLayout;
        this.msgInput = msgInput;
        this.chatRoomBackground = chatRoomBackground;
        this.contentFrame = contentFrame;
        this.giftView = giftView;
        this.redPointView = redPointView;
        this.giftIcon = giftIcon;
        this.redPacketIcon = redPacketIcon;
        this.inviteIcon = inviteIcon;
        this.musicIcon = musicIcon;
        this.moreIcon = moreIcon;
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.settingsIcon = settingsIcon;
        this.micStatusView = micStatusView;
        this.topLayout = topLayout;
        this.musicList = musicList;
        this.systemNoticeStub = systemNoticeStub;
        this.redPacketStub = redPacketStub;
        this.jumpConfigStub = jumpConfigStub;
        this.danmakuStub = danmakuStub;
        this.resultStub = resultStub;
        this.rainStub = rainStub;
        this.titleTextView = titleTextView;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.countText = countText;
        this.statusText = statusText;
        this.tipText = tipText;
        this.descText = descText;
        this.rankText = rankText;
        this.quickLayout = quickLayout;
        this.popupLayout = popupLayout;
        this.effectFrame = effectFrame;
        this.overlayFrame = overlayFrame;
        this.stubProxy = stubProxy;
    }

    public abstract void setViewModel(@Nullable ChatRoomMusicVM viewModel);

    /**
     * Like setViewModel, this is abstract and accepts null; the bottomBar field it is meant to
     * fill is bindable, so bound views can react to it.
     */
    public abstract void setBottomBar(@Nullable BottomBarState bottomBar);

    @NonNull
    public static FragmentChatRoomMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component that DataBindingUtil holds, which is null unless one was set
        // through DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the binding component as type Object.
     *
     * @deprecated use {@link FragmentChatRoomMusicBinding#inflate(
     * LayoutInflater, ViewGroup, boolean)} instead
     */
    @NonNull
    @Deprecated
    public static FragmentChatRoomMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_chat_room_music under the given parent and
        // returns the binding for its root, with component passed to any binding adapters that
        // need it.
        return ViewDataBinding.<FragmentChatRoomMusicBinding>inflateInternal(inflater, R.layout.fragment_chat_room_music, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChatRoomMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root gets no parent-derived layout parameters
        // until it is added to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the binding component as type Object.
     *
     * @deprecated use {@link FragmentChatRoomMusicBinding#inflate(
     * LayoutInflater)} instead
     */
    @NonNull
    @Deprecated
    public static FragmentChatRoomMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above but with a null parent and attachToRoot false, so the caller
        // must add the returned root view itself.
        return ViewDataBinding.<FragmentChatRoomMusicBinding>inflateInternal(inflater, R.layout.fragment_chat_room_music, null, false, component);
    }

    /**
     * The view must be the root of an already inflated fragment_chat_room_music layout, and the
     * default component is used just as in inflate.
     */
    public static FragmentChatRoomMusicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the binding component as type Object.
     *
     * @deprecated use {@link FragmentChatRoomMusicBinding#bind(View)} instead
     */
    @Deprecated
    public static FragmentChatRoomMusicBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id so the binding built for view is the one for
        // fragment_chat_room_music; the cast to this type relies on that id.
        return (FragmentChatRoomMusicBinding)bind(component, view, R.layout.fragment_chat_room_music);
    }
}

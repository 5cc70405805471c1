/*
 * Declares the abstract binding type for the fragment_chat_room_normal_new layout. It holds one
 * public final reference per bound view or stub, each assigned once by the protected constructor,
 * and two bindable variables that subclasses store through the abstract setters. The static
 * inflate and bind methods are the entry points: the short forms supply the default binding
 * component from DataBindingUtil, and the longer forms pass this layout's resource id to
 * inflateInternal or bind. Each entry point returns the result typed as this class.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.widget.bottomBar.BottomBarState;
import cn.lansarex.chatroommodule.viewModels.ChatRoomNormalNewVM;
import cn.lansarex.chatroommodule.views.MessageRedPointView;
import cn.lansarex.chatroommodule.widget.ChatRoomOfflineMicViewList;
import cn.lansarex.chatroommodule.widget.MicStatusView;
import cn.lansarex.chatroommodule.widget.MusicPlayIconView;
import cn.lansarex.chatroommodule.widget.RoomRankingEntry;
import cn.lansarex.commlib.feature.jump.JumpConfigViewStub;
import com.opensource.svgaplayer.SVGAImageView;
import cn.lansarex.gift.GiftView;

import com.google.android.flexbox.FlexboxLayout;
import com.quavivex.base.ui.stub.SimpleViewStub;

/**
 * Abstract, so only a subclass supplies the setter bodies and the binding pass; callers hold this
 * type and reach the views through its fields.
 */
public abstract class FragmentChatRoomNormalNewBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected ChatRoomNormalNewVM mViewModel;
    @Bindable
    protected BottomBarState mBottomBarViewModel;

    /**
     * Each view field is final and fixed at construction, so it keeps pointing at the same view of
     * the inflated tree for the binding's lifetime.
     */
    public final RelativeLayout bottomLayout;
    public final LinearLayout chatBottomShowLayout;
    public final RecyclerView chatMessageList;
    public final ConstraintLayout chatRoomTopLayout;
    public final ConstraintLayout middleLayout;
    public final ConstraintLayout bottomInputLayout;
    public final ImageView topLeftIcon;
    public final EditText msgInput;
    public final ImageView moreIcon;
    public final FrameLayout giftContainer;
    public final GiftView giftView;
    public final MessageRedPointView redPointView;
    public final ImageView backgroundImage;
    public final ImageView soundIcon;
    public final ImageView micIcon;
    public final ImageView getMicIcon;
    public final ImageView giftIcon;
    public final ImageView topMoreIcon;
    public final ImageView followIcon;
    public final ImageView audienceIcon;
    public final MusicPlayIconView musicPlayIcon;
    public final TextView roomIdText;
    public final ImageView shadeIcon;
    public final ImageView backIcon;
    public final ImageView extraIcon;
    public final MicStatusView micStatusView;
    public final RoomRankingEntry rankingEntry;
    public final SimpleViewStub redPacketStub;
    public final SimpleViewStub airDropStub;
    public final SVGAImageView svgaImage;
    public final SimpleViewStub jumpStub;
    public final JumpConfigViewStub jumpConfigStub;
    public final SimpleViewStub roomSettingStub;
    public final SimpleViewStub roomTopMoreStub;
    public final SimpleViewStub resultRedPacketStub;
    public final TextView audienceNumText;
    public final TextView noticeText;
    public final TextView musicNameText;
    public final TextView musicShareNameText;
    public final TextView roomNameText;
    public final TextView roomLabelText;
    public final RelativeLayout musicLayout;
    public final FrameLayout roomPlayContainer;
    public final FlexboxLayout seatListLayout;
    public final ChatRoomOfflineMicViewList offlineMicList;


    /**
     * A ViewStubProxy wraps a ViewStub whose real view and binding exist only after inflation, so
     * code reaches them through the proxy instead of a plain view field.
     */
    public final androidx.databinding.ViewStubProxy airDropViewStub;

    /**
     * Same deferred access as airDropViewStub.
     */
    public final androidx.databinding.ViewStubProxy redPacketViewStub;

    /**
     * Same deferred access; the effect view is reached through the proxy only after inflation.
     */
    public final androidx.databinding.ViewStubProxy effectViewStub;

    public final SimpleViewStub redPacketRainStub;

    /**
     * Same deferred access; the lock view is reached through the proxy only after inflation.
     */
    public final androidx.databinding.ViewStubProxy lockViewStub;



    /**
     * _localFieldCount sets how many observable slots the subclass can register. The views follow
     * in a fixed order that the subclass's super call must match, and each is stored as given
     * without checks.
     */
    protected FragmentChatRoomNormalNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,  
        android.widget.RelativeLayout bottomLayout
        ,  
        android.widget.LinearLayout chatBottomShowLayout
        ,  
        androidx.recyclerview.widget.RecyclerView chatMessageList
        ,  
        androidx.constraintlayout.widget.ConstraintLayout chatRoomTopLayout
        ,  
        androidx.constraintlayout.widget.ConstraintLayout middleLayout
        ,  
        androidx.constraintlayout.widget.ConstraintLayout bottomInputLayout
        ,  
        android.widget.ImageView topLeftIcon
        ,  
        android.widget.EditText msgInput
        ,  
        android.widget.ImageView moreIcon
        ,  
        android.widget.FrameLayout giftContainer
        ,  
        cn.lansarex.gift.GiftView giftView
        ,  
        cn.lansarex.chatroommodule.views.MessageRedPointView redPointView
        ,  
        android.widget.ImageView backgroundImage
        , android.widget.ImageView soundIcon
        , android.widget.ImageView micIcon
        , android.widget.ImageView getMicIcon
        , android.widget.ImageView giftIcon
        , android.widget.ImageView topMoreIcon
        , android.widget.ImageView followIcon
        ,android.widget.ImageView audienceIcon
        , cn.lansarex.chatroommodule.widget.MusicPlayIconView musicPlayIcon
        , android.widget.TextView roomIdText,
        android.widget.ImageView shadeIcon
        , android.widget.ImageView backIcon
        , android.widget.ImageView extraIcon,
        cn.lansarex.chatroommodule.widget.MicStatusView micStatusView
        , cn.lansarex.chatroommodule.widget.RoomRankingEntry rankingEntry, com.quavivex.base.ui.stub.SimpleViewStub redPacketStub, com.quavivex.base.ui.stub.SimpleViewStub airDropStub, com.opensource.svgaplayer.SVGAImageView svgaImage, com.quavivex.base.ui.stub.SimpleViewStub jumpStub, cn.lansarex.commlib.feature.jump.JumpConfigViewStub jumpConfigStub, com.quavivex.base.ui.stub.SimpleViewStub roomSettingStub, com.quavivex.base.ui.stub.SimpleViewStub roomTopMoreStub, com.quavivex.base.ui.stub.SimpleViewStub resultRedPacketStub, android.widget.TextView audienceNumText, android.widget.TextView noticeText, android.widget.TextView musicNameText, android.widget.TextView musicShareNameText, android.widget.TextView roomNameText, android.widget.TextView roomLabelText, android.widget.RelativeLayout musicLayout, android.widget.FrameLayout roomPlayContainer, com.google.android.flexbox.FlexboxLayout seatListLayout, cn.lansarex.chatroommodule.widget.ChatRoomOfflineMicViewList offlineMicList, androidx.databinding.ViewStubProxy airDropViewStub, androidx.databinding.ViewStubProxy redPacketViewStub, androidx.databinding.ViewStubProxy effectViewStub, com.quavivex.base.ui.stub.SimpleViewStub redPacketRainStub, androidx.databinding.ViewStubProxy lockViewStub
    ) {
        // Java requires the superclass constructor to run first; it sets up the observable slots
        // before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.chatBottomShowLayout = chatBottomShowLayout;
        this.chatMessageList = chatMessageList;
        this.chatRoomTopLayout = chatRoomTopLayout;
        this.middleLayout = middleLayout;
        this.bottomInputLayout = bottomInputLayout;
        this.topLeftIcon = topLeftIcon;
        this.msgInput = msgInput;
        this.moreIcon = moreIcon;
        this.giftContainer = giftContainer;
        this.giftView = giftView;
        this.redPointView = redPointView;
        this.backgroundImage = backgroundImage;
        this.soundIcon = soundIcon;
        this.micIcon = micIcon;
        this.getMicIcon = getMicIcon;
        this.giftIcon = giftIcon;
        this.topMoreIcon = topMoreIcon;
        this.followIcon = followIcon;
        this.audienceIcon = audienceIcon;
        this.musicPlayIcon = musicPlayIcon;
        this.roomIdText = roomIdText;
        this.shadeIcon = shadeIcon;
        this.backIcon = backIcon;
        this.extraIcon = extraIcon;
        this.micStatusView = micStatusView;
        this.rankingEntry = rankingEntry;
        this.redPacketStub = redPacketStub;
        this.airDropStub = airDropStub;
        this.svgaImage = svgaImage;
        this.jumpStub = jumpStub;
        this.jumpConfigStub = jumpConfigStub;
        this.roomSettingStub = roomSettingStub;
        this.roomTopMoreStub = roomTopMoreStub;
        this.resultRedPacketStub = resultRedPacketStub;
        this.audienceNumText = audienceNumText;
        this.noticeText = noticeText;
        this.musicNameText = musicNameText;
        this.musicShareNameText = musicShareNameText;
        this.roomNameText = roomNameText;
        this.roomLabelText = roomLabelText;
        this.musicLayout = musicLayout;
        this.roomPlayContainer = roomPlayContainer;
        this.seatListLayout = seatListLayout;
        this.offlineMicList = offlineMicList;
        this.airDropViewStub = airDropViewStub;
        this.redPacketViewStub = redPacketViewStub;
        this.effectViewStub = effectViewStub;
        this.redPacketRainStub = redPacketRainStub;
        this.lockViewStub = lockViewStub;
    }

    /**
     * Abstract, and null is allowed by the annotation; how storing the value schedules a rebind is
     * up to the subclass.
     */
    public abstract void setViewModel(@Nullable ChatRoomNormalNewVM viewModel);

    /**
     * Same contract as setViewModel, for the bottom bar state.
     */
    public abstract void setBottomBarViewModel(@Nullable BottomBarState bottomBarViewModel);

    /**
     * Uses the default binding component; with attachToRoot true the inflated view is added to
     * root, otherwise root only supplies layout parameters.
     */
    @NonNull
    public static FragmentChatRoomNormalNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }



    /**
     * Takes the component as a plain Object; inflateInternal inflates this layout and returns its
     * binding typed as this class.
     */
    @Deprecated
    @NonNull
    public static FragmentChatRoomNormalNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentChatRoomNormalNewBinding>inflateInternal(inflater,
            cn.lansarex.chatroommodule.R.layout.fragment_chat_room_normal_new, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the returned root view
     * to a container itself.
     */
    @NonNull
    public static FragmentChatRoomNormalNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }



    /**
     * Same as the inflate above but with an explicit component; the null parent means no parent
     * layout parameters are applied.
     */
    @Deprecated
    @NonNull
    public static FragmentChatRoomNormalNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentChatRoomNormalNewBinding>inflateInternal(inflater,
            cn.lansarex.chatroommodule.R.layout.fragment_chat_room_normal_new, null, false, component);
    }

    /**
     * Binds a view already inflated elsewhere, using the default component; the view must be the
     * root of this layout.
     */
    @NonNull
    public static FragmentChatRoomNormalNewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }



    /**
     * The cast holds only when the view was inflated from fragment_chat_room_normal_new, whose
     * resource id is passed so bind can match the layout.
     */
    @Deprecated
    @NonNull
    public static FragmentChatRoomNormalNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentChatRoomNormalNewBinding)bind(component, view, cn.lansarex.chatroommodule.R.layout.fragment_chat_room_normal_new);
    }

}

/*
 * Declares the binding base for the fragment_chat_room_masquerade_1v1 layout. It exposes the
 * layout's views as public final fields, plus a bindable ChatRoomMasquerade1v1VM that subclasses
 * store through setViewModel. A subclass constructor hands every view to the protected
 * constructor, which copies each argument into the field of the same name. Static inflate and bind
 * methods create the concrete binding for that layout, falling back to DataBindingUtil's default
 * component when none is given. Many views come in left and right seat pairs, such as avatars,
 * names, hot values, mic and gift icons, bubbles and SVGA effects, alongside room header texts and
 * view stubs.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomMasquerade1v1VM;
import cn.lansarex.chatroommodule.widget.MusicPlayIconView;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;
import cn.lansarex.gift.GiftView;

import com.opensource.svgaplayer.SVGAImageView;
import com.quavivex.base.ui.stub.SimpleViewStub;

import master.flame.danmaku.ui.widget.DanmakuView;

public abstract class FragmentChatRoomMasquerade1v1Binding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected ChatRoomMasquerade1v1VM viewModel;
    /**
     * Filled once by the constructor and never reassigned, so they always point at the views of
     * the layout this binding was made for.
     */
    public final ConstraintLayout bottomBarLayout;
    public final View overlayView;
    public final RelativeLayout leftBubbleLayout;
    public final RelativeLayout rightBubbleLayout;
    public final RelativeLayout centerLayout;
    public final GiftView giftView;
    public final ImageView topLeftImage;
    public final SVGAImageView topSvgaAnimation;
    public final ImageView avatarBorderLeft;
    public final ImageView avatarBorderRight;
    public final ImageView micIconLeft;
    public final ImageView micIconRight;
    public final ImageView roleTagLeft;
    public final ImageView roleTagRight;
    public final ImageView bubbleIconLeft;
    /**
     * The left and right avatars share the CheeseAvatarView type, and the other left and right
     * pairs likewise share a type, so each pair must keep its order in the constructor.
     */
    public final CheeseAvatarView leftAvatarView;
    public final CheeseAvatarView rightAvatarView;
    public final ImageView leftRippleImage;
    public final ImageView rightRippleImage;
    public final MusicPlayIconView musicPlayIcon;
    public final ImageView giftIconLeft;
    public final ImageView giftIconRight;
    public final ImageView micStatusIcon;
    public final RelativeLayout leftGiftBubbleLayout;
    public final RelativeLayout rightGiftBubbleLayout;
    public final RelativeLayout bottomBubbleLayout;
    /**
     * Comes from the master.flame.danmaku library, unlike the other views declared here.
     */
    public final DanmakuView danmakuView;
    /**
     * Each seat side has its own entrance, seat effect and gift effect SVGAImageView, and the
     * heart, mask and full screen effects each have one more.
     */
    public final SVGAImageView leftEntranceSvga;
    public final SVGAImageView rightEntranceSvga;
    public final SVGAImageView leftSeatEffectSvga;
    public final SVGAImageView rightSeatEffectSvga;
    public final SVGAImageView leftGiftEffectSvga;
    public final SVGAImageView rightGiftEffectSvga;
    public final SVGAImageView heartEffectSvga;
    public final SVGAImageView maskEffectSvga;
    public final SVGAImageView fullScreenEffectSvga;
    /**
     * Typed as SimpleViewStub rather than as the views those stubs stand for.
     */
    public final SimpleViewStub topMoreStub;
    public final SimpleViewStub settingStub;
    public final SimpleViewStub extraStub;
    /**
     * Seat names, masked names, hot values, room header and tip texts all share the TextView type,
     * so only their constructor position tells them apart.
     */
    public final TextView leftNameText;
    public final TextView rightNameText;
    public final TextView leftMaskNameText;
    public final TextView rightMaskNameText;
    public final TextView redPacketCountText;
    public final TextView leftHotValueText;
    public final TextView rightHotValueText;
    public final TextView roomIdText;
    public final TextView roomLabelText;
    public final TextView roomThemeText;
    public final TextView speakTipText;
    public final TextView matchValueText;
    public final TextView descText;
    public final ConstraintLayout rootContainer;
    public final FrameLayout lockFrame;
    public final View dividerLeft;
    public final View dividerRight;
    public final RelativeLayout topRelativeLayout;

    /**
     * The arguments are positional and many share a type, so a caller that swaps two ImageView,
     * TextView or SVGAImageView arguments still compiles but binds the wrong views.
     */
    protected FragmentChatRoomMasquerade1v1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout bottomBarLayout
        , View overlayView
        , RelativeLayout leftBubbleLayout
        , RelativeLayout rightBubbleLayout
        , RelativeLayout centerLayout
        , GiftView giftView
        , ImageView topLeftImage
        , SVGAImageView topSvgaAnimation
        , ImageView avatarBorderLeft
        , ImageView avatarBorderRight
        , ImageView micIconLeft
        , ImageView micIconRight
        , ImageView roleTagLeft
        , ImageView roleTagRight
        , ImageView bubbleIconLeft
        , CheeseAvatarView leftAvatarView
        , CheeseAvatarView rightAvatarView
        , ImageView leftRippleImage
        , ImageView rightRippleImage
        , MusicPlayIconView musicPlayIcon
        , ImageView giftIconLeft
        , ImageView giftIconRight
        , ImageView micStatusIcon
        , RelativeLayout leftGiftBubbleLayout
        , RelativeLayout rightGiftBubbleLayout
        , RelativeLayout bottomBubbleLayout
        , DanmakuView danmakuView
        , SVGAImageView leftEntranceSvga
        , SVGAImageView rightEntranceSvga
        , SVGAImageView leftSeatEffectSvga
        , SVGAImageView rightSeatEffectSvga
        , SVGAImageView leftGiftEffectSvga
        , SVGAImageView rightGiftEffectSvga
        , SVGAImageView heartEffectSvga
        , SVGAImageView maskEffectSvga
        , SVGAImageView fullScreenEffectSvga
        , SimpleViewStub topMoreStub
        , SimpleViewStub settingStub
        , SimpleViewStub extraStub
        , TextView leftNameText
        , TextView rightNameText
        , TextView leftMaskNameText
        , TextView rightMaskNameText
        , TextView redPacketCountText
        , TextView leftHotValueText
        , TextView rightHotValueText
        , TextView roomIdText
        , TextView roomLabelText
        , TextView roomThemeText
        , TextView speakTipText
        , TextView matchValueText
        , TextView descText
        , ConstraintLayout rootContainer
        , FrameLayout lockFrame
        , View dividerLeft
        , View dividerRight
        , RelativeLayout topRelativeLayout
    ) {
        // The local field count goes to the base class, which sizes its table of observer slots
        // from it.
        super( _bindingComponent, _root, _localFieldCount);
        // Assignments mirror the parameter list, so a new view must be added to the field list,
        // the parameters and this block together.
        this.bottomBarLayout = bottomBarLayout;
        this.overlayView = overlayView;
        this.leftBubbleLayout = leftBubbleLayout;
        this.rightBubbleLayout = rightBubbleLayout;
        this.centerLayout = centerLayout;
        this.giftView = giftView;
        this.topLeftImage = topLeftImage;
        this.topSvgaAnimation = topSvgaAnimation;
        this.avatarBorderLeft = avatarBorderLeft;
        this.avatarBorderRight = avatarBorderRight;
        this.micIconLeft = micIconLeft;
        this.micIconRight = micIconRight;
        this.roleTagLeft = roleTagLeft;
        this.roleTagRight = roleTagRight;
        this.bubbleIconLeft = bubbleIconLeft;
        this.leftAvatarView = leftAvatarView;
        this.rightAvatarView = rightAvatarView;
        this.leftRippleImage = leftRippleImage;
        this.rightRippleImage = rightRippleImage;
        this.musicPlayIcon = musicPlayIcon;
        this.giftIconLeft = giftIconLeft;
        this.giftIconRight = giftIconRight;
        this.micStatusIcon = micStatusIcon;
        this.leftGiftBubbleLayout = leftGiftBubbleLayout;
        this.rightGiftBubbleLayout = rightGiftBubbleLayout;
        this.bottomBubbleLayout = bottomBubbleLayout;
        this.danmakuView = danmakuView;
        this.leftEntranceSvga = leftEntranceSvga;
        this.rightEntranceSvga = rightEntranceSvga;
        this.leftSeatEffectSvga = leftSeatEffectSvga;
        this.rightSeatEffectSvga = rightSeatEffectSvga;
        this.leftGiftEffectSvga = leftGiftEffectSvga;
        this.rightGiftEffectSvga = rightGiftEffectSvga;
        this.heartEffectSvga = heartEffectSvga;
        this.maskEffectSvga = maskEffectSvga;
        this.fullScreenEffectSvga = fullScreenEffectSvga;
        this.topMoreStub = topMoreStub;
        this.settingStub = settingStub;
        this.extraStub = extraStub;
        this.leftNameText = leftNameText;
        this.rightNameText = rightNameText;
        this.leftMaskNameText = leftMaskNameText;
        this.rightMaskNameText = rightMaskNameText;
        this.redPacketCountText = redPacketCountText;
        this.leftHotValueText = leftHotValueText;
        this.rightHotValueText = rightHotValueText;
        this.roomIdText = roomIdText;
        this.roomLabelText = roomLabelText;
        this.roomThemeText = roomThemeText;
        this.speakTipText = speakTipText;
        this.matchValueText = matchValueText;
        this.descText = descText;
        this.rootContainer = rootContainer;
        this.lockFrame = lockFrame;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
        this.topRelativeLayout = topRelativeLayout;
    }

    /**
     * Implemented by the concrete binding, which decides what storing the view model triggers.
     */
    public abstract void setViewModel(ChatRoomMasquerade1v1VM viewModel);

    /**
     * With attachToRoot false, root only lends layout parameters and the caller adds the returned
     * root view itself.
     */
    public static FragmentChatRoomMasquerade1v1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChatRoomMasquerade1v1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id is fixed here, so the created binding always matches
        // fragment_chat_room_masquerade_1v1 whatever component is passed.
        return androidx.databinding.ViewDataBinding.<FragmentChatRoomMasquerade1v1Binding>inflateInternal(inflater, R.layout.fragment_chat_room_masquerade_1v1, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root view gets no layout parameters from a container.
     */
    public static FragmentChatRoomMasquerade1v1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChatRoomMasquerade1v1Binding inflate(LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentChatRoomMasquerade1v1Binding>inflateInternal(inflater, R.layout.fragment_chat_room_masquerade_1v1, null, false, component);
    }

    /**
     * Binds a view already inflated from fragment_chat_room_masquerade_1v1 instead of inflating a
     * new one.
     */
    public static FragmentChatRoomMasquerade1v1Binding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChatRoomMasquerade1v1Binding bind(android.view.View view, Object component) {
        // Casts the general binding that is returned for the view to this type.
        return (FragmentChatRoomMasquerade1v1Binding)bind(component, view, R.layout.fragment_chat_room_masquerade_1v1);
    }
}

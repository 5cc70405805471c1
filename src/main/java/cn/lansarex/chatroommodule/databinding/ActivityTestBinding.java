/*
 * Abstract binding for the activity_test layout. It holds final references to the layout's views
 * that carry ids, plus one bindable ChatRoom1V1VM variable, and leaves the setter and binding
 * logic to a subclass. The static inflate methods build a new view tree from
 * R.layout.activity_test. The bind methods attach to a tree already inflated from that layout.
 * Both hand the work to ViewDataBinding, which returns the concrete binding built over those
 * views.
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
import cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM;

public abstract class ActivityTestBinding extends ViewDataBinding {

    /**
     * The subclass's setChatRoom1V1VM sets this and getChatRoom1V1VM reads it back. It stays null
     * until a view model is bound.
     */
    @Bindable
    protected ChatRoom1V1VM mChatRoom1V1VM;
    /**
     * Each view field is final and assigned exactly once, from the constructor argument of the
     * same name.
     */
    @NonNull
    public final android.widget.RelativeLayout bottomLayout;
    @NonNull
    public final android.widget.LinearLayout chatBottomShowLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView chatMessageList;
    @NonNull
    public final android.widget.RelativeLayout chatRoomTopTitle;
    @NonNull
    public final cn.lansarex.commlib.widgets.RoomRippleView customerRipple;
    @NonNull
    public final android.widget.EditText evMsgInput;
    @NonNull
    public final cn.lansarex.chatroommodule.widget.FateValueDescView fateValueView;
    @NonNull
    public final cn.lansarex.commlib.gift.GiftView giftView;
    @NonNull
    public final android.widget.ImageView ivChatRoomBackground;
    @NonNull
    public final cn.lansarex.commlib.widgets.roundedImage.RoundedImageView ivCustomerMic;
    @NonNull
    public final android.widget.ImageView ivGift;
    @NonNull
    public final android.widget.ImageView ivGiveGiftDoubleClick;
    @NonNull
    public final android.widget.ImageView ivMicBimai;
    @NonNull
    public final android.widget.ImageView ivMinimize;
    @NonNull
    public final android.widget.ImageView ivMore;
    @NonNull
    public final cn.lansarex.commlib.widgets.roundedImage.RoundedImageView ivOwnerMic;
    @NonNull
    public final android.widget.ImageView ivVoice;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mic1v1Layout;
    @NonNull
    public final cn.lansarex.chatroommodule.widget.MicStatusView micStatusView;
    @NonNull
    public final cn.lansarex.commlib.widgets.RoomRippleView ownerRipple;
    @NonNull
    public final cn.lansarex.effectlib.views.DynamicImageView svga1v1Left;
    @NonNull
    public final cn.lansarex.effectlib.views.DynamicImageView svga1v1Right;
    @NonNull
    public final cn.lansarex.effectlib.views.DynamicImageView svgaHeart;
    @NonNull
    public final android.widget.TextView tv1v1Desc;
    @NonNull
    public final android.widget.TextView tvCustomerNickname;
    @NonNull
    public final android.widget.TextView tvFateValueDesc;
    @NonNull
    public final android.widget.TextView tvOwnerNickname;
    @NonNull
    public final android.widget.TextView tvRoomLabel;
    @NonNull
    public final android.widget.TextView tvRoomName;
    @NonNull
    public final android.widget.RelativeLayout viewChatRoomNormal;
    @NonNull
    public final android.widget.FrameLayout viewEffect;
    @NonNull
    public final android.widget.LinearLayout viewLabel;
    @NonNull
    public final cn.lansarex.commlib.widgets.WaveProgressView waveHeart;
    /**
     * _localFieldCount tells the base class how many observed fields the subclass tracks. The view
     * arguments are stored exactly as given.
     */
    protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout bottomLayout
        , android.widget.LinearLayout chatBottomShowLayout
        , androidx.recyclerview.widget.RecyclerView chatMessageList
        , android.widget.RelativeLayout chatRoomTopTitle
        , cn.lansarex.commlib.widgets.RoomRippleView customerRipple
        , android.widget.EditText evMsgInput
        , cn.lansarex.chatroommodule.widget.FateValueDescView fateValueView
        , cn.lansarex.commlib.gift.GiftView giftView
        , android.widget.ImageView ivChatRoomBackground
        , cn.lansarex.commlib.widgets.roundedImage.RoundedImageView ivCustomerMic
        , android.widget.ImageView ivGift
        , android.widget.ImageView ivGiveGiftDoubleClick
        , android.widget.ImageView ivMicBimai
        , android.widget.ImageView ivMinimize
        , android.widget.ImageView ivMore
        , cn.lansarex.commlib.widgets.roundedImage.RoundedImageView ivOwnerMic
        , android.widget.ImageView ivVoice
        , androidx.constraintlayout.widget.ConstraintLayout mic1v1Layout
        , cn.lansarex.chatroommodule.widget.MicStatusView micStatusView
        , cn.lansarex.commlib.widgets.RoomRippleView ownerRipple
        , cn.lansarex.effectlib.views.DynamicImageView svga1v1Left
        , cn.lansarex.effectlib.views.DynamicImageView svga1v1Right
        , cn.lansarex.effectlib.views.DynamicImageView svgaHeart
        , android.widget.TextView tv1v1Desc
        , android.widget.TextView tvCustomerNickname
        , android.widget.TextView tvFateValueDesc
        , android.widget.TextView tvOwnerNickname
        , android.widget.TextView tvRoomLabel
        , android.widget.TextView tvRoomName
        , android.widget.RelativeLayout viewChatRoomNormal
        , android.widget.FrameLayout viewEffect
        , android.widget.LinearLayout viewLabel
        , cn.lansarex.commlib.widgets.WaveProgressView waveHeart
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.chatBottomShowLayout = chatBottomShowLayout;
        this.chatMessageList = chatMessageList;
        this.chatRoomTopTitle = chatRoomTopTitle;
        this.customerRipple = customerRipple;
        this.evMsgInput = evMsgInput;
        this.fateValueView = fateValueView;
        this.giftView = giftView;
        this.ivChatRoomBackground = ivChatRoomBackground;
        this.ivCustomerMic = ivCustomerMic;
        this.ivGift = ivGift;
        this.ivGiveGiftDoubleClick = ivGiveGiftDoubleClick;
        this.ivMicBimai = ivMicBimai;
        this.ivMinimize = ivMinimize;
        this.ivMore = ivMore;
        this.ivOwnerMic = ivOwnerMic;
        this.ivVoice = ivVoice;
        this.mic1v1Layout = mic1v1Layout;
        this.micStatusView = micStatusView;
        this.ownerRipple = ownerRipple;
        this.svga1v1Left = svga1v1Left;
        this.svga1v1Right = svga1v1Right;
        this.svgaHeart = svgaHeart;
        this.tv1v1Desc = tv1v1Desc;
        this.tvCustomerNickname = tvCustomerNickname;
        this.tvFateValueDesc = tvFateValueDesc;
        this.tvOwnerNickname = tvOwnerNickname;
        this.tvRoomLabel = tvRoomLabel;
        this.tvRoomName = tvRoomName;
        this.viewChatRoomNormal = viewChatRoomNormal;
        this.viewEffect = viewEffect;
        this.viewLabel = viewLabel;
        this.waveHeart = waveHeart;
    }

    /**
     * Takes a nullable value, so callers may clear the variable by passing null.
     */
    public abstract void setChatRoom1V1VM(@Nullable ChatRoom1V1VM chatRoom1V1VM);

    @Nullable
    public ChatRoom1V1VM getChatRoom1V1VM() {
        return mChatRoom1V1VM;
    }

    /**
     * With attachToRoot true, the inflated root is added to root. With false, root only supplies
     * layout parameters, as LayoutInflater does.
     */
    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload that takes an explicit binding component. Both deprecated inflate forms
     * end in inflateInternal with R.layout.activity_test.
     */
    @NonNull
    @Deprecated
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the root to a
     * hierarchy. With no parent, the XML root's layout attributes produce no layout parameters.
     */
    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, component);
    }
    /**
     * Binds a view tree already inflated from activity_test, for example by setContentView,
     * instead of inflating a new one.
     */
    public static ActivityTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view being the root of an activity_test layout.
        // ViewDataBinding.bind resolves the binding from the given layout id.
        return (ActivityTestBinding)bind(component, view, R.layout.activity_test);
    }
}

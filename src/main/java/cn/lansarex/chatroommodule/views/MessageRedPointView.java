/*
 * FrameLayout that inflates its message-icon layout into itself and sets itself as the binding's
 * viewModel, so a click in the layout reaches onMessagePointClick. The unread count is bound from
 * the bottom bar item of the chat service that ARouter finds. Whoever holds the view can take over
 * the tap through setIClickMsgIcon.
 */
package cn.lansarex.chatroommodule.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.lansarex.chatroommodule.databinding.ViewMessagePointBinding;
import cn.lansarex.chatroommodule.viewModels.ChatRoomListeners;
import cn.lansarex.chatroommodule.viewModels.MessageRedPointVM;
import cn.lansarex.gates.chat.IChatService;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The room's message icon with the unread count of private chats. A tap goes to the listener, or
 * to the message tab when there is none.
 */
public class MessageRedPointView extends FrameLayout implements ChatRoomListeners {

    private final ViewMessagePointBinding binding;
    private OnMsgIconClickListener clickMsgIcon;

    public MessageRedPointView(Context context) {
        // The shorter constructors chain down with null attributes and style 0, so every path runs
        // the same setup.
        this(context, null);
    }

    public MessageRedPointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageRedPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewMessagePointBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setViewModel(this);
        // If no chat service is found, the bottom bar variable stays unset and no count is bound.
        IChatService chatService = ARouter.getInstance().navigation(IChatService.class);
        if (chatService != null) {
            binding.setBottomBarViewModel(chatService.getBottomBarItem());
        }
    }

    public void setIClickMsgIcon(OnMsgIconClickListener clickMsgIcon) {
        this.clickMsgIcon = clickMsgIcon;
    }

    @Override
    public void onMessagePointClick() {
        if (clickMsgIcon != null) {
            clickMsgIcon.onMsgIconClick();
        } else {
            // With no listener, a new MessageRedPointVM is made for each tap to handle it.
            new MessageRedPointVM().clickIcon();
        }
    }
}

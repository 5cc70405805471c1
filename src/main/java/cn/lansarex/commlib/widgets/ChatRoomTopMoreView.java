package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.lansarex.commlib.databinding.ViewChatRoomTopMoreBinding;

/**
 * The room's top-right menu (setting, report, exit, minimize). It starts hidden; the room's view
 * model toggles it, and a tap on the background hides it again.
 */
public class ChatRoomTopMoreView extends FrameLayout {

    public final ViewChatRoomTopMoreBinding binding;

    public ChatRoomTopMoreView(Context context) {
        this(context, null);
    }

    public ChatRoomTopMoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRoomTopMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewChatRoomTopMoreBinding.inflate(LayoutInflater.from(context), this, true);
        setVisibility(View.GONE);
        binding.rootLayout.setOnClickListener(v -> setVisibility(View.GONE));
    }
}

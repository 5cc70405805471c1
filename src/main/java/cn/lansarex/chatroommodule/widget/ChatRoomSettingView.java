package cn.lansarex.chatroommodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.lansarex.chatroommodule.databinding.ViewChatRoomSettingBinding;

/**
 * The owner's room settings panel (background, mode, mic mode, notice, tag and theme). The room's
 * view model shows it and wires the entries in initSettingView; a tap beside its rows hides it again.
 */
public class ChatRoomSettingView extends FrameLayout {

    public final ViewChatRoomSettingBinding binding;

    public ChatRoomSettingView(Context context) {
        this(context, null);
    }

    public ChatRoomSettingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRoomSettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewChatRoomSettingBinding.inflate(LayoutInflater.from(context), this);
        setOnClickListener(v -> setVisibility(View.GONE));
    }
}

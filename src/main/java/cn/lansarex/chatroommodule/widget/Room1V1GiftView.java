package cn.lansarex.chatroommodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.lansarex.chatroommodule.R;

/**
 * One suggested gift in the chat list: icon, name and price (iv_gift, tv_gift_name,
 * tv_gift_price), filled by the message adapter.
 */
public class Room1V1GiftView extends LinearLayout {

    public Room1V1GiftView(Context context) {
        this(context, null);
    }

    public Room1V1GiftView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Room1V1GiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_room_1v1_gift, this);
    }
}

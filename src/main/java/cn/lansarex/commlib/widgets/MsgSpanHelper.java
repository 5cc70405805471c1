package cn.lansarex.commlib.widgets;

import android.text.SpannableString;
import android.widget.TextView;

/**
 * Room message lines: the listener adds the clickable and styled spans of one line.
 */
public class MsgSpanHelper {

    public interface ChatRoomMsgListener {
        void applyMsgSpans(SpannableString ss, TextView tvMsg, int position);
    }
}

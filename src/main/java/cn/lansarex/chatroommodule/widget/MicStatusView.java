package cn.lansarex.chatroommodule.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.lansarex.chatroommodule.R;

/**
 * The seat button under the stage. Status 1 asks for a seat, 2 leaves the seat, 3 shows the user
 * waiting in the queue and 10 shows the owner the queue with its size.
 */
public class MicStatusView extends AppCompatTextView {

    private int micStatus = 1;

    public MicStatusView(Context context) {
        this(context, null);
    }

    public MicStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMicStatus(1);
    }

    public int getMicStatus() {
        return micStatus;
    }

    public void setMicStatus(int micStatus) {
        setMicStatus(micStatus, null);
    }

    /**
     * The queue size is shown only with status 10; an empty size counts as "0".
     */
    public void setMicStatus(int micStatus, String queueSize) {
        this.micStatus = micStatus;
        switch (micStatus) {
            case 2:
                setText(R.string.room_mic_status_leave);
                break;
            case 3:
                setText(R.string.room_mic_status_queued);
                break;
            case 10:
                setText(getResources().getString(R.string.room_mic_status_queue, TextUtils.isEmpty(queueSize) ? "0" : queueSize));
                break;
            default:
                setText(R.string.room_mic_status_join);
                break;
        }
    }
}

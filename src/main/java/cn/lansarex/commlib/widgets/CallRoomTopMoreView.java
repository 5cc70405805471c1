/*
 * A pop-up panel for an ongoing call, with microphone, speaker, report and exit buttons over a
 * tappable background. It inflates its layout hidden and is shown by show(). The owner pushes the
 * current mic, speaker and call-type state in through updateState and registers a
 * CallRoomTopMoreCallback. Each tap is throttled; a button tap is then forwarded to that callback
 * and the panel hides itself, while a background tap only hides it.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lansarex.commlib.R;
import com.quavivex.base.util.ClickThrottle;

public class CallRoomTopMoreView extends ConstraintLayout implements View.OnClickListener {

    private Context context;
    /**
     * Receiver of the four button actions; it must be set before any button can be tapped, because
     * each handler calls it directly.
     */
    private CallRoomTopMoreCallback callBack;

    public CallRoomTopMoreView(Context context) {
        this(context, null);
    }

    public CallRoomTopMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallRoomTopMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_room_top_more, this);
        // Starts hidden; show() makes it visible, and every handled tap hides it again.
        setVisibility(View.GONE);
        findViewById(R.id.cl_bg).setOnClickListener(this);
        findViewById(R.id.call_mic_layout).setOnClickListener(this);
        findViewById(R.id.call_speaker_layout).setOnClickListener(this);
        findViewById(R.id.call_report_layout).setOnClickListener(this);
        findViewById(R.id.call_exit_layout).setOnClickListener(this);
    }

    /**
     * Only refreshes icons and labels and toggles nothing itself. exitType 1 gives the voice-exit
     * label and 2 the video-exit label; any other value leaves the exit label as it was.
     */
    public void updateState(boolean mic, boolean speaker, int exitType) {
        if (mic) {
            ((ImageView) findViewById(R.id.iv_call_mic)).setImageResource(R.mipmap.ic_call_mic_open);
            ((TextView) findViewById(R.id.tv_call_mic)).setText("麦克风已开");
        } else {
            ((ImageView) findViewById(R.id.iv_call_mic)).setImageResource(R.mipmap.ic_call_mic_close);
            ((TextView) findViewById(R.id.tv_call_mic)).setText("麦克风已关");
        }
        if (speaker) {
            ((ImageView) findViewById(R.id.iv_call_speaker)).setImageResource(R.mipmap.ic_call_speaker_open);
            ((TextView) findViewById(R.id.tv_call_speaker)).setText("扬声器已开");
        } else {
            ((ImageView) findViewById(R.id.iv_call_speaker)).setImageResource(R.mipmap.ic_call_speaker_close);
            ((TextView) findViewById(R.id.tv_call_speaker)).setText("扬声器已关");
        }


        if (exitType == 1) {
            ((TextView) findViewById(R.id.tv_call_exit)).setText("退出语音");
        } else if (exitType == 2) {
            ((TextView) findViewById(R.id.tv_call_exit)).setText("退出视频");
        }

    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void setCallBack(CallRoomTopMoreCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View view) {
        // ignore repeated clicks within 500 ms
        if (!ClickThrottle.INSTANCE.canClick(500L)) {
            return;
        }
        // The throttle check runs before dispatch, so a background tap inside the window is
        // ignored as well.
        int viewId = view.getId();
        if (viewId == R.id.cl_bg) {
            setVisibility(View.GONE);
        } else if (viewId == R.id.call_mic_layout) {
            onMicClick();
        } else if (viewId == R.id.call_speaker_layout) {
            onSpeakerClick();
        } else if (viewId == R.id.call_report_layout) {
            onReportClick();
        } else if (viewId == R.id.call_exit_layout) {
            onExitClick();
        }
    }


    /**
     * Each action handler reports to the callback first and hides the panel afterwards, so the
     * callback runs while the panel is still visible.
     */
    private void onMicClick() {
        callBack.onMicClick();
        setVisibility(View.GONE);
    }

    private void onSpeakerClick() {
        callBack.onSpeakerClick();
        setVisibility(View.GONE);
    }

    private void onReportClick() {
        callBack.onReportClick();
        setVisibility(View.GONE);
    }

    private void onExitClick() {
        callBack.onExitClick();
        setVisibility(View.GONE);
    }

    /**
     * Implemented by the panel's owner, with one method per button; background taps are not
     * reported.
     */
    public interface CallRoomTopMoreCallback {
        void onMicClick();

        void onSpeakerClick();

        void onReportClick();

        void onExitClick();
    }

}

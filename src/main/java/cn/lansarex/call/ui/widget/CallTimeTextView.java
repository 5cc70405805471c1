package cn.lansarex.call.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import cn.lansarex.call.R;
import cn.lansarex.gates.web.IWebService;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavivex.base.ext.DimensionKt;

/**
 * Horizontal pill that counts whole seconds down. When the count ends it opens the recharge web
 * popup and hides itself.
 */
public class CallTimeTextView extends LinearLayout {

    private TextView tvTime;
    private CountDownTimer countDownTimer;

    public CallTimeTextView(Context context) {
        super(context);
        init(context);
    }

    public CallTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CallTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.im_bg_conversation_audio_send_message);
        // Padding is 7dp horizontally and 6dp vertically, converted to pixels for the current
        // density.
        setPadding(DimensionKt.dpToPx(7), DimensionKt.dpToPx(6), DimensionKt.dpToPx(7), DimensionKt.dpToPx(6));
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.call_text_time_view, this);
        tvTime = findViewById(R.id.tvTime);
    }

    public void setTime(int time) {
        // A time of 0 creates no timer, so a later startCountDown does nothing.
        if (time == 0) {
            return;
        }

        createCountDown(time, 0);
    }

    public void createCountDown(int videoTime, int type) {
        // Cancels any running timer first, so only one countdown ever drives tvTime.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Duration is in seconds with a one-second tick. For example, 30 gives 30000 ms with ticks
        // roughly every 1000 ms.
        countDownTimer = new CountDownTimer(videoTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 29950 ms remaining shows as " 29s  ".
                tvTime.setText(" " + String.valueOf(millisUntilFinished / 1000)+"s  ");
            }

            @Override
            public void onFinish() {
                ARouter.getInstance()
                        .navigation(IWebService.class)
                        .openWebWithParams(
                                "accountRechargePopClose", Pair.create("source", "私聊通话中"));
                setVisibility(View.GONE);
            }
        };
    }

    /**
     * Does nothing if no timer has been created yet. Clicks are disabled while the countdown runs.
     */
    public void startCountDown() {
        if (countDownTimer != null){
            setEnabled(false);
            setClickable(false);
            countDownTimer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks and onFinish from firing after the view leaves the window.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

}

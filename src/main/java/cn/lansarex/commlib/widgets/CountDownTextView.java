/*
 * A text view that counts down in whole seconds. startTimer saves the current text, disables
 * clicks and shows the seconds left on each tick. When the count ends or is cancelled, reset
 * enables the view again and puts the saved text back.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "get code again" text: while counting down it shows the seconds left and cannot be
 * clicked; afterwards it shows its original text again.
 */
public class CountDownTextView extends AppCompatTextView {

    private int seconds = 60;
    private CharSequence idleText;
    private CountDownTimer timer;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param seconds length of the count-down
     */
    public void setTime(int seconds) {
        this.seconds = seconds;
    }

    public void startTimer() {
        // Cancelling first means a second start never leaves two timers writing to the text. It
        // also restores the idle text before that text is saved again.
        cancelTimerCount();
        idleText = getText();
        setEnabled(false);
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so a 60 s count starts at "60s" rather than "59s": 59 990 ms left
                // gives (59 990 + 999) / 1000 = 60.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    public void start() {
        startTimer();
    }

    public void cancelTimerCount() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            reset();
        }
    }

    private void reset() {
        setEnabled(true);
        if (idleText != null) setText(idleText);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) timer.cancel();
    }
}

/*
 * A text view that works as a resend button. startCountDown disables it and shows the remaining
 * seconds once a second, then restores the given text, re-enables it and runs the callback. The
 * view holds one CountDownTimer at a time. Starting again or detaching from the window cancels the
 * previous timer, so a stale countdown cannot keep rewriting the text.
 */
package cn.lansarex.minemodule.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 验证码重发按钮：倒计时期间显示剩余秒数且不可点，结束后显示重发文案
 */
public class ResendView extends AppCompatTextView {

    /**
     * The running timer, or null when no countdown is active. It is cleared only through
     * cancelCountDown.
     */
    private CountDownTimer timer;

    public ResendView(Context context) {
        super(context);
    }

    public ResendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ResendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hideView() {
        setVisibility(View.GONE);
    }

    public void startCountDown(String resendText, int seconds, Function0<Unit> onFinish) {
        // Cancels any earlier timer first, so two countdowns never write to the same text.
        cancelCountDown();
        setVisibility(View.VISIBLE);
        setEnabled(false);
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished is slightly under a whole second count, so plain division
                // would show one less. For example, 59998 ms left gives 59 + 1 = 60s.
                setText((millisUntilFinished / 1000 + 1) + "s");
            }

            @Override
            public void onFinish() {
                setText(resendText);
                setEnabled(true);
                // The text and enabled state are restored before the callback, and a null callback
                // is skipped.
                if (onFinish != null) {
                    onFinish.invoke();
                }
            }
        }.start();
    }

    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            // Nulling the field lets a later call see that nothing is running.
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer before the view leaves the window, so its callbacks do not outlive the
        // view.
        cancelCountDown();
        super.onDetachedFromWindow();
    }
}

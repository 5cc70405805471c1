/*
 * Draws a filled wedge that grows clockwise from 12 o'clock into a full disc, then calls back.
 * animateProgress turns the listener into a Runnable for start, whose linear ValueAnimator writes
 * progress and invalidates each frame, and onDraw turns progress into a sweep angle. Starting
 * again or leaving the window cancels the running animator, and a cancelled run never calls back.
 */
package cn.lansarex.commlib.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A disc that fills clockwise from a start percentage to full over a duration, then tells the listener.
 */
public class FillCircularProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private ValueAnimator animator;

    public FillCircularProgressView(Context context) {
        this(context, null);
    }

    public FillCircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FillCircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#9362FF"));
        paint.setStyle(Paint.Style.FILL);
        // Though the paint fills, its 3 dp stroke width still sets the inset in onDraw: at density
        // 2 it is 6 px, leaving a 3 px margin.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * @param from     start percentage, 0 to 100
     * @param duration milliseconds until the disc is full
     */
    public void animateProgress(int from, long duration, ProgressFinishListener listener) {
        // A null listener becomes a null Runnable, so the disc still animates but nothing is
        // notified.
        start(from, duration, listener == null ? null : listener::progressViewClickFinish);
    }

    private void start(int from, long duration, Runnable onEnd) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(from, 100f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Flag per run: a cancel is followed by onAnimationEnd, so without it a replaced or
            // detached run would still call back.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onEnd != null) onEnd.run();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Sweep is 3.6 degrees per percent; from 25 over 2000 ms, after 1000 ms progress is 62.5
        // and the wedge spans 225 degrees. useCenter is true for FILL, which closes the arc into a
        // pie slice.
        canvas.drawArc(bounds, -90, 360 * progress / 100f, paint.getStyle() == Paint.Style.FILL, paint);
    }

    public interface ProgressFinishListener {
        void progressViewClickFinish();
    }
}

/*
 * Draws four white bars whose heights pulse with a 900 ms period, each a quarter period behind the
 * one before. It redraws every frame while visible, so the motion never stops on its own.
 */
package cn.lansarex.commlib.widgets.VoiceLoading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bars that rise and fall while the view is shown, the "now playing" mark of a song.
 */
public class VoiceLoadingColorView extends View {

    private static final int BAR_COUNT = 4;
    private static final long PERIOD_MS = 900;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final long startTime = System.currentTimeMillis();

    public VoiceLoadingColorView(Context context) {
        this(context, null);
    }

    public VoiceLoadingColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLoadingColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Seven equal slots hold the bars on the even slots: a width of 140 gives bars 20 px wide
        // at x 0, 40, 80 and 120.
        float barWidth = getWidth() / (BAR_COUNT * 2f - 1);
        long elapsed = System.currentTimeMillis() - startTime;
        for (int i = 0; i < BAR_COUNT; i++) {
            double phase = ((elapsed + i * PERIOD_MS / BAR_COUNT) % PERIOD_MS) / (double) PERIOD_MS;
            // Height runs from 30% to 100% of the view. Bar 1 is offset by 225 ms, so at elapsed 0
            // its phase is 0.25 and its level is about 0.79.
            float level = (float) (0.3 + 0.7 * Math.abs(Math.sin(Math.PI * phase)));
            float left = i * 2 * barWidth;
            canvas.drawRect(left, getHeight() * (1 - level), left + barWidth, getHeight(), paint);
        }
        if (getVisibility() == VISIBLE) postInvalidateOnAnimation();
    }
}

/*
 * Draws a heart outline and, when filled, the same heart clipped to a band rising from the bottom
 * whose height is the grade's share of 100. setGrade clamps and setFilled switches the fill, both
 * redrawing; the path is rebuilt only when the size changes.
 */
package cn.lansarex.commlib.widgets.heart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A heart filled from the bottom in proportion to the companionship value, full at 100.
 */
public class CompanyHeartView extends View {

    private static final float FULL_GRADE = 100f;

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private float grade;
    private boolean filled = true;

    public CompanyHeartView(Context context) {
        this(context, null);
    }

    public CompanyHeartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompanyHeartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        outlinePaint.setColor(Color.parseColor("#FF71AF"));
        fillPaint.setColor(Color.parseColor("#FF71AF"));
    }

    public void setGrade(float grade) {
        // Clamped to 0..100: 150 draws a full heart, -5 an empty one.
        this.grade = Math.max(0f, Math.min(grade, FULL_GRADE));
        invalidate();
    }

    /**
     * An unfilled heart draws only its outline, whatever the grade.
     */
    public void setFilled(boolean filled) {
        this.filled = filled;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        heart.reset();
        // Two mirrored curves start at the top notch, 30% down the centre line, and meet at the
        // tip 95% down; their control points lie beyond the view's edges.
        heart.moveTo(w / 2f, h * 0.3f);
        heart.cubicTo(w * 0.15f, -h * 0.1f, -w * 0.25f, h * 0.55f, w / 2f, h * 0.95f);
        heart.moveTo(w / 2f, h * 0.3f);
        heart.cubicTo(w * 0.85f, -h * 0.1f, w * 1.25f, h * 0.55f, w / 2f, h * 0.95f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (filled) {
            canvas.save();
            // The clip starts at height × (1 − grade/100): at grade 40 on a 200-pixel view it
            // begins at y 120, filling the bottom 80 pixels.
            canvas.clipRect(0, getHeight() * (1 - grade / FULL_GRADE), getWidth(), getHeight());
            canvas.drawPath(heart, fillPaint);
            canvas.restore();
        }
        // The outline is drawn last so it stays on top of the fill.
        canvas.drawPath(heart, outlinePaint);
    }
}

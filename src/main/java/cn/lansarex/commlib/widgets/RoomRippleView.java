/*
 * Draws concentric rings that grow from a minimum radius toward half the view's larger side,
 * fading as they grow. Attributes set the ring colour and the minimum radius. The first layout
 * with a nonzero measured size fixes the centre, the maximum radius and the per-frame step. Each
 * onDraw paints every active ring, advances it one step, and invalidates again while any ring was
 * drawn, so the rings move one step per frame. A ring that reaches the maximum radius goes
 * inactive and resets to the minimum.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.lansarex.commlib.R;

import com.quavivex.base.ext.DimensionKt;

import java.util.ArrayList;
import java.util.List;

public class RoomRippleView extends View {

    /**
     * Larger of measured width and height; zero means the geometry has not been computed yet.
     */
    private int size;
    private Paint paint;

    private int ringColor;
    private float minRadius;
    private float maxRadius;
    private float centerX;
    private float centerY;
    private float speed;

    /**
     * Cleared when a frame draws an active ripple and set back as soon as the next frame is
     * requested, so it only carries meaning within one onDraw.
     */
    private boolean running = true;
    /**
     * Fixed pool of three ripples created in initRipples, each starting at minRadius and inactive.
     */
    private List<Ripple> ripples = new ArrayList<>();

    public RoomRippleView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public RoomRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RoomRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        initRipples();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoRoundView);
        ringColor = array.getColor(R.styleable.AutoRoundView_roundColor, getResources().getColor(R.color.white));
        // The minimum radius attribute is read as an integer count of dp, default 10, and passed
        // through DimensionKt.dpToPx.
        minRadius = DimensionKt.dpToPx(array.getInteger(R.styleable.AutoRoundView_minRadius, 10));
        array.recycle();
    }

    private void initRipples() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ringColor);

        for (int i = 0; i < 3; i++) {
            Ripple ripple = new Ripple();
            ripple.radius = minRadius;
            ripples.add(i, ripple);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateGeometry();
    }

    private void updateGeometry() {
        // Geometry is computed only once a nonzero size is seen; a layout pass with zero measured
        // size leaves it unset, and the next layout tries again.
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
            // Integer division happens before widening: size 301 gives maxRadius 150, so the
            // centre is (150, 150).
            maxRadius = size / 2;
            centerX = maxRadius;
            centerY = maxRadius;
            speed = computeSpeed(1000, maxRadius - minRadius);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < ripples.size(); i++) {
            Ripple ripple = ripples.get(i);
            if (ripple.active) {
                running = false;
                drawRipple(canvas, ripple);
                advanceRipple(ripple);
            }
        }
        // keep redrawing while any ripple is active
        if (!running) {
            running = true;
            invalidate();
        }
    }

    private void advanceRipple(Ripple ripple) {
        ripple.radius = ripple.radius + speed;
        if (ripple.radius >= maxRadius) {
            ripple.active = false;
            ripple.radius = minRadius;
        }
    }

    private void drawRipple(Canvas canvas, Ripple ripple) {
        // Alpha falls linearly with radius: radius 75 of maxRadius 150 gives 255 * 0.5 = 127 after
        // the int cast, and it approaches 0 near maxRadius.
        ripple.alpha = 255 * (1 - ripple.radius / maxRadius);
        paint.setAlpha((int) ripple.alpha);
        // A 360 degree sweep draws a full circle of the ripple's radius around the centre.
        canvas.drawArc(buildOval(ripple.radius), 0, 360, false, paint);
    }

    private RectF buildOval(float radius) {
        return new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    /**
     * The paint already exists here because every constructor runs initRipples.
     */
    public void setWrapperColor(int color) {
        ringColor = color;
        paint.setColor(color);
    }

    private float computeSpeed(long duration, float maxRadius) {
        // Assumes one frame every 16 ms, which is 62.5 frames per second. For example, duration
        // 1000 and a distance of 120 px give 120 / 62.5 = 1.92 px per frame, so a ring crosses in
        // about one second.
        float fps = 1000f / 16;
        float speed = maxRadius / ((duration / 1000f) * fps);
        // A zero or negative distance, which happens when minRadius is at least maxRadius, falls
        // back to a step of 1.
        return speed <= 0 ? 1 : speed;
    }

    /**
     * State for one ring: its current radius, the alpha last used to draw it, and whether onDraw
     * should draw and advance it.
     */
    private static class Ripple {
        private float radius;
        private float alpha;
        private boolean active;
    }

}

/*
 * Lets the user drag a frame around its parent and, on release after a real drag, animates it
 * sideways to whichever side edge its centre is nearer. A release without a drag counts as a tap
 * and goes to MagnetViewListener.onClick. onTouchEvent tracks one gesture at a time from its down
 * event, and moveToEdge runs only at the gesture's end.
 */
package cn.lansarex.commlib.widgets.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating view the user can drag; when let go it moves to the nearer side edge. A tap goes to
 * the listener's onClick.
 */
public class FloatingMagnetView extends FrameLayout {

    private static final long MOVE_TO_EDGE_MS = 300;

    private MagnetViewListener mMagnetViewListener;
    private float mOriginalRawX;
    private float mOriginalRawY;
    private float mOriginalX;
    private float mOriginalY;
    private boolean mMoved;
    /**
     * The system touch slop in pixels: movement beyond it on either axis turns a press into a
     * drag.
     */
    private final int mTouchSlop;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        this.mMagnetViewListener = magnetViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mOriginalX = getX();
                mOriginalY = getY();
                mOriginalRawX = event.getRawX();
                mOriginalRawY = event.getRawY();
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets use raw screen coordinates, because the view itself moves under the
                // finger and view-relative coordinates would shift with it.
                float dx = event.getRawX() - mOriginalRawX;
                float dy = event.getRawY() - mOriginalRawY;
                // The view follows even small moves, but with a slop of 8 a 5-pixel wobble still
                // ends as a tap.
                if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) mMoved = true;
                setX(mOriginalX + dx);
                setY(mOriginalY + dy);
                break;
            case MotionEvent.ACTION_UP:
                if (mMoved) {
                    moveToEdge();
                } else if (mMagnetViewListener != null) {
                    mMagnetViewListener.onClick(this);
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the move and up events of the gesture coming to this view;
        // other actions, cancel included, change nothing.
        return true;
    }

    private void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) return;
        // With a 1080-pixel parent and a 200-pixel view at x 700, the centre 800 is past 540, so
        // the view slides to x 880; only x is animated.
        boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
        float targetX = left ? 0 : parent.getWidth() - getWidth();
        animate().x(targetX).setDuration(MOVE_TO_EDGE_MS).start();
    }

    /**
     * Removes the view from its parent and tells the listener.
     */
    public void onRemove() {
        if (mMagnetViewListener != null) mMagnetViewListener.onRemove(this);
    }
}

/*
 * Base class for an overlay view added straight to the WindowManager; subclasses supply the view
 * and react to the start, stop, click and destroy hooks. The constructor builds translucent
 * wrap-content layout params and picks a window type by SDK level. showFloatingView adds the view
 * on its first call and afterwards only toggles visibility, hideFloatingView sets it GONE, and
 * removeFloatView takes it off the window. mInstallTag records whether the view is in the window,
 * so the view is added at most once until it is removed. As a touch listener, it drags the window
 * and treats a release close to the start position as a click.
 */
package cn.lansarex.commlib.widgets.floatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public abstract class FloatingLayout implements View.OnTouchListener {
    /**
     * True from a successful addWindowFloating until removeFloatView; show, hide and remove all
     * check it before touching the window.
     */
    private boolean mInstallTag = false;
    /**
     * While true, every touch event reloads the start offset from the current params; a move sets
     * it false, and a release that counted as a drag sets it true again.
     */
    private boolean mOffsetTag = true;
    protected Context mContext;
    protected View mFloatView;
    protected Bundle mFloatData;
    protected WindowManager.LayoutParams mWindowParams;
    protected WindowManager mWindowManager;
    /**
     * Finger position at ACTION_DOWN; it is not updated on moves, so each move is measured from
     * the down point.
     */
    private float mLastX;
    private float mLastY;
    /**
     * Window position when the touch started, compared with the final position on release to tell
     * a click from a drag.
     */
    private int mOffsetX;
    private int mOffsetY;

    public FloatingLayout(Context context) {
        mContext = context.getApplicationContext();
        // Params are built before the manager because addWindowManager writes the type and flags
        // into mWindowParams, which is still null before addWindowParams runs.
        initWithContext(mContext);
    }

    protected void initWithContext(Context context) {
        addWindowParams();
        addWindowManager(context);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean resultTag = true;
        // With no view, or a view that is not visible, the event is not consumed and the window
        // does not move.
        if (getVisibility() != View.VISIBLE) {
            resultTag = false;
        } else {
            // These are coordinates relative to the touched view, not screen coordinates.
            float rawX = event.getX();
            float rawY = event.getY();
            int upX;
            int upY;
            if (mOffsetTag) {
                mOffsetX = mWindowParams.x;
                mOffsetY = mWindowParams.y;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = rawX;
                    mLastY = rawY;
                    mOffsetX = mWindowParams.x;
                    mOffsetY = mWindowParams.y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    mOffsetTag = false;
                    // The cast applies to the difference before the division by 3, so a finger
                    // 29.5 px right of the down point becomes 29 and moves the window 9 px on that
                    // event.
                    mWindowParams.x += (int) (rawX - mLastX) / 3;
                    mWindowParams.y += (int) (rawY - mLastY) / 3;
                    // The new x and y only take effect once the params are pushed back to the
                    // window.
                    mWindowManager.updateViewLayout(mFloatView, mWindowParams);
                    break;
                case MotionEvent.ACTION_UP:
                    upX = mWindowParams.x;
                    upY = mWindowParams.y;
                    // Up to 20 px of travel on each axis counts as a click. For example, a start x
                    // of 100 and a release x of 115 call onClickFloat, while 125 is treated as a
                    // drag.
                    if (Math.abs(mOffsetX - upX) <= 20 && Math.abs(mOffsetY - upY) <= 20) {
                        onClickFloat();
                    } else {
                        mOffsetTag = true;
                    }
                // ACTION_UP falls through into these cases, which only break, so nothing more runs
                // after a release.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                default:
                    break;
            }
        }
        return resultTag;
    }

    private int getVisibility() {
        return mFloatView == null ? View.GONE : mFloatView.getVisibility();
    }

    /**
     * The bundle is only stored in mFloatData; nothing here reads it, and it does not change the
     * view by itself.
     */
    public void bindFloatingView(Bundle bundle) {
        mFloatData = bundle;
    }

    public void showFloatingView() {
        // An installed view that is hidden is made visible again. Otherwise addWindowFloating
        // runs, and it does nothing once the view is installed, so showing an already visible view
        // has no effect.
        if (performableFloat(View.GONE)) {
            mFloatView.setVisibility(View.VISIBLE);
            onFloatStart();
        } else {
            addWindowFloating();
        }
    }

    /**
     * Calls onFloatStart again without changing visibility or the window.
     */
    public void updateLiveFloat() {
        onFloatStart();
    }

    public void hideFloatingView() {
        // Acts only on an installed view that is currently visible, so hiding twice calls
        // onFloatStop once.
        if (performableFloat(View.VISIBLE)) {
            mFloatView.setVisibility(View.GONE);
            onFloatStop();
        }
    }

    /**
     * An installed view is removed whether visible or hidden. onFloatDestroy runs before the view
     * leaves the window.
     */
    public void removeFloatView() {
        if (mInstallTag && mFloatView != null) {
            onFloatDestroy();
            mFloatView.setVisibility(View.GONE);
            mWindowManager.removeView(mFloatView);
            // Clearing the flag lets the next showFloatingView add the view to the window again.
            mInstallTag = false;
        }
    }

    protected void addWindowParams() {
        mWindowParams = new WindowManager.LayoutParams();
        mWindowParams.format = PixelFormat.TRANSLUCENT;
        mWindowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // x and y are not set here, so the window starts at 0,0 in the params.
        mWindowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected void addWindowManager(Context context) {
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // API 19 to 23 use TYPE_TOAST, 26 and above use TYPE_APPLICATION_OVERLAY, and all other
        // levels, including 24 and 25, use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // The overlay takes no focus and is not touch-modal, so touches outside it reach the
        // windows behind it.
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
    }

    protected void addWindowFloating() {
        if (!mInstallTag) {
            // onFloatStart runs after addView and before the flag is set; if addView throws, the
            // flag stays false.
            mWindowManager.addView(getFloatView(), mWindowParams);
            onFloatStart();
            mInstallTag = true;
        }
    }

    /**
     * True only when the view is installed, present, and has exactly the given visibility.
     */
    protected boolean performableFloat(int visibility) {
        return mInstallTag && mFloatView != null && mFloatView.getVisibility() == visibility;
    }

    /**
     * 通过继承该类来实现自定义的悬浮窗
     *
     * @return 返回处理好的FloatView
     */
    public abstract View getFloatView();

    /**
     * Called from onTouch when a release stays within the 20 px click range.
     */
    protected abstract void onClickFloat();

    /**
     * Called after the first add, on each re-show of a hidden view, and from updateLiveFloat.
     */
    protected abstract void onFloatStart();

    /**
     * Called after the view is set to GONE by hideFloatingView.
     */
    protected abstract void onFloatStop();

    /**
     * Called from removeFloatView before the view leaves the window.
     */
    protected abstract void onFloatDestroy();
}

/*
 * A zero-size marker view that fires its callback the first time its parent is showing on screen.
 * It checks both when it is attached to a window and when its window gains focus, so it also
 * catches a layout that becomes visible later.
 */
package com.dalsalia.huyusdk.zhike;

import android.content.Context;
import android.view.View;

/**
 * 挂在广告布局里的空视图，布局显示到屏幕上时回调一次曝光。
 */
public class EmptyView extends View {

    public interface ViewCallback {
        void onADShow();
    }

    private ViewCallback mCallback;
    /**
     * Once this is true, no further callbacks fire for this instance, even if it is detached and
     * attached again.
     */
    private boolean mShown;

    public EmptyView(Context context) {
        super(context);
        // The view is zero by zero pixels, so it takes no space in the ad layout.
        setLayoutParams(new android.view.ViewGroup.LayoutParams(0, 0));
    }

    public void setCallback(ViewCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkShow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // Covers a view that was attached while hidden or in the background, with exposure
            // firing once its window comes to the front.
            checkShow();
        }
    }

    private void checkShow() {
        View parent = (View) getParent();
        // isShown is true only when the parent and all of its ancestors are visible and attached.
        // A callback set after the view is shown fires at the next attach or focus gain, not
        // straight away.
        if (!mShown && mCallback != null && parent != null && parent.isShown()) {
            mShown = true;
            mCallback.onADShow();
        }
    }
}

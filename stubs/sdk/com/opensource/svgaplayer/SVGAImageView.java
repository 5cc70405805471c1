// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), not served by any registry:
// an ImageView that shows its animation's shapes while it plays. A started animation with a finite
// loop count reports onFinished on the main thread once its loops have played (at once for an
// animation with no frames), so callers that wait for the end go on. The loop count can
// come from the layout (app:loopCount, declared in res/values/attrs_shop.xml). An endless one
// (loop count 0) with a callback reports onRepeat once a second, and stopping a running
// animation reports onFinished, as the library does.
package com.opensource.svgaplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private int loops;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private boolean animating;
    private SVGACallback callback;
    private final Runnable finish = this::onPlayEnd;
    private final Runnable repeat = this::onLoopEnd;
    private static final long LOOP_MILLIS = 1000L;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readLoopCount(attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readLoopCount(attrs);
    }

    private void readLoopCount(AttributeSet attrs) {
        if (attrs == null) return;
        int attr = getResources().getIdentifier("loopCount", "attr", getContext().getPackageName());
        if (attr == 0) return;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{attr});
        loops = a.getInt(0, 0);
        a.recycle();
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, new SVGADynamicEntity());
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem, dynamicItem));
    }

    /**
     * onStep is never called here, whereas the library reports every frame to the callback.
     */
    public void startAnimation() {
        MAIN.removeCallbacks(finish);
        MAIN.removeCallbacks(repeat);
        animating = true;
        SVGADrawable drawable = getDrawable() instanceof SVGADrawable ? (SVGADrawable) getDrawable() : null;
        if (drawable != null) {
            drawable.setCleared(false);
            invalidate();
        }
        // With no SVGADrawable set, a positive loop count still reports onFinished at once,
        // whereas the library does not start at all. No onRepeat comes between finite loops,
        // though the library reports each repeat.
        if (loops > 0) {
            MAIN.postDelayed(finish, drawable == null ? 0 : loops * drawable.getVideoItem().loopMillis());
        } else if (callback != null) {
            MAIN.postDelayed(repeat, LOOP_MILLIS);
        }
    }

    public void pauseAnimation() {
        MAIN.removeCallbacks(finish);
        MAIN.removeCallbacks(repeat);
        animating = false;
        if (callback != null) callback.onPause();
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        MAIN.removeCallbacks(finish);
        MAIN.removeCallbacks(repeat);
        boolean wasAnimating = animating;
        animating = false;
        if (clear) clear();
        if (wasAnimating && callback != null) callback.onFinished();
    }

    public void clear() {
        if (getDrawable() instanceof SVGADrawable) {
            ((SVGADrawable) getDrawable()).setCleared(true);
            invalidate();
        }
    }

    private void onLoopEnd() {
        if (!animating || callback == null) return;
        callback.onRepeat();
        if (animating && callback != null) MAIN.postDelayed(repeat, LOOP_MILLIS);
    }

    private void onPlayEnd() {
        animating = false;
        if (clearsAfterStop) clear();
        if (callback != null) callback.onFinished();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MAIN.removeCallbacks(finish);
        MAIN.removeCallbacks(repeat);
        animating = false;
        if (clearsAfterDetached) clear();
    }
}

/*
 * Frame that plays one SVGA effect for an EffectEntity and tells a listener when it ends.
 * playEffect posts preparation to the view's queue: old children are removed, the repeat count is
 * read from the entity, and for type "1" a full-size DynamicImageView is added. That child loads
 * the animation by effect id with this view as its listener. Repeats reported by the child count
 * down and stop it when used up. A finish, an error, or detaching while playing removes the child,
 * hides the view, clears playing and notifies the listener.
 */
package cn.lansarex.effectlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.lansarex.effectlib.model.EffectEntity;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import com.quavivex.base.log.AppLogger;

import java.lang.ref.WeakReference;

public class DynamicEffectView extends FrameLayout implements DynamicImageView.ImageEventListener {

    public interface EffectFinishListener {
        void onEffectFinished(EffectEntity effectEntity);
    }

    private EffectFinishListener listener;
    private EffectEntity effectEntity;
    private boolean playing;
    private int repeatCount;

    public DynamicEffectView(Context context) {
        this(context, null);
    }

    public DynamicEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(EffectFinishListener finishListener) {
        this.listener = finishListener;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * The entity is captured in a final local so the posted runnable prepares the entity of this
     * call even if the field changes before it runs; preparation and show happen on a later pass
     * of the view's message queue.
     */
    public void playEffect(final EffectEntity data) {
        effectEntity = data;
        final EffectEntity entity = effectEntity;
        post(new Runnable() {
            @Override
            public void run() {
                prepareEffect(entity);
                show();
            }
        });
    }

    /**
     * true finishes and notifies the listener; false only calls resetEffect, which does nothing
     * here, so a paused child stays in place.
     */
    public void setEffectStopped(boolean finished) {
        if (finished) {
            finishEffect();
        } else {
            resetEffect();
        }

    }

    public void resetEffect() {
    }

    public void prepareEffect(EffectEntity effectEntity) {
        initState(effectEntity);
        dispatchByType(effectEntity);
    }

    /**
     * Children are removed first so a replayed effect does not stack a second image view over the
     * old one; repeatCount is reloaded from the entity on each play.
     */
    protected void initState(EffectEntity effectEntity) {
        playing = true;
        repeatCount = effectEntity.getRepeatCount();
        if (getChildCount() > 0) {
            removeAllViews();
        }
    }

    protected void dispatchByType(EffectEntity effectEntity) {
        // Only type "1" adds an animation child, and any other type leaves the view empty. A null
        // type makes the String switch throw NullPointerException.
        String type = effectEntity.getEffectType();
        switch (type) {
            case "1":
                AppLogger.Log2.log("EFFECT_SVGA_TYPE 执行");
                setupToDynamicView(effectEntity.getEffectId());
                break;
            default:
                break;
        }
    }

    protected void setupToDynamicView(final String effectId) {
        DynamicImageView animator = new DynamicImageView(getContext());
        addView(animator, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        animator.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Passing this as the listener routes the child's parse errors, repeats, pauses and
        // finishes back to this view.
        animator.loadSvga(effectId, this);
    }

    public void decrementRepeat() {
        --repeatCount;
    }

    /**
     * Example: with repeatCount 2, the first repeat leaves 1 and playback continues, and the
     * second leaves 0 and stops it. A count of 0 or less stops on the first repeat.
     */
    protected boolean isRepeatExhausted() {
        return repeatCount <= 0;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * The child is removed and playing is cleared before the listener runs, so a listener that
     * calls playEffect again starts from a cleared state. effectEntity is cleared only after a
     * listener was notified.
     */
    public void finishEffect() {
        removeAllViews();
        setVisibility(GONE);
        playing = false;
        if (listener != null) {
            listener.onEffectFinished(effectEntity);
            effectEntity = null;
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // Detaching while playing counts as finishing, so the listener gets onEffectFinished even
        // when the view just leaves the window.
        if (playing) {
            setEffectStopped(true);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public SVGADynamicEntity provideEntity(SVGAVideoEntity videoEntity) {
        // Returning null, false and false lets the child build a plain SVGADrawable and parse and
        // draw on its own.
        return null;
    }

    @Override
    public boolean interceptParse(SVGAParser parser) {
        return false;
    }

    @Override
    public boolean interceptDrawable(DynamicImageView imageView, SVGAVideoEntity videoItem) {
        return false;
    }

    @Override
    public void onError(int errorType, String msg) {
        // The finish is posted because onError can arrive from the download thread started in
        // DynamicImageView.downloadSvga, and Android views are changed on their UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                setEffectStopped(true);
            }
        });
    }

    @Override
    public void onImageRepeat(DynamicImageView image) {
        decrementRepeat();
        if (isRepeatExhausted()) {
            image.stopAnimation(true);
        }
    }

    @Override
    public void onImagePause(DynamicImageView image) {
        setEffectStopped(false);
    }

    @Override
    public void onImageFinished(DynamicImageView image) {
        setEffectStopped(true);
    }

}

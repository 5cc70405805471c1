/*
 * Text view carrying a scale animation that shrinks it from 1.6 times to normal size with an
 * elastic ease. The animation's end is reported to an optional AnimationEndListener, and the
 * animation is cancelled when the view leaves the window.
 */
package cn.lansarex.effectlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import cn.lansarex.effectlib.R;
import cn.lansarex.effectlib.animation.interpolator.ElasticInterpolator;
import cn.lansarex.effectlib.animation.interpolator.Easing;

public class EffectMultiTextView extends AppCompatTextView implements Animation
        .AnimationListener {

    public interface AnimationEndListener {
        void onEnd();
    }

    private final int[] digitImages = {
            R.mipmap.effect_multi_0,
            R.mipmap.effect_multi_1,
            R.mipmap.effect_multi_2,
            R.mipmap.effect_multi_3,
            R.mipmap.effect_multi_4,
            R.mipmap.effect_multi_5,
            R.mipmap.effect_multi_6,
            R.mipmap.effect_multi_7,
            R.mipmap.effect_multi_8,
            R.mipmap.effect_multi_9
    };

    private Animation scaleAnimation;
    private AnimationEndListener endListener;

    public EffectMultiTextView(Context context) {
        this(context, null);
    }

    public EffectMultiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    private void initAnimation() {
        // The pivot is the left edge horizontally and the vertical middle. Example: at the start,
        // a 100 px wide view is drawn 160 px wide, still anchored at x 0.
        scaleAnimation = new ScaleAnimation(1.6f, 1.0f, 1.6f, 1.0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new ElasticInterpolator(Easing.EaseMode.OUT, 1.0f, 0.6f));
        // 250 ms with fillAfter, so the final 1.0 scale stays applied after the end.
        scaleAnimation.setDuration(250);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(this);
    }


    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // endListener is optional; with none set, the end is ignored.
        if (null != endListener) {
            endListener.onEnd();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    protected void onDetachedFromWindow() {
        if (null != scaleAnimation) {
            // Stops the animation when the view leaves the window.
            scaleAnimation.cancel();
        }
        super.onDetachedFromWindow();
    }
}

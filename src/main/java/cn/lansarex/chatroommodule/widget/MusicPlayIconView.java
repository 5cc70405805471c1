/*
 * Shows a room's music icon and spins it while music plays. setMusicInfo swaps the icon and sets
 * the song name as its content description; startAnimation and stopAnimation drive a single
 * rotation animator that is created on first use and reused, and detaching from the window stops
 * it.
 */
package cn.lansarex.chatroommodule.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The background-music icon of a room. It spins while music plays and names the song for
 * accessibility.
 */
public class MusicPlayIconView extends AppCompatImageView {

    private ObjectAnimator rotateAnimator;

    public MusicPlayIconView(Context context) {
        this(context, null);
    }

    public MusicPlayIconView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicPlayIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMusicInfo(String musicName, int iconRes) {
        setImageResource(iconRes);
        setContentDescription(musicName);
    }

    /**
     * One turn every 5 s, until stopAnimation.
     */
    public void startAnimation() {
        if (rotateAnimator == null) {
            // Linear interpolation from 0 to 360 degrees gives a steady 72 degrees a second (360 /
            // 5 s), with no pause where one turn joins the next.
            rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            rotateAnimator.setDuration(5000);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
        // A second start while spinning is ignored, so the turn does not jump back to 0.
        if (!rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    public void stopAnimation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // Cancel leaves the icon at whatever angle it had reached, so the rotation is reset to
        // upright.
        setRotation(0f);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}

package cn.lansarex.commlib.widgets.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import cn.lansarex.commlib.R;

/**
 * The avatar with its aperture, as used in lists and room seats.
 */
public class CheeseAvatarView extends CheesePerfectAvatarView {

    public CheeseAvatarView(Context context) {
        super(context);
    }

    public CheeseAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheeseAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows a local picture instead of a downloaded avatar.
     */
    public void setAvatar(int drawable) {
        setDrawable(drawable);
    }

    /**
     * Binding adapter: the avatar picture from its url.
     */
    public static void setAvatar(CheeseAvatarView view, String url) {
        view.setAvatarUrl(url);
    }

    /**
     * Binding adapter: the avatar picture from its url.
     */
    public static void loadAvatar(CheeseAvatarView view, String url) {
        view.setAvatarUrl(url);
    }

    /**
     * Turns the avatar round and round, as the music room's record does.
     */
    public void playAnim() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.music_rotate_anim));
    }
}

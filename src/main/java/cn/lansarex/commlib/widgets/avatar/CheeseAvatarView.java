package cn.lansarex.commlib.widgets.avatar;

import android.content.Context;
import android.util.AttributeSet;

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
}

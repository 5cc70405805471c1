/*
 * Adds no behaviour of its own. Each of the three constructors passes its arguments unchanged to
 * AppCompatImageView, so inflating it from a layout or building it in code works as the parent
 * does.
 */
package cn.lansarex.commlib.widgets.roundedImage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The ImageView the avatar frames and covers are shown in.
 */
public class RoundedImageView extends AppCompatImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

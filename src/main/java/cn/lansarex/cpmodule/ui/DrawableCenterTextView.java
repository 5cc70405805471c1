/*
 * Centres a left compound drawable and the text together as one block. Before the normal draw, the
 * canvas is shifted right by half the width left over after the text, the drawable and their
 * padding. With no left drawable it draws as a plain TextView.
 */
package cn.lansarex.cpmodule.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 用于设置drawable 和text 整体居中显示
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];

            if (drawableLeft != null) {
                // Measures the whole text as one line, so wrapped or multi-line text is measured
                // as wider than it draws.
                float textWidth = getPaint().measureText(getText().toString());
                float drawableWidth = drawableLeft.getIntrinsicWidth();
                float btnPadding = getCompoundDrawablePadding();
                float bodyWidth = textWidth + drawableWidth + btnPadding;
                // Example: width 200, text 80, drawable 24 and padding 8 give a body of 112, so
                // the content shifts right by 44 px. If the body is wider than the view, the shift
                // is negative.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}

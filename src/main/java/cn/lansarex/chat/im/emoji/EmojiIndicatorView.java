/*
 * Draws one round dot per emoji panel page in a centred horizontal row. setPageCount rebuilds all
 * dots with the first one highlighted, and updateSelection then moves the highlight as pages
 * change.
 */
package cn.lansarex.chat.im.emoji;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 表情面板的页码圆点，当前页的圆点颜色深一些
 */
public class EmojiIndicatorView extends LinearLayout {
    private static final int COLOR_SELECTED = 0xFF888888;
    private static final int COLOR_NORMAL = 0xFFDDDDDD;

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setPageCount(int count) {
        removeAllViews();
        // Dots are 6dp square with half a dot of margin on each side. At density 2 that gives 12px
        // dots spaced 24px apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
            setDotColor(dot, i == 0);
        }
    }

    public void updateSelection(int oldPage, int newPage) {
        // getChildAt returns null for an index outside the row, so an out-of-range page is skipped
        // rather than throwing.
        View old = getChildAt(oldPage);
        if (old != null) {
            setDotColor(old, false);
        }
        View current = getChildAt(newPage);
        if (current != null) {
            setDotColor(current, true);
        }
    }

    private void setDotColor(View dot, boolean selected) {
        // A new oval drawable is made on each call, so dots never share one background.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        dot.setBackground(drawable);
    }
}

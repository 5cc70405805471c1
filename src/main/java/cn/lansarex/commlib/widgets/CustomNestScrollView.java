/*
 * A NestedScrollView with no behaviour of its own: each constructor only passes its arguments on,
 * so it scrolls as its parent class does.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scrolling root of the personal info page.
 */
public class CustomNestScrollView extends NestedScrollView {

    public CustomNestScrollView(Context context) {
        super(context);
    }

    public CustomNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

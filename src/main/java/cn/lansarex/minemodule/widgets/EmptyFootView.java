/*
 * Inflates view_empty_foot into this LinearLayout and adds no behaviour of its own. Both shorter
 * constructors delegate to the three-argument one, so inflation happens once whichever constructor
 * is used.
 */
package cn.lansarex.minemodule.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.lansarex.minemodule.R;

/**
 * 底部空白
 */
public class EmptyFootView extends LinearLayout {
    public EmptyFootView(Context context) {
        this(context, null);
    }

    public EmptyFootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_empty_foot, this);
    }
}

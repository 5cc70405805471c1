/*
 * A BaseSwitchTitleView with one tab, "猜你喜欢", which is selected when the view is built.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页“猜你喜欢”的标题.
 */
public class HorizontalAddTitleView extends BaseSwitchTitleView {

    public HorizontalAddTitleView(Context context) {
        this(context, null);
    }

    public HorizontalAddTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalAddTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String[] tabNames() {
        return new String[]{"猜你喜欢"};
    }

    @Override
    protected void onTabClick(int index) {
    }
}

/*
 * Adds nothing but the tab texts to PagerSwitchTitleView. Every constructor passes its arguments
 * straight on, and tabNames returns 财富 and 魅力, in that order.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 财富/魅力说明页的标题切换 over its data_viewpager.
 */
public class HorizontalSwitchTitleView5 extends PagerSwitchTitleView {

    public HorizontalSwitchTitleView5(Context context) {
        this(context, null);
    }

    public HorizontalSwitchTitleView5(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSwitchTitleView5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String[] tabNames() {
        return new String[]{"财富", "魅力"};
    }
}

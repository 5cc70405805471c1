package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 个人主页的资料/动态标题 over its data_viewpager: a tap on 动态 turns to the moments page.
 */
public class HorizontalSwitchTitleView7 extends PagerSwitchTitleView {

    public HorizontalSwitchTitleView7(Context context) {
        this(context, null);
    }

    public HorizontalSwitchTitleView7(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSwitchTitleView7(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String[] tabNames() {
        return new String[]{"资料", "动态"};
    }
}

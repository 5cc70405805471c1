package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 个人主页的资料/动态标题.
 */
public class HorizontalSwitchTitleView7 extends BaseSwitchTitleView {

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

    @Override
    protected void onTabClick(int index) {
    }
}

package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.lansarex.commlib.R;

/**
 * 财富/魅力说明页的标题切换: follows the page's data_viewpager (the page it opens on, and a tab tap turns it).
 */
public class HorizontalSwitchTitleView5 extends BaseSwitchTitleView {

    private final ViewPager.OnPageChangeListener follow = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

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

    @Override
    protected void onTabClick(int index) {
        ViewPager pager = pager();
        if (pager != null) {
            pager.setCurrentItem(index);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewPager pager = pager();
        if (pager != null) {
            select(pager.getCurrentItem());
            pager.removeOnPageChangeListener(follow);
            pager.addOnPageChangeListener(follow);
        }
    }

    private ViewPager pager() {
        View view = getRootView().findViewById(R.id.data_viewpager);
        return view instanceof ViewPager ? (ViewPager) view : null;
    }
}

/*
 * Keeps a tab title in step with the ViewPager whose id is data_viewpager, looked up from the root
 * view. When attached it passes the pager's current page to select and listens for page changes; a
 * tab tap goes the other way through setCurrentItem. The pager it listened to is kept, so on
 * detach the listener comes off that same pager.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.lansarex.commlib.R;

/**
 * A switch title over the screen's data_viewpager: it follows the pager (the page it opens on, and a swipe), and a
 * tab tap turns the pager to that page.
 */
public abstract class PagerSwitchTitleView extends BaseSwitchTitleView {

    private final ViewPager.OnPageChangeListener follow = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    private ViewPager followed;

    public PagerSwitchTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
            // Removing first leaves exactly one registration of follow on this pager, even if it
            // had already been added.
            pager.removeOnPageChangeListener(follow);
            pager.addOnPageChangeListener(follow);
        }
        followed = pager;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (followed != null) {
            followed.removeOnPageChangeListener(follow);
            followed = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Null when the root view holds no view with that id, or that view is not a ViewPager; callers
     * then skip the pager.
     */
    private ViewPager pager() {
        View view = getRootView().findViewById(R.id.data_viewpager);
        return view instanceof ViewPager ? (ViewPager) view : null;
    }
}

/*
 * Turns off swipe paging for a ViewPager until setScanScroll(true) is called. setCurrentItem still
 * changes pages because it does not pass through the touch methods.
 */
package cn.lansarex.commlib.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages change by swiping only when scrolling is turned on; otherwise only
 * setCurrentItem moves it.
 */
public class NoSlideViewPager extends ViewPager {

    /**
     * False by default, so a new pager ignores swipes.
     */
    private boolean scanScroll = false;

    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so with scrolling off the ViewPager never sees the gesture, and
        // returning false leaves the event to the parent.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }
}

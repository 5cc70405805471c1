/*
 * Two tabs on BaseSwitchTitleView, with tab 0 selected when built. A tap selects its tab before
 * the index reaches the listener, so the listener sees the new selection already styled.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 关注/粉丝切换: tab 0 follows, tab 1 fans.
 */
public class HorizontalSwitchTitleView2 extends BaseSwitchTitleView {

    private PageChangeListener listener;

    public HorizontalSwitchTitleView2(Context context) {
        this(context, null);
    }

    public HorizontalSwitchTitleView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSwitchTitleView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String[] tabNames() {
        return new String[]{"关注", "粉丝"};
    }

    @Override
    protected void onTabClick(int index) {
        // With no listener set, a tap still restyles its tab; only the report is dropped.
        if (listener != null) {
            listener.onPageChanged(index);
        }
    }

    /**
     * Styles the tab as selected; the listener is not told.
     */
    public void setCurrentPosition(int position) {
        select(position);
    }

    public void addPageChangeListener(PageChangeListener listener) {
        // A later call replaces the earlier listener; only one is kept.
        this.listener = listener;
    }

    public interface PageChangeListener {
        void onPageChanged(int position);
    }
}

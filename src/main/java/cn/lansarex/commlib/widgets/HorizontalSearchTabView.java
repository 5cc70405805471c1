/*
 * Two tabs on BaseSwitchTitleView, with tab 0 selected when built. A tap selects its tab and then
 * passes the index to the one listener.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 搜索结果切换: tab 0 users, tab 1 rooms.
 */
public class HorizontalSearchTabView extends BaseSwitchTitleView {

    private OnTabSelectedListener listener;

    public HorizontalSearchTabView(Context context) {
        this(context, null);
    }

    public HorizontalSearchTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSearchTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String[] tabNames() {
        return new String[]{"用户", "房间"};
    }

    @Override
    protected void onTabClick(int index) {
        // Taps made before a listener is set still restyle the tab; only the report is skipped.
        if (listener != null) {
            listener.onTabSelected(index);
        }
    }

    /**
     * Styles the tab as selected; the listener is not told.
     */
    public void selectTab(int index) {
        select(index);
    }

    public void addPageChangeListener(OnTabSelectedListener listener) {
        // One listener is kept; a later call replaces the earlier one, and null stops the reports.
        this.listener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }
}

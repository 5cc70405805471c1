/*
 * Two tabs on BaseSwitchTitleView, 推荐 at index 0 and 全部 at index 1, with 0 selected when built. A
 * tap styles its tab first and then reports its index. selectTitle ignores any index other than 0
 * or 1.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 派对房间列表切换: tab 0 the recommended group, tab 1 all rooms.
 */
public class HorizontalSwitchTitleView8 extends BaseSwitchTitleView {

    private OnPageChangeListener listener;

    public HorizontalSwitchTitleView8(Context context) {
        this(context, null);
    }

    public HorizontalSwitchTitleView8(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSwitchTitleView8(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String[] tabNames() {
        return new String[]{"推荐", "全部"};
    }

    @Override
    protected void onTabClick(int index) {
        if (listener != null) {
            listener.onPageSelected(index);
        }
    }

    /**
     * Styles the tab as selected; the listener is not told.
     */
    public void selectTitle(int index) {
        select(index);
    }

    public void addPageChangeListener(OnPageChangeListener listener) {
        // Holds one listener at a time; a later call replaces it, and null stops the reports.
        this.listener = listener;
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}

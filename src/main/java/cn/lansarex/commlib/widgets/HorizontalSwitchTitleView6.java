/*
 * Three tabs on BaseSwitchTitleView, indexed 0 to 2 in the order tabNames gives them, with tab 0
 * selected when built. A tap selects its tab and then reports the index. setSelectedPosition
 * ignores any index outside 0 to 2.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 喜欢页切换: both like, liked me, I like.
 */
public class HorizontalSwitchTitleView6 extends BaseSwitchTitleView {

    private OnPageChangeListener listener;

    public HorizontalSwitchTitleView6(Context context) {
        this(context, null);
    }

    public HorizontalSwitchTitleView6(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSwitchTitleView6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String[] tabNames() {
        return new String[]{"相互喜欢", "喜欢我的", "我喜欢的"};
    }

    @Override
    protected void onTabClick(int index) {
        // While no listener is set, no report is made, but the tapped tab is still restyled.
        if (listener != null) {
            listener.onPageChanged(index);
        }
    }

    /**
     * Styles the tab as selected; the listener is not told.
     */
    public void setSelectedPosition(int position) {
        select(position);
    }

    public void addPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public interface OnPageChangeListener {
        void onPageChanged(int position);
    }
}

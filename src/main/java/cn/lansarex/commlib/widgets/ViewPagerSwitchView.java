/*
 * A page indicator row. addIndicators appends dot views to the inflated switch_layout,
 * selectIndicator widens and recolours one of them, and removeIndicator drops one by index. Every
 * dot is 4 dp tall. The selected dot is 8 dp wide with one drawable; the others are 4 dp wide with
 * another drawable and a 4 dp gap before them.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.lansarex.commlib.R;

import com.quavivex.base.ext.DimensionKt;

/**
 * viewpager 下面的角标
 */
public class ViewPagerSwitchView extends LinearLayout {

    private Context context;
    private LinearLayout indicatorLayout;

    public ViewPagerSwitchView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public ViewPagerSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public ViewPagerSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_viewpager_switch, this);
        bindViews();
    }

    private void bindViews() {
        indicatorLayout = findViewById(R.id.switch_layout);
    }


    /**
     * Appends to any existing dots, so a second call lengthens the row, and the first dot of each
     * call starts in the selected style with no left margin.
     */
    public void addIndicators(int count) {
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                // The MATCH_PARENT width is replaced by the fixed width set below; only the 4 dp
                // height stays.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionKt.dpToPx(4));
                View view = new View(context);
                params.width = DimensionKt.dpToPx(8);
                view.setBackgroundResource(R.drawable.radis_50_solide_1ab7d3);
                view.setLayoutParams(params);
                indicatorLayout.addView(view);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionKt.dpToPx(4));
                View view = new View(context);
                params.leftMargin = DimensionKt.dpToPx(4);
                params.width = DimensionKt.dpToPx(4);
                view.setBackgroundResource(R.drawable.radis_50_solide_1a000000_2);
                view.setLayoutParams(params);
                indicatorLayout.addView(view);
            }
        }
    }

    public void selectIndicator(int position) {
        // Positions past the last dot are ignored. A negative position matches no index, so every
        // dot is drawn unselected.
        if (position > indicatorLayout.getChildCount() - 1) {
            return;
        }
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // Params are rebuilt for every child, so margins and widths depend only on the index.
            // With three dots and position 1, the widths become 4, 8 and 4 dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionKt.dpToPx(4));
            View view = indicatorLayout.getChildAt(i);
            if (i != 0) {
                params.leftMargin = DimensionKt.dpToPx(4);
            } else {
                params.leftMargin = 0;
            }
            if (i == position) {
                params.width = DimensionKt.dpToPx(8);
                view.setBackgroundResource(R.drawable.radis_50_solide_1ab7d3);
            } else {
                params.width = DimensionKt.dpToPx(4);
                view.setBackgroundResource(R.drawable.radis_50_solide_1a000000_2);
            }
            view.setLayoutParams(params);
        }
        indicatorLayout.invalidate();
    }

    public void removeIndicator(int position) {
        // The remaining dots keep their old params until the next selectIndicator call, so
        // removing index 0 leaves the new first dot with its 4 dp left margin.
        indicatorLayout.removeViewAt(position);
        indicatorLayout.invalidate();
    }

}

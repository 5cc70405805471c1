/*
 * A single tab inflated from view_gift_horizontal_tab. selectTitle styles it as selected, bold
 * with its underline shown, only for index 0; any other index clears that style. A tap on
 * layout_gift selects index 0 every time and then reports 0 to the one listener.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lansarex.commlib.R;

/**
 * The tab row above the gift pages; tab 0 is the gift page.
 */
public class GiftHorizontalTabView extends LinearLayout implements View.OnClickListener {

    private OnPageChangeListener listener;
    private TextView tvGiftName;
    private View viewGiftUnderline;

    public GiftHorizontalTabView(Context context) {
        super(context);
        init(context);
    }

    public GiftHorizontalTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftHorizontalTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_gift_horizontal_tab, this);
        tvGiftName = findViewById(R.id.tv_gift_name);
        viewGiftUnderline = findViewById(R.id.view_gift_underline);
        // Only the layout_gift container takes clicks, so onClick has a single source and needs no
        // check on the view id.
        findViewById(R.id.layout_gift).setOnClickListener(this);
    }

    /**
     * Styles the tab as selected; the listener is not told.
     */
    public void selectTitle(int index) {
        boolean isSelected = index == 0;
        tvGiftName.setSelected(isSelected);
        tvGiftName.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
        // INVISIBLE rather than GONE keeps the underline's space, so the text does not shift when
        // the selection changes.
        viewGiftUnderline.setVisibility(isSelected ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Styling comes before the report, so the listener sees the tab already selected.
        selectTitle(0);
        if (listener != null) {
            listener.onPageSelected(0);
        }
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void addPageChangeListener(OnPageChangeListener l) {
        this.listener = l;
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}

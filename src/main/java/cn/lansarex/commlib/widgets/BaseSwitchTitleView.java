package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.lansarex.commlib.R;

/**
 * Shared body of the HorizontalSwitchTitleView family: a row of equal-width text tabs, the
 * selected one bold and larger. A tab tap selects it and then reports it through onTabClick.
 */
public abstract class BaseSwitchTitleView extends LinearLayout {

    protected final List<TextView> tabs = new ArrayList<>();
    protected int textColor = R.color.color_9894B0;
    protected int textColorSelect = R.color.color_333333;
    protected int textSize = 15;
    private int selectedIndex = -1;

    public BaseSwitchTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        List<String> names = new ArrayList<>();
        for (String name : tabNames()) {
            names.add(name);
        }
        setTabNames(names);
    }

    /** The tab texts, in page order. */
    protected abstract String[] tabNames();

    /** Called after a tap has selected the tab at index. */
    protected abstract void onTabClick(int index);

    protected void setTabNames(List<String> names) {
        removeAllViews();
        tabs.clear();
        selectedIndex = -1;
        for (int i = 0; i < names.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(names.get(i));
            tab.setOnClickListener(v -> {
                select(index);
                onTabClick(index);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
        select(0);
    }

    /** Styles the tab at index as selected; indexes outside the tabs are ignored. */
    protected void select(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean selected = i == selectedIndex;
            tab.setSelected(selected);
            tab.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? textSize + 3 : textSize);
            tab.setTextColor(getResources().getColor(selected ? textColorSelect : textColor));
        }
    }
}

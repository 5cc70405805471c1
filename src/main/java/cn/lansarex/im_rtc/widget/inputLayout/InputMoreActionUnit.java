/*
 * Mutable holder for one entry of the more panel: a drawable resource id for the icon, a string
 * resource id for the title, and the click listener ActionsPagerAdapter puts on the entry's grid
 * cell. Ids stay 0 and the listener stays null until set.
 */
package cn.lansarex.im_rtc.widget.inputLayout;

import android.view.View;

/**
 * 输入框“更多”面板里的一个动作：图标、文字和点击
 */
public class InputMoreActionUnit {
    private int iconResId;
    private int titleId;
    private View.OnClickListener onClickListener;

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}

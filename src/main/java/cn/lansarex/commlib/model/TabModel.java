/*
 * Tab item for data binding. Its selected state lives in an ObservableBoolean, and its text, its
 * two color resources and its two sizes are fixed at construction. The shorter constructors chain
 * down to the full one, filling in default values.
 */
package cn.lansarex.commlib.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import cn.lansarex.commlib.R;

/**
 * <p>
 * 功能:阿拉丁
 * <p>
 */
public class TabModel extends BaseObservable {

    @Bindable
    public ObservableBoolean select = new ObservableBoolean(false);
    public final String text;
    public final int selectColor;
    public final int unSelectColor;
    public final int selectSize;
    public final int unSelectSize;

    public TabModel(boolean checked, String text) {
        // Defaults to color_black when selected and color_666666 when not.
        this(checked, text, R.color.color_black, R.color.color_666666);
    }

    public TabModel(boolean checked, String text, int selectColor, int unSelectColor) {
        // Defaults to size 21 when selected and 16 when not.
        this(checked, text, selectColor, unSelectColor, 21, 16);
    }

    public TabModel(boolean checked, String text, int selectColor, int unSelectColor, int selectSize, int unSelectSize) {
        select.set(checked);
        this.text = text;
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
    }
}

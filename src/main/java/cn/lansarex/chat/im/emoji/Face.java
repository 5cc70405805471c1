/*
 * Mutable holder pairing an emoji's bitmap with its bracketed name; both stay null until set.
 */
package cn.lansarex.chat.im.emoji;

import android.graphics.Bitmap;

/**
 * 一个表情：图标和表情名（带方括号，例如 "[微笑]"）
 */
public class Face {
    private Bitmap icon;
    private String filter;

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}

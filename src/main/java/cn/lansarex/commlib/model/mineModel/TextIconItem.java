/*
 * Pairs a text label with an icon drawable.
 */
package cn.lansarex.commlib.model.mineModel;

import android.graphics.drawable.Drawable;

public class TextIconItem {
    public String text;
    public Drawable icon;
}

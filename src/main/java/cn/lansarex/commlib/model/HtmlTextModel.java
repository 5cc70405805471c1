/*
 * Plain holder grouping a level-list drawable, a bitmap and a target TextView.
 */
package cn.lansarex.commlib.model;

import android.graphics.Bitmap;
import android.graphics.drawable.LevelListDrawable;
import android.widget.TextView;

public class HtmlTextModel {

   public LevelListDrawable drawable;
    public Bitmap bitmap;
    public TextView textView;
    
}

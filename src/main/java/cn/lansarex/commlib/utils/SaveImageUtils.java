package cn.lansarex.commlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Image helpers for level badges.
 */
public class SaveImageUtils {

    /**
     * The badge drawable with text (the level) drawn white and bold in its middle. A drawable that
     * is not a bitmap gives null.
     */
    public static Bitmap drawText2Bitmap(String text, int drawableId, Context context) {
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), drawableId);
        if (source == null) {
            return null;
        }
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(bitmap.getHeight() * 0.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        if (text != null) {
            float baseline = bitmap.getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, bitmap.getWidth() / 2f, baseline, paint);
        }
        return bitmap;
    }
}

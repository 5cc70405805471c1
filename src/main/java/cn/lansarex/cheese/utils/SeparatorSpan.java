/*
 * Replacement span that draws a separator string in front of its text, with fontSpacing padding on
 * both sides of the separator. getSize measures the separator and caches its width, and draw
 * reuses that cached width. So the layout must call getSize before draw, and fontSpacing should
 * not change between the two calls.
 */
package cn.lansarex.cheese.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class SeparatorSpan extends ReplacementSpan {
    private String separator;
    private float fontSpacing;
    private float separatorWidth;

    public SeparatorSpan(CharSequence separator) {
        this.separator = separator.toString();
    }
    public void setFontSpacing(float fontSpacing) {
        this.fontSpacing = fontSpacing;
    }
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float totalSize = paint.measureText(text, start, end);
        separatorWidth = paint.measureText(separator, 0, separator.length());
        totalSize += fontSpacing;
        totalSize += separatorWidth + fontSpacing;
        // Example: text 40 px, separator 10 px, spacing 4 gives 4 + 40 + 10 + 4 = 58.0, and adding
        // 0.5 then truncating rounds to 58.
        return (int) (totalSize + 0.5f);
    }
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        String toDraw = text.subSequence(start, end).toString();
        x += fontSpacing;
        // draw the separator
        canvas.drawText(separator, x, y, paint);
        x += separatorWidth + fontSpacing;
        // draw the text after the separator
        canvas.drawText(toDraw, x, y, paint);

    }
}

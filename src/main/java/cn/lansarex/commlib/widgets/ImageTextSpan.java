/*
 * An ImageSpan that places its drawable by one of four vertical modes, with ALIGN_CENTER as the
 * default. draw takes the drawable from a weak-reference cache, asks getAlignTransY for the
 * vertical offset, and draws on a translated canvas that it then restores.
 */
package cn.lansarex.commlib.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * 可设置对齐方式的ImageSpan，默认对齐方式为居中（ALIGN_CENTER）
 */
public class ImageTextSpan extends ImageSpan {

    /**
     * If the cached drawable has been collected, getCachedDrawable calls getDrawable again and
     * re-caches it.
     */
    private WeakReference<Drawable> mDrawableRef;

    public ImageTextSpan(Drawable d) {
        this(d, ALIGN_CENTER);
    }

    public ImageTextSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    /**
     * Extra values for mVerticalAlignment, next to ALIGN_BOTTOM and ALIGN_BASELINE from
     * DynamicDrawableSpan.
     */
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_MAXIMUM = 3;

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();
        int transY = getAlignTransY(y, bottom, b, paint);
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null) {
            d = wr.get();
        }
        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<Drawable>(d);
        }
        return d;
    }

    private int getAlignTransY(int y, int bottom, Drawable drawable, Paint paint){
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Midpoint of ascent and descent around baseline y: y 100, ascent -28, descent 7 gives
        // (107 + 72) / 2 = 89, used while the drawable is no taller than 35 px.
        int fontCenterY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2;
        int fontHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
        int drawableHeight = drawable.getBounds().bottom;
        // 图片高于文字时以行的top/bottom计算中心
        if(drawableHeight > fontHeight){
            fontCenterY = (y + fontMetricsInt.bottom + y + fontMetricsInt.top) / 2;
        }

        // Bottom alignment is the fallback when no other mode matches.
        int transY = bottom - drawable.getBounds().bottom;
        if (this.mVerticalAlignment == ALIGN_CENTER) {
            transY = fontCenterY - drawable.getBounds().bottom / 2;
        } else if (mVerticalAlignment == ALIGN_MAXIMUM) {
            // ALIGN_MAXIMUM starts from bottom alignment and moves the drawable down by the gap
            // between the font's bottom and its descent.
            transY = fontMetricsInt.bottom - fontMetricsInt.descent + (bottom - drawable.getBounds().bottom);
        } else if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= fontMetricsInt.descent;
        }
        return transY;
    }
}

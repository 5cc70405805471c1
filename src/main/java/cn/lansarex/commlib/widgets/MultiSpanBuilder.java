/*
 * Builds styled text by appending pieces, each with its own span: a text style, a foreground
 * color, a clickable region carrying a user id, or a drawable covering placeholder text. Each
 * append method reads the length before and after appending and puts the span on exactly that
 * range. The exclusive flags keep text appended later from picking up the span. Every builder
 * method returns this for chaining.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class MultiSpanBuilder extends SpannableStringBuilder {
    private int mTagId;
    private int mCount;

    public MultiSpanBuilder(int tagId, int count) {
        this("", tagId, count);
    }

    public MultiSpanBuilder(CharSequence text, int tagId, int count) {
        // Copies the whole of the given text, and text.length() here throws on a null text.
        super(text, 0, text.length());

        mTagId = tagId;
        mCount = count;
    }

    public MultiSpanBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }

    public MultiSpanBuilder appendStyle(String text, int style) {
        // start is the old length and end is the new one, so the span covers only the appended
        // text: appending "abc" to 5 characters styles the range 5 to 8.
        int start = super.length();
        int end = super.append(text).length();
        super.setSpan(new StyleSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public MultiSpanBuilder appendColor(String text, int color) {
        int start = super.length();
        int end = super.append(text).length();
        super.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public MultiSpanBuilder appendClick(String userId, String text, int color, ClickableSpanNoUnderline.OnClickListener listener) {
        int start = super.length();
        int end = super.append(text).length();
        // The user id is attached to the clickable span through setUserId before the span covers
        // the new text.
        super.setSpan(new ClickableSpanNoUnderline(color,listener).setUserId(userId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public MultiSpanBuilder appendSize(int size, boolean isRelative) {
        return this;
    }

    public MultiSpanBuilder appendDrawable(Drawable drawable, int width, int height, int backColor) {
        // A null drawable appends nothing, not even the placeholder.
        if (null != drawable) {
            int start = super.length();
            // Appends the eight-character word "Drawable" so the image span has characters to
            // cover, and the builder's plain text still contains that word.
            int end = super.append("Drawable").length();
            appendDrawable(drawable, width, height,start,end, backColor);
        }

        return this;
    }

    public MultiSpanBuilder appendDrawable(Drawable drawable, int width, int height, int start, int end, int backColor) {
        if (null != drawable) {
            setDrawableBounds(drawable, width, height);
            super.setSpan(new ImageTextSpan(drawable, backColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return this;
    }

    /**
     * Resources.getDrawable(int) throws Resources.NotFoundException for an unknown id; a found
     * drawable goes on to the Drawable overload.
     */
    public MultiSpanBuilder appendDrawable(Context context, int resid, int width, int height, int backColor) {
        Drawable drawable = context.getResources().getDrawable(resid);

        return appendDrawable(drawable, width, height, backColor);
    }

    /**
     * A height of 0 means the intrinsic height, and a width of 0 means a width that keeps the
     * intrinsic aspect ratio. For example, a 40 by 20 drawable asked for height 30 gets width
     * 40*30/20 = 60, and if the intrinsic height is 0 the intrinsic width is used. Bounds always
     * start at 0,0.
     */
    Drawable setDrawableBounds(Drawable drawable, int width, int height) {
        int org_width = drawable.getIntrinsicWidth();
        int org_height = drawable.getIntrinsicHeight();

        if (height == 0 ) {
            height = org_height;
        }
        if (width == 0) {
            if (org_height != 0)
                width = org_width * height / org_height;
            else
                width = org_width;
        }

        drawable.setBounds(0, 0, width, height);

        return drawable;
    }


    public static interface DrawableSpanCallback {
        void onDrawableExecute(int arg, MultiSpanBuilder builder);
        void onDrawableReady(int arg, MultiSpanBuilder builder);
    }

    private void onResourceExecute(int currentCount, DrawableSpanCallback callback) {
        if (null != callback) {
            callback.onDrawableExecute(currentCount, this);
        }
    }

    private void onDrawableReady(Drawable drawable, int width, int height, int start, int end, int bgColor, DrawableSpanCallback callback) {
        if (null != drawable) {
            appendDrawable(drawable, width, height, start, end, bgColor);

            if (--mCount == 0) {
                if (null != callback) {
                    callback.onDrawableReady(mTagId, this);
                }
            }
        }
    }

    /**
     * Draws gray text on a new ARGB_4444 bitmap of w by h, with all positions in integer math. The
     * x start is w/2 minus length*size/2, and the baseline is h/2 minus size/2. For example,
     * w=200, h=100, size=20 and a two-character text give x=80 and y=40.
     */
    public Bitmap createTextImage(int w, int h, int size, String text) {
        Bitmap emptyBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(emptyBitmap);
        Paint mPaint = new Paint();

        mPaint.setColor(Color.GRAY);
        mPaint.setTextSize(size);
        canvas.drawText(text,  w/2 - text.length() * size/2, h/2 - size/2, mPaint);

        return emptyBitmap;
    }
}

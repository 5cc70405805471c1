/*
 * Draws its text on a rounded-rectangle background of a fixed color and widens the text's slot by
 * the corner radius on each side.
 */
package cn.lansarex.commlib.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

//圆角
public class RadiusBackGroudSpan extends ReplacementSpan {
	private int mColor; //Span的背景色
	private int mRadius; //Span背景角大小
	private int mSize;

	public RadiusBackGroudSpan(int color, int radius) {
		mColor = color;
		mRadius = radius;
	}

	@Override
	public int getSize(Paint paint, CharSequence text,
					   int start, int end,
					   Paint.FontMetricsInt fm) {
		// Width is the measured text plus twice the radius, so 50 pixels of text with radius 8
		// take 66; draw() reads this stored width for the background.
		mSize = (int) (paint.measureText(text, start, end) + (mRadius*2));

		return mSize;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text,
					 int start, int end,
					 float x, int top, int y, int bottom, Paint paint) {
		int color = paint.getColor();
		paint.setColor(mColor);
		paint.setAntiAlias(true);
		RectF oval = new RectF(x, paint.ascent()+y, x+mSize, paint.descent() + y);
		canvas.drawRoundRect(oval, mRadius, mRadius, paint);

		// Restores the paint's own color, so the text, shifted right by the radius, is not drawn
		// in the background color.
		paint.setColor(color);
		canvas.drawText(text, start, end, x + mRadius, y, paint);
	}
}

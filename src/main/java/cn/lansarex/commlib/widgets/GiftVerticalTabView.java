package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page points beside the vertical gift pages: one point per page of eight gifts, the current
 * one highlighted.
 */
public class GiftVerticalTabView extends View {

    private static final int GIFTS_PER_PAGE = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int selected = 1;

    public GiftVerticalTabView(Context context) {
        this(context, null);
    }

    public GiftVerticalTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftVerticalTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param giftCount how many gifts the pages hold
     */
    public void setTotalSize(int giftCount) {
        pageCount = (giftCount + GIFTS_PER_PAGE - 1) / GIFTS_PER_PAGE;
        setVisibility(pageCount > 1 ? VISIBLE : INVISIBLE);
        invalidate();
    }

    /**
     * @param point the page to highlight, counted from 1
     */
    public void selectPoint(int point) {
        selected = point;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount <= 0) return;
        float radius = Math.min(getWidth() / 2f, 3 * getResources().getDisplayMetrics().density);
        float step = getHeight() / (float) pageCount;
        for (int i = 1; i <= pageCount; i++) {
            paint.setColor(i == selected ? Color.WHITE : 0x66FFFFFF);
            canvas.drawCircle(getWidth() / 2f, step * (i - 0.5f), radius, paint);
        }
    }
}

/*
 * RecyclerView decoration that reserves room under each item except the last. It paints a
 * rectangle of mThick pixels in mColor there, inset by the parent's padding and the two margins.
 */
package com.quavivex.base.ui.list

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 条目之间的分割线：粗 mThick 像素，左右各缩进 mMarginLeft、mMarginRight，最后一条下方不画
 */
class GrayLineDecoration(
    private val mMarginLeft: Int,
    private val mMarginRight: Int,
    mThick: Number,
    private val mColor: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Thickness may be fractional; offsets round it up, while drawing uses the exact value.
     */
    private val mThick = mThick.toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = mColor }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // Example: mThick 0.5 gives a 1-pixel offset; with 5 items, positions 0 to 3 get it, while
        // the last item and unbound views at position -1 get none.
        outRect.set(0, 0, 0, if (position in 0 until count - 1) Math.ceil(mThick.toDouble()).toInt() else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position < 0 || position >= count - 1) continue
            val top = child.bottom.toFloat()
            c.drawRect(
                (parent.paddingLeft + mMarginLeft).toFloat(), top,
                (parent.width - parent.paddingRight - mMarginRight).toFloat(), top + mThick, paint
            )
        }
    }
}

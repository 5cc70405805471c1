/*
 * Gives every item, the last one included, a bottom offset of spacing pixels and draws nothing, so
 * the gaps show the list background.
 */
package com.quavivex.base.ui.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 纵向列表条目之间留 spacing 像素，最后一条下方也留出同样的空白
 */
class TailVerticalDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, spacing)
    }
}

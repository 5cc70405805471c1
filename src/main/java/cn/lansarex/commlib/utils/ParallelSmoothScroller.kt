/*
 * Smooth-scrolls a list so that, vertically, the target item aligns with the start edge.
 */
package cn.lansarex.commlib.utils

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * 竖直滚动时对齐到起始位置
 */
class ParallelSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}

/*
 * Lays banner pages out horizontally and times every smooth scroll from slideDuration.
 */
package cn.lansarex.commlib.widgets.bannerview

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal pages for BannerView. Smooth scrolls take slideDuration ms per page width, set from
 * BannerSetting.autoSlideSpeed.
 */
class BannerLayoutManager : LinearLayoutManager(null, HORIZONTAL, false) {

    var slideDuration: Int = 500

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // LinearSmoothScroller takes this value as ms per pixel, so one page width takes
                // slideDuration ms: 500 over 1000 px gives 0.5 ms/px. coerceAtLeast(1) avoids
                // dividing by a zero width before layout.
                return slideDuration.toFloat() / recyclerView.width.coerceAtLeast(1)
            }
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}

/*
 * Snaps a vertically scrolling RecyclerView to whole pages, each as tall as the RecyclerView
 * itself. It installs itself as the fling listener and adds a scroll listener. The scroll listener
 * sums dy into scrollOffset, reports page index and fraction on every scroll, and snaps when a
 * drag ends without a fling, while onFling snaps forward or back by the fling direction. When
 * scrolling comes to rest on a different page, onPageSettled receives its index.
 */
package cn.lansarex.commlib.widgets

import androidx.recyclerview.widget.RecyclerView
import com.quavivex.base.log.AppLogger
import kotlin.math.abs

class VerticalGridSnapHelper : RecyclerView.OnFlingListener() {

    private var recyclerView: RecyclerView? = null
    /**
     * Running total of dy since attach; the page index is this value divided by the RecyclerView
     * height.
     */
    private var scrollOffset = 0
    private var lastPage = 0
    private var pageChangeListener: PageChangeListener? = null

    fun getPageChangeListener(): PageChangeListener? {
        return pageChangeListener
    }

    fun setOnPageChangeListener(listener: PageChangeListener?) {
        this.pageChangeListener = listener
    }

    interface PageChangeListener {
        fun onPageSettled(position: Int)
        fun onPageScrolled(position: Int, positionOffset: Float)
    }

    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        // Only flings faster than the RecyclerView's minimum fling velocity are consumed;
        // returning false leaves slower ones to the default handling.
        if (abs(velocityY) > recyclerView?.minFlingVelocity ?: 0) {
            snapToPage(velocityY)
            return true
        }
        return false
    }

    fun attachToRecyclerView(newRecyclerView: RecyclerView?) {
        if (recyclerView == newRecyclerView) {
            return  // nothing to do
        }
        // Detach from the old view first so its scrolls stop feeding this helper's offset.
        if (recyclerView != null) {
            detachListeners()
        }
        recyclerView = newRecyclerView
        if (newRecyclerView != null) {
            attachListeners()
        }
    }

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            private var lastState = 0
            private var hasScrolled = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                AppLogger.Log2.log("lastState = $lastState newState = $newState  scrollY = $scrollOffset")
                // A drag that moved and then went idle without settling is snapped to the nearer
                // page boundary.
                if (lastState == RecyclerView.SCROLL_STATE_DRAGGING && newState == RecyclerView.SCROLL_STATE_IDLE && hasScrolled) {
                    //拖动后停止，对齐到整页
                    hasScrolled = false
                    AppLogger.Log2.log("scroll")
                    snapToPage(0)
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动停止后，若页码变化则通知
                    if (lastState == RecyclerView.SCROLL_STATE_SETTLING || lastState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Integer division gives the page containing the offset, e.g. offset 2500
                        // with height 1000 is page 2.
                        val page: Int = scrollOffset / recyclerView.height
                        if (page != lastPage) {
                            pageChangeListener?.onPageSettled(page)
                            lastPage = page
                        }
                    }
                }
                lastState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                //dx 或 dy 不为零时记录已发生滚动
                if (dx != 0 || dy != 0) {
                    hasScrolled = true
                }
                scrollOffset += dy
                pageChangeListener?.onPageScrolled(
                    scrollOffset / recyclerView.height,
                    (scrollOffset % recyclerView.height).toFloat() / recyclerView.height
                )
            }
        }

    private fun attachListeners() {
        recyclerView!!.addOnScrollListener(scrollListener)
        recyclerView!!.onFlingListener = this
    }

    private fun detachListeners() {
        recyclerView!!.removeOnScrollListener(scrollListener)
        recyclerView!!.onFlingListener = null
    }

    private fun snapToPage(velocityY: Int) {
        if (recyclerView == null) {
            return
        }
        // A remainder of 0 means the offset is already on a page boundary, so nothing scrolls.
        val extraHeight: Int = scrollOffset % recyclerView!!.height
        if (extraHeight == 0) {
            return
        }
        // With no velocity, go to the nearer boundary: for height 1000, a remainder of 600 scrolls
        // 400 down, while 300 scrolls 300 back up.
        if (velocityY == 0) {
            //adjust page
            if (extraHeight > recyclerView!!.height - extraHeight) {
                recyclerView!!.smoothScrollBy(0, recyclerView!!.height - extraHeight)
            } else {
                recyclerView!!.smoothScrollBy(0, -extraHeight)
            }
        } else if (velocityY > 0) {
            //scroll to next
            recyclerView!!.smoothScrollBy(0, recyclerView!!.height - extraHeight)
        } else {
            //scroll to previous
            recyclerView!!.smoothScrollBy(0, -extraHeight)
        }
    }
}

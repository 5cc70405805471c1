/*
 * Gives a ViewPager looping pages by wrapping the real pages with one copy at each end. With more
 * than one page, adapter position 0 shows the last page and position count-1 shows the first. When
 * a scroll settles on either copy, the pager jumps without animation to the matching real page.
 * Scroll progress is translated into real page indices before it is forwarded to the
 * PageIndicator. Call setupWith first, since the pager and indicator it stores are what
 * resetPageCount and the scroll callbacks use.
 */
package com.quavivex.base.ui.pager

import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * 支持无限循环滚动的 ViewPager
 */
abstract class InfinitePagerAdapter(pageCount: Int): PagerAdapter(), ViewPager.OnPageChangeListener {

    private var pageCount = pageCount
    /**
     * Views are keyed by adapter position, not real page, so the two copies at the ends get their
     * own views. Entries are never removed except by resetPageCount.
     */
    private val viewCache = ArrayMap<Int, View>()

    private var pagerListener: PageIndicator? = null
    private var viewPager: ViewPager? = null

    override fun onPageSelected(position: Int) {

    }

    /**
     * 为当前的 InfinitePagerAdapter 设置 ViewPager 和 PagerPointer
     */
    fun setupWith(pager: ViewPager, listener: PageIndicator?) {
        // The listener is removed before it is added, so calling this repeatedly never registers
        // it twice.
        viewPager = pager
        pager.isEnabled = false
        pager.adapter = this
        pagerListener = listener
        listener?.setPageCount(pageCount)
        pager.removeOnPageChangeListener(this)
        pager.addOnPageChangeListener(this)
        // 如果开始的时候有数据，将索引设置到第一项
        if (pageCount > 1) {
            // Adapter position 1 is the first real page. Position 0 is the copy of the last one.
            pager.setCurrentItem(1, false)
        }
    }

    /**
     * 重新设置页面数量
     */
    fun resetPageCount(count: Int) {
        pageCount = count
        viewCache.clear()
        // The listener is detached while the data changes and the pager jumps to item 1, so scroll
        // callbacks from that jump do not trigger the wrap-around jump or update the indicator.
        viewPager?.removeOnPageChangeListener(this)
        pagerListener?.setPageCount(pageCount)
        notifyDataSetChanged()
        // 如果开始的时候有数据，将索引设置到第一项
        if (pageCount > 1) {
            viewPager?.setCurrentItem(1, false)
        }
        viewPager?.addOnPageChangeListener(this)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Maps adapter positions to real pages. With 3 pages, positions 0 to 4 give pages 2, 0, 1,
        // 2 and 0. With a single page there is only position 0, which maps to 0.
        val view = viewCache[position] ?: createItemView(
            (position - 1 + pageCount) % pageCount, container).also {
            viewCache[position] = it
        }

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        // Zero and one page get no end copies, so a single page cannot loop.
        return when (pageCount) {
            0, 1 -> pageCount
            else -> pageCount + 2
        }
    }

    /**
     * Every item is reported as changed, so after notifyDataSetChanged the pager rebuilds all
     * views from the just-cleared cache.
     */
    override fun getItemPosition(obj: Any) = POSITION_NONE

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (count > 1) {
            // Jumping only at offset 0 means it happens after a scroll has fully settled on a
            // copy, never in the middle of a swipe.
            if (positionOffset == 0f) {
                if (position == count - 1) {
                    viewPager?.setCurrentItem(1, false)
                    return
                }

                if (position == 0) {
                    viewPager?.setCurrentItem(count - 2, false)
                    return
                }
            }

            when (position) {
                // Translates to real indices. With 3 pages (count 5), position 2 reports (1, 2)
                // and position 3, the last real page, reports (2, 0). Position 0, the copy of the
                // last page, also reports (2, 0), so the indicator fades from the last dot to the
                // first.
                count - 1 -> pagerListener?.onPageScrolled(0, 1, positionOffset)
                count - 2 -> pagerListener?.onPageScrolled(position - 1, 0, positionOffset)
                0 -> pagerListener?.onPageScrolled(count - 2 - 1, 0, positionOffset)
                else -> pagerListener?.onPageScrolled(position - 1, position, positionOffset)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        pagerListener?.onScrollStateChanged(state)
    }

    /**
     * 创建指定 position 的 itemView
     */
    abstract fun createItemView(position: Int, container: ViewGroup): View
}

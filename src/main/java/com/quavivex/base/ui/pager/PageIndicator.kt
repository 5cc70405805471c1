/*
 * Callbacks for an indicator: page count, scroll progress and scroll state.
 */
package com.quavivex.base.ui.pager

interface PageIndicator {

    fun setPageCount(count: Int)

    fun onPageScrolled(position: Int, nextPosition: Int, positionOffset: Float)

    fun onScrollStateChanged(state: Int)
}

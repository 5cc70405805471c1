/*
 * Every reported selection, whether from a tap or not, moves the ViewPager2 to that page using its
 * default smooth scroll.
 */
package cn.lansarex.commlib.widgets

import androidx.viewpager2.widget.ViewPager2

class TabClickListener(private val viewPager2: ViewPager2) : PagerSlidingTabStrip.OnTabClickListener {

    override fun onTabSelected(
        position: Int, isFormClick: Boolean
    ) {
        viewPager2.setCurrentItem(position)
    }
}

/*
 * Extends the fading dot row so the selected dot is 6 dp wider than the others, and moves that
 * extra width from the current dot to the next one in step with the scroll offset.
 */
package com.quavivex.base.ui.pager

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.dpToPxFloat

/**
 * 当前项是长点的 pagerPointer
 */
class LongDotPagerPointer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DotAlphaPagerPointer(context, attrs) {

    /**
     * Only the first dot starts wide, matching the base class, which makes the first dot the
     * opaque one.
     */
    override fun createDotLayoutParams(position: Int): LinearLayout.LayoutParams {
        val layoutParams = super.createDotLayoutParams(position)

        if (position == 0) {
            layoutParams.width = (dotWidth + 6.dpToPxFloat).toInt()
        }

        return layoutParams
    }

    /**
     * The base call runs first so positionView and nextView point at this scroll's dots before
     * their widths change. For example, at an offset of 0.5 each dot is dotWidth plus 3 dp, and
     * the sum stays at one extra 6 dp.
     */
    override fun onPageScrolled(position: Int, nextPosition: Int, positionOffset: Float) {
        super.onPageScrolled(position, nextPosition, positionOffset)
        positionView?.run {
            layoutParams = layoutParams.apply {
                width = (dotWidth + 6.dpToPx * (1 - positionOffset)).toInt()
            }
        }

        nextView?.run {
            layoutParams = layoutParams.apply {
                width = (dotWidth + 6.dpToPx * positionOffset).toInt()
            }
        }
    }
}

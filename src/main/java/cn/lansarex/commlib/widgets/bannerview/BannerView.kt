package cn.lansarex.commlib.widgets.bannerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * A paged banner: the host sets the layout manager and snap helper, then setUp with the setting
 * and the adapter. With canAutoSlide it moves one page every slideTimeGap ms; with loop it goes
 * back to the first page after the last, otherwise it stops there.
 */
class BannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var setting = BannerSetting()

    private val autoSlide = object : Runnable {
        override fun run() {
            val count = adapter?.itemCount ?: 0
            val current = (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: NO_POSITION
            if (count > 1 && current != NO_POSITION) {
                val next = current + 1
                if (next < count) {
                    smoothScrollToPosition(next)
                } else if (setting.loop) {
                    scrollToPosition(0)
                } else {
                    return
                }
            }
            postDelayed(this, setting.slideTimeGap)
        }
    }

    fun setSnapHelper(snapHelper: SnapHelper) {
        snapHelper.attachToRecyclerView(this)
    }

    fun setUp(setting: BannerSetting, adapter: Adapter<*>) {
        this.setting = setting
        (layoutManager as? BannerLayoutManager)?.slideDuration = setting.autoSlideSpeed
        this.adapter = adapter
        restartAutoSlide()
    }

    private fun restartAutoSlide() {
        removeCallbacks(autoSlide)
        if (setting.canAutoSlide && isAttachedToWindow) {
            postDelayed(autoSlide, setting.slideTimeGap)
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return setting.canSlideByTouch && super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return setting.canSlideByTouch && super.onTouchEvent(e)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartAutoSlide()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoSlide)
        super.onDetachedFromWindow()
    }
}

/*
 * Builds a horizontal row of rounded dots, one per page, and fades between the current and next
 * dot as the pager scrolls. setPageCount must run before scroll callbacks, since onPageScrolled
 * indexes into the dot list it fills. The current and next dot views are cached per page and
 * re-read after onScrollStateChanged clears them.
 */
package com.quavivex.base.ui.pager

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.graphics.drawable.GradientDrawable
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.viewpager.widget.ViewPager
import com.quavivex.base.R
import com.quavivex.base.ext.dpToPxWithContext

/**
 * 使用透明度变化的 pager 点
 */
open class DotAlphaPagerPointer : LinearLayout, PageIndicator {

    // 点的宽度
    var dotWidth = dpToPxWithContext(10, context).toFloat()
    // 点的高度
    var dotHeight = dpToPxWithContext(3, context).toFloat()
    // 点的 margin
    var dotMargin = dpToPxWithContext(5, context).toFloat()
    // 点的颜色
    @ColorInt
    var dotColor = Color.WHITE
    // 点在非选中状态下的透明度
    @FloatRange(from = 0.0, to = 1.0)
    var dotAlphaUnSelect = 0.4f

    // 开始索引
    protected var startPosition = -1

    /**
     * Dots whose alpha is being interpolated. They are looked up only when startPosition changes.
     */
    protected var positionView: View? = null
    protected var nextView: View? = null

    /**
     * Dots in page order, kept alongside the child views so a page index maps straight to its dot.
     */
    protected val vList: MutableList<View> = arrayListOf()

    /**
     * The dp defaults are set by the property initializers before this body runs. XML attributes
     * then override width, height, margin and color, but not the unselected alpha.
     */
    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        orientation = HORIZONTAL
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.DotAlphaPagerPointer
            )
            dotWidth = a.getDimension(
                R.styleable.DotAlphaPagerPointer_dot_width,
                dotWidth
            )
            dotHeight = a.getDimension(
                R.styleable.DotAlphaPagerPointer_dot_height,
                dotHeight
            )
            dotMargin = a.getDimension(
                R.styleable.DotAlphaPagerPointer_dot_margin,
                dotMargin
            )
            dotColor = a.getColor(
                R.styleable.DotAlphaPagerPointer_dot_color,
                Color.WHITE
            )
            a.recycle()
        }
    }

    /**
     * Rebuilds every dot from scratch using the current size, margin and color. Later changes to
     * these properties affect only dots built afterwards. Page 0 starts fully opaque and the rest
     * start at dotAlphaUnSelect.
     */
    override fun setPageCount(count: Int) {
        removeAllViews()
        vList.clear()
        for (i in 0 until count) {
            // 设置图片指示器的布局属性
            val layoutParams = createDotLayoutParams(i).apply {
                // Half the margin on each side gives about dotMargin between neighbours. For
                // example, 5 dp split into two halves, each truncated to whole pixels.
                leftMargin = (dotMargin / 2).toInt()
                rightMargin = (dotMargin / 2).toInt()
            }
            // 设置图片指示器
            val dotView = View(context)
            // 创建图片指示器的背景
            val shape = GradientDrawable()
            shape.setColor(dotColor)
            // This radius is far larger than the dot height, so the short ends draw as full round
            // caps.
            shape.cornerRadius = 1000f
            dotView.background = shape // 设置背景
            if (i == 0) { // 设置默认指示器的透明度
                dotView.alpha = 1.0f
            } else {
                dotView.alpha = dotAlphaUnSelect
            }
            addView(dotView, layoutParams)
            vList.add(dotView)
        }
    }

    /**
     * This is the hook subclasses use to size a dot by its index.
     */
    open fun createDotLayoutParams(position: Int) = LayoutParams(dotWidth.toInt(), dotHeight.toInt())

    @CallSuper
    override fun onPageScrolled(position: Int, nextPosition: Int, positionOffset: Float) {
        // 如果切换了一页，需要初始化相关变量
        if (startPosition != position) {
            // position must be a valid dot index or the list lookup throws. nextPosition may be
            // out of range, and then no dot fades in.
            startPosition = position
            // 设置当前view
            positionView = vList[position]
            // 设置下一个view
            nextView = if (nextPosition in 0 until vList.size) vList[nextPosition] else null
        }

        // 设置当前view透明度
        positionView?.run {
            // This is a linear blend from the selected alpha of 1 down to the unselected alpha.
            // With an unselected alpha of 0.4 and an offset of 0.25, the current dot gets 0.4 +
            // 0.6 × 0.75 = 0.85 and the next gets 0.4 + 0.6 × 0.25 = 0.55.
            alpha = dotAlphaUnSelect + (1F - dotAlphaUnSelect) * (1 - positionOffset)
        }

        // 设置下一个View的透明度
        nextView?.run {
            alpha = dotAlphaUnSelect + (1F - dotAlphaUnSelect) * positionOffset
        }
    }

    override fun onScrollStateChanged(state: Int) {
        // Clearing the cache when a drag starts or scrolling stops makes the next scroll callback
        // look up fresh dots, even if the page index repeats.
        if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
            startPosition = -1
            positionView = null
            nextView = null
        }
    }
}

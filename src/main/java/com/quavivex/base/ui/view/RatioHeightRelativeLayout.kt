/*
 * Forces the layout's height to its measured width times heightRatio, taken from the heightRatio
 * XML attribute or set in code, by swapping the height spec for an EXACTLY spec before
 * RelativeLayout measures.
 */
package com.quavivex.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.quavivex.base.R

/**
 * 高度按宽度乘以 heightRatio 计算的 RelativeLayout；heightRatio 不大于 0 时按原规则测量
 */
class RatioHeightRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var heightRatio: Float = 0f
        set(value) {
            field = value
            // Re-measures so a ratio set in code takes effect.
            requestLayout()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RatioHeightRelativeLayout)
        heightRatio = a.getFloat(R.styleable.RatioHeightRelativeLayout_heightRatio, 0f)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (heightRatio > 0f) {
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            // Width 1080 with ratio 0.5 gives 540; toInt drops the fraction.
            val height = (width * heightRatio).toInt()
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}

/*
 * Caps the measured size of a RecyclerView. For each axis with a positive limit, the spec from the
 * parent is replaced by an AT_MOST spec of that many pixels, and then normal measurement runs.
 */
package cn.lansarex.chatroommodule.widget

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * Limits are in pixels, and zero or a negative value keeps the parent's spec for that axis. This
 * is the only constructor and it has no AttributeSet, so the view is created in code.
 */
class MaxLimitRecyclerView(
    context: Context,
    private val maxWidth: Int,
    private val maxHeight: Int
) : RecyclerView(context) {

    /**
     * 重写onMeasure 更改RecyclerView宽高大小
     * @param widthSpec 原宽 模式
     * @param heightSpec 原高 模式
     */
    override fun onMeasure(
        widthSpec: Int,
        heightSpec: Int
    ) {
        var newWidthSpec = widthSpec
        // 按指定宽度及指定模式 生成宽度MeasureSpec
        if (maxWidth > 0) {
            // The parent's mode and size are dropped. For example, a maxWidth of 300 allows up to
            // 300 px whether the parent offered EXACTLY 500 or AT_MOST 200.
            newWidthSpec =
                MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)
        }
        //设置高度MeasureSpec
        var newHeightSpec = heightSpec
        if (maxHeight > 0) {
            newHeightSpec = MeasureSpec.makeMeasureSpec(
                maxHeight,
                MeasureSpec.AT_MOST
            )
        }
        // 使用计算完成的宽度和高度数值MeasureSpec进行测量操作
        super.onMeasure(newWidthSpec, newHeightSpec)
    }
}

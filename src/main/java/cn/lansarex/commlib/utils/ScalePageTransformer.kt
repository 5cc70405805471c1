/*
 * Scales ViewPager2 pages linearly by distance from the centre, from 1.2 for the centred page down
 * to 0.6 for pages one position or more away.
 */
package cn.lansarex.commlib.utils

import android.os.Build
import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ScalePageTransformer : ViewPager2.PageTransformer {
    private val minScale: Float = 0.6f
    private val maxScale: Float = 1.2f
    override fun transformPage(page: View, position: Float) {
        var position = position
        if (position < -1) {
            position = -1f
        } else if (position > 1) {
            position = 1f
        }
        // For position -0.5, tempScale is 0.5 and the scale is 0.6 + 0.5 * 0.6 = 0.9.
        val tempScale = if (position < 0) 1 + position else 1 - position
        val slope = (maxScale - minScale) / 1
        val scaleValue = minScale + tempScale * slope
        page.scaleX = scaleValue
        page.scaleY = scaleValue
        // On versions below KitKat the parent is asked to lay out again after the scale change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            page.parent.requestLayout()
        }
    }
}

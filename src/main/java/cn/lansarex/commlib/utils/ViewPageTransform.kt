/*
 * Shrinks ViewPager2 pages toward 0.8 as they move off centre and shifts side pages horizontally
 * toward the current one.
 */
package cn.lansarex.commlib.utils

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ViewPageTransform : ViewPager2.PageTransformer {
    private val minScale = 0.8f // At 0.8, 80%
    private val spacingFactor = 0.5f
    override fun transformPage(view: View, position: Float) {
        // Pages more than one position away are left with whatever transform they last had.
        if (position < -1 || position > 1) {
            return
        }
        val pageHeight = view.height
        val pageWidth = view.width
        var scaleFactor = Math.max(minScale, 1 - abs(position))
        // For a 1000 x 400 page at position 0.5, the scale is max(0.8, 0.5) = 0.8, verMargin is 40
        // and horMargin is 100, so translationX is -100 + 20 = -80.
        val verMargin = pageHeight * (1 - scaleFactor) / 2
        val horMargin = pageWidth * (1 - scaleFactor) / 2
        if (position < 0) {
            view.translationX = horMargin - verMargin / 2
        } else {
            view.translationX = -horMargin + verMargin / 2
        }
        view.pivotY = (pageHeight * spacingFactor).toFloat()
        view.pivotX = (pageWidth * spacingFactor).toFloat()
        view.scaleX = scaleFactor
        view.scaleY = scaleFactor
    }
}

/*
 * Lays out up to four cards stacked in the centre of the RecyclerView, with adapter position 0 on
 * top. Each later card is smaller, fainter and lower, using the same steps CardCallback animates
 * during a swipe.
 */
package cn.lansarex.voice.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CardLayoutManager(context: Context?, attrs: AttributeSet?,
                        defStyleAttr: Int, defStyleRes: Int) : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
    }

    /**
     * Every pass scraps all views and rebuilds the stack. The deepest position is added first, so
     * position 0, added last, draws on top; with no items the loop runs zero times.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)

        // At most positions 0..3 are shown: 10 items give 3, and 2 items give 1.
        val childPosition = if (itemCount > 3) 3 else itemCount - 1

        for (position in childPosition downTo 0) {
            val child: View = recycler.getViewForPosition(position)
            addView(child)
            measureChildWithMargins(child, 0, 0)

            val widthSpace: Int = width - getDecoratedMeasuredWidth(child)
            val heightSpace: Int = height - getDecoratedMeasuredHeight(child)

            // Centres the child; a 900px-wide child in a 1000px parent starts at x = 50.
            layoutDecoratedWithMargins(child, widthSpace / 2, heightSpace / 2,
                    widthSpace / 2 + getDecoratedMeasuredWidth(child),
                    heightSpace / 2 + getDecoratedMeasuredHeight(child))

            when (position) {
                // The fourth card takes level 2, sitting exactly behind the third, with alpha 0 so
                // it stays hidden until CardCallback fades it in.
                3 -> applyCardTransform(child, position - 1, 0.0f)
                else -> applyCardTransform(child, position)
            }
        }
    }

    private fun applyCardTransform(view: View, level: Int, swipeRate: Float? = null) {
        // Level 0 gives full size and opacity; level 2 gives scale 0.8 and alpha 0.6.
        view.scaleX = 1.0f - 0.1f * level
        view.scaleY = view.scaleX

        view.alpha = swipeRate ?: (1.0f - level * 0.2f)

        // Uses integer division, so a 700px-high card drops 50px at level 1 and 100px at level 2.
        view.translationY = (level * view.measuredHeight / 14).toFloat()
    }
}

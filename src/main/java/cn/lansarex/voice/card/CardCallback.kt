/*
 * Drives a swipe-away card stack with ItemTouchHelper on a RecyclerView laid out by
 * CardLayoutManager. While the top card is swiped, onChildDraw turns its horizontal offset into a
 * progress in -1..1 and tilts the card. It also moves the cards beneath toward the next level up,
 * fades in the hidden fourth card, and reports progress to the CardSwipeListener. onSwiped reports
 * the finished swipe, and clearView removes the tilt.
 */
package cn.lansarex.voice.card

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import kotlin.math.abs

class CardCallback(private val listener: CardSwipeListener) : ItemTouchHelper.Callback() {

    /**
     * Allows no drag directions. Left and right swipes are allowed only when the RecyclerView uses
     * CardLayoutManager; otherwise no movement is allowed at all.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        return makeMovementFlags(
                0,
                if (recyclerView.layoutManager is CardLayoutManager) ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT else 0
        )
    }

    /**
     * With this false, ItemTouchHelper does not start a swipe from touch by itself, so a swipe
     * must be started explicitly through it.
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        // 向左划出回调1，否则回调4
        listener.onCardSwiped(viewHolder, if (direction == ItemTouchHelper.LEFT) 1 else 4)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
        return false
    }

    /**
     * This value serves both as ItemTouchHelper's swipe threshold and, in getSwipeDistance, as the
     * fraction of width for full progress. A card therefore counts as swiped, and its progress
     * reaches ±1, after moving 10% of the width.
     */
    override fun getSwipeThreshold(viewHolder: ViewHolder): Float {
        return 0.1f
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView,
                             viewHolder: ViewHolder, dX: Float, dY: Float,
                             actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            //滑动进度（为正数则向右滑动，负数则向左、大小为被划走部分的百分比）
            var swipeProgress = dX / getSwipeDistance(recyclerView, viewHolder)

            // On a 1000px-wide list the full distance is 100px, so dX = -50 gives progress -0.5
            // and a rotation of -7.5 degrees. Any dX beyond ±100 is clamped to ±1.
            if (swipeProgress > 1) {
                swipeProgress = 1.0f
            } else if (swipeProgress < -1) {
                swipeProgress = -1.0f
            }

            val swipeRate = abs(swipeProgress)
            //划出后旋转的角度
            viewHolder.itemView.rotation = swipeProgress * 15

            //当存在三条卡片数时,最后一条卡片为隐藏状态
            val hasThreeItem = recyclerView.childCount > 3
            // With four children, the bottom one (index 0) is the hidden card, so it is left out
            // of the stack loop and faded separately below.
            val start = if (hasThreeItem) 1 else 0
            // The last child is the top card being swiped, because CardLayoutManager adds position
            // 0 last, so the loop stops before it.
            val end = recyclerView.childCount - 1

            for (index in start until end) {
                val view = recyclerView.getChildAt(index)
                // Level counts down from the top: with 4 children, index 1 is level 2 and index 2
                // is level 1. At half progress a level-1 card gets scale 0.95 and alpha 0.9,
                // moving halfway toward the top card's values.
                applyStackTransform(view, end - index, swipeRate)
            }
            //若有三条卡片，则第一条隐藏,给卡片的透明度动画
            if (recyclerView.childCount == 4) {
                // Fades the hidden card from 0 to 0.6, the alpha of a level-2 card, as progress
                // reaches 1.
                recyclerView.getChildAt(0)
                        .alpha = 0.6f * swipeRate
            }
            // Runs on every draw while the action state is swipe, including while the card
            // animates back or away after release.
            listener.onSwipeProgress(
                    viewHolder,
                    swipeProgress,
                    // 向左为4，向右为8，未滑动为1
                    when {
                        swipeProgress < 0 -> 4
                        swipeProgress > 0 -> 8
                        else -> 1
                    }
            )
        }
    }

    private fun getSwipeDistance(recyclerView: RecyclerView,
                                 viewHolder: ViewHolder): Float {
        return recyclerView.width * getSwipeThreshold(viewHolder)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // ItemTouchHelper's default clearView resets translation but not the rotation set in
        // onChildDraw, so a reused view would keep its tilt without this.
        viewHolder.itemView.rotation = 0f
    }


    /**
     * 叠层动画
     *
     * @param view         view
     * @param level        第n层
     * @param swipeRate    swipeRate
     */
    private fun applyStackTransform(view: View, level: Int, swipeRate: Float) {
        // A level-1 card at rest gets scale 0.9, alpha 0.8 and an offset of measuredHeight/14. A
        // swipeRate of 1 lifts it to scale 1, alpha 1 and offset 0, which is one level up.
        view.scaleX = 1.0f - level * 0.1f + swipeRate * 0.1f
        view.scaleY = view.scaleX

        view.alpha = 1.0f - level * 0.2f + swipeRate * 0.2f

        view.translationY = ((level.toFloat() - swipeRate) * view.measuredHeight / 14).toFloat()
    }
}

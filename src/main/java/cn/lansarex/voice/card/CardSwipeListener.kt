/*
 * Receives CardCallback's live swipe progress and the final swipe-away of a card.
 */
package cn.lansarex.voice.card

import androidx.recyclerview.widget.RecyclerView

interface CardSwipeListener {
    fun onSwipeProgress(viewHolder: RecyclerView.ViewHolder, progress: Float, direction: Int)
    fun onCardSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int)
}

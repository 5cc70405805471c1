/*
 * Callback contract reporting RecyclerView item swipes, both in progress with a ratio and once
 * finished.
 */
package cn.lansarex.voice.card

import androidx.recyclerview.widget.RecyclerView

interface OnSwipeListener {
    fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int)
    fun onSwiping(viewHolder: RecyclerView.ViewHolder?, ratio: Float, direction: Int)
}

/*
 * One-shot layout listener that lifts the message list just enough to keep its last row clear of
 * the raised input panel.
 */
package cn.lansarex.chat.im.message

import android.view.View
import android.view.ViewTreeObserver

class LayoutListener(private val fragment: MessageFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed on its first call, so each registration adjusts the list only once.
        fragment.binding.messageList.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val viewHeight = -fragment.binding.inputPanel.translationY
        if (fragment.binding.messageList.childCount > 0) {
            if (fragment.binding.messageList.translationY + viewHeight != 0f) {
                val last: View = fragment.binding.messageList.getChildAt(fragment.binding.messageList.childCount - 1)
                // Example: a list height of 1000, a last bottom of 800 and an offset of 40 give a
                // distance of 160; with the panel raised 300, the list moves to -140.
                val distance: Float = fragment.binding.messageList.height - last.bottom - MessageFragment.bottomOffset
                if (distance < viewHeight) {
                    fragment.binding.messageList.translationY = distance - viewHeight
                }
            }
        }
    }

}

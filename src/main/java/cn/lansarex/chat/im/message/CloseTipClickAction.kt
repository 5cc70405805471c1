/*
 * Click handler that hides the tip on the message fragment.
 */
package cn.lansarex.chat.im.message

import android.view.View

class CloseTipClickAction(private val fragment: MessageFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.setTipVisible(false)
    }
}

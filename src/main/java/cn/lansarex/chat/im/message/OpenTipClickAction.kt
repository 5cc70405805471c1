/*
 * Click handler that shows the tip on the message fragment.
 */
package cn.lansarex.chat.im.message

import android.view.View

class OpenTipClickAction(private val fragment: MessageFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.setTipVisible(true)
    }
}

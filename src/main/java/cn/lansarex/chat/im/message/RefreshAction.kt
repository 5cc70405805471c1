/*
 * Callback that hides the input panel on the message fragment.
 */
package cn.lansarex.chat.im.message

class RefreshAction(private val fragment: MessageFragment) : () -> Unit {
    override fun invoke() {
        fragment.hideInputPanel()
    }
}

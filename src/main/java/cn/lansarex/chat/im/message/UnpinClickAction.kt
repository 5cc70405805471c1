/*
 * Click handler that clears the chat's pinned state.
 */
package cn.lansarex.chat.im.message

import android.view.View

class UnpinClickAction(private val fragment: MessageFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.viewModel.setTopChat(false)
    }
}

/*
 * Click handler that marks the chat as pinned, then logs a tracking event with the pin location
 * and the chat id.
 */
package cn.lansarex.chat.im.message

import android.view.View

import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.tracking.EventParams

class PinClickAction(private val fragment: MessageFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.viewModel.setTopChat(true)

        Tracker.eventWithParams("OsR6VhV5Zlu4DXRG", EventParams.withParam("toplocation", "私聊-右上角置顶")
            .put("topman", fragment.viewModel.chatInfo?.id ?: ""))
    }
}

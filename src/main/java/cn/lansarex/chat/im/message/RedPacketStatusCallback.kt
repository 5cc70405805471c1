/*
 * Listener for the red packet dialog. When a packet's status changes, it writes the new status
 * into the message body model and into the list message, then refreshes the matching row in the
 * message list.
 */
package cn.lansarex.chat.im.message

import cn.lansarex.chat.im.message.dialog.ChatRedPacketDialog
import cn.lansarex.commlib.model.CustomRedPacketMessageModel
import cn.lansarex.commlib.model.chat.ChatMessageInfo2

/**
 * 更新红包状态的回调
 */
class RedPacketStatusCallback(
    private val model: CustomRedPacketMessageModel,
    private val message: ChatMessageInfo2,
    private val fragment: MessageFragment,
    private val index: Int
) : ChatRedPacketDialog.RedPacketStatusListener {

    override fun onStatusChanged(status: Int) {
        // 更新内存持有的消息body状态
        model.msgBody?.apply {
            this.status = status
        }
        // 更新列表持有的消息status
        message.setCustomInt(status)
        // 更新列表对应条目的状态
        fragment.viewModel.messages.run {
            // The saved index is checked first. If the list has shifted, the message is found by
            // equality instead; if it is gone, no row is refreshed.
            if (this.getOrNull(index) == message) {
                fragment.refreshItem(index)
            } else {
                val indexOf = this.indexOf(message)
                if (indexOf >= 0) {
                    fragment.refreshItem(indexOf)
                }
            }
        }
    }
}

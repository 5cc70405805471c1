/*
 * Appends each non-null chat message to the adapter and has the view model scroll to it.
 */
package cn.lansarex.chatroommodule.binder

import androidx.lifecycle.Observer
import cn.lansarex.chatroommodule.viewModels.BaseChatRoomVM
import cn.lansarex.chatroommodule.viewModels.adapters.ChatRoomMsgAdapter
import cn.lansarex.commlib.model.chatRoom.ChatMessageItem

class RoomMsgBinder(
    private val mChatRoomMsgAdapter: ChatRoomMsgAdapter,
    private val viewModel: BaseChatRoomVM<*>
) : Observer<Any?> {

    override fun onChanged(o: Any?) = appendMessage(o as ChatMessageItem?)

    fun appendMessage(item: ChatMessageItem?) {
        if (item != null) {
            mChatRoomMsgAdapter.addData(item)
            // After the add, itemCount - 1 is the new item's index. For example, with 10 items it
            // scrolls to 9.
            viewModel.chatRoomMsgSmoothMoveToPosition(mChatRoomMsgAdapter.itemCount - 1)
        }
    }
}

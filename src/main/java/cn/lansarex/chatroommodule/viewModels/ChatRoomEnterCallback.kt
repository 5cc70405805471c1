/*
 * Handles the server reply to a room-entry request for ChatRoomMasqueradeVM. On success it clears
 * the ChatRoomManager callback, then opens the room full screen or normally depending on type; on
 * an error reply it closes the view model.
 */
package cn.lansarex.chatroommodule.viewModels

import cn.lansarex.commlib.manager.ChatRoomManager as CallbackHolder
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.commlib.retrofit.BaseResponseObserver

class ChatRoomEnterCallback(private val type: Int, private val vm: ChatRoomMasqueradeVM) : BaseResponseObserver<ChatRoomModel>()
{
    override fun onSuccess(model: ChatRoomModel?)
    {
        // CallbackHolder is only an import alias of ChatRoomManager, so the callback being cleared
        // belongs to the same manager that shows the room below.
        if (CallbackHolder.getInstance() != null)
        {
            CallbackHolder.getInstance().setCallback(null)
        }

        // Compares the text forms, so it is true only when type is 2: type 2 gives "2" == "2" and
        // opens full screen, while type 1 gives "1" and falls to showRoom.
        if (("" + 2) == "" + type)
        {
            ChatRoomManager.getInstance().showRoomFull(model, false, true)
        }
        else
        {
            ChatRoomManager.getInstance().showRoom(model, false)
        }
    }

    override fun showMessage(code: Int, message: String)
    {
        // The base class reports the error first, and finishing the view model afterwards means a
        // failed entry leaves no half-open room screen.
        super.showMessage(code, message)
        vm.finish()
    }
}

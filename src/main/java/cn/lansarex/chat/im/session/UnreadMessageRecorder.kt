/*
 * Fans each message change out to registered listeners on the thread that calls onMessageChanged.
 * addIfAbsent keeps a listener from being registered twice, and the copy-on-write list lets a
 * listener remove itself during the loop.
 */
package cn.lansarex.chat.im.session

import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import cn.lansarex.gates.chat.IChatService
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 收到的新单聊消息交给 MessageChangeListener，在主线程回调
 */
object UnreadMessageRecorder {
    private val listeners = CopyOnWriteArrayList<IChatService.MessageChangeListener>()

    fun addMessageChangeListener(listener: IChatService.MessageChangeListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeMessageChangeListener(listener: IChatService.MessageChangeListener) {
        listeners.remove(listener)
    }

    fun onMessageChanged(message: ChatMessageInfo2) {
        for (listener in listeners) {
            listener.onMessageChanged(message)
        }
    }
}

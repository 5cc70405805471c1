/*
 * Writes a room's online user count into a TextView, passing it through the optional formatter
 * first. A null model or a null count leaves the text unchanged.
 */
package cn.lansarex.chatroommodule.binder

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel

class RoomAudienceCountBinder(
    private val tvCount: TextView,
    private val formatter: ((String) -> String)? = null
) : Observer<Any?> {

    override fun onChanged(o: Any?) = updateCount(o as ChatRoomModel?)

    fun updateCount(model: ChatRoomModel?) {
        val count = model?.onlineUserSize ?: return
        tvCount.text = formatter?.invoke(count) ?: count
    }
}

/*
 * Writes a room's name, tag label and ID line into text views whenever the observed ChatRoomModel
 * changes. An optional formatter can rewrite the tag; if it is absent or returns null, the raw tag
 * name is shown.
 */
package cn.lansarex.chatroommodule.binder

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel

class RoomTitleBinder(
    private val tvRoomTitle: TextView,
    private val tvRoomLabel: TextView,
    private val idView: TextView?,
    private val tagNameFormatter: ((String?) -> String?)? = null
) : Observer<ChatRoomModel> {

    override fun onChanged(t: ChatRoomModel?) {
        bind(t)
    }

    fun bind(room: ChatRoomModel?) {
        tvRoomTitle.text = room?.roomName
        tvRoomLabel.text = tagNameFormatter?.invoke(room?.roomTagName) ?: room?.roomTagName
        // A null room still writes the ID prefix and separator, with an empty id between them.
        idView?.text = "ID ${room?.roomId ?: ""} ｜"
    }
}

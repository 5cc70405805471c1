/*
 * Keeps the "line up" entry of a party room in step with the room model. The binder is observed
 * with the room's ChatRoomModel, shows the entry only in apply-to-join-mic mode and writes the
 * queue count into tvLineNumText. Tapping the entry opens the queued-members dialog for the
 * current room.
 */
package cn.lansarex.chatroommodule.binder.party

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.views.dialogs.RoomMemberDialog
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.ext.onClick
import com.quavivex.base.ext.setVisible

class PartyLineUpBinder(
    private val vLineUp: View,
    private val tvLineNumText: TextView
) : Observer<ChatRoomModel?> {

    init {
        // The tap does nothing when there is no top activity or the room LiveData holds no model
        // yet.
        vLineUp.onClick {
            val activity = ActivityStack.getInstance().topActivity
            if (activity != null) {
                val chatModel = RoomManager.RoomStateHolder.roomLiveData.value
                if (chatModel != null) {
                    RoomMemberDialog(
                        activity,
                        R.style.dialog_bottom,
                        chatModel.roomId,
                        5,
                        "",
                        "排麦成员",
                        chatModel.userInfo.roomRole,
                        null
                    ).show()
                }
            }
        }
    }

    //记录最后一次排麦模式
    private var lastApplyMicJoinMode: Boolean? = null

    override fun onChanged(chatModel: ChatRoomModel?) {
        updateLineUp(chatModel)
    }

    /**
     * Visibility is touched only when the mode flag changes, while the queue text is rewritten on
     * every call.
     */
    fun updateLineUp(chatModel: ChatRoomModel?) {
        //判断排麦房间模式是否切换
        if (lastApplyMicJoinMode != chatModel?.isApplyMicJoinMode) {
            chatModel?.let {
                //按排麦模式更新排队入口的显示
                vLineUp.setVisible(chatModel.isApplyMicJoinMode)
            }
            // A null model leaves the visibility as it was but resets the remembered mode to null,
            // so the next non-null model applies its visibility again.
            lastApplyMicJoinMode = chatModel?.isApplyMicJoinMode
        }

        // A missing model or queue size shows 0, so a size of 3 reads "3人排队" and null reads
        // "0人排队".
        tvLineNumText.text = "${chatModel?.micApplyQueueSize ?: 0}人排队"
    }

}

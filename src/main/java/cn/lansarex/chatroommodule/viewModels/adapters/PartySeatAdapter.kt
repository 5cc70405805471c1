/*
 * Supplies party-room seat views to a GroupAdapter, one PartySeatView per RoomMicModel, indexed by
 * group. createView builds each seat and wires its gift and avatar children for click handling,
 * while onBindView sends full binds and partial refreshes through updateSeat.
 */
package cn.lansarex.chatroommodule.viewModels.adapters

import android.view.ViewGroup

import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.widget.PartySeatView
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.commlib.model.chatRoom.RoomMicModel

import com.google.android.flexbox.FlexboxLayout
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ui.view.GroupAdapter

class PartySeatAdapter(dataList: MutableList<RoomMicModel>) :
    GroupAdapter<RoomMicModel, PartySeatView>(dataList) {

    override fun onBindView(view: PartySeatView, group: Int, data: RoomMicModel, newState: Any?) {
        updateSeat(view, group, data, newState)
    }

    override fun createView(group: Int): PartySeatView {
        return createSeatView(group)
    }

    fun createSeatView(group: Int): PartySeatView {
        // The adapter must already be attached, because the context comes from the group view and
        // a null group throws here.
        val partySeatView = PartySeatView(this.group!!.context)
        // Seats 1 and 5 get a fixed 77dp width and isWrapBefore, so each begins a new flex line,
        // while other seats keep their default layout params.
        if (group == 1 || group == 5) {
            val padding = dpToPxRounded(77)
            partySeatView.layoutParams = FlexboxLayout.LayoutParams(padding, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                isWrapBefore = true
            }
        }

        bindChildClickListener(partySeatView.binding.giftImage, partySeatView)
        bindChildClickListener(partySeatView.binding.avatarView, partySeatView)
        return partySeatView
    }

    /**
     * Update seat
     */
    fun updateSeat(view: PartySeatView, group: Int, data: RoomMicModel, newState: Any?) {
        // A null state does a full bind, and isMute falls back to false when there is no room
        // state yet; 1, 2 and 3 refresh only the heartbeat, top gift or volume, and any other
        // value changes nothing.
        when (newState) {
            null -> {
                val roomState: ChatRoomModel? = RoomManager.RoomStateHolder.roomLiveData.value
                view.bindMic(
                    mic = data,
                    isMute = roomState?.isHeartbeatDisplayed ?: false,
                    micIndex = group,
                    micTotal = dataList.size
                )
            }
            1 -> {
                view.updateHeartbeat()
            }
            2 -> {
                view.updateTopGift()
            }
            3 -> {
                view.setAudioVolume(data.audioVolume)
            }
        }
    }

    companion object

    fun setSeatImage(emoji: String?, path: String, aadapterPosition: Int) {
        // A null or empty emoji plays nothing, as does a position with no child view.
        if (!emoji.isNullOrEmpty()) {
            getChildView(aadapterPosition)?.playEmoji(emoji, path)
        }
    }
}

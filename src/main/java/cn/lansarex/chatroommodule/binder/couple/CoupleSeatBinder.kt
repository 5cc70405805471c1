/*
 * Keeps the two seat views of the one-to-one room in step with RoomSeatManager. Room updates and
 * every seat event end in refreshSeats, which rereads the first two micList entries and draws each
 * as a seated user or an empty placeholder. Taps reread the same list to open the user card or
 * take the seat. Entry 0 is drawn on the right views and entry 1 on the left.
 */
package cn.lansarex.chatroommodule.binder.couple

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.databinding.FragmentChatRoom1v1Binding
import cn.lansarex.chatroommodule.feature.ShowUserDialogFeature
import cn.lansarex.chatroommodule.models.ChatRoomMsgJoinMicUserModel
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.provider.RoomSeatManager
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.commlib.model.chatRoom.RoomMicModel
import cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView
import com.quavivex.base.ext.launch

/**
 * The two seats of the 1v1 room: seat 0 (the owner) and seat 1 (the guest). Each shows the seated
 * user's avatar and name; tapping a seated user opens the user card, tapping an empty seat takes
 * it.
 */
class CoupleSeatBinder(
    private val binding: FragmentChatRoom1v1Binding
) : Observer<ChatRoomModel?>, RoomSeatManager.RoomSeatChangeListener, ShowUserDialogFeature {

    init {
        RoomSeatManager.addListenerWhenAttached(binding.root, this)
        // Right is seat 0 and left is seat 1, as in refreshSeats; changing one side without the
        // other would act on the wrong seat.
        binding.rightAvatarView.setOnClickListener { onSeatClick(0) }
        binding.leftAvatarView.setOnClickListener { onSeatClick(1) }
    }

    override fun onChanged(value: ChatRoomModel?) {
        refreshSeats()
    }

    override fun onSeatLoaded() {
        super.onSeatLoaded()
        refreshSeats()
    }

    override fun onUserJoinMic(index: Int, joinMicUserModel: ChatRoomMsgJoinMicUserModel) {
        super.onUserJoinMic(index, joinMicUserModel)
        refreshSeats()
    }

    override fun onUserLeaveMic(index: Int, leaveMicUserModel: ChatRoomMsgJoinMicUserModel) {
        super.onUserLeaveMic(index, leaveMicUserModel)
        refreshSeats()
    }

    override fun onMicChanged(index: Int, micModel: RoomMicModel) {
        super.onMicChanged(index, micModel)
        refreshSeats()
    }

    private fun refreshSeats() {
        // getOrNull lets a list with fewer than two entries draw the missing seats as empty.
        bindSeat(RoomSeatManager.micList.getOrNull(0), binding.rightAvatarView, binding.rightNameText, "主持麦")
        bindSeat(RoomSeatManager.micList.getOrNull(1), binding.leftAvatarView, binding.fateText, "1麦")
    }

    private fun bindSeat(mic: RoomMicModel?, avatarView: CheesePerfectAvatarView, nameView: TextView, emptyName: String) {
        val userInfo = mic?.userInfo
        if (userInfo != null) {
            avatarView.setAvatarUrl(userInfo.avatar ?: "")
            nameView.text = userInfo.nickName
        } else {
            avatarView.setDrawable(R.mipmap.room_mic_default_new1)
            nameView.text = emptyName
        }
        // Set in both branches, so the name shows even if the view was hidden before.
        nameView.visibility = View.VISIBLE
    }

    /**
     * A seated user opens the user card; an empty seat is taken by the current user.
     */
    private fun onSeatClick(index: Int) {
        // A seat missing from micList ignores the tap. An empty seat is taken by its micIndex, not
        // the list position, and only once a room id is known.
        val mic = RoomSeatManager.micList.getOrNull(index) ?: return
        val userInfo = mic.userInfo
        if (userInfo != null) {
            binding.root.launch { showUserInfoDialogFromFeature(userInfo.id) }
        } else {
            val roomId = RoomManager.RoomStateHolder.roomLiveData.value?.roomId ?: return
            binding.root.launch { RoomSeatManager.takeSeat(roomId, mic.micIndex) }
        }
    }
}

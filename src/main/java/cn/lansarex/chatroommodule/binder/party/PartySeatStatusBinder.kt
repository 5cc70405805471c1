/*
 * Keeps the current user's seat controls in a voice room in step with seat, room and message
 * events. Seat listener callbacks and the removeMicApplyQueue message feed applyMicState and
 * setVoiceEnabled. These update the mic status view, the voice, switch and headset icons,
 * microphone capture and the room state held by RoomManager.RoomStateHolder. The voice icon's tag,
 * "open" or "close", records whether capture is on, and toggleVoice reads it back. Clicks on the
 * status view take a seat, leave a seat or open a member dialog, depending on the status the view
 * shows.
 */
package cn.lansarex.chatroommodule.binder.party

import cn.lansarex.commlib.trtc.TRTCVoiceRoomImpl
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.dialog.RoomMicHoldDialog
import cn.lansarex.chatroommodule.models.BaseChatRoomMessageModel
import cn.lansarex.chatroommodule.models.ChatRoomMsgJoinMicUserModel
import cn.lansarex.chatroommodule.models.MicQueueModel
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.provider.RoomSeatManager
import cn.lansarex.chatroommodule.views.dialogs.RoomMemberDialog
import cn.lansarex.chatroommodule.widget.MicStatusView
import cn.lansarex.commlib.room.TrtcRoomManager
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.commlib.model.chatRoom.RoomMicModel
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.ext.hide
import com.quavivex.base.ext.launchInViewScope
import com.quavivex.base.ext.setClickListener
import com.quavivex.base.ext.show

class PartySeatStatusBinder(
    private val micStatusView: MicStatusView,
    private val ivVoice: ImageView,
    private val ivMicSwitch: ImageView?,
    private val ivHeadset: ImageView?
) : Observer<ChatRoomModel>, RoomManager.MessageHandler {

    /**
     * Starts as null, so the first non-null model always differs and triggers a refresh, whether
     * its mode is true or false.
     */
    private var lastApplyMicJoinMode: Boolean? = null

    init {
        micStatusView.hide()
        // Both the message handler and the seat listener are bound to micStatusView, so their
        // lifetime follows that view.
        RoomManager.RoomStateHolder.registerMessageHandler(micStatusView, this)
        RoomSeatManager.addListenerWhenAttached(micStatusView, object : RoomSeatManager.RoomSeatChangeListener {
            override fun onSeatLoaded() {
                super.onSeatLoaded()
                // After seats load, the whole mic state is rebuilt from whether the current user
                // holds any seat.
                val hasMic = RoomSeatManager.hasUserOnMic(UserManager.getInstance().userId)
                applyMicState(hasMic)
            }

            override fun onMicChanged(seat: Int, micModel: RoomMicModel) {
                super.onMicChanged(seat, micModel)
                // Seat 0 is skipped. On other seats, status 0 unmutes the current user and status
                // 1 mutes them; any other status changes nothing.
                if (seat != 0 && UserManager.getInstance().userId == micModel.userInfo?.id) {
                    when (micModel.status) {
                        0 -> setVoiceEnabled(true)
                        1 -> setVoiceEnabled(false)
                    }
                }
            }

            override fun onUserJoinMic(seat: Int, joinMicUserModel: ChatRoomMsgJoinMicUserModel) {
                super.onUserJoinMic(seat, joinMicUserModel)
                handleJoinMicUser(seat, joinMicUserModel)
            }

            override fun onUserLeaveMic(seat: Int, leaveMicUserModel: ChatRoomMsgJoinMicUserModel) {
                super.onUserLeaveMic(seat, leaveMicUserModel)
                // Leaving reuses the join handler because that handler recomputes seat ownership
                // from RoomSeatManager instead of trusting the event type.
                handleJoinMicUser(seat, leaveMicUserModel)
            }
        })
        ivVoice.setClickListener { toggleVoice() }
        micStatusView.setClickListener { onClickMicStatusBtn() }
    }

    override fun onChanged(value: ChatRoomModel?) {
        onRoomModelChanged(value)
    }

    fun onRoomModelChanged(model: ChatRoomModel?) {
        // Only refresh when the apply-to-join mode actually changes
        if (lastApplyMicJoinMode != model?.isApplyMicJoinMode) {
            model?.let {
                refreshMicStatus(it.isApplyMicJoinMode)
            }
            lastApplyMicJoinMode = model?.isApplyMicJoinMode
        }
    }

    private fun refreshMicStatus(applyMicJoinMode: Boolean) {
        // When currentRole is "1" the view is left untouched. Otherwise it is shown with status 2
        // if the user holds a seat and status 1 if not.
        if (RoomManager.RoomStateHolder.currentRole != "1") {
            micStatusView.show()
            if (RoomSeatManager.hasUserOnMic(UserManager.getInstance().userId)) {
                micStatusView.setMicStatus(2)
            } else {
                micStatusView.setMicStatus(1)
            }
        }
    }

    /**
     * The body is parsed only once and cached in parseBody for reuse. On a JSON error parseBody
     * stays null, the cast yields null and nothing happens. The method returns false in every
     * case.
     */
    override fun handleMessage(messageModel: BaseChatRoomMessageModel): Boolean {
        if (messageModel.msgEvent == "removeMicApplyQueue") {
            if (messageModel.parseBody == null) {
                try {
                    messageModel.parseBody = GsonHolder.GsonInstance.instance.fromJson(messageModel.msgBody, object : TypeToken<MicQueueModel>() {}.type)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            }
            val micQueueModel = messageModel.parseBody as MicQueueModel?
            if (micQueueModel?.userId == UserManager.getInstance().userId) {
                micStatusView.setMicStatus(1)
            }
        }
        return false
    }

    private fun handleJoinMicUser(seatIndex: Int, model: ChatRoomMsgJoinMicUserModel?) {
        // Only a null model or one naming the current user triggers work, so seat changes by other
        // users are ignored. The seat status is checked only when the user ends up on a mic.
        if (model == null || model.userInfo?.id == UserManager.getInstance().userId) {
            val hasMic = RoomSeatManager.hasUserOnMic(UserManager.getInstance().userId)
            applyMicState(hasMic)
            if (hasMic && model != null) {
                handleSeatStatus(seatIndex, model.source)
            }
        }
    }

    /**
     * Buttons first, then the audio session, then icon visibility, which may also reapply the
     * stored voice flag.
     */
    private fun applyMicState(hasMic: Boolean) {
        updateMicButtons(hasMic)
        updateAudioSession(hasMic)
        updateVisibility(hasMic)
    }

    private fun updateMicButtons(hasMic: Boolean) {
        if (hasMic) {
            micStatusView.setMicStatus(2)
            micStatusView.show()
        } else {
            // Off mic the status view is hidden only when a room model exists and apply-to-join
            // mode is off. With apply mode on, or no room model, its visibility is left as it was.
            micStatusView.setMicStatus(1)
            val roomModel = RoomManager.RoomStateHolder.roomLiveData.value
            if (roomModel != null && !roomModel.isApplyMicJoinMode) {
                micStatusView.hide()
            }
        }
    }

    private fun updateVisibility(hasMic: Boolean) {
        // For example, hasMic true shows the voice and headset icons and hides the switch icon;
        // false does the reverse.
        ivVoice.visibility = if (hasMic) View.VISIBLE else View.GONE
        ivMicSwitch?.visibility = if (hasMic) View.GONE else View.VISIBLE
        ivHeadset?.visibility = if (hasMic) View.VISIBLE else View.GONE
        if (hasMic) {
            setVoiceEnabled(ChatRoomManager.getInstance().isVoiceEnabled())
        }
    }

    private fun updateAudioSession(hasMic: Boolean) {
        // On a seat the microphone starts and the preview stops, with room state 20. Off a seat
        // both are reversed, with room state 21.
        if (hasMic) {
            TRTCVoiceRoomImpl.newInstance().startMicrophone()
            TrtcRoomManager.getInstance().stopPreview()
            RoomManager.RoomStateHolder.setRoomState(20)
        } else {
            TRTCVoiceRoomImpl.newInstance().stopMicrophone()
            TrtcRoomManager.getInstance().startPreview()
            RoomManager.RoomStateHolder.setRoomState(21)
        }
    }

    private fun handleSeatStatus(seatIndex: Int, source: Int) {
        // A missing seat or any status other than 0, 1 or 2 changes nothing. Status 0 with source
        // 2 mutes the user and opens the hold dialog timed from now. Status 0 with any other
        // source unmutes. Status 1 or 2 mutes.
        val status = RoomSeatManager.micList.getOrNull(seatIndex)?.status
        if (status != null && status == 0) {
            if (source == 2) {
                setVoiceEnabled(false)
                showMicHoldDialog(SystemClock.elapsedRealtime())
            } else {
                setVoiceEnabled(true)
            }
        } else if (status == 1 || status == 2) {
            setVoiceEnabled(false)
        }
    }

    private fun setVoiceEnabled(enabled: Boolean) {
        // The flag is stored in ChatRoomManager, and capture volume is set to 100 or 0. The icon
        // and its "open"/"close" tag are updated together so toggleVoice can read the current
        // state.
        ChatRoomManager.getInstance().setVoiceEnabled(enabled)
        val (iconRes, tag) = if (enabled) {
            TRTCVoiceRoomImpl.newInstance().setAudioCaptureVolume(100)
            R.mipmap.btn_yy_s to "open"
        } else {
            TRTCVoiceRoomImpl.newInstance().setAudioCaptureVolume(0)
            R.mipmap.btn_yy to "close"
        }
        ivVoice.tag = tag
        ivVoice.setImageDrawable(AppContextHolder.getDrawable(iconRes))
    }

    private fun toggleVoice() {
        // An open voice always closes. Reopening needs a seat held by the user: seat index "0"
        // reopens whatever its status, other seats only when their status is 0, and no seat does
        // nothing.
        if (ivVoice.tag == "open") {
            Tracker.eventWithParams("", EventParams().put("Microphonestatus", ""))
            setVoiceEnabled(false)
            return
        }
        val micModel = RoomSeatManager.micList.firstOrNull { it.userInfo?.id == UserManager.getInstance().userId }
        if (micModel != null && micModel.micIndex == "0") {
            Tracker.eventWithParams("", EventParams().put("Microphonestatus", ""))
            setVoiceEnabled(true)
        } else if (micModel != null && micModel.status == 0) {
            setVoiceEnabled(true)
        }
    }

    private fun onClickMicStatusBtn() {
        // Statuses other than 1, 2, 3 and 10 ignore the click.
        when (micStatusView.getMicStatus()) {
            1 -> {
                val roomState = RoomManager.RoomStateHolder.currentRole
                val isOwnerOrAdmin = roomState == "1" ||
                        roomState == "2" ||
                        roomState == "3"
                val seatList = RoomSeatManager.micList
                val zeroIndex = seatList.getOrNull(0)
                // True only when seat 0 exists and nobody sits in it. For example, role "2" with
                // an empty seat 0 passes "" to takeSeat, and every other case passes null.
                val hostAvailable = zeroIndex != null && zeroIndex.userInfo == null
                val roomModel = RoomManager.RoomStateHolder.roomLiveData.value
                if (roomModel != null) {
                    // Seat calls run in the view's scope and are skipped entirely when no room
                    // model is loaded.
                    micStatusView.launchInViewScope {
                        if (isOwnerOrAdmin && hostAvailable) {
                            RoomSeatManager.takeSeat(roomModel.roomId, "")
                        } else {
                            RoomSeatManager.takeSeat(roomModel.roomId, null)
                        }
                    }
                }
            }
            2 -> {
                Tracker.event("")
                val roomModel = RoomManager.RoomStateHolder.roomLiveData.value
                if (roomModel != null) {
                    micStatusView.launchInViewScope { RoomSeatManager.leaveSeat(roomModel.roomId) }
                }
            }
            3, 10 -> {
                val topActivity = ActivityStack.getInstance().topActivity
                if (topActivity != null) {
                    // Without a room model this returns from the whole click handler, so no dialog
                    // opens.
                    val roomModel = RoomManager.RoomStateHolder.roomLiveData.value ?: return
                    RoomMemberDialog(
                        topActivity, R.style.dialog_bottom,
                        roomModel.roomId, 5, "", "",
                        roomModel.userInfo.roomRole, null
                    ).show()
                }
            }
        }
    }

    private fun showMicHoldDialog(startTime: Long) {
        val topActivity = ActivityStack.getInstance().topActivity
        if (topActivity != null) {
            // Nothing shows if no activity is on top. Confirming the dialog re-enables voice
            // through the same path as a manual unmute.
            RoomMicHoldDialog(startTime, { setVoiceEnabled(true) }).show(topActivity)
        }
    }
}

/*
 * Drives the party-room seat grid: a PartySeatAdapter over RoomSeatManager.micList is bound into a
 * FlexboxLayout and refreshed item by item as seat events arrive. Changes reach it from several
 * sources: RoomSeatManager callbacks for join, leave, move, gift and volume; room messages for mic
 * heartbeats; the room LiveData for whether heartbeats are shown; chat-service custom messages and
 * an event-bus event for emojis on seats. The seat and room listeners are added through
 * addListenerWhenAttached with flSeat. The chat-service listener and the event-bus subscription
 * are added in onViewAttachedToWindow and removed in onViewDetachedFromWindow. Taps on a seat
 * either open a user card, take the seat, or open the mic-power dialog.
 */
package cn.lansarex.chatroommodule.binder.party

import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.dialog.RoomBubbleGiftDialog
import cn.lansarex.chatroommodule.emoji.EmojiInfo
import cn.lansarex.chatroommodule.emoji2.EmojiManager
import cn.lansarex.chatroommodule.feature.ShowUserDialogFeature
import cn.lansarex.chatroommodule.models.BaseChatRoomMessageModel
import cn.lansarex.chatroommodule.models.ChatRoomMsgJoinMicUserModel
import cn.lansarex.chatroommodule.models.im.IMMessageChatRoomIncrementMicHeartbeat
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.provider.RoomSeatManager
import cn.lansarex.chatroommodule.viewModels.adapters.PartySeatAdapter
import cn.lansarex.chatroommodule.views.dialogs.DialogMicPowerFragment
import cn.lansarex.commlib.model.CustomEmojiModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.model.chatRoom.RoomMicModel
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.chat.IChatService
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.data.LifecycleEventBus
import com.quavivex.base.ext.launch
import com.quavivex.base.ext.parseIntOrDefault
import com.quavivex.base.ext.toast
import com.quavivex.base.ui.view.bindAdapter
import com.quavivex.base.ui.view.GroupAdapter
import com.quavivex.base.activity.AppContextHolder
import cn.lansarex.chatroommodule.provider.RoomSeatManager.RoomSeatChangeListener

class PartySeatBinder(
    private val flSeat: FlexboxLayout,
    private val emojiManager: EmojiManager,
) : View.OnAttachStateChangeListener,
    Observer<ChatRoomModel?>, ShowUserDialogFeature,
    RoomManager.MessageHandler, RoomSeatChangeListener,
    LifecycleEventBus.EventListener {

    //麦位使用的Adapter
    private val seatAdapter = PartySeatAdapter(RoomSeatManager.micList)

    init {
        // The binder listens to its own view's attach state, so the chat-service and event-bus
        // registrations follow the window lifetime of flSeat.
        flSeat.addOnAttachStateChangeListener(this)

        // Avatar taps go to onSeatClick. Gift-icon taps open the bubble gift dialog, and taps on
        // any other child view are ignored.
        seatAdapter.onItemChildClickListener = object : GroupAdapter.OnItemChildClickListener<RoomMicModel> {
            override fun onItemChildClick(position: Int, view: View, data: RoomMicModel) {
                if (view.id == R.id.ivAvatar) {
                    onSeatClick(position, data)
                } else if (view.id == R.id.ivGift) {
                    // The lookup key is the seated user's id, or an empty string for an empty
                    // seat; no dialog opens when the map has no entry.
                    val giftModel = RoomSeatManager.maxGiftMap[data.userInfo?.id ?: ""]
                    if (giftModel != null) {
                        val activity = ActivityStack.getInstance().topActivity
                        if (activity != null) {
                            val dialog = RoomBubbleGiftDialog(giftModel)
                            dialog.showInActivity(activity)
                        }
                    }
                }
            }
        }

        //麦位数据
        RoomSeatManager.addListenerWhenAttached(flSeat, this)
        //房间数据
        RoomManager.addListenerWhenAttached(flSeat, this)

        // When seats are not loaded yet, binding is left to onSeatLoaded.
        if (!RoomSeatManager.micList.isNullOrEmpty()) {
            flSeat.bindAdapter(seatAdapter)
        }
    }

    /**
     * 麦位点击
     */
    private fun onSeatClick(position: Int, micModel: RoomMicModel) {
        //麦位序号为空时不处理
        if (micModel.micIndex.isNullOrEmpty()) {
            // A seat without an index cannot be opened or taken.
            return
        }
        //判断麦上有无用户
        val userInfo = micModel.userInfo
        // An occupied seat opens the user card. An empty seat goes to onClickEmptySeat only when
        // the room model and its roomId are both present.
        if (userInfo != null) {
            showUserInfo(userInfo)
        } else {
            val chatModel = RoomManager.RoomStateHolder.roomLiveData.value
            if (chatModel != null) {
                onClickEmptySeat(chatModel.roomId ?: return, micModel)
            }
        }
    }

    /**
     * 展示用户信息
     * @param userInfo [ChatRoomUserInfoModel]
     */
    private fun showUserInfo(userInfo: ChatRoomUserInfoModel) {
        flSeat.launch {
            showUserInfoDialogFromFeature(userInfo.id)
        }

        // The Dataentry parameter records that the card was opened from a seated user.
        Tracker.eventWithParams(
            "YphnkIOmPjy18UsB",
            EventParams().apply {
                put("Dataentry", "麦上用户")
            }
        )
    }

    /**
     * 点击空麦位
     */
    private fun onClickEmptySeat(roomId: String, micModel: RoomMicModel) {
        // Index "0" is handled apart: it is taken only when canUseHostSeat allows it, otherwise a
        // "seat unavailable" toast is shown.
        if (micModel.micIndex == "0") {
            if (RoomManager.canUseHostSeat()) {
                flSeat.launch {
                    RoomSeatManager.takeSeat(roomId, micModel.micIndex)
                }
            } else {
                toast(AppContextHolder.context, "麦位不可用")
            }
        } else {
            // A user who has mic power and is already on a mic gets the mic-power dialog instead
            // of moving. Anyone else tries takeSeat; for example, a user with power who is not
            // seated and taps seat "3" calls takeSeat(roomId, "3").
            if (RoomManager.hasMicPower() &&
                RoomSeatManager.hasUserOnMic(UserManager.getInstance().userId)
            ) {
                //有麦位权限且当前用户在麦上，弹出麦位权限
                val activity = ActivityStack.getInstance().topActivity
                // If the top activity is not a FragmentActivity, nothing happens, not even
                // tracking.
                if (activity is FragmentActivity) {
                    // The dialog title is built from the index, e.g. "3号麦" for seat "3".
                    DialogMicPowerFragment.newInstance(
                        "${micModel.micIndex}号麦",
                        RoomManager.RoomStateHolder.roomLiveData.value?.roomId,
                        micModel,
                        null
                    ).showSafely(activity.supportFragmentManager, "show_mic_power", activity)

                    Tracker.eventWithParams(
                        "OzU3mejTaV7WpZkS",
                        EventParams().apply {
                            put("Wheatstatus", micModel.status)
                            put("Wheatnumber", micModel.micIndex)
                        }
                    )
                }
            } else {
                flSeat.launch {
                    RoomSeatManager.takeSeat(roomId, micModel.micIndex)
                }
            }
        }
    }

    /**
     * 当前心跳显示状态
     */
    private var heartbeatDisplayed = false

    /**
     * 刷新心跳状态
     */
    fun refreshHeartbeatDisplay(chatModel: ChatRoomModel?) {
        // A null model counts as heartbeats hidden.
        val newStatus = chatModel?.isHeartbeatDisplayed ?: false
        val oldStatus = heartbeatDisplayed
        heartbeatDisplayed = newStatus
        // Only a real toggle refreshes every seat, using payload 1, the same payload the heartbeat
        // messages use.
        if (newStatus != oldStatus) {
            seatAdapter.notifyAllItemsChanged(1)
        }
    }

    override fun onSeatLoaded() {
        super.onSeatLoaded()
        // Runs when seat data arrives; this covers the case where init skipped binding because
        // micList was empty.
        flSeat.bindAdapter(seatAdapter)
    }

    override fun onUserJoinMic(position: Int, joinMicUserModel: ChatRoomMsgJoinMicUserModel) {
        super.onUserJoinMic(position, joinMicUserModel)
        // Only the affected seat is redrawn.
        seatAdapter.notifyItemChanged(position)
    }

    override fun onUserLeaveMic(position: Int, leaveMicUserModel: ChatRoomMsgJoinMicUserModel) {
        super.onUserLeaveMic(position, leaveMicUserModel)
        seatAdapter.notifyItemChanged(position)
    }

    override fun onUserMoved(
        positionOld: Int,
        positionNew: Int,
        joinMicUserModel: ChatRoomMsgJoinMicUserModel
    ) {
        super.onUserMoved(positionOld, positionNew, joinMicUserModel)
        // A move changes two seats, so both the vacated and the new position are refreshed.
        seatAdapter.notifyItemChanged(positionOld)
        seatAdapter.notifyItemChanged(positionNew)
    }

    override fun onMicChanged(position: Int, micModel: RoomMicModel) {
        super.onMicChanged(position, micModel)
        seatAdapter.notifyItemChanged(position)
    }

    override fun onMaxGiftUpdated(position: Int) {
        super.onMaxGiftUpdated(position)
        // Payload 2 limits the refresh to the max-gift change.
        seatAdapter.notifyItemChanged(position, 2)
    }

    override fun onAudioVolumeChanged(position: Int) {
        super.onAudioVolumeChanged(position)
        // Payload 3 limits the refresh to the volume change.
        seatAdapter.notifyItemChanged(position, 3)
    }

    /**
     * Here the room LiveData only drives the heartbeat display toggle.
     */
    override fun onChanged(chatModel: ChatRoomModel?) {
        refreshHeartbeatDisplay(chatModel)
    }

    override fun onViewAttachedToWindow(v: View) {
        // If navigation finds no IChatService, no emoji listener is registered while attached.
        LinkHelper.navigation<IChatService>()?.addMessageReceiveListener(messageListener)
        LifecycleEventBus.registerEventListener(this, "SEND_SEAT_EMOJI_EVENT")
    }

    override fun onViewDetachedFromWindow(v: View) {
        LinkHelper.navigation<IChatService>()?.removeMessageReceiverListener(messageListener)
        LifecycleEventBus.unRegister(this)
    }


    /**
     * 展示座位上得表情消息
     */
    private val messageListener = object : IChatService.MessageReceiveListener {
        // Ordinary messages are not used by the seat grid.
        override fun onMessageReceived(msgId: String?, uri: Uri) {

        }

        override fun onCustomMessage(
            sessionId: String?,
            customType: String?,
            fromAccount: String?,
            customData: JsonElement?,
            customText: String,
            customBody: JsonObject
        ): Boolean {
            val chatModel = RoomManager.RoomStateHolder.roomLiveData.value
            // Only "EmojiOnSeat" messages for the current room are consumed. Anything else returns
            // false.
            if (sessionId == chatModel?.roomId && "EmojiOnSeat" == customType) {
                // A missing payload still counts as handled.
                val tempData = customData ?: return true
                var model: CustomEmojiModel? = null
                try {
                    // The payload is read as a string holding JSON. Any exception, including one
                    // from asString on a non-primitive element, is printed, and the message is
                    // still reported as handled.
                    model =
                        GsonHolder.gson.fromJson(
                            tempData.asString,
                            CustomEmojiModel::class.java
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (model != null) {
                    // The emoji is drawn on the seat given by emojiSeatIndex, with its SVG path
                    // looked up from emojiCmd through emojiManager.
                    seatAdapter.setSeatImage(
                        model.emojiCmd, emojiManager.getEmojiSvgPath(model.emojiCmd),
                        model.emojiSeatIndex
                    )
                }
                return true
            }
            return false
        }
    }

    override fun handleMessage(messageModel: BaseChatRoomMessageModel): Boolean {
        when (messageModel.msgEvent) {
            "incrementMicHeartbeat" -> {
                // The parsed heartbeat is cached on the message model, so later calls with the
                // same message skip parsing.
                if (messageModel.parseBody == null) {
                    val messageType = HeartbeatMessageType().type
                    try {
                        //缓存初次解析后的麦位数据，节约下次解析消耗
                        messageModel.parseBody =
                            GsonHolder.gson.fromJson(messageModel.msgBody, messageType)
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }
                // An unparsable body ends handling with true, while every other path returns
                // false.
                val heartbeatModel =
                    (if (messageModel.parseBody == null) null
                    else messageModel.parseBody as IMMessageChatRoomIncrementMicHeartbeat)
                        ?: return true

                // A non-numeric index becomes -1 and is ignored, and getOrNull ignores indexes
                // past the list. For example, "2" sets the heartbeat of the third seat and
                // refreshes position 2 with payload 1.
                val index = heartbeatModel.micIndex.parseIntOrDefault(-1)
                if (index >= 0) {
                    RoomSeatManager.micList.getOrNull(index)?.apply {
                        this.heartbeat = heartbeatModel.heartbeat
                        seatAdapter.notifyItemChanged(index, 1)
                    }
                }
            }
            "resetAllMicHeartbeat" -> {
                // A reset writes "0" to every seat before a single full refresh.
                RoomSeatManager.micList.forEach {
                    it.heartbeat = "0"
                }
                seatAdapter.notifyAllItemsChanged(1)
            }
        }
        return false
    }

    /**
     * 收到麦位表情信息
     * @param action 事件名
     * @param data  此处传递的是收到的麦位表情信息
     */
    override fun onEvent(action: String, data: Any?) {
        // Only "SEND_SEAT_EMOJI_EVENT" is handled, and data that is not an EmojiInfo is dropped.
        // emojiInfo.count is passed where the chat-service path passes emojiSeatIndex.
        when (action) {
            "SEND_SEAT_EMOJI_EVENT" -> {
                val emojiInfo = (data as? EmojiInfo)
                if (emojiInfo != null) {
                    seatAdapter.setSeatImage(emojiInfo.emojiCmd, emojiInfo.emojiPath, emojiInfo.count)
                }
            }
        }
    }
}

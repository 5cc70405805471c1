/*
 * Keeps the group-chat state for a call in one singleton: the joined group id, buffered chat
 * messages, listeners for messages, gifts, tips and video-forbid changes, and a 60-second
 * free-call countdown. enterGroup joins through an IIMGroupService found with ARouter, inside a
 * GlobalScope coroutine. If the join returns SendSuccess, it also registers a listener that parses
 * JSON envelopes by their msgEvent field. Each event is routed to a listener, to CallAudioManager,
 * to a dialog or to a toast. A second listener, registered whatever the join result, turns
 * incoming text into ChatMessageItem objects. exitGroup and enterGroup share a session counter, so
 * a late exit does not tear down a group entered after it.
 */
package cn.lansarex.call.provider.manager

import android.os.CountDownTimer
import android.os.SystemClock
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.event.ToggleEvent
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.CustomMessageHintModel
import cn.lansarex.commlib.model.chatRoom.ChatMessageItem
import cn.lansarex.commlib.model.chatRoom.IMMessageChatRoomGiveGift
import cn.lansarex.commlib.model.chatRoom.MsgModel
import cn.lansarex.commlib.widgets.dialog.ConfirmDialog
import cn.lansarex.gates.im.IIMGroupService
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.data.ApiResult2
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.ext.getJsonString
import com.quavivex.base.ext.toJsonString
import com.quavivex.base.ext.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 群聊相关功能管理，各个cell
 * */
object CallGroupManager {
    /**
     * Receives each parsed incoming group message; while it is null, messages are buffered in
     * chatMessages instead.
     */
    interface OnCallMsgListener {
        fun onMessage(message: ChatMessageItem)
    }

    /**
     * Called for each giftRewardRoom event, after the gift's isFromTencentIM flag has been set to
     * true.
     */
    interface OnCallGiftListener {
        fun onGift(gift: IMMessageChatRoomGiveGift)
    }

    /**
     * onEvent is driven by dispatchEvent and onFreeCallTip by showFreeCallTip; neither replays
     * earlier values when a listener is set.
     */
    interface OnCallTipListener {
        fun onEvent(event: ToggleEvent)
        fun onFreeCallTip(hint: CustomMessageHintModel)
    }

    /**
     * forbid is true for addVideoForbid and false for removeVideoForbid, and it is only called
     * with a non-empty user id.
     */
    interface OnCallVideoForbiddenListener {
        fun onVideoForbidChanged(userId: String?, forbid: Boolean)
    }

    /**
     * Set by enterGroup before the join starts. Both group listeners compare its string form with
     * the incoming group id to drop other groups' traffic. exitGroup clears it only if no group
     * was entered after the exit began.
     */
    @JvmStatic
    var groupId: Int? = null
    /**
     * Filled only while no message listener is set, and emptied by exitGroup.
     */
    val chatMessages = arrayListOf<ChatMessageItem>()

    fun setCallMsgListener(onCallMsgListener: OnCallMsgListener) {
        this.onCallMsgListener = onCallMsgListener
    }

    fun setCallGiftListener(onCallGiftListener: OnCallGiftListener) {
        this.onCallGiftListener = onCallGiftListener
    }

    /**
     * Unlike the other setters this accepts null, so a screen can detach its tip callbacks.
     */
    fun setCallTipListener(listener: OnCallTipListener?) {
        onCallTipListener = listener
    }

    fun addChatMessage(message: ChatMessageItem) {
        chatMessages.add(message)
    }

    /**
     * Returns the live list rather than a copy, so later additions and the clear in exitGroup show
     * through it.
     */
    fun getChatMessageList(): List<ChatMessageItem> {
        return chatMessages
    }

    /**
     *
     * 群聊基础信息：
     *
     *
     * groupId
     * 消息listener
     * 送礼listener
     * 提示tip回调
     * 禁视频回调
     *
     *
     */
    var onCallMsgListener: OnCallMsgListener? = null
    /**
     * exitGroup does not reset this or onCallTipListener; it only nulls the message and
     * video-forbid listeners.
     */
    var onCallGiftListener: OnCallGiftListener? = null
    var onCallTipListener: OnCallTipListener? = null
    /**
     * Holds the last event passed to dispatchEvent so it can be read later. It is cleared by
     * exitGroup and when the free-call countdown finishes.
     */
    var lastEvent: ToggleEvent? = null

    fun dispatchEvent(event: ToggleEvent) {
        // Stored before notifying, so a listener that reads lastEvent sees the event it is
        // handling.
        lastEvent = event
        onCallTipListener?.onEvent(event)
    }

    /**
     * Whole seconds left on the free-call timer, truncated on each tick: 59400 ms left gives 59.
     * onFinish does not reset it.
     */
    var countdownSeconds = 0

    /**
     * Only showFreeCallTip and exitGroup change this and freeCallTipTime; exitGroup resets them to
     * null and 0.
     */
    var freeCallTip: CustomMessageHintModel? = null
        private set
    var freeCallTipTime = 0L
        private set

    fun showFreeCallTip(callFreeTip: CustomMessageHintModel) {
        freeCallTip = callFreeTip
        // Uses the elapsedRealtime clock, so the tip's age can be measured without being affected
        // by wall-clock changes.
        freeCallTipTime = SystemClock.elapsedRealtime()
        onCallTipListener?.onFreeCallTip(callFreeTip)
    }

    fun startFreeCall() {
        // The timer starts before the flags are set, but its callbacks arrive later through the
        // timer's handler, so they see freeCallActive already true.
        startCountdown(60)
        freeCallExpired = false
        freeCallActive = true
    }

    private var countdownTimer: CountDownTimer? = null

    private fun startCountdown(seconds: Int) {
        // Any running countdown is cancelled first, so repeated starts never leave two timers
        // writing countdownSeconds.
        countdownTimer?.cancel()
        // seconds * 1000L is computed as a Long, so 60 becomes 60000 ms.
        countdownTimer = CallFreeCountDownTimer(seconds * 1000L).also {
            it.cancel()
            it.start()
        }
    }

    var freeCallCounting = false
    var freeCallActive = false
    var freeCallExpired = false

    /**
     * Ticks once per second and writes straight into CallGroupManager's fields rather than keeping
     * state of its own.
     */
    class CallFreeCountDownTimer(millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000.toLong()) {

        override fun onTick(millisUntilFinished: Long) {
            countdownSeconds = (millisUntilFinished / 1000).toInt()
        }

        override fun onFinish() {
            // When the time runs out, this ends the free call and drops the stored event, but it
            // leaves freeCallExpired untouched.
            freeCallActive = false
            lastEvent = null
        }
    }

    /**
     * Assigned directly by callers; exitGroup nulls it only when no newer enterGroup has happened.
     */
    var onCallVideoForbiddenListener: OnCallVideoForbiddenListener? = null

    /**
     * 是否已进入群聊
     * */
    var groupJoined: Boolean? = null

    /**
     * Incremented on each enterGroup. exitGroup captures it so its coroutine can tell whether a
     * new group was entered before it ran.
     */
    private var groupSession = 0

    /**
     * 进群
     * */
    fun enterGroup(groupId: Int) {
        // groupId is set synchronously, before the coroutine, so sendGroupTextMessage and the
        // listener filters use the new id at once.
        this.groupId = groupId
        groupSession++
        GlobalScope.launch {
            // If navigation finds no service, result is null, no REST listener is registered, and
            // the message-listener call below does nothing.
            val result = ARouter.getInstance().navigation(IIMGroupService::class.java)
                ?.joinGroup2(groupId.toString())
            AppLogger.log(result?.toString())
            // The REST-data listener is only registered after a successful join. The message
            // listener further down is registered whatever the result.
            if (result == ApiResult2.SendSuccess) {
                ARouter.getInstance().navigation(IIMGroupService::class.java)
                    ?.registerGroupRESTDataListener(object : IIMGroupService.GroupRestDataListener {
                        override fun onRestDataReceived(groupId: String, data: String) {
                            // The filter checks the current groupId each time an event arrives,
                            // not the id that was joined when the listener was registered.
                            if (groupId != CallGroupManager.groupId?.toString()) return
                            // Empty or malformed data gives null, and a null imModel matches no
                            // branch, so the event is ignored.
                            val imModel =
                                if (data.isNotEmpty()) {
                                    try {
                                        GsonHolder.gson.fromJson<JsonObject?>(
                                            data,
                                            object : TypeToken<JsonObject?>() {}.type
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace(); null
                                    }
                                } else null
                            // Each handled event carries a second JSON string in msgBody, which is
                            // parsed again. A failed inner parse leaves the branch without a user,
                            // so it does nothing except log.
                            when (imModel?.getJsonString("msgEvent")) {
                                "removeVideoForbid" -> {
                                    // Lifts the video ban for the user named in the body; every
                                    // user's copy of this listener reports it, not just the
                                    // affected user's.
                                    val msgModel =
                                        imModel.getJsonString("msgBody")?.let { msgBody ->
                                            try {
                                                GsonHolder.gson.fromJson<JsonObject?>(
                                                    msgBody,
                                                    object : TypeToken<JsonObject?>() {}.type
                                                )
                                            } catch (e: Exception) {
                                                e.printStackTrace(); null
                                            }
                                        }
                                    val user = msgModel?.getJsonString("userId")
                                    if (!user.isNullOrEmpty())
                                        onCallVideoForbiddenListener?.onVideoForbidChanged(
                                            user,
                                            false
                                        )
                                    AppLogger.log("msgEvent = ${imModel.getJsonString("msgEvent")}  user = $user")
                                }
                                "dialog" -> {
                                    // msgBody here holds the msgEvent value and is used only in
                                    // the log line.
                                    val msgBody = imModel.getJsonString("msgEvent")
                                    val msgModel = imModel.getJsonString("msgBody")
                                        ?.let { msgBody ->
                                            try {
                                                GsonHolder.gson.fromJson<JsonObject>(
                                                    msgBody,
                                                    object : TypeToken<JsonObject>() {}.type
                                                )
                                            } catch (e: Exception) {
                                                e.printStackTrace(); null
                                            }
                                        }
                                    val user = msgModel?.getJsonString("userId")
                                    // The dialog is shown only to the targeted user. It needs both
                                    // msg and buttonText, and is skipped if there is no top
                                    // activity.
                                    if (user == UserManager.getInstance().userId) {
                                        val message = msgModel?.getJsonString("msg")
                                        val confirmMsg =
                                            msgModel?.getJsonString("buttonText")
                                        if (!message.isNullOrEmpty() && !confirmMsg.isNullOrEmpty()) {
                                            val dialog =
                                                ConfirmDialog(title = null, content = message)
                                                    .setConfirmButton(confirmMsg)
                                            val activity =
                                                ActivityStack.getInstance().topActivity
                                            if (activity != null) dialog.show(activity)
                                        }
                                    }
                                    AppLogger.log("msgEvent = $msgBody  user = $user")
                                }
                                "removeForbidSay" -> {
                                    val msgBody = imModel.getJsonString("msgBody")
                                    val msgModel = msgBody?.let { msgBody ->
                                        try {
                                            GsonHolder.gson.fromJson<JsonObject?>(
                                                msgBody,
                                                object : TypeToken<JsonObject?>() {}.type
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace(); null
                                        }
                                    }
                                    // Unmutes local audio only when the event names the current
                                    // user.
                                    val user = msgModel?.getJsonString("userId")
                                    if (UserManager.getInstance().userId == user)
                                        CallAudioManager.setMuted(false)
                                    AppLogger.log("msgEvent = ${imModel.getJsonString("msgEvent")}  user = $user")
                                }
                                "toast" -> {
                                    val msgBody = imModel.getJsonString("msgBody")
                                    val msgModel = msgBody?.let { msgBody ->
                                        try {
                                            GsonHolder.gson.fromJson<JsonObject?>(
                                                msgBody,
                                                object : TypeToken<JsonObject?>() {}.type
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace(); null
                                        }
                                    }
                                    val userId = msgModel?.getJsonString("userId")
                                    // Only the targeted user sees the toast, which shows the
                                    // body's msg field.
                                    if (userId == UserManager.getInstance().userId) {
                                        AppContextHolder.getContext()
                                            .toast(msgModel?.getJsonString("msg"))
                                    }
                                    AppLogger.log("msgEvent = ${imModel.getJsonString("msgEvent")}  user = $userId")
                                }
                                "giftRewardRoom" -> {
                                    val msgBody = imModel.getJsonString("msgBody")
                                    // The body is parsed straight into IMMessageChatRoomGiveGift.
                                    // There is no user filter, so every member's gift listener
                                    // receives it.
                                    val giftModel = msgBody?.let { msgBody ->
                                        try {
                                            GsonHolder.gson.fromJson<IMMessageChatRoomGiveGift?>(
                                                msgBody,
                                                object :
                                                    TypeToken<IMMessageChatRoomGiveGift?>() {}.type
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace();null
                                        }
                                    }
                                    giftModel?.also {
                                        AppLogger.log("11 -----")
                                        it.isFromTencentIM = true
                                        onCallGiftListener?.onGift(it)
                                    }
                                }
                                "addKickOut" -> {
                                    AppLogger.log("msgEvent = ${imModel.getJsonString("msgEvent")}")
                                    // Releases the call through ICallService without checking any
                                    // user id in the body.
                                    ARouter.getInstance().navigation(ICallService::class.java)?.releaseCall()
                                }
                                "addVideoForbid" -> {
                                    val msgModel =
                                        imModel.getJsonString("msgBody")?.let { msgBody ->
                                            try {
                                                GsonHolder.gson.fromJson<JsonObject?>(
                                                    msgBody,
                                                    object : TypeToken<JsonObject?>() {}.type
                                                )
                                            } catch (e: Exception) {
                                                e.printStackTrace(); null
                                            }
                                        }
                                    // Mirrors removeVideoForbid with forbid set to true.
                                    val user = msgModel?.getJsonString("userId")
                                    if (!user.isNullOrEmpty())
                                        onCallVideoForbiddenListener?.onVideoForbidChanged(
                                            user,
                                            true
                                        )
                                    AppLogger.log("msgEvent = ${imModel.getJsonString("msgEvent")}  user = $user")
                                }
                                "addForbidSay" -> {
                                    val msgBody = imModel.getJsonString("msgBody")
                                    val msgModel = msgBody?.let { msgBody ->
                                        try {
                                            GsonHolder.gson.fromJson<JsonObject?>(
                                                msgBody,
                                                object : TypeToken<JsonObject?>() {}.type
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace(); null
                                        }
                                    }
                                    val user = msgModel?.getJsonString("userId")
                                    // Mutes local audio only when the event names the current
                                    // user.
                                    if (UserManager.getInstance().userId == user)
                                        CallAudioManager.setMuted(true)
                                    AppLogger.log("msgEvent = ${imModel.getJsonString("msgEvent")}  user = $user")
                                }
                                else -> {

                                }
                            }
                        }
                    })
            }
            // Registered on every enterGroup, even after a failed join; exitGroup unregisters it
            // by passing null.
            ARouter.getInstance().navigation(IIMGroupService::class.java)?.registerGroupMessageListener(
                object : IIMGroupService.GroupMessageListener {
                    // Left empty; sent messages reach the UI through the item returned by
                    // sendGroupTextMessage.
                    override fun onGroupMessageSent(
                        groupID: String,
                        userID: String,
                        nickName: String,
                        faceUrl: String,
                        message: String
                    ) {
                    }

                    override fun onGroupMessageReceived(
                        groupID: String, userID: String, nickName: String, faceUrl: String, text: String
                    ) {
                        // A null groupId becomes the string "null" here, which drops the message
                        // unless the incoming group id is that same text.
                        if (groupID != CallGroupManager.groupId.toString()) return
                        val msgModel =
                            if (text.isNotEmpty()) {
                                try {
                                    GsonHolder.gson.fromJson<MsgModel?>(
                                        text,
                                        object : TypeToken<MsgModel?>() {}.type
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                            } else null
                        if (null != msgModel) {
                            // Received messages are wrapped the same way as sent ones in
                            // sendGroupTextMessage, so one list type holds both. With no call
                            // screen open (minimized), the message is kept for the next one.
                            val item = ChatMessageItem(1).also {
                                it.message = msgModel
                            }
                            // The listener is read once into a local, so the null check and the
                            // call use the same value even if it changes in between.
                            val listener = onCallMsgListener
                            if (listener != null) listener.onMessage(item) else addChatMessage(item)
                        }
                    }
                }
            )
        }
    }

    /**
     * 退群
     * */
    fun exitGroup() {
        // Local state is cleared synchronously, while the remote quit runs later in a coroutine.
        groupJoined = null
        lastEvent = null
        chatMessages.clear()
        freeCallTip = null
        freeCallTipTime = 0L
        // The id and session are captured now because enterGroup may change both before the
        // coroutine runs.
        val exitingId = groupId
        val session = groupSession
        GlobalScope.launch {
            val current = session == groupSession
            // The quit is sent if the exit is still current, or if a different group has since
            // been entered. Example: exit group 5 at session 2, then enter 7: current is false and
            // 7 != 5, so group 5 is still quit. Entering 5 again skips the quit, so the fresh join
            // is kept. A null exitingId sends an empty group id.
            val result = if (current || groupId != exitingId)
                ARouter.getInstance().navigation(IIMGroupService::class.java)
                    ?.quitGroup2(exitingId?.toString() ?: "") else null
            if (current) {
                // Listeners are unregistered and cleared only for the current session, so a newer
                // group's listeners are left in place.
                ARouter.getInstance().navigation(IIMGroupService::class.java)?.registerGroupRESTDataListener(null)
                ARouter.getInstance().navigation(IIMGroupService::class.java)?.registerGroupMessageListener(null)
                onCallMsgListener = null
                onCallVideoForbiddenListener = null
            }
            AppLogger.log(result?.toString())
            // groupId is cleared only after the quit call, and only if no group was entered since.
            if (current) groupId = null
        }
    }

    /**
     * 发送消息
     * */
    suspend fun sendGroupTextMessage(content: String): ChatMessageItem? {
        // Returns null without sending when no group is set.
        if (groupId == null) return null
        // The message is built from the current user's profile, and numeric profile fields are
        // stored as strings.
        val msgModel = MsgModel()
        msgModel.msg = content
        msgModel.name = UserManager.getInstance().userInfo.nickName
        msgModel.userId = UserManager.getInstance().userInfo.id
        msgModel.vipAlived = UserManager.getInstance().userInfo.vipAlived.toString()
        msgModel.vipLevel = UserManager.getInstance().userInfo.vipLevel.toString()
        msgModel.gender = UserManager.getInstance().userInfo.gender.toString()
        msgModel.avatar = UserManager.getInstance().userInfo.avatar
        msgModel.userFlag = UserManager.getInstance().userFlag
        msgModel.msgType = 2
        // Serialized to JSON in the MsgModel shape that onGroupMessageReceived parses.
        val msg = msgModel.toJsonString()
        // Sent through inviteMembers with the group id and the JSON; a missing service gives null
        // and falls to the else branch.
        return when (val res = ARouter.getInstance().navigation(IIMGroupService::class.java)
            ?.inviteMembers(groupId.toString(), msg)) {
            is ApiResult2.SendSuccess -> {
                // On success this returns an item wrapped the same way as received messages. It
                // does not add the item to chatMessages; the caller shows it.
                ChatMessageItem(1).also {
                    it.message = msgModel
                }
            }
            is ApiResult2.ApiResultError -> {
                // Error toasts are posted to the Main dispatcher, since this suspend function may
                // be running off the UI thread.
                GlobalScope.launch(Dispatchers.Main) {
                    res.code.let { code ->
                        when (code) {
                            // Codes 80001 and 10017 get fixed texts; any other code shows the
                            // server's msg.
                            80001 ->
                                AppContextHolder.getContext().toast("发送内容包含敏感信息")
                            10017 ->
                                AppContextHolder.getContext().toast("您已被禁言")
                            else ->
                                AppContextHolder.getContext().toast(res.msg)

                        }
                    }
                }
                // Returns null at once, without waiting for the toast coroutine.
                null
            }
            else -> {
                // Any other result, including a null one, also returns null with no toast.
                null
            }
        }
    }
}

/*
 * Applies incoming room event messages as in-place updates to the shared room state held in
 * RoomManager.RoomStateHolder.roomLiveData. handleMessage picks a branch by msgEvent. Most
 * branches first parse msgBody with Gson into a typed model through a TypeToken subclass and cache
 * the result in parseBody. They then change the current room object and reassign the LiveData
 * value so observers see the change. The two queue-count events that carry no body adjust the
 * stored count string directly. The result is true for the settings events, for the apply-queue
 * increment and whenever a model (or, for join and quit, its userInfo) is missing; the other
 * handled events and unknown events return false.
 */
package cn.lansarex.chatroommodule.provider

import cn.lansarex.chatroommodule.models.BaseChatRoomMessageModel
import cn.lansarex.chatroommodule.models.ChatRoomMsgBodyModel
import cn.lansarex.chatroommodule.models.ChatRoomMsgJoinMicUserModel
import cn.lansarex.chatroommodule.models.KickOutModel
import cn.lansarex.chatroommodule.models.im.IMMessageChatRoomChangeBackground
import cn.lansarex.chatroommodule.models.im.IMMessageChatRoomChangeHeartbeatDisplayed
import cn.lansarex.chatroommodule.models.im.IMMessageChatRoomChangeLabel
import cn.lansarex.chatroommodule.models.im.IMMessageChatRoomChangeMicJoinMode
import cn.lansarex.chatroommodule.models.im.IMMessageChatRoomChangeRoomName
import com.google.gson.JsonSyntaxException
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.ext.parseIntOrZero
import kotlin.math.max

/**
 * Handle room event
 */
class ChatRoomEventHandler {
    
    /**
     * Applies a room event message to the current room data.
     */
    fun handleMessage(messageModel: BaseChatRoomMessageModel): Boolean {
        // Dispatch uses the exact msgEvent string, and an event with no matching branch goes to
        // else, returning false without touching room state.
        when (messageModel.msgEvent) {
            // Change room name
            "changeRoomName" -> {
                // Parse Data
                if (messageModel.parseBody == null) {
                    // Parsing runs only while parseBody is still null, so a message handled more
                    // than once reuses the model stored on its first pass.
                    try {
                        // The TypeToken subclass gives Gson the full target type; the result is
                        // stored as Any and narrowed by the cast below.
                        messageModel.parseBody = GsonHolder.gson().fromJson<Any>(messageModel.msgBody, RoomNameTypeToken().type)
                    } catch (e:JsonSyntaxException) {
                        // Only JsonSyntaxException is caught here, and after it parseBody stays
                        // null, so the next line ends the branch.
                        e.printStackTrace()
                    }
                }
                // A null parseBody, for example after a syntax error, returns true and leaves room
                // state untouched.
                val model = messageModel.parseBody as IMMessageChatRoomChangeRoomName? ?: return true
                // The room object is changed in place; if no room is loaded (value is null),
                // nothing is edited, but the reassignment below still runs.
                RoomManager.RoomStateHolder.roomLiveData.apply {
                    value?.also {
                        it.roomName = model.roomName
                    }
                    // Reassigning the same object re-publishes it so observers are notified,
                    // because the in-place edit alone would not trigger them.
                    value = value
                }
                return true
            }
            // Change the label
            "changeRoomTag" -> {
                // Parse Data
                if (messageModel.parseBody == null) {
                    try {
                        messageModel.parseBody = GsonHolder.gson().fromJson<Any>(messageModel.msgBody, RoomTagTypeToken().type)
                    } catch (e:JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }
                val model = messageModel.parseBody as IMMessageChatRoomChangeLabel? ?: return true
                RoomManager.RoomStateHolder.roomLiveData.apply {
                    value?.also {
                        // Id and name are both taken from the same event, so the pair shown for
                        // the room always comes from one message.
                        it.roomTagId = model.tagId
                        it.roomTagName = model.tagName
                    }
                    value = value
                }
                return true
            }
            // Change the background
            "changeBackground" -> {
                // Parse Data
                if (messageModel.parseBody == null) {
                    try {
                        messageModel.parseBody = GsonHolder.gson().fromJson<Any>(messageModel.msgBody, BackgroundTypeToken().type)
                    } catch (e:JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }
                val model = messageModel.parseBody as IMMessageChatRoomChangeBackground? ?: return true
                RoomManager.RoomStateHolder.roomLiveData.apply {
                    value?.also {
                        // Only the Android background image field is taken from this event.
                        it.bgAndroidImage = model.bgAndroidImage
                    }
                    value = value
                }
                return true
            }
            // Change the heartbeat to display
            "changeHeartbeatDisplayed" -> {
                // Parse Data
                if (messageModel.parseBody == null) {
                    try {
                        messageModel.parseBody = GsonHolder.gson().fromJson<Any>(messageModel.msgBody, HeartbeatDisplayedTypeToken().type)
                    } catch (e:JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }
                val model = messageModel.parseBody as IMMessageChatRoomChangeHeartbeatDisplayed? ?: return true
                RoomManager.RoomStateHolder.roomLiveData.apply {
                    value?.also {
                        it.isHeartbeatDisplayed = model.isDisplayed
                    }
                    value = value
                }
                return true
            }
            // Change the mic join mode
            "changeMicJoinMode" -> {
                // Parse Data
                if (messageModel.parseBody == null) {
                    try {
                        messageModel.parseBody = GsonHolder.gson().fromJson<Any>(messageModel.msgBody, MicJoinModeTypeToken().type)
                    } catch (e:JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }
                val model = messageModel.parseBody as IMMessageChatRoomChangeMicJoinMode? ?: return true
                RoomManager.RoomStateHolder.roomLiveData.apply {
                    value?.also {
                        // The mode is applied through setMicJoinMode with the event's isApproved
                        // flag rather than by assigning a field directly.
                        it.setMicJoinMode(model.isApproved)
                    }
                    value = value
                }
                return true
            }
            // Join room
            "joinRoom" -> {
                if (messageModel.parseBody == null) {
                    try {
                        // Join and quit bodies share the ChatRoomMsgBodyModel shape, but each is
                        // parsed with its own token.
                        messageModel.parseBody = GsonHolder.gson().fromJson<Any>(messageModel.msgBody, JoinRoomBodyTypeToken().type)
                    } catch (e:JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }
                val model = messageModel.parseBody as ChatRoomMsgBodyModel? ?: return true
                // A join body without userInfo ends the branch with true before the online count
                // is applied, even though that count lives on the body itself.
                model.userInfo ?: return true
                RoomManager.RoomStateHolder.roomLiveData.apply {
                    value?.also {
                        // The room keeps its counts as strings, so the number from the body is
                        // converted with toString.
                        it.onlineUserSize = model.onlineUserCount.toString()
                    }
                    value = value
                }
            }
            // quit room
            "quitRoom" -> {
                if (messageModel.parseBody == null) {
                    try {
                        messageModel.parseBody = GsonHolder.gson().fromJson<Any>(messageModel.msgBody, QuitRoomBodyTypeToken().type)
                    } catch (e:JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }
                val model = messageModel.parseBody as ChatRoomMsgBodyModel? ?: return true
                // Quit needs userInfo because the new apply-queue size is read from the leaving
                // user's record.
                val user = model.userInfo ?: return true
                RoomManager.RoomStateHolder.roomLiveData.apply {
                    value?.also {
                        it.onlineUserSize = model.onlineUserCount.toString()
                        // The queue size is overwritten with the value carried in the message
                        // instead of being decremented locally.
                        it.micApplyQueueSize = user.micApplyQueueSize.toString()
                    }
                    value = value
                }
            }
            "addKickOut" -> {
                // parse data
                if (messageModel.parseBody == null) {
                    try {
                        // Kick-out bodies use their own KickOutModel, and only its online count is
                        // applied to the room.
                        messageModel.parseBody = GsonHolder.gson().fromJson<Any>(messageModel.msgBody, KickOutTypeToken().type)
                    } catch (e:JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }
                // A missing kick-out model ends the branch with true, unlike the false returned at
                // the end after an update.
                val model = messageModel.parseBody as KickOutModel? ?: return true
                // Update Room Data
                RoomManager.RoomStateHolder.roomLiveData.apply {
                    value?.also {
                        it.onlineUserSize = model.onlineUserCount.toString()
                    }
                    value = value
                }
            }
            // Add the microphone application queue
            "joinMicApplyQueue" -> {
                // This event carries no body to parse; the count is adjusted locally from the
                // stored string.
                RoomManager.RoomStateHolder.roomLiveData.apply {
                    value?.also { room ->
                        val originMicApplyQueueSize = room.micApplyQueueSize
                        // The stored string is parsed, incremented and written back, so "2"
                        // becomes "3"; no upper bound is applied.
                        room.micApplyQueueSize = (parseIntOrZero(originMicApplyQueueSize) + 1).toString()
                    }
                    value = value
                }
                return true
            }
            // Apply for the user to join the microphone
            "joinMicUser" -> {
                // parse model
                if (messageModel.parseBody == null) {
                    try {
                        messageModel.parseBody = GsonHolder.gson().fromJson<Any>(messageModel.msgBody, JoinMicUserTypeToken().type)
                    } catch (e:JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }
                // The model's micApplyQueueSize replaces the local count outright rather than
                // adjusting it, so after this event the room shows the sender's value.
                val model = messageModel.parseBody as ChatRoomMsgJoinMicUserModel? ?: return true
                // Update Room Data
                RoomManager.RoomStateHolder.roomLiveData.apply {
                    value?.also { room ->
                        room.micApplyQueueSize = model.micApplyQueueSize.toString()
                    }
                    value = value
                }
            }
            // Remove the microphone application queue
            "removeMicApplyQueue" -> {
                // Update Room Data
                RoomManager.RoomStateHolder.roomLiveData.apply {
                    value?.also { room ->
                        // Origin size
                        val originMicApplyQueueSize = room.micApplyQueueSize
                        // For example, "3" becomes "2", and "0" stays "0" instead of going to
                        // "-1".
                        // never below zero
                        val micApplyQueueSize = max(0, parseIntOrZero(originMicApplyQueueSize) - 1)
                        // Written back as a string to match how every other branch stores this
                        // count.
                        room.micApplyQueueSize = micApplyQueueSize.toString()
                    }
                    // Same re-publish as in the other branches, so observers of the queue size
                    // refresh.
                    value = value
                }
            }
            else -> return false
        }
        // The join, quit, kick-out, join-mic-user and remove-queue branches fall through to here
        // after updating the room, so they report false even though room state changed.
        return false
    }
    
}

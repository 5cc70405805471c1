/*
 * Dispatches chat-room event messages by their msgEvent string and keeps RoomSeatManager's shared
 * seat list and max-gift map in step with them. Each branch parses the JSON body into its model
 * only when parseBody is still null, caches it on the message, and then notifies RoomSeatManager's
 * listeners of each seat change. Seat joins and removals finish by comparing the local count of
 * occupied seats with the count the message reports, and reload the list when the two differ. Gift
 * events keep, for each receiver, the highest-priced gift seen so far.
 */
package cn.lansarex.chatroommodule.provider

import android.text.TextUtils
import cn.lansarex.chatroommodule.models.BaseChatRoomMessageModel
import cn.lansarex.chatroommodule.models.ChangeMicModel
import cn.lansarex.chatroommodule.models.ChatRoomMsgBodyModel
import cn.lansarex.chatroommodule.models.ChatRoomMsgJoinMicUserModel
import cn.lansarex.chatroommodule.models.KickOutModel
import cn.lansarex.commlib.manager.GiftManager
import cn.lansarex.commlib.model.chatRoom.IMMessageChatRoomGiveGift
import cn.lansarex.commlib.model.chatRoom.RoomMaxGiftModel
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.ext.parseIntOrDefault
import com.quavivex.base.ext.parseIntOrZero

class ChatRoomMessageProcessor : RoomManager.MessageHandler {

    /**
     * A syntax error is only printed and leaves parseBody null, which sends the branch to its
     * early return. Only quitRoom, giftRewardRoom and addKickOut return true, and only when their
     * body is missing; every other path returns false.
     */
    override fun handleMessage(messageModel: BaseChatRoomMessageModel): Boolean {
        return when (messageModel.msgEvent) {
            "joinMicUser" -> {
                if (messageModel.parseBody == null) {
                    try {
                        messageModel.parseBody = GsonHolder.gson().fromJson(messageModel.msgBody,
                            JoinMicUserType().getType())
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }
                // A body that failed to parse returns false without touching any seat.
                val body = (messageModel.parseBody as ChatRoomMsgJoinMicUserModel?) ?: return false
                addMicUser(body)
                false
            }
            "removeAllMicUser" -> {
                // The user is copied into a fresh model before the seat is cleared, so listeners
                // still learn who left the now-empty seat. This branch does not run the
                // occupied-count reconciliation.
                RoomSeatManager.micList.forEachIndexed { index, item ->
                    if (item.userInfo != null) {
                        val model = ChatRoomMsgJoinMicUserModel()
                        model.userInfo = item.userInfo
                        item.userInfo = null
                        RoomSeatManager.listeners.forEach { listener ->
                            listener.onUserLeaveMic(index, model)
                        }
                    }
                }
                false
            }
            "removeMicUser" -> {
                if (messageModel.parseBody == null) {
                    try {
                        messageModel.parseBody = GsonHolder.gson().fromJson(messageModel.msgBody,
                            RemoveMicUserType().getType())
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }
                val body = (messageModel.parseBody as ChatRoomMsgJoinMicUserModel?) ?: return false
                removeMicUser(body)
                false
            }
            "changeMicStatus" -> {
                if (messageModel.parseBody == null) {
                    try {
                        messageModel.parseBody = GsonHolder.gson().fromJson(messageModel.msgBody,
                            ChangeMicStatusType().getType())
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }
                val body = (messageModel.parseBody as ChangeMicModel?) ?: return false
                // A micIndex that is not a number, or is out of range (for example "9" with eight
                // seats), is ignored without notifying anyone.
                body.micIndex?.toIntOrNull()?.let { index ->
                    RoomSeatManager.micList.getOrNull(index)?.let { local ->
                        local.status = body.micStatus
                        RoomSeatManager.listeners.forEach { it.onMicChanged(index, local) }
                    }
                }
                false
            }
            "quitRoom" -> {
                if (messageModel.parseBody == null) {
                    try {
                        messageModel.parseBody = GsonHolder.gson().fromJson(messageModel.msgBody,
                            QuitRoomType().getType())
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }
                val body = (messageModel.parseBody as ChatRoomMsgBodyModel?)
                // Unlike the mic events, a quit message with no body or no userInfo returns true.
                if (body == null || body.userInfo == null) return true
                val id: String = body.userInfo.id
                removeUserFromMic(id)
                // The user's max-gift entry is dropped as well, so it does not outlive their stay
                // in the room.
                RoomSeatManager.maxGiftMap.remove(body.userInfo.id)
                false
            }
            "giftRewardRoom" -> {
                if (messageModel.parseBody == null) {
                    try {
                        messageModel.parseBody = GsonHolder.gson().fromJson(messageModel.msgBody,
                            GiftRewardType().getType())
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }
                val body = (messageModel.parseBody as IMMessageChatRoomGiveGift?) ?: return true
                // The flag is set on the cached parsed body, so later readers of parseBody see it.
                body.isFromTencentIM = true
                // Gifts are recorded only for a positive count and when the room mode is not "4"
                // or "7". With no room value, the mode is null, which is not in the list, so the
                // gift is still recorded.
                if (body.gift.count > 0 &&
                    RoomManager.RoomStateHolder.roomLiveData.value?.roomModeId !in listOf("4", "7")
                ) {
                    body.toUsers.forEach { toUser ->
                        recordGiftReward(toUser, body.fromUser, body.gift)
                    }
                }
                false
            }
            "addKickOut" -> {
                if (messageModel.parseBody == null) {
                    try {
                        messageModel.parseBody = GsonHolder.gson().fromJson(messageModel.msgBody,
                            KickOutType().getType())
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }
                val body = (messageModel.parseBody as KickOutModel?) ?: return true
                // This string is the max-gift map key; the entry is removed even for the current
                // user.
                val dropUserId = body.userId.toString()
                RoomSeatManager.maxGiftMap.remove(dropUserId)
                val currentUserId = RoomManager.RoomStateHolder.roomLiveData.value?.userInfo?.id
                // The current user is never unseated here, and others are unseated only when
                // getMicIndex returns a non-empty index for them.
                if (!TextUtils.equals(currentUserId, dropUserId) &&
                    !TextUtils.isEmpty(RoomSeatManager.getMicIndex(body.userId))) {
                    removeUserFromMic(body.userId)
                }
                false
            }
            else -> false
        }
    }

    // ─────────────────────────── MIC HANDLERS ───────────────────────────

    private fun addMicUser(model: ChatRoomMsgJoinMicUserModel) {
        val user = model.userInfo ?: return
        val micList = RoomSeatManager.micList
        // If micIndex cannot be used, the fallback is the last seat index, for example 7 with
        // eight seats. An empty list gives -1, which getOrNull turns into no target.
        val targetIndex = parseIntOrDefault(model.micIndex, micList.size - 1)
        val targetItem = micList.getOrNull(targetIndex)
        // The user's previous seat is cleared first so one user never holds two seats. If the
        // target seat is invalid, the user simply disappears from the old seat with no listener
        // call. Moving to the same seat still fires onUserMoved(i, i).
        val oldIndex = micList.indexOfFirst { it.userInfo?.id == user.id }
        if (oldIndex >= 0) {
            micList.getOrNull(oldIndex)?.apply {
                userInfo = null
                matchScore = "0"
            }
        }
        if (targetItem != null) {
            targetItem.userInfo = user
            targetItem.matchScore = model.matchScore
            if (oldIndex >= 0) {
                RoomSeatManager.listeners.forEach { it.onUserMoved(oldIndex, targetIndex, model) }
            } else {
                RoomSeatManager.listeners.forEach { it.onUserJoinMic(targetIndex, model) }
            }
        }
        refreshMicUserSize(model.micUserSize)
    }

    private fun removeMicUser(model: ChatRoomMsgJoinMicUserModel) {
        val micIndex = model.micIndex
        val userId = model.userInfo?.id
        val micList = RoomSeatManager.micList
        val targetIndex = micList.indexOfFirst { it.userInfo?.id == userId }
        // The seat is cleared only when the user's actual seat matches the reported index as a
        // string. For example, a user at seat 2 is cleared for "2" but not for "02" or "3".
        if (targetIndex >= 0 && targetIndex.toString() == micIndex) {
            micList.getOrNull(targetIndex)?.apply {
                userInfo = null
                matchScore = "0"
                RoomSeatManager.listeners.forEach { it.onUserLeaveMic(targetIndex, model) }
            }
        }
        refreshMicUserSize(model.micUserSize)
    }

    /**
     * Finds the user's seat by id and clears it, because kick and quit messages carry no seat
     * index.
     */
    private fun removeUserFromMic(userId: String) {
        val micList = RoomSeatManager.micList
        val targetIndex = micList.indexOfFirst { it.userInfo?.id == userId }
        if (targetIndex >= 0) {
            micList.getOrNull(targetIndex)?.let { item ->
                val user = item.userInfo
                item.userInfo = null
                item.matchScore = "0"
                // A leave model is built for listeners because the triggering message has none.
                // Its micUserSize is counted after the seat was cleared, so it excludes the
                // departed user.
                val status = ChatRoomMsgJoinMicUserModel().apply {
                    userInfo = user
                    micIndex = targetIndex.toString()
                    micUserSize = RoomSeatManager.micList.count { it.userInfo != null }
                }
                RoomSeatManager.listeners.forEach { it.onUserLeaveMic(targetIndex, status) }
            }
        }
    }

    // ─────────────────────────── GIFT HANDLER ───────────────────────────

    private fun recordGiftReward(
        toUser: IMMessageChatRoomGiveGift.GiveGiftUser,
        fromUser: IMMessageChatRoomGiveGift.GiveGiftUser,
        gift: GiftIconDetailModel
    ) {
        // Entries are keyed by the receiver's userId, and one entry is kept per receiver.
        var maxModel = RoomSeatManager.maxGiftMap[toUser.userId]
        // A receiver's first gift always creates an entry, whatever its price.
        if (null == maxModel) {
            maxModel = RoomMaxGiftModel()
            maxModel.gift = RoomMaxGiftModel.GiftDTO()
            maxModel.gift.let {
                it.giftIconUrl = GiftManager.getInstance().getIconUrl(gift.id)
                it.giftId = gift.id.toInt()
                it.giftName = gift.name
                it.giftPrice = parseIntOrZero(gift.price)
            }
            maxModel.fromUser = RoomMaxGiftModel.FromUserDTO()
            maxModel.fromUser.let {
                it.avatar = fromUser.avatar
                it.id = fromUser.userId.toInt()
                it.nickName = fromUser.nickName
            }
            maxModel.toUser = RoomMaxGiftModel.ToUserDTO()
            maxModel.toUser.let { it.id = toUser.userId.toInt() }
            RoomSeatManager.updateMaxGift(toUser.userId, maxModel)
            return
        }
        // Only a strictly higher price replaces the record. With 100 stored, another 100 keeps the
        // earlier sender, while 520 replaces both the gift and the sender. The existing model is
        // changed in place and then passed to updateMaxGift again.
        if (parseIntOrZero(gift.price) > maxModel.gift.giftPrice) {
            maxModel.gift.let {
                it.giftIconUrl = GiftManager.getInstance().getIconUrl(gift.id)
                it.giftId = gift.id.toInt()
                it.giftName = gift.name
                it.giftPrice = gift.price.toInt()
            }
            maxModel.fromUser.let {
                it.avatar = fromUser.avatar
                it.id = fromUser.userId.toInt()
                it.nickName = fromUser.nickName
            }
            RoomSeatManager.updateMaxGift(toUser.userId, maxModel)
        }
    }

    // ─────────────────────────── HELPERS ───────────────────────────

    private fun refreshMicUserSize(size: Int) {
        // For example, if three seats are occupied locally but the message reports four, the list
        // is reloaded with loadMicList(1).
        val newSize = RoomSeatManager.micList.count { it.userInfo != null }
        if (newSize != size) {
            // local seat count disagrees with the reported one
            RoomSeatManager.loadMicList(1)
        }
    }

    /**
     * Anonymous TypeToken subclasses capture each model type for Gson's fromJson. The join and
     * remove tokens resolve to the same model.
     */
    private class QuitRoomType : TypeToken<ChatRoomMsgBodyModel>()
    private class JoinMicUserType : TypeToken<ChatRoomMsgJoinMicUserModel>()
    private class RemoveMicUserType : TypeToken<ChatRoomMsgJoinMicUserModel>()
    private class ChangeMicStatusType : TypeToken<ChangeMicModel>()
    private class KickOutType : TypeToken<KickOutModel>()
    private class GiftRewardType : TypeToken<IMMessageChatRoomGiveGift>()
}

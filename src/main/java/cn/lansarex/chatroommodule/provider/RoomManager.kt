package cn.lansarex.chatroommodule.provider

import cn.lansarex.commlib.trtc.TRTCVoiceRoomImpl
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewTreeLifecycleOwner
import cn.lansarex.chatroommodule.models.BaseChatRoomMessageModel
import cn.lansarex.commlib.model.chatRoom.ChatMessageItem
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.model.chatRoom.MsgModel
import cn.lansarex.commlib.room.TrtcRoomManager
import cn.lansarex.gates.im.IIMGroupService
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken
import com.quavivex.base.data.GsonHolder
import org.json.JSONObject

/**
 * Process-wide state of the room the user is in: the room model, the play panel and the public
 * chat feed as live data, and the room's IM group messages handed to the registered handlers.
 * setCurrentRoom starts listening to the room's group, release stops it.
 */
object RoomManager {

    /**
     * Receives every room event message of the current room. Returning true means the message
     * is used up, so handlers registered later do not see it.
     */
    interface MessageHandler {
        fun handleMessage(messageModel: BaseChatRoomMessageModel): Boolean
    }

    /**
     * Which page of the play panel to open (0 red packet, 1 air drop, 2 lottery) and whether the
     * lottery page is offered.
     */
    class RoomPlayShowModel(private val showType: Int, private val showLottery: Boolean) {
        fun getShowType(): Int = showType
        fun isShowLottery(): Boolean = showLottery
    }

    object RoomStateHolder {
        /**
         * 当前房间
         */
        @JvmStatic
        val roomLiveData = MutableLiveData<ChatRoomModel>()

        /**
         * 玩法面板
         */
        @JvmStatic
        val playShowLiveData = MutableLiveData<RoomPlayShowModel>()

        /**
         * 公屏消息，值为 [ChatMessageItem]
         */
        @JvmStatic
        val messageData = MutableLiveData<Any?>()

        /**
         * The current user's role in the room: "1" owner, "2" admin, "3" super manager, anything
         * else a plain member.
         */
        val currentRole: String?
            get() = roomLiveData.value?.userInfo?.roomRole

        @JvmStatic
        fun getCurrentRoomId(): String? = roomLiveData.value?.roomId

        /**
         * Room play (red packets, air drops, lottery) is run by the room's owner and managers.
         */
        fun isPlayEnabled(): Boolean = ChatRoomUserInfoModel.isMaster(currentRole)

        /**
         * The TRTC role the user now has in the room, 20 anchor or 21 audience.
         */
        private var trtcRole = 21

        fun setRoomState(role: Int) {
            if (trtcRole == role) return
            trtcRole = role
            if (role == 20) {
                TRTCVoiceRoomImpl.newInstance().switchToAnchor()
            } else {
                TRTCVoiceRoomImpl.newInstance().switchToAudience()
            }
        }

        /**
         * With a view the handler lives while the view's lifecycle does, as in
         * [RoomSeatManager.addListenerWhenAttached]; without one it stays until [release].
         */
        @JvmStatic
        fun registerMessageHandler(view: View?, handler: MessageHandler) {
            if (view == null) {
                handlers.add(handler)
                return
            }
            whenAttached(view, { handlers.add(handler) }, { handlers.remove(handler) })
        }
    }

    private val handlers = mutableListOf<MessageHandler>()
    private val commandHandlers = mutableListOf<MessageHandler>()
    private val eventHandler = ChatRoomEventHandler()

    /**
     * Command handlers keep the room's own state (seats, gifts) and stay registered for the
     * whole process; they run before the view handlers.
     */
    fun addRoomCommandListener(handler: MessageHandler) {
        commandHandlers.add(handler)
    }

    /**
     * For binders that both follow the room model and handle room messages, for as long as the
     * view's lifecycle lasts.
     */
    fun <T> addListenerWhenAttached(view: View, binder: T) where T : Observer<in ChatRoomModel>, T : MessageHandler {
        // A binder of its own here, as the screen may also observe the binder with its lifecycle.
        val follow = Observer<ChatRoomModel> { binder.onChanged(it) }
        whenAttached(view, {
            handlers.add(binder)
            RoomStateHolder.roomLiveData.observeForever(follow)
        }, {
            handlers.remove(binder)
            RoomStateHolder.roomLiveData.removeObserver(follow)
        })
    }

    /**
     * The owner and the room's managers may sit on the host seat.
     */
    fun canUseHostSeat(): Boolean = ChatRoomUserInfoModel.isMaster(RoomStateHolder.currentRole)

    /**
     * The owner and the room's managers manage the other seats.
     */
    fun hasMicPower(): Boolean = ChatRoomUserInfoModel.isMaster(RoomStateHolder.currentRole)

    /**
     * "1" while the room has a password, "0" otherwise.
     */
    fun getRoomLockState(): String = if (RoomStateHolder.roomLiveData.value?.locked == true) "1" else "0"

    fun setCurrentRoom(model: ChatRoomModel) {
        RoomStateHolder.roomLiveData.value = model
        ARouter.getInstance().navigation(IIMGroupService::class.java)?.registerGroupMessageListener(groupMessageListener)
    }

    /**
     * Forgets the room: its model, the play panel, the chat feed, the seats and the view
     * handlers. Command handlers stay.
     */
    fun release() {
        RoomStateHolder.setRoomState(21)
        RoomStateHolder.roomLiveData.value = null
        RoomStateHolder.playShowLiveData.value = null
        RoomStateHolder.messageData.value = null
        handlers.clear()
        RoomSeatManager.micList.clear()
        RoomSeatManager.maxGiftMap.clear()
    }

    /**
     * Hands one room event to the room model first, then to the command handlers, then to the
     * view handlers, until one of them uses it up. The room model always sees the event.
     */
    @JvmStatic
    fun dispatchMessage(messageModel: BaseChatRoomMessageModel) {
        eventHandler.handleMessage(messageModel)
        for (handler in commandHandlers.toList()) {
            if (handler.handleMessage(messageModel)) return
        }
        for (handler in handlers.toList()) {
            if (handler.handleMessage(messageModel)) return
        }
    }

    private val groupMessageListener = object : IIMGroupService.GroupMessageListener {
        /**
         * Public chat text arrives as the JSON of a [MsgModel], as in the call group.
         */
        override fun onGroupMessageReceived(groupId: String, userId: String, nickName: String, faceUrl: String, text: String) {
            if (groupId != RoomStateHolder.getCurrentRoomId()) return
            val msgModel = try {
                GsonHolder.gson.fromJson<MsgModel?>(text, object : TypeToken<MsgModel?>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: return
            ChatRoomHandler.post { RoomStateHolder.messageData.value = ChatMessageItem(1).also { it.message = msgModel } }
        }

        /**
         * Room events arrive as custom data {"msgEvent": .., "msgBody": ..}; messages the app sends
         * itself name their kind in "msgType".
         */
        override fun onGroupMessageSent(groupId: String, userId: String, nickName: String, faceUrl: String, text: String) {
            if (groupId != RoomStateHolder.getCurrentRoomId() || text.isEmpty()) return
            val messageModel = try {
                val json = JSONObject(text)
                BaseChatRoomMessageModel().apply {
                    msgEvent = json.optString("msgEvent").ifEmpty { json.optString("msgType") }
                    msgBody = json.opt("msgBody")?.toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: return
            ChatRoomHandler.post { dispatchMessage(messageModel) }
        }
    }

    private fun whenAttached(view: View, onAdd: () -> Unit, onRemove: () -> Unit) {
        val bind = {
            onAdd()
            ViewTreeLifecycleOwner.get(view)?.lifecycle?.run {
                if (currentState == Lifecycle.State.DESTROYED) {
                    onRemove()
                } else {
                    addObserver(object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                source.lifecycle.removeObserver(this)
                                onRemove()
                            }
                        }
                    })
                }
            }
        }
        if (view.isAttachedToWindow) {
            bind()
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // One-shot, so a later re-attach does not register a second time.
                    view.removeOnAttachStateChangeListener(this)
                    bind()
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    /**
     * IM callbacks may arrive off the main thread; live data and views are touched on it.
     */
    private object ChatRoomHandler : android.os.Handler(android.os.Looper.getMainLooper())
}

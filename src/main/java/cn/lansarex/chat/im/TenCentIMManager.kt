/*
 * Wraps the Tencent IM SDK as one shared object for the chat module. setApplication must run
 * before init, because init returns early without an Application. init then forwards connection
 * changes to ChatStatusListeners and tracks server sync in isSyncFinished. login2 records the
 * server time and fetches the user's own nickname and avatar, which logout2 clears. After
 * addMessageListener runs, each new custom message with data is decoded here and routed to
 * SystemMsgListeners, NotifyQueueManager and MessageReceiveListeners. One-to-one messages are also
 * passed to UnreadMessageRecorder.
 */
package cn.lansarex.chat.im

import android.app.Application
import android.net.Uri
import cn.lansarex.chat.im.session.UnreadMessageRecorder
import cn.lansarex.chat.utils.NotifyQueueManager
import cn.lansarex.commlib.model.CustomSendGiftModel
import cn.lansarex.commlib.model.CustomSendGoldModel
import cn.lansarex.commlib.utils.chat.MessageInfoUtil
import cn.lansarex.gates.chat.IChatService
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.log.AppLogger
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 聊天模块的 IM 管理：SDK 初始化、登录登出、连接状态，以及自定义消息的分发
 *
 * 自定义消息的内容是 JSON（带 msgEvent、msgBody）时交给 MessageReceiveListener.onCustomMessage，
 * 不是 JSON 时按 Uri 交给 onMessageReceived。系统消息 sendGift、sendGold、chatRedEnvelopeStatus
 * 另外交给 SystemMsgListener，appNotify 的 html 放进 NotifyQueueManager。
 */
object TenCentIMManager {
    private const val TAG = "ChatIMManager"

    private var application: Application? = null

    /**
     * 登录后会话同步完成时为 true，退出登录后恢复 false
     */
    @Volatile
    var isSyncFinished = false
        private set

    // 登录时的服务器时间（秒），早于它的消息是历史消息
    private var loginTime = 0L
    /**
     * Own nickname and avatar URL are filled asynchronously by fetchSelfInfo after login, so they
     * can still be null right after onEnter; logout2 nulls them.
     */
    private var nickName: String? = null
    private var faceUrl: String? = null
    private var currentChatUserId: String? = null
    /**
     * Guards addMessageListener so the SDK gets a single listener. It is only ever set to true, so
     * later calls, even after logout, do nothing.
     */
    private var messageListenerAdded = false

    /**
     * 当前正在聊天的对方 id，不在聊天页时为 null
     */
    val chatUserId: String?
        get() = currentChatUserId

    /**
     * CopyOnWriteArrayList lets listeners be added or removed while a dispatch loop iterates.
     * addIfAbsent keeps each listener once, in registration order, and that order decides who
     * first gets to consume a message.
     */
    private val customMessageListeners = CopyOnWriteArrayList<IChatService.MessageReceiveListener>()
    private val connectionListeners = CopyOnWriteArrayList<IChatService.ChatStatusListener>()
    private val systemMsgListeners = CopyOnWriteArrayList<SystemMsgListener>()

    /**
     * 系统消息监听，各方法默认什么都不做
     */
    open class SystemMsgListener {
        /**
         * 返回 true 表示已处理
         */
        open fun onRedPacketStatusChanged(msgId: String?, redEnvelopeId: Int, status: Int): Boolean = false

        open fun onSendGift(model: CustomSendGiftModel?) {}

        open fun onSendGold(model: CustomSendGoldModel?) {}
    }

    /**
     * Returns this so calls chain, as in setApplication(app).init(sdkAppId).
     */
    fun setApplication(app: Application): TenCentIMManager {
        application = app
        return this
    }

    /**
     * 初始化 SDK，并监听连接状态和会话同步
     */
    fun init(sdkAppId: Int) {
        val app = application ?: return
        // Connect success reports true. Connect failure and being kicked offline both report
        // false, so listeners cannot tell them apart.
        V2TIMManager.getInstance().initSDK(app, sdkAppId, V2TIMSDKConfig(), object : V2TIMSDKListener() {
            override fun onConnectSuccess() {
                notifyConnection(true)
            }

            override fun onConnectFailed(code: Int, error: String?) {
                AppLogger.e("$TAG connect failed $code $error")
                notifyConnection(false)
            }

            override fun onKickedOffline() {
                notifyConnection(false)
            }
        })
        // onSyncServerStart clears the flag again, so a later resync makes isSyncFinished false
        // until its own finish arrives.
        V2TIMManager.getConversationManager().addConversationListener(object : V2TIMConversationListener() {
            override fun onSyncServerStart() {
                isSyncFinished = false
            }

            override fun onSyncServerFinish() {
                isSyncFinished = true
            }
        })
    }

    private fun notifyConnection(connected: Boolean) {
        // Uses the SDK's current login user, or an empty string when there is none.
        val userId = getUserId()
        for (listener in connectionListeners) {
            listener.onStatusChanged(userId, connected)
        }
    }

    /**
     * 登录 IM，成功后取自己的资料；成功回调 onEnter，失败回调 onExit
     */
    fun login2(userId: String, userSig: String, listener: IChatService.ChatLifecycleListener?) {
        V2TIMManager.getInstance().login(userId, userSig, object : V2TIMCallback {
            override fun onSuccess() {
                // Set before onEnter runs, so code reacting to onEnter already sees the new
                // loginTime; nickname and avatar arrive later.
                loginTime = V2TIMManager.getInstance().serverTime
                fetchSelfInfo(userId)
                listener?.onEnter()
            }

            override fun onError(code: Int, desc: String?) {
                AppLogger.e("$TAG login failed $code $desc")
                listener?.onExit()
            }
        })
    }

    private fun fetchSelfInfo(userId: String) {
        V2TIMManager.getInstance().getUsersInfo(listOf(userId), object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
            override fun onSuccess(infos: List<V2TIMUserFullInfo>?) {
                val info = infos?.firstOrNull() ?: return
                nickName = info.nickName
                faceUrl = info.faceUrl
            }

            override fun onError(code: Int, desc: String?) {
                AppLogger.e("$TAG getUsersInfo failed $code $desc")
            }
        })
    }

    fun logout2() {
        // Local state is cleared before the SDK logout starts. loginTime and the current chat user
        // keep their values.
        isSyncFinished = false
        nickName = null
        faceUrl = null
        V2TIMManager.getInstance().logout(null)
    }

    /**
     * IM 登录状态：1 已登录，2 登录中，3 未登录
     */
    fun getLoginStatus2(): Int = V2TIMManager.getInstance().loginStatus

    fun getUserId(): String = V2TIMManager.getInstance().loginUser ?: ""

    fun getLoginTime(): Long = loginTime

    fun getNickName(): String? = nickName

    fun getFaceUrl(): String? = faceUrl

    fun setChatUserId(userId: String?) {
        currentChatUserId = userId
    }

    fun addCustomMessageReceiveListener(listener: IChatService.MessageReceiveListener) {
        customMessageListeners.addIfAbsent(listener)
    }

    fun removeCustomMessageReceiveListener(listener: IChatService.MessageReceiveListener) {
        customMessageListeners.remove(listener)
    }

    fun addConnectionListener(listener: IChatService.ChatStatusListener) {
        connectionListeners.addIfAbsent(listener)
    }

    fun removeConnectionListener(listener: IChatService.ChatStatusListener) {
        connectionListeners.remove(listener)
    }

    fun addOnSystemMsgListener(listener: SystemMsgListener) {
        systemMsgListeners.addIfAbsent(listener)
    }

    fun removeOnSystemMsgListener(listener: SystemMsgListener) {
        systemMsgListeners.remove(listener)
    }

    /**
     * 注册新消息监听，只注册一次
     */
    fun addMessageListener() {
        if (messageListenerAdded) return
        messageListenerAdded = true
        V2TIMManager.getMessageManager().addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage) {
                // A custom message in a one-to-one chat passes through both branches: it is
                // dispatched as custom and also recorded as a changed message.
                if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    dispatchCustomMessage(msg)
                }
                // 单聊的新消息交给消息变化监听
                if (msg.groupID.isNullOrEmpty()) {
                    MessageInfoUtil.convertToMessageInfo(msg)?.let { UnreadMessageRecorder.onMessageChanged(it) }
                }
            }
        })
    }

    private fun dispatchCustomMessage(msg: V2TIMMessage) {
        val data = msg.customElem?.data ?: return
        val text = String(data, Charsets.UTF_8)
        // 会话 id：群消息为群 id，单聊为发送者
        val sessionId = if (msg.groupID.isNullOrEmpty()) msg.sender else msg.groupID
        // Anything that fails to parse or is not a JSON object becomes null here and takes the Uri
        // path. That includes plain text, a JSON array and a number.
        val body: JsonObject? = try {
            JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: Exception) {
            null
        }
        if (body == null) {
            val uri = Uri.parse(text)
            for (listener in customMessageListeners) {
                listener.onMessageReceived(sessionId, uri)
            }
            return
        }
        // msgEvent is read only when it is a JSON primitive; otherwise the event is null and
        // matches no system case. msgBody goes on as raw JSON text, so a string body keeps its
        // quotes.
        val event = if (body.has("msgEvent") && body["msgEvent"].isJsonPrimitive) body["msgEvent"].asString else null
        val msgBody = body["msgBody"]
        // System listeners always run first. A consumed system event does not stop the custom
        // listener loop.
        dispatchSystemMessage(msg, event, msgBody?.toString())
        for (listener in customMessageListeners) {
            if (listener.onCustomMessage(sessionId, msg.msgID, event, msgBody, text, body)) {
                break
            }
        }
    }

    private fun dispatchSystemMessage(msg: V2TIMMessage, event: String?, msgBody: String?) {
        // A parse or cast failure in any event is caught and logged, so one malformed body cannot
        // break message receiving.
        try {
            when (event) {
                "sendGift" -> {
                    // A null body gives a null model, and that null model is still passed to every
                    // listener.
                    val model = GsonHolder.gson.fromJson(msgBody, CustomSendGiftModel::class.java)
                    systemMsgListeners.forEach { it.onSendGift(model) }
                }

                "sendGold" -> {
                    val model = GsonHolder.gson.fromJson(msgBody, CustomSendGoldModel::class.java)
                    systemMsgListeners.forEach { it.onSendGold(model) }
                }

                "chatRedEnvelopeStatus" -> {
                    val status = JsonParser.parseString(msgBody).asJsonObject
                    // A missing redEnvelopeId or status returns without calling any listener.
                    // msgId is optional and stays null unless it is a primitive.
                    val redEnvelopeId = status["redEnvelopeId"]?.asInt ?: return
                    val value = status["status"]?.asInt ?: return
                    val msgId = status["msgId"]?.takeIf { it.isJsonPrimitive }?.asString
                    for (listener in systemMsgListeners) {
                        // As in the custom loop, the first listener that returns true consumes the
                        // change.
                        if (listener.onRedPacketStatusChanged(msgId, redEnvelopeId, value)) break
                    }
                }

                "appNotify" -> {
                    // The body may be a bare string or an object with a content field. Because
                    // msgBody is JSON text, a quoted body such as "<p>hi</p>" parses back to a
                    // primitive and yields <p>hi</p>.
                    val html = JsonParser.parseString(msgBody).let {
                        if (it.isJsonPrimitive) it.asString else it.asJsonObject["content"]?.asString
                    }
                    if (!html.isNullOrEmpty()) {
                        NotifyQueueManager.add(html)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.e("$TAG bad system message ${msg.msgID}: ${e.message}")
        }
    }
}

package cn.lansarex.chat.im

import cn.lansarex.chat.dynamic.DynamicMessageManager
import cn.lansarex.chat.im.models.ConversationEvents
import cn.lansarex.chat.im.session.SessionUnreadStore
import cn.lansarex.chat.utils.ConversationUtil
import cn.lansarex.commlib.manager.LocalSettingsStore
import cn.lansarex.commlib.model.ConversationInfoModel
import com.quavivex.base.data.LifecycleEventBus
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 单聊会话列表：加载、未读数、置顶，以及打招呼会话（对方发来、自己还没回复过的会话）
 *
 * 加载后监听会话变化，随时更新各会话未读数（SessionUnreadStore）和消息入口的总未读数。
 */
object ConversationManager {
    private const val PAGE_SIZE = 100

    // 判断是否回复过时最多查看的历史消息条数
    private const val HISTORY_CHECK_COUNT = 50

    /**
     * 正在加载会话列表时为 true
     */
    val loadingFlag = AtomicBoolean(false)

    /**
     * 会话列表：置顶的在前，其余按最后消息时间从新到旧
     */
    val conversationList: MutableList<ConversationInfoModel> = CopyOnWriteArrayList()

    // 打招呼会话的对方 id，最新的在前
    private val helloIds = CopyOnWriteArrayList<String>()
    private var helloListener: HelloConversationListener? = null
    private var listening = false
    private val scope = MainScope()

    interface HelloConversationListener {
        /**
         * 打招呼会话新增或有新消息
         */
        fun onHelloConversationChanged(conversation: ConversationInfoModel)

        /**
         * 已回复了对方，会话不再是打招呼会话
         */
        fun onHelloConversationIdReceived(userId: String)
    }

    fun setHelloConversationChangeListener(listener: HelloConversationListener?) {
        helloListener = listener
    }

    private val conversationListener = object : V2TIMConversationListener() {
        override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {
            conversationList?.forEach { onConversationChanged(it) }
        }

        override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
            conversationList?.forEach { onConversationChanged(it) }
        }
    }

    private val topListener = object : LifecycleEventBus.EventListener {
        override fun onEvent(action: String, data: Any?) {
            val change = data as? ConversationEvents.TopChange ?: return
            setTop(change.userId, change.top)
        }
    }

    /**
     * 重新加载全部会话
     */
    suspend fun refreshData() {
        if (!loadingFlag.compareAndSet(false, true)) return
        try {
            startListening()
            val all = ArrayList<V2TIMConversation>()
            var nextSeq = 0L
            while (true) {
                val result = fetchPage(nextSeq) ?: break
                all.addAll(result.conversationList)
                if (result.isFinished) break
                nextSeq = result.nextSeq
            }
            val models = all.mapNotNull { ConversationUtil.toConversationModel(it) }
            val hellos = ArrayList<String>()
            for (model in models) {
                SessionUnreadStore.setUnreadCount(model.id, model.unRead)
                if (isHello(model.id)) {
                    hellos.add(model.id)
                }
            }
            conversationList.clear()
            conversationList.addAll(sort(models))
            helloIds.clear()
            helloIds.addAll(hellos)
            updateTotalUnread()
        } finally {
            loadingFlag.set(false)
        }
    }

    /**
     * 打招呼会话对方 id 的一页，page 从 1 开始
     */
    fun getHelloIds(page: Int, pageSize: Int): List<String> {
        val from = ((page - 1) * pageSize).coerceAtLeast(0)
        if (from >= helloIds.size) return emptyList()
        return helloIds.subList(from, minOf(from + pageSize, helloIds.size)).toList()
    }

    fun reset() {
        conversationList.clear()
        helloIds.clear()
        loadingFlag.set(false)
        DynamicMessageManager.getInstance().unreadCount.set(0)
    }

    private fun startListening() {
        if (listening) return
        listening = true
        V2TIMManager.getConversationManager().addConversationListener(conversationListener)
        LifecycleEventBus.register(topListener, "topChange")
    }

    private suspend fun fetchPage(nextSeq: Long): V2TIMConversationResult? = suspendCancellableCoroutine { continuation ->
        V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE_SIZE,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult?) {
                    continuation.resume(result)
                }

                override fun onError(code: Int, desc: String?) {
                    continuation.resume(null)
                }
            })
    }

    /**
     * 最近的历史消息里没有自己发的，就是打招呼会话
     */
    private suspend fun isHello(userId: String): Boolean = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, HISTORY_CHECK_COUNT, null,
                object : V2TIMValueCallback<List<V2TIMMessage>> {
                    override fun onSuccess(messages: List<V2TIMMessage>?) {
                        continuation.resume(messages?.none { it.isSelf } ?: false)
                    }

                    override fun onError(code: Int, desc: String?) {
                        continuation.resume(false)
                    }
                })
        }
    }

    private fun sort(models: List<ConversationInfoModel>): List<ConversationInfoModel> =
        models.sortedWith(compareByDescending<ConversationInfoModel> { it.isTop }.thenByDescending { it.lastMessageTime })

    private fun onConversationChanged(conversation: V2TIMConversation) {
        val model = ConversationUtil.toConversationModel(conversation) ?: return
        SessionUnreadStore.setUnreadCount(model.id, model.unRead)
        conversationList.removeAll { it.id == model.id }
        conversationList.add(model)
        val sorted = sort(conversationList.toList())
        conversationList.clear()
        conversationList.addAll(sorted)
        updateTotalUnread()

        val replied = conversation.lastMessage?.isSelf == true
        if (helloIds.contains(model.id)) {
            if (replied) {
                helloIds.remove(model.id)
                helloListener?.onHelloConversationIdReceived(model.id)
            } else {
                helloIds.remove(model.id)
                helloIds.add(0, model.id)
                helloListener?.onHelloConversationChanged(model)
            }
        } else if (!replied) {
            // 对方发来消息而自己从没回复过，开启了一个打招呼会话
            scope.launch {
                if (!helloIds.contains(model.id) && isHello(model.id)) {
                    helloIds.add(0, model.id)
                    helloListener?.onHelloConversationChanged(model)
                }
            }
        }
    }

    private fun setTop(userId: String, top: Boolean) {
        if (top) {
            LocalSettingsStore.saveSessionTop(userId, System.currentTimeMillis())
        } else {
            LocalSettingsStore.removeSessionTop(userId)
        }
        conversationList.firstOrNull { it.id == userId }?.isTop = top
        val sorted = sort(conversationList.toList())
        conversationList.clear()
        conversationList.addAll(sorted)
    }

    private fun updateTotalUnread() {
        DynamicMessageManager.getInstance().unreadCount.set(SessionUnreadStore.getTotalUnreadCount())
    }
}

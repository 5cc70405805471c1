/*
 * Shares one queue of notice texts with the floating view it creates, handing the queue itself to
 * that view. Adding a notice, removeListener or checkPending shows a new view only when the queue
 * has items and the last view is no longer the one FloatingWindowManager holds under its tag.
 * release empties the queue and dismisses the view.
 */
package cn.lansarex.chat.utils

import cn.lansarex.chat.im.view.AppNotifyFloatViewHolder
import cn.lansarex.gates.chat.IChatService
import com.quavivex.base.ui.floating.FloatingWindowManager
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 全站通知（html 文本）排队，逐条在顶部浮窗中滚动显示
 *
 * 浮窗显示中新来的通知接在队列后面；页面离开（removeListener）或回到聊天时 checkPending 再检查一次。
 */
object NotifyQueueManager {
    private val messageQueue = ConcurrentLinkedQueue<String>()
    private var floatView: AppNotifyFloatViewHolder? = null

    fun add(html: String) {
        messageQueue.offer(html)
        checkPending()
    }

    fun removeListener(tag: IChatService.ChatTag) {
        checkPending()
    }

    /**
     * 队列不空且浮窗未显示时显示浮窗
     */
    fun checkPending() {
        if (messageQueue.isEmpty()) return
        val shown = floatView
        if (shown != null && FloatingWindowManager.find(shown.tag) === shown) return
        val view = AppNotifyFloatViewHolder(messageQueue)
        floatView = view
        FloatingWindowManager.show(view)
    }

    fun release() {
        messageQueue.clear()
        floatView?.let { FloatingWindowManager.dismiss(it) }
        floatView = null
    }
}

/*
 * Keeps one unread count per user id in a concurrent map, so threads can update and read it. A
 * later set replaces the earlier count, and reset drops them all.
 */
package cn.lansarex.chat.im.session

import java.util.concurrent.ConcurrentHashMap

/**
 * 各会话的未读数，按对方用户 id 保存，由 ConversationManager 在会话变化时更新
 */
object SessionUnreadStore {
    private val unreadCounts = ConcurrentHashMap<String, Int>()

    fun setUnreadCount(userId: String, count: Int) {
        unreadCounts[userId] = count
    }

    /**
     * 没有记录的会话返回 0
     */
    fun getUnreadCount(userId: String): Int = unreadCounts[userId] ?: 0

    /**
     * 所有会话的未读数之和
     */
    fun getTotalUnreadCount(): Int = unreadCounts.values.sum()

    fun reset() {
        unreadCounts.clear()
    }
}

/*
 * Immutable record of one list change that applyTo turns into a single RecyclerView adapter
 * notification. Each builder method ignores the receiver's fields and returns a fresh instance, so
 * callers replace the old state with the result. Positions are stored without the header offset,
 * which applyTo adds.
 */
package com.quavivex.base.data

import androidx.recyclerview.widget.RecyclerView

/**
 * 会话、消息列表的最近一次局部变化，由 applyTo 转成适配器的局部刷新
 *
 * position 不含头部，applyTo 时加上 headerCount。初始状态（新建实例）对应整表刷新。
 */
class ConversationListState private constructor(
    private val action: Int,
    private val position: Int,
    private val count: Int,
    private val payload: Any?
) {

    constructor() : this(ACTION_ALL, 0, 0, null)

    fun itemChanged(position: Int, payload: Any? = null) =
        ConversationListState(ACTION_CHANGED, position, 1, payload)

    fun itemRangeInserted(position: Int, count: Int = 1) =
        ConversationListState(ACTION_INSERTED, position, count, null)

    fun removeItem(position: Int) = ConversationListState(ACTION_REMOVED, position, 1, null)

    /**
     * 列表长度变为 size：末尾新增了一项，位置为 size - 1
     */
    fun copy(size: Int) = ConversationListState(ACTION_INSERTED, size - 1, 1, null)

    /**
     * With headerCount 2, a change at position 3 notifies adapter position 5. If the RecyclerView
     * has no adapter, nothing happens.
     */
    fun applyTo(recyclerView: RecyclerView, headerCount: Int) {
        val adapter = recyclerView.adapter ?: return
        val start = position + headerCount
        // The no-arg initial action, and any unknown value, falls through to notifyDataSetChanged.
        when (action) {
            ACTION_CHANGED -> adapter.notifyItemChanged(start, payload)
            ACTION_INSERTED -> adapter.notifyItemRangeInserted(start, count)
            ACTION_REMOVED -> adapter.notifyItemRemoved(start)
            else -> adapter.notifyDataSetChanged()
        }
    }

    private companion object {
        const val ACTION_ALL = 0
        const val ACTION_CHANGED = 1
        const val ACTION_INSERTED = 2
        const val ACTION_REMOVED = 3
    }
}

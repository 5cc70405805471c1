/*
 * Immutable description of one list change that bindTo applies to a BaseQuickAdapter. Builder
 * methods ignore the receiver and return fresh instances, and the no-arg instance does nothing in
 * bindTo. Positions for append and remove are indices into the data, while the change action adds
 * headerLayoutCount itself because notifyItemRangeChanged works on adapter positions.
 */
package com.quavivex.base.data

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 列表数据的最近一次变化：整体刷新、在 position 处追加一页、移除一项或若干项内容变化
 *
 * 每次变化都产生新实例，交给 LiveData 后由 bindTo 应用到适配器；初始状态不改动适配器。
 */
class ListState<T> private constructor(
    private val action: Int,
    private val position: Int,
    private val items: List<T>,
    private val count: Int = 0
) {

    constructor() : this(ACTION_NONE, 0, emptyList())

    fun refresh(list: List<T>): ListState<T> = ListState(ACTION_REFRESH, 0, list)

    fun append(position: Int, list: List<T>): ListState<T> = ListState(ACTION_APPEND, position, list)

    /**
     * position 处的一项被移除
     */
    fun removed(position: Int): ListState<T> = ListState(ACTION_REMOVED, position, emptyList(), 1)

    /**
     * 从 position 起 count 项内容有变化，需重新绑定
     */
    fun copy(position: Int, count: Int = 1): ListState<T> = ListState(ACTION_CHANGED, position, emptyList(), count)

    fun bindTo(adapter: BaseQuickAdapter<T, *>) {
        when (action) {
            ACTION_REFRESH -> adapter.setList(items)
            // Out-of-range positions are clamped: with 10 items, position 15 appends at 10 and -1
            // inserts at 0.
            ACTION_APPEND -> adapter.addData(position.coerceIn(0, adapter.data.size), items)
            // An index outside the current data is ignored instead of throwing.
            ACTION_REMOVED -> if (position in adapter.data.indices) adapter.removeAt(position)
            ACTION_CHANGED -> adapter.notifyItemRangeChanged(position + adapter.headerLayoutCount, count)
        }
    }

    private companion object {
        const val ACTION_NONE = 0
        const val ACTION_REFRESH = 1
        const val ACTION_APPEND = 2
        const val ACTION_REMOVED = 3
        const val ACTION_CHANGED = 4
    }
}

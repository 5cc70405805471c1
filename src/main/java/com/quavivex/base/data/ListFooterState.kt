/*
 * Carries one load-more footer outcome as an immutable value, and applyTo drives a
 * BaseLoadMoreModule with it. Builder methods return new instances and ignore the receiver's
 * state. The no-arg state matches no branch in applyTo, so an initial value that is observed
 * leaves the footer untouched.
 */
package com.quavivex.base.data

import com.chad.library.adapter.base.module.BaseLoadMoreModule

/**
 * 列表底部加载更多的状态
 *
 * 每次变化都产生新实例，由 applyTo 应用到加载更多模块；初始状态不改动模块。
 */
class ListFooterState private constructor(private val state: Int) {

    constructor() : this(STATE_NONE)

    /** 刷新成功，重新开启加载更多 */
    fun refreshSuccess() = ListFooterState(STATE_REFRESHED)

    /** 本页加载完成，还可以继续加载 */
    fun loadSuccess() = ListFooterState(STATE_LOADED)

    /** 没有更多数据 */
    fun noMoreData() = ListFooterState(STATE_END)

    /** 加载失败，底部显示可点击重试 */
    fun loadFail() = ListFooterState(STATE_FAIL)

    fun applyTo(loadMoreModule: BaseLoadMoreModule) {
        when (state) {
            STATE_REFRESHED -> {
                // Load more is switched back on before the current load is marked finished, so a
                // module whose load more was turned off resumes paging after a refresh.
                loadMoreModule.isEnableLoadMore = true
                loadMoreModule.loadMoreComplete()
            }
            STATE_LOADED -> loadMoreModule.loadMoreComplete()
            STATE_END -> loadMoreModule.loadMoreEnd()
            STATE_FAIL -> loadMoreModule.loadMoreFail()
        }
    }

    private companion object {
        const val STATE_NONE = 0
        const val STATE_REFRESHED = 1
        const val STATE_LOADED = 2
        const val STATE_END = 3
        const val STATE_FAIL = 4
    }
}

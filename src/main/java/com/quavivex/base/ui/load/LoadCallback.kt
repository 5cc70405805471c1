/*
 * Interface for views that show loading, error, empty and content states. Its default helpers map
 * onto the core methods, and the default showError passes no code or message.
 */
package com.quavivex.base.ui.load

import android.view.View

/**
 * 列表加载状态的展示方
 */
interface LoadCallback {

    fun onLoading()

    fun onError(code: Int?, msg: String?)

    /**
     * text 为空时用默认文字；block 为点击空页面时的动作
     */
    fun onEmpty(text: String?, block: ((View) -> Unit)?)

    /**
     * 加载完成，show 为 true 表示有内容可显示
     */
    fun onComplete(show: Boolean)

    fun showEmpty() = onEmpty(null, null)

    fun showContent() = onComplete(true)

    /**
     * 失败且没有内容时调用，onRetry 为重试动作
     */
    fun showError(onRetry: () -> Unit) = onError(null, null)
}

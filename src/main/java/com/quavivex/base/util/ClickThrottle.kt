/*
 * Keeps one process-wide timestamp of the last accepted click; every entry point delegates to
 * isAllowed, so they all read and update that same timestamp.
 */
package com.quavivex.base.util

import android.os.SystemClock

/**
 * 全局点击节流：两次被放行的点击至少相隔 interval 毫秒
 *
 * 例如 interval 为 500 时，第一次点击放行，300ms 后的点击被拒绝，600ms 后的点击再次放行。
 * 被拒绝的点击不刷新计时。
 */
object ClickThrottle {

    private var lastClickTime = 0L

    @JvmStatic
    @Synchronized
    fun isAllowed(interval: Long): Boolean {
        // elapsedRealtime is not affected by wall-clock changes; zero in lastClickTime means no
        // click has been accepted yet.
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) {
            return false
        }
        lastClickTime = now
        return true
    }

    @JvmStatic
    fun canClick(interval: Long): Boolean = isAllowed(interval)

    @JvmStatic
    fun isClickAllowed(interval: Long): Boolean = isAllowed(interval)

    @JvmStatic
    fun isValidClick(interval: Long): Boolean = isAllowed(interval)

    @JvmStatic
    fun allow(interval: Long): Boolean = isAllowed(interval)
}

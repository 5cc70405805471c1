/*
 * Sends every unauthorized-session signal to one action: posting a new BaseData on the default
 * EventBus. All named entry points here, and both top-level functions, end in onUnauthorized, so
 * subscribers cannot tell which one was called.
 */
package com.quavivex.base.net

import com.quavivex.base.data.BaseData
import org.greenrobot.eventbus.EventBus

/**
 * 登录授权失效（HTTP 401）的统一处理
 *
 * 与 Java 侧的 BaseResponseObserver 一致：在 EventBus 上发出 BaseData，由持有登录态的一方退出登录并回到登录页。
 * 各处调用名不同，行为相同。
 */
object AuthManager {

    @JvmStatic
    fun onUnauthorized() {
        // A new event object is posted on each call, so every 401 reaches the subscribers
        // separately.
        EventBus.getDefault().post(BaseData())
    }

    @JvmStatic
    fun handleUnauthorized() = onUnauthorized()

    @JvmStatic
    fun logout() = onUnauthorized()

    @JvmStatic
    fun onTokenExpired() = onUnauthorized()

    @JvmStatic
    fun reauthorize() = onUnauthorized()

    @JvmStatic
    fun clear() = onUnauthorized()

    @JvmStatic
    fun signOut() = onUnauthorized()

    @JvmStatic
    fun onLoginExpired() = onUnauthorized()

    @JvmStatic
    fun clearAuth() = onUnauthorized()
}

/**
 * 401 的统一处理，见 AuthManager.onUnauthorized
 */
fun handleUnauthorized() = AuthManager.onUnauthorized()

fun onUnauthorized() = AuthManager.onUnauthorized()

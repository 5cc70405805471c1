/*
 * Returns the Context stored in AppContextHolder and fails the same way when it is not set yet.
 */
package com.quavivex.base.app

import android.content.Context
import com.quavivex.base.activity.AppContextHolder

/**
 * 基础库对应用实例的访问入口
 */
object BaseApp {

    @JvmStatic
    fun getContext(): Context = AppContextHolder.context
}

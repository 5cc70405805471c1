/*
 * Forwards resource lookups by id to AppContextHolder, so callers need no Context of their own.
 */
package com.quavivex.base.util

import com.quavivex.base.activity.AppContextHolder

/**
 * 以应用 Context 读取字符串和颜色
 */
object ResUtils {

    fun getString(resId: Int): String = AppContextHolder.getString(resId)

    fun getColor(resId: Int): Int = AppContextHolder.getColor(resId)
}

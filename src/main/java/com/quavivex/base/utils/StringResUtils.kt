/*
 * Exposes the app Context held by AppContextHolder and reads strings and dimensions through it.
 */
package com.quavivex.base.utils

import android.content.Context
import com.quavivex.base.activity.AppContextHolder

/**
 * 通过应用 Context 读取字符串、尺寸资源
 */
object StringResUtils {

    /**
     * Renames the property getter to context() for Java, so on the JVM it does not clash with the
     * getContext() function below.
     */
    @get:JvmName("context")
    val context: Context
        get() = AppContextHolder.context

    @JvmStatic
    fun getContext(): Context = AppContextHolder.context

    @JvmStatic
    fun getString(resId: Int): String = AppContextHolder.context.getString(resId)

    /**
     * 返回像素值，例如 60dp 在密度 3.0 下为 180f
     */
    @JvmStatic
    fun getDimension(resId: Int): Float = AppContextHolder.context.resources.getDimension(resId)
}

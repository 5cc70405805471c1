/*
 * Forwards context and string lookups to AppContextHolder, so AppContextHolder.context must be set
 * before any call here.
 */
package com.quavivex.base.app

import android.content.Context
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.utils.StringResUtils

/**
 * 应用级对象的取用入口，内容都来自 AppContextHolder
 */
object AppHolder {

    /**
     * 字符串资源的读取方
     */
    @JvmField
    val resourceProvider: StringResUtils = StringResUtils

    @JvmStatic
    fun getContext(): Context = AppContextHolder.context

    @JvmStatic
    fun getString(resId: Int): String = AppContextHolder.getString(resId)
}

/*
 * Holds the app-wide Context in a lateinit field and reads strings, colors, drawables and integers
 * from its resources. Every accessor reads context directly, so any call before it is assigned
 * throws UninitializedPropertyAccessException. The three StringResUtils-typed properties all
 * return the same StringResUtils object.
 */
package com.quavivex.base.activity

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.quavivex.base.utils.StringResUtils

/**
 * 应用级 Context 持有者
 *
 * context 由启动流程（AppContext.setContext）写入，之后全局可读。Java 侧既可直接读写字段
 * AppContextHolder.context，也可调用 AppContextHolder.getContext()。
 */
object AppContextHolder {

    /**
     * The getter is renamed for Java because its default name, getContext, would clash on the JVM
     * with the explicit getContext() below.
     */
    @get:JvmName("context")
    @JvmStatic
    lateinit var context: Context

    @JvmStatic
    fun getContext(): Context = context

    /**
     * 字符串等资源的取用入口，与 AppContextHolder 共用同一个 Context。
     */
    val StringResUtils: StringResUtils get() = com.quavivex.base.utils.StringResUtils
    /**
     * Both this property and StringResUtils above would get the getter name getStringResUtils, so
     * this one is renamed to keep the JVM names apart.
     */
    @get:JvmName("stringResUtilsValue")
    val stringResUtils: StringResUtils get() = com.quavivex.base.utils.StringResUtils
    val stringRes: StringResUtils get() = com.quavivex.base.utils.StringResUtils

    @JvmStatic
    fun getString(resId: Int): String = context.getString(resId)

    fun esString(resId: Int): String = getString(resId)

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(context, resId)

    fun color(resId: Int): Int = getColor(resId)

    @JvmStatic
    fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    /**
     * Resources.getInteger throws Resources.NotFoundException for an unknown id.
     */
    @JvmStatic
    fun getInt(resId: Int): Int = context.resources.getInteger(resId)
}

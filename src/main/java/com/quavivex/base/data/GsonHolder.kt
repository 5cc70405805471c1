/*
 * Holds one Gson instance, created when the object is initialized, and every accessor returns it,
 * so all callers share its configuration.
 */
package com.quavivex.base.data

import com.google.gson.Gson

/**
 * 全局共用的 Gson 实例
 *
 * gson 属性与 gson()、getGson()、getGsonInstance()、getInstance() 返回同一个实例；GsonInstance 也指向本对象。
 */
object GsonHolder {

    /**
     * Renamed because the default getter getGson would clash on the JVM with the getGson()
     * function.
     */
    @get:JvmName("gsonValue")
    val gson: Gson = Gson()

    val GsonInstance: GsonHolder get() = this

    /**
     * Renamed because the default getter getInstance would clash with getInstance(), which returns
     * the holder itself.
     */
    @get:JvmName("instanceValue")
    val instance: Gson get() = gson

    @JvmStatic
    fun gson(): Gson = gson

    @JvmStatic
    fun get(): Gson = gson

    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun getGsonInstance(): Gson = gson

    @JvmStatic
    fun getInstance(): GsonHolder = this
}

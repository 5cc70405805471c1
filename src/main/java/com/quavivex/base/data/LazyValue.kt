/*
 * Caches the result of creator on the first get. Because a separate flag records creation, a null
 * result still counts as created, so creator runs at most once even when it returns null.
 */
package com.quavivex.base.data

/**
 * 按需创建的值：get 在第一次调用时创建并缓存，peek 只读取已创建的值，不会触发创建
 */
class LazyValue<T>(private val creator: () -> T) {

    private var value: T? = null
    /**
     * Needed because value alone cannot tell an uncreated value from a created null.
     */
    private var created = false

    fun get(): T {
        if (!created) {
            value = creator()
            created = true
        }
        // For a nullable T whose creator returned null, this cast yields null.
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    fun getOrCreate(): T = get()

    fun peek(): T? = if (created) value else null

    fun getOrNull(): T? = peek()
}

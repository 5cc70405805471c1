/*
 * Writes debug and error lines to Logcat under one fixed tag; null messages print as "null".
 */
package com.quavivex.base.log

/**
 * 统一日志输出，TAG 固定为 AppLogger
 *
 * Log2、Log、log2 与 instance 都指向同一个日志器，Java 侧写作 AppLogger.Log2.log(...)。
 */
object AppLogger {

    private const val TAG = "AppLogger"

    @JvmField
    val Log2: AppLogger = this

    @JvmField
    val Log: AppLogger = this

    @JvmField
    val log2: AppLogger = this

    @JvmField
    val instance: AppLogger = this

    fun log(msg: String?) {
        // android.util.Log is fully qualified because the field named Log in this object would
        // otherwise shadow the class.
        android.util.Log.d(TAG, msg ?: "null")
    }

    fun d(msg: String?) {
        android.util.Log.d(TAG, msg ?: "null")
    }

    fun e(msg: String?) {
        android.util.Log.e(TAG, msg ?: "null")
    }
}

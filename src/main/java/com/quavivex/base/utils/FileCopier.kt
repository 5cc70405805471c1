/*
 * Wraps Kotlin's File.copyTo with overwrite so any exception, such as a missing source, becomes a
 * false result after its stack trace is printed.
 */
package com.quavivex.base.utils

import java.io.File

/**
 * 文件复制
 */
object FileCopier {

    /**
     * 覆盖已有的目标文件，目标目录不存在时创建；成功返回 true
     */
    fun copyFile(source: File, target: File): Boolean {
        return try {
            target.parentFile?.mkdirs()
            source.copyTo(target, overwrite = true)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}

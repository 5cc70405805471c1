/*
 * Reads versionName from this app's own PackageInfo, requested with no flags.
 */
package com.quavivex.base.utils

import android.content.Context

/**
 * 应用版本
 */
object VersionUtils {

    /**
     * versionName，读不到时为空串
     */
    fun getVersion(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}

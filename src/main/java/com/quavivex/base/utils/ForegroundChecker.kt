/*
 * Asks ActivityManager for running processes and returns true only when one named exactly like the
 * package has IMPORTANCE_FOREGROUND; a missing service or process list gives false.
 */
package com.quavivex.base.utils

import android.app.ActivityManager
import android.content.Context

/**
 * 应用是否在前台
 */
object ForegroundChecker {

    fun isForeground(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val processes = manager.runningAppProcesses ?: return false
        return processes.any {
            it.processName == context.packageName &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }
}

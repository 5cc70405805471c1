/*
 * Checks the install permission through the app context's PackageManager;
 * canRequestPackageInstalls is also false when the manifest does not declare
 * REQUEST_INSTALL_PACKAGES.
 */
package com.quavivex.base.util

import android.os.Build
import com.quavivex.base.activity.AppContextHolder

/**
 * 安装未知来源应用的权限
 */
object InstallPermissionChecker {

    /**
     * Android 8.0 起需用户授权；更早的系统总是可以
     */
    fun canInstallApk(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
        return AppContextHolder.context.packageManager.canRequestPackageInstalls()
    }
}

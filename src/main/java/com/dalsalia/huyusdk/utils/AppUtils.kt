/*
 * Gathers device details: package names of non-system apps, names of running processes, and a
 * battery snapshot read from the sticky battery broadcast.
 */
@file:JvmName("AppUtils")

package com.dalsalia.huyusdk.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.BatteryManager
import com.dalsalia.huyusdk.bean.AppBean
import com.dalsalia.huyusdk.bean.BatteryStatus

/**
 * 获取手机安装的非系统APP列表
 * @param context 上下文
 */
fun getAppList(context: Context): List<AppBean>? {
    //检索所有安装的应用程序
    val installedPackages: List<PackageInfo> =
        context.packageManager.getInstalledPackages(0)
    //判断
    if (installedPackages == null || installedPackages.isEmpty()) {
        // Returns null, not an empty list, when nothing is installed or returned.
        return null
    }
    val pinfo: MutableList<PackageInfo> = ArrayList()
    //循环
    for (info in installedPackages) {
        //过滤系统应用
        if (info.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0) {
            pinfo.add(info)
        }
    }
    val list: MutableList<AppBean> = ArrayList(pinfo.size)
    for (packageInfo in pinfo) {
        //获得包名
        val packageNames = packageInfo.packageName
        val app = AppBean(packageNames)
        list.add(app)
    }
    return list
}

/**
 * 获取正在运行的进程名列表
 * @param context 上下文
 */
fun getRunningAppList(context: Context): List<String>? {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    //获得系统里正在运行的所有进程
    val runningAppList = activityManager.runningAppProcesses ?: return null
    val runningAppProcessInfos: MutableList<String> = ArrayList(runningAppList.size)
    for (runningAppProcessInfo in runningAppList) {
        runningAppProcessInfos.add(runningAppProcessInfo.processName)
    }
    return runningAppProcessInfos
}

/**
 * 获取当前手机电池状态
 */
fun getCurrentBatteryStatus(context: Context): BatteryStatus {
    val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
    // Passing a null receiver registers nothing and just returns the last sticky battery
    // broadcast, or null if there is none.
    val intent: Intent? = context.registerReceiver(null, intentFilter)

    val status: Int = intent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
    // Charging means status 2 or 5; the -1 fallback, used when the intent or extra is missing,
    // gives false.
    val isCharging: Boolean = status == 2 || status == 5

    val chargePlug: Int = intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1
    val isUsbCharge: Boolean = chargePlug == 2
    val acCharge: Boolean = chargePlug == BatteryManager.BATTERY_PLUGGED_AC

    // The three flags are only logged; BatteryStatus carries the raw codes instead.
    println("lihua isCharging $isCharging -> isUsbCharge-> $isUsbCharge acCharge -> $acCharge")

    val level: Int = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1

    val scale: Int = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1

    val health: Int = intent?.getIntExtra(BatteryManager.EXTRA_HEALTH, -1) ?: -1

    // Arguments go in as status, plug, health, level, scale; level and scale stay raw, e.g. 45 of
    // 100, with no percentage computed.
    return BatteryStatus(status, chargePlug, health, level, scale)
}

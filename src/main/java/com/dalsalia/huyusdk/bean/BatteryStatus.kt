package com.dalsalia.huyusdk.bean

/**
 * 电池状态，各值取自 ACTION_BATTERY_CHANGED，取不到时为 -1。
 */
data class BatteryStatus(
    val status: Int,
    val chargePlug: Int,
    val health: Int,
    val level: Int,
    val scale: Int
)

/*
 * Logs each received broadcast's power action and its battery status extra, one line for each.
 */
package com.dalsalia.huyusdk.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager

class PowerConnectionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // The nullable String equals returns false for a null intent or action, so neither action
        // line is printed then.
        if (intent?.action.equals(Intent.ACTION_POWER_CONNECTED)) {
            println("lihua power ACTION_POWER_CONNECTED")
        } else if (intent?.action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
            println("lihua power ACTION_POWER_DISCONNECTED")
        }

        // A missing extra falls back to UNKNOWN and reaches the last branch; a null intent leaves
        // status null, so no status line prints.
        val status = intent?.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            println("lihua power 正在充电")
        } else if (status ==  BatteryManager.BATTERY_STATUS_DISCHARGING) {
            println("lihua power 正在放电")
        } else if (status ==  BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
            println("lihua power 未充电")
        } else if (status ==  BatteryManager.BATTERY_STATUS_FULL) {
            println("lihua power 充满电")
        } else if (status ==  BatteryManager.BATTERY_STATUS_UNKNOWN) {
            println("lihua power 未知状态")
        }
    }
}

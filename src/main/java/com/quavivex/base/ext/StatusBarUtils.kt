/*
 * Reads the status bar height from the framework's status_bar_height dimen and the screen width
 * from display metrics, both in pixels. The top-level functions are aliases for these two lookups.
 */
package com.quavivex.base.ext

import android.content.Context

/**
 * 状态栏与屏幕尺寸
 */
object StatusBarUtils {

    /**
     * 系统 status_bar_height 的像素值，取不到时为 0
     */
    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}

fun getStatusBarHeight(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

fun statusBarHeight(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

fun Context.screenWidth(): Int = resources.displayMetrics.widthPixels

/*
 * Reads the display width in pixels from the context's resources.
 */
package cn.lansarex.chat.utils

import android.content.Context

/**
 * 屏幕尺寸
 */
object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}

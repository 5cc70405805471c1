/*
 * Top-level shortcuts that read colours and drawables by resource id without a Context at hand, by
 * delegating to AppContextHolder.
 */
package com.quavivex.base.res

import android.graphics.drawable.Drawable
import com.quavivex.base.activity.AppContextHolder

/**
 * 以应用 Context 读取资源
 */
fun getColor(resId: Int): Int = AppContextHolder.getColor(resId)

fun getDrawable(resId: Int): Drawable? = AppContextHolder.getDrawable(resId)

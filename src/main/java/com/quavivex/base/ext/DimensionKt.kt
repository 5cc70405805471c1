/*
 * Converts dp and sp values to pixels through TypedValue.applyDimension. Most functions use the
 * display metrics of the application context held by AppContextHolder, and one variant takes an
 * explicit Context instead. The Int-returning forms round the float result to the nearest whole
 * pixel, and the Float forms return it unrounded. Dp scales with screen density, and sp also
 * follows the user's font size setting.
 */
@file:JvmName("DimensionKt")

package com.quavivex.base.ext

import android.content.Context
import android.util.TypedValue
import com.quavivex.base.activity.AppContextHolder
import kotlin.math.roundToInt

/**
 * Pixels are dp times the display density, rounded half up; e.g. 10dp at density 2.75 gives 27.5
 * and returns 28.
 */
fun dpToPx(dp: Float): Int {
    val resources = AppContextHolder.context.resources
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    ).roundToInt()
}

// 注意：此处按 dp 单位换算
fun spToPx(sp: Float): Int {
    val resources = AppContextHolder.context.resources
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        sp,
        resources.displayMetrics
    ).roundToInt()
}

fun dpToPxFloat(dp: Float): Float {
    val resources = AppContextHolder.context.resources
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    )
}

/**
 * Delegates to the Float overload, so 3 and 3f give the same pixel count.
 */
fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

fun spToPx(sp: Int): Int {
    val resources = AppContextHolder.context.resources
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp.toFloat(),
        resources.displayMetrics
    ).roundToInt()
}

fun spToPxFloat(sp: Int): Float {
    val resources = AppContextHolder.context.resources
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp.toFloat(),
        resources.displayMetrics
    )
}

/**
 * Same conversion and rounding as dpToPx(Int), computed directly rather than through the Float
 * overload.
 */
fun dpToPxRounded(dp: Int): Int {
    val resources = AppContextHolder.context.resources
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    ).roundToInt()
}

fun dpToPxFloat(dp: Int): Float {
    val resources = AppContextHolder.context.resources
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    )
}

fun dpToPxFloatAlt(dp: Int): Float {
    val resources = AppContextHolder.context.resources
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    )
}

/**
 * Uses the given context's resources, so the result follows that context's display metrics rather
 * than the application context's.
 */
fun dpToPxWithContext(dp: Int, context: Context): Float {
    val resources = context.resources
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    )
}

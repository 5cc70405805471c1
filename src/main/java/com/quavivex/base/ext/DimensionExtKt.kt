/*
 * Property and extension forms of dp and sp conversion. Each calls the matching top-level function
 * with the receiver, so changing those functions changes these too.
 */
package com.quavivex.base.ext

/**
 * 以属性或扩展函数形式的 dp、sp 换算，结果与同名顶层函数相同
 */
val Int.dpToPx: Int get() = dpToPx(this)

val Int.dpToPxFloat: Float get() = dpToPxFloat(this)

val Int.dpToPxRounded: Int get() = dpToPxRounded(this)

fun Int.dpToPx(): Int = dpToPx(this)

fun Int.dpToPxFloat(): Float = dpToPxFloat(this)

fun Int.dpToPxFloatAlt(): Float = dpToPxFloatAlt(this)

fun Int.dpToPxRounded(): Int = dpToPxRounded(this)

fun Int.spToPx(): Int = spToPx(this)

fun Int.spToPxFloat(): Float = spToPxFloat(this)

fun Float.dpToPx(): Int = dpToPx(this)

fun Float.dpToPxFloat(): Float = dpToPxFloat(this)

fun Float.spToPx(): Int = spToPx(this)

/**
 * Int alias for dpToPx.
 */
fun dpToPixel(dp: Int): Int = dpToPx(dp)

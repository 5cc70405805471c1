/*
 * Short Toast helpers that skip null or empty text and show through the application context when
 * one is available. The @JvmName forms are needed because each Context-taking twin would otherwise
 * compile to the same static signature as its extension.
 */
package com.quavivex.base.ext

import android.content.Context
import android.widget.Toast
import com.quavivex.base.activity.AppContextHolder

/**
 * 短时 Toast。空文本不显示。
 */
fun Context.showToast(msg: String?) {
    if (msg.isNullOrEmpty()) return
    Toast.makeText(applicationContext ?: this, msg, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(resId: Int) = showToast(getString(resId))

fun Context.toast(msg: String?) = showToast(msg)

@JvmName("showToastWith")
fun showToast(context: Context, desc: String?) = context.showToast(desc)

@JvmName("toastWith")
fun toast(context: Context, msg: String?) = context.showToast(msg)

/**
 * 用应用 Context 显示
 */
fun showToast(msg: String?) = AppContextHolder.context.showToast(msg)

fun toast(msg: String?) = AppContextHolder.context.showToast(msg)

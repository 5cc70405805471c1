/*
 * Lets a Kotlin lambda run on a View after a delay, delay first.
 */
@file:JvmName("ViewUtilKt")

package com.dalsalia.huyusdk.base.util

import android.view.View

fun View.postDelayed(delayMillis: Long, action: () -> Unit) {
    postDelayed(object : Runnable {
        override fun run() {
            action()
        }

    }, delayMillis)
}

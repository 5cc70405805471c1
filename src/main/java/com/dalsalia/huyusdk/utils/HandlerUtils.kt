/*
 * Wraps a lambda in a Runnable so callers can write the delay first.
 */
package com.dalsalia.huyusdk.utils

import android.os.Handler

fun Handler.postDelayed(delayMillis: Long, runnable: () -> Unit): Boolean {
    return postDelayed(object : Runnable {
        override fun run() {
            runnable.invoke()
        }

    }, delayMillis)
}

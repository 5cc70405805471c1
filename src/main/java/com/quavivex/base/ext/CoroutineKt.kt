/*
 * Starts coroutines whose lifetime is bound to a View's window attachment. Each launch gets its
 * own main-dispatcher scope with a SupervisorJob, not tied to any Activity or Fragment scope. Only
 * a detach from the window cancels the job, and the attach listener is removed once the job
 * finishes.
 */
package com.quavivex.base.ext

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 在主线程启动与视图绑定的协程：视图离开窗口时取消。视图还未挂到窗口时先运行，挂上后再离开时取消。
 */
fun View.launch(block: suspend CoroutineScope.() -> Unit): Job {
    // Dispatchers.Main dispatches the block to the main queue instead of running it inline in the
    // caller.
    val job = CoroutineScope(SupervisorJob() + Dispatchers.Main).launch(block = block)
    val listener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            // Cancels at the first detach after launch; if the view is never attached and
            // detached, nothing here cancels the job.
            job.cancel()
        }
    }
    addOnAttachStateChangeListener(listener)
    // Posted to the view so the listener is removed on the UI thread, whichever thread completes
    // the job.
    job.invokeOnCompletion { post { removeOnAttachStateChangeListener(listener) } }
    return job
}

fun View.launchInView(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

fun View.launchOnView(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

fun View.launchInViewScope(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

fun View.launchWithScope(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

fun View.launchOnClick(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

/**
 * 视图已在窗口上时立即启动，否则挂到窗口时启动；离开窗口时取消
 */
fun View.launchWhenAttached(block: suspend CoroutineScope.() -> Unit) {
    // Defers to onAttached, which passes the view to launch.
    onAttached { it.launch(block) }
}

@JvmName("launchOnViewOf")
fun launchOnView(view: View, block: suspend CoroutineScope.() -> Unit): Job = view.launch(block)

fun runWithView(view: View, block: suspend CoroutineScope.() -> Unit): Job = view.launch(block)

/**
 * A plain launch in the receiver scope, with its context and default start.
 */
fun CoroutineScope.launchInScope(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

/*
 * Delivers named events to registered listeners on the main thread. Registrations live in a
 * copy-on-write list, so dispatch walks a snapshot, and listeners may register or unregister
 * inside onEvent without disturbing the loop. A registration tied to a Lifecycle adds an observer
 * that drops it on ON_DESTROY, and dispatch also skips any registration whose lifecycle is already
 * destroyed. When post is called off the main thread, dispatch is queued on the main Handler, so
 * delivery is asynchronous there and synchronous on the main thread.
 */
package com.quavivex.base.data

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 按动作名分发的进程内事件总线
 *
 * 监听者登记关心的动作名，post 时只通知登记了该动作的监听者，在主线程回调。带 Lifecycle 登记的监听者在
 * ON_DESTROY 时自动移除，只在其 Lifecycle 未销毁时收到事件。
 */
object LifecycleEventBus {

    interface EventListener {
        fun onEvent(action: String, data: Any?)
    }

    /**
     * observer is assigned after construction because the observer refers to this registration in
     * order to remove it.
     */
    private class Registration(
        val listener: EventListener,
        val actions: Set<String>,
        val lifecycle: Lifecycle?,
        var observer: LifecycleEventObserver? = null
    )

    /**
     * Registering the same listener twice keeps two entries, so it is notified twice until
     * unRegister removes both.
     */
    private val registrations = CopyOnWriteArrayList<Registration>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    val instance: LifecycleEventBus = this

    fun register(listener: EventListener, vararg actions: String) {
        // A registration made without a lifecycle stays until unRegister is called.
        registrations.add(Registration(listener, actions.toSet(), null))
    }

    fun registerEventListener(listener: EventListener, vararg actions: String) {
        register(listener, *actions)
    }

    /**
     * 已销毁的 Lifecycle 不登记
     */
    fun register(lifecycle: Lifecycle, listener: EventListener, vararg actions: String) {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val registration = Registration(listener, actions.toSet(), lifecycle)
        // On ON_DESTROY the observer detaches itself and removes the registration, so it runs once
        // per lifecycle.
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    registrations.remove(registration)
                }
            }
        }
        registration.observer = observer
        // The registration is listed before the observer is added, so it is already present if the
        // lifecycle reports events during addObserver.
        registrations.add(registration)
        lifecycle.addObserver(observer)
    }

    /**
     * 移除该监听者的全部登记
     */
    fun unRegister(listener: EventListener) {
        // Matching is by identity, so a different listener object that is merely equal is left
        // registered.
        registrations.filter { it.listener === listener }.forEach { registration ->
            registrations.remove(registration)
            registration.observer?.let { observer ->
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    registration.lifecycle?.removeObserver(observer)
                } else {
                    // Off the main thread, only the observer removal is posted. The registration
                    // is already gone from the list, so any dispatch that runs afterward no longer
                    // reaches this listener.
                    mainHandler.post { registration.lifecycle?.removeObserver(observer) }
                }
            }
        }
    }

    fun post(action: String, data: Any? = null) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(action, data)
        } else {
            mainHandler.post { dispatch(action, data) }
        }
    }

    private fun dispatch(action: String, data: Any?) {
        for (registration in registrations) {
            // Actions must match exactly, and a registration with no actions never receives
            // anything.
            if (!registration.actions.contains(action)) continue
            val lifecycle = registration.lifecycle
            // This covers a lifecycle that is destroyed before its ON_DESTROY observer has removed
            // the registration.
            if (lifecycle != null && lifecycle.currentState == Lifecycle.State.DESTROYED) continue
            registration.listener.onEvent(action, data)
        }
    }
}

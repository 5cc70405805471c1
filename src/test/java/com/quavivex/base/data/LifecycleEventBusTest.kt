/*
 * Checks LifecycleEventBus with a hand-made LifecycleOwner whose registry starts RESUMED. A single
 * listener records every (action, data) pair it receives; tests register it for "web_close", post,
 * and compare the record. Each test ends by unregistering the listener or moving the owner to
 * DESTROYED, which keeps registrations from lasting past their test.
 */
package com.quavivex.base.data

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import cn.lansarex.testing.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** LifecycleEventBus: delivery by action, on the main thread, to owners that are not destroyed. */
@RunWith(RobolectricTestRunner::class)
class LifecycleEventBusTest {

    private class Owner : LifecycleOwner {
        /**
         * Starts RESUMED so a registration is live at once. Tests end it by setting currentState
         * to DESTROYED.
         */
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    /**
     * JUnit creates a fresh instance for each test method, so each test starts with an empty
     * record.
     */
    private val received = mutableListOf<Pair<String, Any?>>()
    private val listener = object : LifecycleEventBus.EventListener {
        override fun onEvent(action: String, data: Any?) {
            received.add(action to data)
        }
    }

    @Test
    fun liveOwnerGetsItsActionsOnly() {
        val owner = Owner()
        LifecycleEventBus.register(owner.lifecycle, listener, "web_close")

        // No registration exists for web_create_trade, so only the second post reaches the record.
        LifecycleEventBus.post("web_create_trade", "T1")
        LifecycleEventBus.post("web_close", "closed")

        assertEquals(listOf("web_close" to "closed"), received)
        LifecycleEventBus.unRegister(listener)
    }

    @Test
    fun destroyedOwnerGetsNothing() {
        val owner = Owner()
        LifecycleEventBus.register(owner.lifecycle, listener, "web_close")
        owner.registry.currentState = Lifecycle.State.DESTROYED

        LifecycleEventBus.post("web_close")
        // A new registration on the already destroyed lifecycle must not deliver either.
        LifecycleEventBus.register(owner.lifecycle, listener, "web_close")
        LifecycleEventBus.post("web_close")

        assertEquals(emptyList<Pair<String, Any?>>(), received)
    }

    @Test
    fun postFromAnotherThreadArrivesOnMainThread() {
        val owner = Owner()
        LifecycleEventBus.register(owner.lifecycle, listener, "web_close")
        var thread: Thread? = null
        val mainListener = object : LifecycleEventBus.EventListener {
            override fun onEvent(action: String, data: Any?) {
                thread = Thread.currentThread()
            }
        }
        LifecycleEventBus.register(owner.lifecycle, mainListener, "web_close")

        // join() waits only for the posting thread. Delivery happens later on the main thread,
        // hence the wait on the next line.
        Thread { LifecycleEventBus.post("web_close", 1) }.apply { start(); join() }
        TestApp.waitUntil { received.isNotEmpty() }

        assertEquals(listOf<Pair<String, Any?>>("web_close" to 1), received)
        // The second listener saw the event on the main looper's thread, though it was posted from
        // another thread.
        assertEquals(android.os.Looper.getMainLooper().thread, thread)
        owner.registry.currentState = Lifecycle.State.DESTROYED
    }
}

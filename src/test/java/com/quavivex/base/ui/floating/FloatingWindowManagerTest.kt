/*
 * Shows a floating window over the screen that is on top, then removes it. The window's view is
 * added to that activity's content frame, and find returns it by key until dismiss detaches the
 * view and forgets the key.
 */
package com.quavivex.base.ui.floating

import android.content.Context
import android.view.View
import android.widget.TextView
import cn.lansarex.decorate.backpack.DecoratePackActivity
import cn.lansarex.testing.TestApp
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FloatingWindowManagerTest {

    @Test
    fun floatingWindowShowsOnTopScreenAndHides() {
        TestApp.login(TestApp.start())
        val activity = Robolectric.buildActivity(DecoratePackActivity::class.java).setup().get()
        val window = object : FloatingWindowItem("floating_test") {
            override fun createView(context: Context): View = TextView(context).apply { text = "悬浮窗" }
        }

        FloatingWindowManager.add(window)
        val view = window.getContentView()!!
        // The view is placed straight into the top activity's content frame.
        assertSame(activity.findViewById(android.R.id.content), view.parent)
        assertSame(window, FloatingWindowManager.find("floating_test"))

        FloatingWindowManager.dismiss("floating_test")
        // Dismissing detaches the view and removes it from the manager's lookup.
        assertNull(view.parent)
        assertNull(FloatingWindowManager.find("floating_test"))
    }
}

/*
 * Builds the backpack screen, DecoratePackActivity, after a login and checks how the MVVM base
 * classes wire it up. For the activity, the test checks that the binding's root is the content
 * frame's first child, that viewModel is the instance ViewModelProvider gives for the activity,
 * that the pager has four pages, and that ActivityStack holds it only until it is destroyed. The
 * fragment test first lays out the window at 1080x1920 so the pager creates its first page. It
 * then checks the same binding and view model links on AvatarRingPackFragment.
 */
package com.quavivex.base.mvvm

import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.lansarex.decorate.backpack.DecoratePackActivity
import cn.lansarex.decorate.backpack.DecoratePackViewModel
import cn.lansarex.decorate.backpack.avatar.AvatarRingPackFragment
import cn.lansarex.decorate.backpack.avatar.AvatarRingPackViewModel
import cn.lansarex.testing.TestApp
import com.quavivex.base.activity.ActivityStack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A real screen of the app on the MVVM bases: the backpack (DecoratePackActivity) and its first tab's fragment. */
@RunWith(RobolectricTestRunner::class)
class BaseMvvmScreenTest {

    @Before
    fun setUp() {
        TestApp.login(TestApp.start())
    }

    @Test
    fun activityBindsViewModelAndLayout() {
        val controller = Robolectric.buildActivity(DecoratePackActivity::class.java).setup()
        val activity = controller.get()

        // android.R.id.content is the frame that setContentView fills, so its first child must be
        // the binding's root.
        assertSame(activity.binding.root, activity.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        // assertSame holds only if the base took its viewModel from the same ViewModelProvider
        // store that the test reads.
        assertSame(activity.viewModel, ViewModelProvider(activity)[DecoratePackViewModel::class.java])
        assertEquals(4, activity.binding.viewPager.adapter!!.itemCount)
        assertTrue(ActivityStack.getInstance().activities.contains(activity))

        controller.destroy()
        // Destroying the activity must take it out of ActivityStack.
        assertFalse(ActivityStack.getInstance().activities.contains(activity))
    }

    @Test
    fun fragmentBindsViewModelAndLayout() {
        val activity = Robolectric.buildActivity(DecoratePackActivity::class.java).setup().get()
        val root = activity.window.decorView
        // Measuring and laying out the decor view gives the pager a real size, and the wait below
        // relies on that for the first tab's fragment to get a view.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        assertTrue(TestApp.waitUntil { activity.supportFragmentManager.fragments.any { it is AvatarRingPackFragment && it.view != null } })

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AvatarRingPackFragment>().first()
        assertSame(fragment.binding.root, fragment.view)
        // The fragment's viewModel must come from the fragment's own store, not the activity's.
        assertSame(fragment.viewModel, ViewModelProvider(fragment)[AvatarRingPackViewModel::class.java])
        assertNotNull(fragment.binding.packList.layoutManager)
    }
}

/*
 * Checks that the wealth and charm page, routed with currentPosition 1, opens on its second page
 * with the matching title tab selected, and that tapping the first tab moves the pager back. The
 * route is only recorded as a started intent; the test builds the Activity from it.
 */
package cn.lansarex.minemodule

import android.content.Intent
import android.widget.TextView
import cn.lansarex.commlib.widgets.HorizontalSwitchTitleView5
import cn.lansarex.commlib.widgets.NoSlideViewPager
import cn.lansarex.minemodule.views.WealthAndPowerActivity
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The wealth and charm page as a room's user card opens it on its charm page: the title follows, a tab turns the page. */
@RunWith(RobolectricTestRunner::class)
class WealthAndPowerTest {

    @Test
    fun titleTabsFollowAndTurnThePages() {
        TestApp.start()
        ARouter.getInstance().build("/mine/WealthAndPowerActivity").withInt("currentPosition", 1).navigation()
        var intent: Intent? = null
        // Robolectric only records the intent ARouter starts, so the loop captures it from the
        // application shadow for the build below.
        assertTrue(TestApp.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null })
        // Building from the captured intent carries ARouter's currentPosition extra into the
        // Activity.
        val page = Robolectric.buildActivity(WealthAndPowerActivity::class.java, intent).setup().get()
        val pager = page.findViewById<NoSlideViewPager>(R.id.data_viewpager)
        val tabs = page.findViewById<HorizontalSwitchTitleView5>(R.id.canSwitchedTitle)
        assertEquals(1, pager.currentItem)
        assertTrue((tabs.getChildAt(1) as TextView).isSelected)
        // A tap on tab 0 has to both turn the pager and move the selection.
        tabs.getChildAt(0).performClick()
        assertEquals(0, pager.currentItem)
        assertTrue((tabs.getChildAt(0) as TextView).isSelected)
    }
}

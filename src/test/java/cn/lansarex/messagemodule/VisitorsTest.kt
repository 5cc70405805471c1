/*
 * Exercises the visitors list. A user is signed in with a chosen VIP flag, a second user is
 * recorded as having visited them, and the page is opened through its ARouter path and rebuilt
 * from the intent ARouter starts. A VIP sees the visitor's nickname and visit count with the VIP
 * bar hidden, and a tap opens that visitor's PersonalActivity. Without VIP the bar shows, and a
 * tap opens the web page at the VIP path.
 */
package cn.lansarex.messagemodule

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.minemodule.views.PersonalActivity
import cn.lansarex.minemodule.views.VisitListActivity
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import cn.lansarex.web.ui.webview.CheeseWebViewActivity
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Who looked at my profile (/mine/VisitListActivity): the visits, and the VIP gate on seeing who they were. */
@RunWith(RobolectricTestRunner::class)
class VisitorsTest {

    private lateinit var server: StubServer
    /**
     * This is a getter, so st always reads the state of the server created in setUp.
     */
    private val st get() = server.state

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    /** Signs in a user whose profile a visitor (named 阿远) has just looked at; opens the visitors page as the web page does. */
    private fun visitorsOf(phone: String, vip: Boolean): Pair<VisitListActivity, Long> {
        val info = TestApp.login(server, phone)
        // VIP status goes both into the locally saved user info and onto the server's user record,
        // so both sources agree.
        info.vipStatus = if (vip) 1 else 0
        UserManager.getInstance().saveUserInfo(info)
        val visitor = synchronized(st) {
            st.users[info.id.toLong()]!!.addProperty("vipStatus", info.vipStatus)
            // The visitor's phone is the user's phone with 9 appended, giving each test its own
            // visitor. The visit is recorded from the visitor to the signed-in user.
            st.userByPhone(phone + "9").also { it.addProperty("nickName", "阿远") }["id"].asLong.also { st.chats.visit(it, info.id.toLong()) }
        }
        // navigation() gets no context here, so the started intent is read from the application's
        // shadow, not from an activity.
        ARouter.getInstance().build("/mine/VisitListActivity").navigation()
        return Robolectric.buildActivity(VisitListActivity::class.java, nextStarted()).setup().get() to visitor
    }

    /** The first visitor's row, once the list has loaded. */
    private fun firstRow(page: VisitListActivity): View {
        val list = page.findViewById<RecyclerView>(R.id.visitList)!!
        assertTrue(TestApp.waitUntil { (list.adapter?.itemCount ?: 0) > 0 })
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The first laid-out child of an unscrolled list is adapter position 0.
        return list.getChildAt(0)
    }

    /** The next screen started (ARouter starts it once its interceptors have run, off the main thread). */
    private fun nextStarted(): Intent {
        var intent: Intent? = null
        // nextStartedActivity also removes the intent it returns, so each started screen is handed
        // out once and the next call sees the following one.
        assertTrue(TestApp.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null })
        return intent!!
    }

    @Test
    fun aVipSeesTheVisitAndOpensTheVisitorsProfile() {
        val (page, visitor) = visitorsOf("13700000091", vip = true)
        val row = firstRow(page)
        assertEquals("阿远", row.findViewById<TextView>(R.id.tv_item_nickname).text.toString())
        // One recorded visit gives the count text 1次.
        assertEquals("1次", row.findViewById<TextView>(R.id.tv_item_count).text.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.vipLayout).visibility)

        row.performClick()
        val profile = nextStarted()
        assertEquals(PersonalActivity::class.java.name, profile.component!!.className)
        // The profile is opened with the visitor's numeric id passed as a string extra.
        assertEquals("$visitor", profile.getStringExtra("currentPersonId"))
    }

    @Test
    fun withoutVipTappingAVisitorOpensTheVipPage() {
        val (page, _) = visitorsOf("13700000092", vip = false)
        firstRow(page).performClick()

        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.vipLayout).visibility)
        val vip = nextStarted()
        assertEquals(CheeseWebViewActivity::class.java.name, vip.component!!.className)
        // Only the VIP path within the url is checked, not the host.
        assertTrue(vip.getStringExtra("url")!!.contains("/internal/vip/index"))
    }
}

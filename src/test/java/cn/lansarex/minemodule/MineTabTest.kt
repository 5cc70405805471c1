/*
 * Checks the Mine tab and the follows-and-fans pages against users and follow sets in the stub
 * server's state. mineTab gets the tab from IMineService's navigator and adds it to a host
 * activity synchronously. openFollowsAndFans starts MineFollowsAndFansActivity from a host and
 * builds it from the launched intent. Tests log in extra numbers to obtain their ids, then log
 * back in as the first number so the screens belong to that user. Follows are seeded under the
 * state's lock, and lists are awaited as they load, page, refresh or empty.
 */
package cn.lansarex.minemodule

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.lansarex.cheese.home.views.HomeActivity
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.gates.mine.IMineService
import cn.lansarex.minemodule.databinding.FragmentMineModuleBinding
import cn.lansarex.minemodule.views.MineFansFragment
import cn.lansarex.minemodule.views.MineFollowsAndFansActivity
import cn.lansarex.minemodule.views.MineFollowsFragment
import cn.lansarex.minemodule.views.MineModuleFragment
import cn.lansarex.minemodule.views.MyAuthActivity
import cn.lansarex.minemodule.views.adapters.FanslistAdapter
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Mine tab, as the main screen gets it from IMineService: the signed-in user's name, ID and counts. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    /** The Mine tab as home shows it, on [host]. */
    /** My follows and fans page, opened on its follows list. */
    private fun openFollowsAndFans(me: Long): MineFollowsAndFansActivity {
        val host = TestApp.host()
        MineFollowsAndFansActivity.start(host, me.toString(), 0)
        // start launches from host, so the intent is read from host's shadow rather than from the
        // application's.
        return Robolectric.buildActivity(MineFollowsAndFansActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun mineTab(host: AppCompatActivity): Fragment {
        val tab = ARouter.getInstance().navigation(IMineService::class.java).getNavigator().getFragment()
        // commitNow attaches the tab at once, so requireView works as soon as this returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return tab
    }

    @Test
    fun mineTabShowsTheUsersData() {
        val me = TestApp.login(server, "13600000001").id.toLong()
        val fan = TestApp.login(server, "13600000002").id.toLong()
        // Logging back in as the first number makes the tab show that user rather than the fan.
        TestApp.login(server, "13600000001")
        synchronized(server.state) {
            server.state.users[me]!!.addProperty("nickName", "小明")
            server.state.users[me]!!.addProperty("suid", "886001")
            server.state.followsOf(fan).add(me)
        }
        val host = TestApp.host()
        val tab = mineTab(host)
        val view = tab.requireView()
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()

        // Nickname and fans count are awaited together; suid and the followed count are checked
        // only after they have appeared.
        assertTrue(TestApp.waitUntil { text(R.id.nickname) == "小明" && text(R.id.fans_num) == "1" })
        assertTrue(text(R.id.s_uid) == "886001" && text(R.id.followed_num) == "0")
    }

    @Test
    fun fansOpensTheFansListAndFollowsTheFollowsList() {
        val me = TestApp.login(server, "13600000003").id.toLong()
        val fan = TestApp.login(server, "13600000004").id.toLong()
        TestApp.login(server, "13600000003")
        synchronized(server.state) {
            server.state.users[fan]!!.addProperty("nickName", "小粉")
            server.state.followsOf(fan).add(me)
        }
        val host = TestApp.host()
        val tab = mineTab(host)
        val buttons = DataBindingUtil.findBinding<FragmentMineModuleBinding>(tab.requireView().findViewById(R.id.fans_num))!!
        // Settles before each click so earlier work finishes, then builds the page the click
        // launched and returns the fragment at the pager's current item, which is the list the
        // click opened on.
        fun open(button: View): Fragment {
            TestApp.settle()
            button.performClick()
            val page = Robolectric.buildActivity(MineFollowsAndFansActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            val pager = page.findViewById<ViewPager>(R.id.data_viewpager)
            return (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem)
        }

        val fans = open(buttons.llFollow) as MineFansFragment // the fans count's button (openFansList)
        val list = { fans.view?.findViewById<RecyclerView>(R.id.fanList)?.adapter as FanslistAdapter? }
        // The fans list must hold just the one fan, by the nickname 小粉.
        assertTrue(TestApp.waitUntil { list()?.data?.map { it.nickName } == listOf("小粉") })
        assertTrue(open(buttons.llContent) is MineFollowsFragment) // the follows count's button (openFollowList)
    }

    @Test
    fun theFollowsAndFansListsDrawTheirPeople() {
        val me = TestApp.login(server, "13600000005").id.toLong()
        val other = TestApp.login(server, "13600000006").id.toLong()
        TestApp.login(server, "13600000005")
        synchronized(server.state) {
            // Following each other puts the other user in both lists, so each list has one row to
            // draw.
            server.state.followsOf(me).add(other)
            server.state.followsOf(other).add(me)
        }
        val page = openFollowsAndFans(me)
        for (id in listOf(R.id.followList, R.id.fanList)) {
            val list = page.findViewById<RecyclerView>(id)
            // A holder at position 0 means a row was drawn, not merely loaded into the adapter.
            assertTrue(TestApp.waitUntil { list.findViewHolderForAdapterPosition(0) != null })
        }
    }

    @Test
    fun aNewUsersMineTabShowsMyAuthWhichOpensItsScreen() {
        TestApp.login(server, "13600000007")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertTrue(TestApp.waitUntil { UserManager.getInstance().userInfo.taskModels != null }) // home has loaded the user's tasks
        // Child 4 of the bottom bar, the fifth item, brings up the MineModuleFragment looked up
        // below.
        home.findViewById<ViewGroup>(cn.lansarex.cheese.R.id.bottom_bar).getChildAt(4).performClick()
        TestApp.settle()
        val mine = home.supportFragmentManager.fragments.first { it is MineModuleFragment }
        val myAuth = DataBindingUtil.findBinding<FragmentMineModuleBinding>(mine.requireView().findViewById(R.id.fans_num))!!.tvBadge
        assertTrue(myAuth.isShown && myAuth.text.toString() == "我的认证") // no profile task done yet
        myAuth.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var opened: Intent? = null
        assertTrue(TestApp.waitUntil {
            // Drains queued launches until MyAuthActivity's appears, discarding others; waitUntil
            // retries while none is queued.
            opened = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == MyAuthActivity::class.java.name }
            opened != null
        })
        val page = Robolectric.buildActivity(MyAuthActivity::class.java, opened).setup().get()
        assertTrue(page.binding.rlRealPerson.isShown && page.binding.rlRealName.isShown) // real-person and real-name entries
    }

    @Test
    fun scrollingToTheEndOfTheFollowsAndFansListsAddsTheirNextPages() {
        val me = TestApp.login(server, "13600000008").id.toLong()
        synchronized(server.state) {
            for (i in 0 until 12) {
                // Phones 13600000100 to 13600000111, each following me and followed by me.
                val other = server.state.userByPhone("136000001%02d".format(i))["id"].asLong
                server.state.followsOf(me).add(other)
                server.state.followsOf(other).add(me)
            }
        }
        val page = openFollowsAndFans(me)
        for (id in listOf(R.id.followList, R.id.fanList)) {
            // Both lists must reach all 12 after scrolling to the end, so later pages must add to
            // the first.
            assertEquals(12, TestApp.scrollToTheEnd(page.findViewById(id)).size)
        }
    }

    @Test
    fun pullingAnEmptyFollowsListToRefreshEndsTheRefresh() {
        val me = TestApp.login(server, "13600000009").id.toLong()
        val page = openFollowsAndFans(me)
        val refresh = page.findViewById<RecyclerView>(R.id.followList).parent as SmartRefreshLayout
        // Counts the follows requests the stub server has logged so far.
        val asked = { server.requests().count { it == "GET /user/api/user/relation/follows" } }
        // Settling first lets the initial load's request be counted in before, so only the
        // refresh's own request can raise the count.
        TestApp.settle()
        val before = asked()
        refresh.autoRefresh()
        // Even with nothing to show, the refresh must send a new request, and the layout must then
        // return to RefreshState.None rather than stay refreshing.
        assertTrue(TestApp.waitUntil(advanceMs = 100) { asked() > before })
        assertTrue(TestApp.waitUntil(advanceMs = 100) { refresh.state == RefreshState.None })
    }

    @Test
    fun aRefreshThatFindsNoFollowsOrFansEmptiesTheirLists() {
        val me = TestApp.login(server, "13600000010").id.toLong()
        val other = synchronized(server.state) {
            server.state.userByPhone("13600000011")["id"].asLong.also { server.state.followsOf(me).add(it); server.state.followsOf(it).add(me) }
        }
        val page = openFollowsAndFans(me)
        val data = { id: Int -> (page.findViewById<RecyclerView>(id).adapter as BaseQuickAdapter<*, *>).data }
        for (id in listOf(R.id.followList, R.id.fanList)) assertTrue(TestApp.waitUntil { data(id).size == 1 })
        // Clearing both follow sets leaves the server with no follows and no fans for me.
        synchronized(server.state) { server.state.followsOf(me).clear(); server.state.followsOf(other).clear() } // unfollowed both ways elsewhere
        for (id in listOf(R.id.followList, R.id.fanList)) {
            (page.findViewById<RecyclerView>(id).parent as SmartRefreshLayout).autoRefresh()
            // Each list's refresh must empty it rather than keep the stale row.
            assertTrue(TestApp.waitUntil(advanceMs = 100) { data(id).isEmpty() })
        }
    }
}

package cn.lansarex.minemodule

import android.widget.TextView
import cn.lansarex.gates.mine.IMineService
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Mine tab, as the main screen gets it from IMineService: the signed-in user's name, ID and counts. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    @Test
    fun mineTabShowsTheUsersData() {
        val me = TestApp.login(server, "13600000001").id.toLong()
        val fan = TestApp.login(server, "13600000002").id.toLong()
        TestApp.login(server, "13600000001")
        synchronized(server.state) {
            server.state.users[me]!!.addProperty("nickName", "小明")
            server.state.users[me]!!.addProperty("suid", "886001")
            server.state.followsOf(fan).add(me)
        }
        val host = TestApp.host()
        val tab = ARouter.getInstance().navigation(IMineService::class.java).getNavigator().getFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val view = tab.requireView()
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()

        assertTrue(TestApp.waitUntil { text(R.id.nickname) == "小明" && text(R.id.fans_num) == "1" })
        assertTrue(text(R.id.s_uid) == "886001" && text(R.id.followed_num) == "0")
    }
}

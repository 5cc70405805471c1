package cn.lansarex.minemodule

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.lansarex.commlib.model.LikeModel
import cn.lansarex.minemodule.views.LikesActivity
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Mine tab's likes page: 相互喜欢 / 喜欢我的 / 我喜欢的, from the swipe-match likes. */
@RunWith(RobolectricTestRunner::class)
class LikesTest {

    private lateinit var server: StubServer
    /**
     * A getter, so it always reads the state of the server that setUp started for the current
     * test.
     */
    private val st get() = server.state

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    /**
     * Sets the nickname on the user record for the phone and returns that record's id as a Long.
     */
    private fun user(phone: String, nick: String) = st.userByPhone(phone).apply { addProperty("nickName", nick) }["id"].asLong

    /**
     * Each swipe is a JSON record of who swiped, on whom, and whether it was a like; liked = false
     * records a pass.
     */
    private fun swipe(from: Long, to: Long, liked: Boolean) = st.talk.swipes.add(JsonObject().apply {
        addProperty("userId", from); addProperty("targetUserId", to); addProperty("liked", liked)
    })

    /** The likes page as its route opens it. */
    private fun openLikes(): LikesActivity {
        ARouter.getInstance().build("/mine/LikesActivity").navigation()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        assertTrue(TestApp.waitUntil {
            // Drains queued launches until LikesActivity's appears, discarding any others;
            // waitUntil retries while the queue is empty.
            intent = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == LikesActivity::class.java.name }
            intent != null
        })
        return Robolectric.buildActivity(LikesActivity::class.java, intent).setup().get()
    }

    @Test
    fun theThreeListsShowWhoLikesWhom() {
        val me = TestApp.login(server, "13620000051").id.toLong()
        synchronized(st) {
            // Phones 13620000060 to 13620000063 get 小A to 小D and are destructured in that order.
            val (a, b, c, d) = listOf("小A", "小B", "小C", "小D").mapIndexed { i, n -> user("1362000006$i", n) }
            swipe(me, a, true); swipe(me, c, true); swipe(me, d, false); swipe(b, me, true); swipe(c, me, true); swipe(d, a, true)
        }
        val page = openLikes()
        // Maps a list's adapter data to nicknames, giving empty if the list or its adapter isn't
        // there yet.
        val names = { list: Int -> (page.findViewById<RecyclerView>(list)?.adapter as BaseQuickAdapter<*, *>?)?.data.orEmpty().map { (it as LikeModel).nickName } }
        val expected = mapOf(R.id.both_like_list to listOf("小C"), R.id.be_liked_list to listOf("小C", "小B"), R.id.like_list to listOf("小C", "小A"))
        for ((position, list) in expected.keys.withIndex()) {
            page.findViewById<ViewPager>(R.id.data_viewpager).currentItem = position
            assertTrue(TestApp.waitUntil { names(list).isNotEmpty() })
            assertEquals(expected[list], names(list))
            assertTrue(TestApp.waitUntil { page.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(0) != null }) // rows drawn
        }
    }

    @Test
    fun scrollingToTheEndOfWhomILikeAddsTheNextPageBelowTheFirst() {
        val me = TestApp.login(server, "13620000053").id.toLong()
        // Twelve users, with phones 13620000100 to 13620000111, each liked by me.
        synchronized(st) { for (i in 0 until 12) swipe(me, user("136200001%02d".format(i), "喜欢$i"), true) }
        val page = openLikes()
        page.findViewById<ViewPager>(R.id.data_viewpager).currentItem = 2 // 我喜欢的
        // All 12 likes must be present after scrolling to the end, so a later page must add to the
        // first page rather than replace it.
        assertEquals(12, TestApp.scrollToTheEnd(page.findViewById(R.id.like_list)).size)
    }

    @Test
    fun aRefreshThatFindsNoLikesEmptiesEachLikesList() {
        val me = TestApp.login(server, "13620000054").id.toLong()
        val swipes = synchronized(st) { user("13620000160", "小E").let { swipe(me, it, true); swipe(it, me, true) }; st.talk.swipes.toList() }
        val page = openLikes()
        for ((position, id) in listOf(R.id.both_like_list, R.id.be_liked_list, R.id.like_list).withIndex()) {
            page.findViewById<ViewPager>(R.id.data_viewpager).currentItem = position
            val list = page.findViewById<RecyclerView>(id)
            val data = { (list.adapter as BaseQuickAdapter<*, *>).data }
            assertTrue(TestApp.waitUntil { data().size == 1 })
            synchronized(st) { st.talk.swipes.clear() } // the likes are gone
            (list.parent as SmartRefreshLayout).autoRefresh()
            // Once the swipes are gone, the refresh must empty the list instead of keeping the old
            // row.
            assertTrue(TestApp.waitUntil(advanceMs = 100) { data().isEmpty() })
            // Restoring the swipes lets the next list load its one row before its own refresh.
            synchronized(st) { st.talk.swipes.addAll(swipes) }
        }
    }
}

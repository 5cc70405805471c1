/*
 * Checks the friends screen. Users are seeded with follow links, FriendsActivity is started, and
 * each ViewPager2 page's relation list is read as pairs of name and relation text. Page 0 holds
 * mutual follows, page 1 the people the user follows, and page 2 the user's fans. Each list's
 * fragment is found by class among the child fragments of the activity's fragments. Tapping 回粉 on
 * a fan must turn that row into 相互关注 and store the follow on the server. A second test taps a
 * friend's row and expects MessageActivity to start.
 */
package cn.lansarex.messagemodule

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.lansarex.chat.im.message.MessageActivity
import cn.lansarex.messagemodule.relation.MessageFansFragment
import cn.lansarex.messagemodule.relation.MessageFollowsFragment
import cn.lansarex.messagemodule.relation.MessageFriendsFragment
import cn.lansarex.messagemodule.relation.MessageRelationFragment
import cn.lansarex.messagemodule.views.FriendsActivity
import cn.lansarex.testing.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Friends, follows and fans (FriendsActivity): who is in each list and how the relation reads. */
@RunWith(RobolectricTestRunner::class)
class FriendsTest {

    @Test
    fun eachListShowsItsPeopleWithTheirRelation() {
        val server = TestApp.start()
        val st = server.state
        val me = TestApp.login(server, "13700000051").id.toLong()
        synchronized(st) {
            // both follows the user and is followed back; followed is only followed by the user;
            // fan only follows the user.
            val (both, followed, fan) = listOf("13700000052", "13700000053", "13700000054").map { phone ->
                st.userByPhone(phone).also { it.addProperty("nickName", "用户$phone") }["id"].asLong
            }
            st.followsOf(me).addAll(listOf(both, followed))
            st.followsOf(both).add(me)
            st.followsOf(fan).add(me)
        }

        val screen = Robolectric.buildActivity(FriendsActivity::class.java).setup().get()
        TestApp.settle()
        val pager = screen.findViewById<ViewPager2>(R.id.viewpager)!!
        var list: RecyclerView? = null
        // rows also reassigns the shared list variable, so after a call it points at that page's
        // RecyclerView. The 回粉 click below relies on this.
        fun rows(position: Int, type: Class<out MessageRelationFragment>): List<Pair<String, String>> {
            pager.currentItem = position
            assertTrue(TestApp.waitUntil {
                // The page fragments are searched one level below the activity's own fragments,
                // where the pager's pages are expected to live.
                list = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .firstOrNull { type.isInstance(it) }?.view?.findViewById(R.id.rvRelation)
                (list?.adapter?.itemCount ?: 0) > 0
            })
            // Rows are not attached until the list is measured and laid out, so this pass comes
            // before reading children.
            list!!.measure(0, 0)
            list!!.layout(0, 0, 1080, 1920)
            // This uses map with !!, so every laid-out child must have both tvName and tvRelation,
            // or the test throws.
            return (0 until list!!.childCount).map { list!!.getChildAt(it) }.map {
                it.findViewById<TextView>(R.id.tvName)!!.text.toString() to it.findViewById<TextView>(R.id.tvRelation)!!.text.toString()
            }
        }

        // The mutual user appears in all three lists. In follows and fans, the one-way person
        // comes first and the mutual one second.
        assertEquals(listOf("用户13700000052" to "相互关注"), rows(0, MessageFriendsFragment::class.java))
        assertEquals(listOf("用户13700000053" to "已关注", "用户13700000052" to "相互关注"), rows(1, MessageFollowsFragment::class.java))
        assertEquals(listOf("用户13700000054" to "回粉", "用户13700000052" to "相互关注"), rows(2, MessageFansFragment::class.java))

        // Following a fan back (回粉) makes both follow each other.
        list!!.getChildAt(0).findViewById<TextView>(R.id.tvRelation)!!.performClick()
        // rows runs inside the poll, so the page is found and laid out again each time until the
        // refreshed first row reads 相互关注.
        assertTrue(TestApp.waitUntil { rows(2, MessageFansFragment::class.java).first() == ("用户13700000054" to "相互关注") })
        assertTrue(synchronized(st) { st.followsOf(me).contains(st.userByPhone("13700000054")["id"].asLong) })
    }

    @Test
    fun tappingAFriendOpensTheChat() {
        val server = TestApp.start()
        val me = TestApp.login(server, "13700000055").id.toLong()
        synchronized(server.state) {
            val friend = server.state.userByPhone("13700000056")["id"].asLong
            server.state.followsOf(me).add(friend)
            server.state.followsOf(friend).add(me)
        }
        val screen = Robolectric.buildActivity(FriendsActivity::class.java).setup().get()
        var list: RecyclerView? = null
        assertTrue(TestApp.waitUntil {
            list = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is MessageFriendsFragment }?.view?.findViewById(R.id.rvRelation)
            // Exactly one item is expected: the single mutual follow seeded above.
            list?.adapter?.itemCount == 1
        })
        list!!.measure(0, 0)
        list!!.layout(0, 0, 1080, 1920)
        list!!.getChildAt(0).performClick()
        // The tap on the row itself, not its relation text, must start MessageActivity.
        assertTrue(TestApp.waitUntil { shadowOf(screen).nextStartedActivity?.component?.className == MessageActivity::class.java.name })
    }
}

/*
 * Drives the call records screen under Robolectric against a test server. The test seeds three
 * users and one call record for each, mounts CallingRecordListFragment in a host activity, then
 * turns its ViewPager2 page by page. On each page it reads name and call text from the laid-out
 * rows of that page's CallingRecordFragment. A second test detaches and reattaches the fragment
 * and checks that the rebuilt pager still has three pages.
 */
package cn.lansarex.messagemodule

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.lansarex.commlib.utils.DateUtils
import cn.lansarex.messagemodule.views.CallingRecordFragment
import cn.lansarex.messagemodule.views.CallingRecordListFragment
import cn.lansarex.testing.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Call records: missed calls, people who wanted to call, connected calls, each on its tab. */
@RunWith(RobolectricTestRunner::class)
class CallRecordsTest {

    @Test
    fun eachTabListsItsCallsAsTheOtherPersonSeesThem() {
        val server = TestApp.start()
        val st = server.state
        val me = TestApp.login(server, "13700000081").id.toLong()
        // Server state is changed only while holding its own lock, as every test here does when it
        // touches server.state.
        synchronized(st) {
            // The last two digits of each phone become the nickname, so the phone ending in 82
            // turns into 用户82, the name the first page's row must show.
            val (a, b, c) = listOf("13700000082", "13700000083", "13700000084").map { phone ->
                st.userByPhone(phone).also { it.addProperty("nickName", "用户${phone.takeLast(2)}") }["id"].asLong
            }
            st.chats.callRecord(a, me, "answerFail", 2, 0)
            st.chats.callRecord(b, me, "callFail", 1, 0)
            // Here the signed-in user is the caller, yet the row shows the other person, 用户84. The
            // 65_000 must read as formatDuration(65), so the stored length is taken as
            // milliseconds.
            st.chats.callRecord(me, c, "success", 1, 65_000)
        }
        val activity = TestApp.host()
        val records = CallingRecordListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, records).commitNow()
        val pager = records.requireView().findViewById<ViewPager2>(R.id.viewpager)!!

        fun rows(position: Int): List<Pair<String, String>> {
            pager.currentItem = position
            var list: RecyclerView? = null
            assertTrue(TestApp.waitUntil {
                // Page position 0, 1 and 2 maps to the child fragment whose "type" argument is
                // "1", "2" and "3". The fragment is looked up again on every poll, because the
                // pager may create it only after the page is selected.
                list = records.childFragmentManager.fragments.filterIsInstance<CallingRecordFragment>()
                    .firstOrNull { it.arguments?.getString("type") == "${position + 1}" }?.view?.findViewById(R.id.recyclerData)
                (list?.adapter?.itemCount ?: 0) > 0
            })
            // A RecyclerView attaches no child views until it is measured and laid out, so this
            // pass is needed before childCount rises above zero.
            list!!.measure(0, 0)
            list!!.layout(0, 0, 1080, 1920)
            // mapNotNull drops any child that has no tvName view, so only real call rows are
            // compared.
            return (0 until list!!.childCount).map { list!!.getChildAt(it) }.mapNotNull { row ->
                row.findViewById<TextView>(R.id.tvName)?.let { it.text.toString() to row.findViewById<TextView>(R.id.tvCallLogText)!!.text.toString() }
            }
        }

        assertEquals(listOf("用户82" to "给你拨打视频(2)"), rows(0))
        assertEquals(listOf("用户83" to "想要与你通话(1)"), rows(1))
        assertEquals(listOf("用户84" to "与你通话 ${DateUtils.formatDuration(65)}"), rows(2))
    }

    @Test
    fun aRebuiltViewStillHasThreeTabs() {
        TestApp.login(TestApp.start(), "13700000085")
        val manager = TestApp.host().supportFragmentManager
        val records = CallingRecordListFragment()
        manager.beginTransaction().add(android.R.id.content, records).commitNow()
        // Detaching and then attaching keeps the fragment instance but destroys and recreates its
        // view, so the pager and its adapter are built again.
        manager.beginTransaction().detach(records).commitNow()
        manager.beginTransaction().attach(records).commitNow()
        assertEquals(3, records.requireView().findViewById<ViewPager2>(R.id.viewpager)!!.adapter!!.itemCount)
    }
}

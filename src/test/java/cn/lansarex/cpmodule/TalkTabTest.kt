/*
 * Drives the talk tab's fragments against StubServer. It covers CPModuleFragment's pager of
 * recommended room lists, the find-friends tab from ICPService with its match and room pages, and
 * swipe matching on AppearanceMatchFragment. Helpers create users and rooms directly in server
 * state, and the tests then wait for the views to reflect them. Rooms are read from the list
 * adapters, and the top card is read from the WipeCardLayout pile. Swipes the client sends are
 * read back from st.talk.swipes, filtered to me, which tests reassign when they log in as someone
 * else.
 */
package cn.lansarex.cpmodule

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.FindFriendVpConfig
import cn.lansarex.commlib.widgets.dialog.NewMatchSuccessDialog
import cn.lansarex.cpmodule.databinding.FragmentAppearanceMatchBinding
import cn.lansarex.cpmodule.views.AppearanceMatchFilterActivity
import cn.lansarex.cpmodule.views.AppearanceMatchFragment
import cn.lansarex.cpmodule.views.CPModuleFragment
import cn.lansarex.cpmodule.views.ChatRecommendListFragment
import cn.lansarex.cpmodule.views.RoomListFragment
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.cp.ICPService
import cn.lansarex.stub.server.RoomApi
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.quavivex.base.ui.wipe.WipeCardLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The talk tab: recommended rooms, the find-friends tabs, and swipe matching. */
@RunWith(RobolectricTestRunner::class)
class TalkTabTest {

    private lateinit var server: StubServer
    private val st get() = server.state
    /**
     * Lazy, so the host activity is created on first use, after setUp has started the server and
     * logged in.
     */
    private val activity by lazy { TestApp.host() }
    /**
     * The logged-in user's id. Tests that log in again replace it, so swipes() follows the new
     * user.
     */
    private var me = 0L

    @Before
    fun setUp() {
        server = TestApp.start()
        synchronized(st) { st.rooms.clear() } // no rooms but this test's
        me = TestApp.login(server, "13400000001").id.toLong()
        synchronized(st) { st.talk.filters.remove(me) } // no match filter saved by an earlier test
    }

    private fun user(phone: String, name: String, gender: Int) = synchronized(st) {
        // Returns the new user's id, so tests can compare it with card and chat ids.
        st.userByPhone(phone).apply { addProperty("nickName", name); addProperty("gender", gender) }["id"].asLong
    }

    /**
     * Opens the room directly in server state, so a list shows it only after it reloads.
     */
    private fun openRoom(owner: Long, name: String) = synchronized(st) { RoomApi.openRoom(st, owner, name, null) }

    private fun show(fragment: Fragment) {
        // commitNow attaches the fragment synchronously, so its views exist when this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /** The rooms a list holds (its adapter also counts the load-more footer). */
    private fun rows(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data.size

    private fun names(list: RecyclerView): List<String> {
        TestApp.settle()
        // the load-more its footer fires answers before we go on, as a user sees the page finish loading
        TestApp.waitUntil { !(list.adapter as BaseQuickAdapter<*, *>).loadMoreModule.isLoading }
        TestApp.settle()
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the list must
        // settle first or the !! throws.
        return (0 until rows(list)).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvRoomName).text.toString()
        }
    }

    /** The list of the tab's page at position, once it holds count rooms. */
    private fun page(position: Int, count: Int): RecyclerView {
        lateinit var list: RecyclerView
        assertTrue(TestApp.waitUntil {
            // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id,
            // which here is the position, so "f0" is the first page.
            val page = activity.supportFragmentManager.findFragmentByTag("f$position") as ChatRecommendListFragment?
            page?.view?.findViewById<RecyclerView>(R.id.room_recommend_list)?.takeIf { rows(it) == count }?.also { list = it } != null
        })
        return list
    }

    @Test
    fun theTalkTabListsTheRecommendedRoomsAndTurningToAPageRefreshesIt() {
        openRoom(user("13400000091", "阿杰", 1), "深夜电台")
        val tab = CPModuleFragment.newInstance()
        show(tab)
        // One room is open, so page 0 waits for exactly one row.
        assertEquals(listOf("深夜电台"), names(page(0, 1)))

        // The second room opens before the pager turns to page 1, which loads fresh and lists both
        // rooms.
        openRoom(user("13400000092", "小美", 2), "唱歌吧")
        tab.requireView().findViewById<ViewPager2>(R.id.vp_room_list).currentItem = 1
        assertEquals(listOf("深夜电台", "唱歌吧"), names(page(1, 2)))

        // The third room opens while page 1 is showing, so page 0 can list it only after a reload.
        openRoom(user("13400000098", "大卫", 1), "读书会")
        tab.requireView().findViewById<ViewPager2>(R.id.vp_room_list).currentItem = 0 // the first page, loaded before, reloads
        assertEquals(listOf("深夜电台", "唱歌吧", "读书会"), names(page(0, 3)))
    }

    /** Home's find-friends tab as the CP service makes it, with the match and room pages. */
    private fun findFriends(): Fragment {
        // The config order sets the title order: the match page first, the room page second.
        val tab = LinkHelper.provide<ICPService>()!!.getFindFriendTab(listOf(
            FindFriendVpConfig("appearanceMath", "颜值配对", 1, true),
            FindFriendVpConfig("chatroom", "聊天室", 0, true),
        )).getFragment()
        show(tab)
        return tab
    }

    @Test
    fun findFriendsShowsTheMatchAndRoomPagesAndSwitchesBetweenThem() {
        openRoom(user("13400000093", "阿杰", 1), "开黑")
        val tab = findFriends()
        val titles = tab.requireView().findViewById<android.view.ViewGroup>(R.id.llTopTitle)
        assertEquals(listOf("颜值配对", "聊天室"), (0 until titles.childCount).map {
            titles.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString()
        })
        // The match page comes first in the configs, so it is the page resumed at the start.
        assertTrue(TestApp.waitUntil { tab.childFragmentManager.fragments.any { it is AppearanceMatchFragment && it.isResumed } })

        // Tapping the second title switches to RoomListFragment, which must list the single opened
        // room.
        titles.getChildAt(1).performClick()
        lateinit var list: RecyclerView
        assertTrue(TestApp.waitUntil {
            tab.childFragmentManager.fragments.filterIsInstance<RoomListFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.rvRoom)?.takeIf { rows(it) == 1 }?.also { list = it } != null
        })
        assertEquals(listOf("开黑"), names(list))
    }

    private fun matchPage(tab: Fragment): AppearanceMatchFragment {
        lateinit var page: AppearanceMatchFragment
        assertTrue(TestApp.waitUntil {
            // Waits for a match page whose view model holds cards, because the page can exist
            // before its load has answered.
            tab.childFragmentManager.fragments.filterIsInstance<AppearanceMatchFragment>()
                .firstOrNull { it.viewModel.cards.isNotEmpty() }?.also { page = it } != null
        })
        return page
    }

    /** The card on top of the pile. */
    private fun topCard(page: AppearanceMatchFragment): View {
        TestApp.settle()
        val pile = page.requireView().findViewById<WipeCardLayout>(R.id.vWipeCard)
        // Hidden cards are skipped. Of the visible ones, the highest z is the card on top.
        return (0 until pile.childCount).map { pile.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
            .maxByOrNull { it.z }!!
    }

    /** Taps a button on the card on top of the pile. */
    private fun tapTopCard(page: AppearanceMatchFragment, button: Int) {
        topCard(page).findViewById<View>(button).performClick()
    }

    private fun swipes() = synchronized(st) {
        // Each swipe becomes a target id paired with its liked flag, in the order the server
        // received them.
        st.talk.swipes.filter { it["userId"].asLong == me }.map { it["targetUserId"].asLong to it["liked"].asBoolean }
    }

    @Test
    fun likeAndSkipOnTheTopCardAreSentAndTheNextUserComesUp() {
        user("13400000094", "小雨", 2)
        user("13400000095", "阿青", 2)
        val page = matchPage(findFriends())
        // The first two cards are read before any tap, so the order of the queue can be checked
        // afterwards.
        val first = page.viewModel.cards[0].userId
        val second = page.viewModel.cards[1].userId

        tapTopCard(page, R.id.ivLike)
        // The like is recorded for the first card with liked true, and the second card then moves
        // to the front.
        assertTrue(TestApp.waitUntil(advanceMs = 50) { swipes() == listOf(first to true) })
        assertTrue(TestApp.waitUntil(advanceMs = 50) { page.viewModel.cards.firstOrNull()?.userId == second })

        tapTopCard(page, R.id.ivNoLike)
        assertTrue(TestApp.waitUntil(advanceMs = 50) { swipes() == listOf(first to true, second to false) })
    }

    @Test
    fun aLikeAfterTheQueueReloadsGoesToTheUserShownOnTop() {
        me = TestApp.login(server, "13400000003").id.toLong() // swipes of its own
        synchronized(st) { st.users.keys.retainAll(setOf(me)) } // the cards are only this test's users
        (10..20).forEach { user("134000001$it", "用户$it", 2) } // 11 cards: one skip leaves 10, which loads more
        // The skip below drops the queue from 11 cards to 10, which loads more. The users added
        // next can fill that further page.
        val page = matchPage(findFriends())
        (21..33).forEach { user("134000001$it", "用户$it", 2) } // the next page holds some of these
        tapTopCard(page, R.id.ivNoLike)
        // More than 10 cards means the reload has answered, and only then is the top card's name
        // read.
        assertTrue(TestApp.waitUntil(advanceMs = 50) { swipes().size == 1 && page.viewModel.cards.size > 10 })
        val shown = topCard(page).findViewById<TextView>(R.id.tvUserName).text.toString()

        tapTopCard(page, R.id.ivLike)
        assertTrue(TestApp.waitUntil(advanceMs = 50) { swipes().size == 2 })
        // The second swipe's target must carry the name that was on top after the reload, not a
        // card from before it.
        assertEquals(shown, synchronized(st) { st.users[swipes()[1].first]!!["nickName"].asString })
    }

    @Test
    fun withNoOneToMatchTheLoadingAnimationStops() {
        // With only me left in server state, there is no card to offer.
        synchronized(st) { st.users.keys.retainAll(setOf(me)) }
        val tab = findFriends()
        assertTrue(TestApp.waitUntil {
            val page = tab.childFragmentManager.fragments.filterIsInstance<AppearanceMatchFragment>().firstOrNull()
            // clearCard set to true and the content group gone show that the empty state was
            // reached.
            page != null && page.viewModel.clearCard.value == true &&
                DataBindingUtil.findBinding<FragmentAppearanceMatchBinding>(page.requireView())!!.groupContent.visibility == View.GONE
        })
    }

    @Test
    fun theGenderChosenInTheFilterIsSavedAndOnlyThatGenderIsOffered() {
        synchronized(st) { st.users.keys.retainAll(setOf(me)) } // the cards are only this test's users
        user("13400000096", "阿杰", 1)
        user("13400000097", "小美", 2)
        val tab = findFriends()
        val page = matchPage(tab)
        // Before any filter is saved, a gender 2 card is on offer.
        assertTrue(page.viewModel.cards.any { it.gender == 2 })

        val filter = Robolectric.buildActivity(AppearanceMatchFilterActivity::class.java).setup().get()
        // Tapping tvNan saves gender 1 for me on the server.
        filter.findViewById<View>(R.id.tvNan).performClick()
        assertTrue(TestApp.waitUntil { synchronized(st) { st.talk.filters[me]?.get("gender") } == 1 })

        val titles = tab.requireView().findViewById<android.view.ViewGroup>(R.id.llTopTitle)
        titles.getChildAt(1).performClick()
        TestApp.settle()
        titles.getChildAt(0).performClick() // coming back to the match page reloads it
        // After the reload, every card has gender 1, the saved filter.
        assertTrue(TestApp.waitUntil { page.viewModel.cards.isNotEmpty() && page.viewModel.cards.all { it.gender == 1 } })
    }

    @Test
    fun likingSomeoneWhoLikedMeIsAMatchAndChattingOpensTheChat() {
        // fan is created while the first user is still logged in, before the test logs in as
        // someone else.
        val fan = user("13400000099", "阿青", 2)
        me = TestApp.login(server, "13400000002").id.toLong() // a newcomer who only wants to see women
        synchronized(st) {
            st.talk.filters[me] = mutableMapOf("gender" to 2)
            // fan already liked me, so a like from me on fan's card completes a mutual match.
            st.talk.swipes.add(JsonObject().apply { addProperty("userId", fan); addProperty("targetUserId", me); addProperty("liked", true) })
        }
        val page = matchPage(findFriends())
        repeat(30) { // skip the others
            if (page.viewModel.cards.firstOrNull()?.userId != fan) {
                // Each skip waits until its swipe is recorded and a card is present before the
                // next check.
                val sent = swipes().size
                tapTopCard(page, R.id.ivNoLike)
                TestApp.waitUntil(advanceMs = 50) { swipes().size == sent + 1 && page.viewModel.cards.isNotEmpty() }
            }
        }
        // After at most thirty skips, fan must be the card on top.
        assertEquals(fan, page.viewModel.cards[0].userId)

        tapTopCard(page, R.id.ivLike)
        lateinit var dialog: View
        // The mutual like shows NewMatchSuccessDialog. Its tvChat starts a chat whose ChatInfo id
        // is fan's.
        assertTrue(TestApp.waitUntil(advanceMs = 50) { TestApp.dialogView(activity, NewMatchSuccessDialog::class.java)?.also { dialog = it } != null })
        dialog.findViewById<View>(R.id.tvChat).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(TestApp.waitUntil { started.peekNextStartedActivity() != null })
        assertEquals(fan.toString(), (started.nextStartedActivity.getSerializableExtra("chatInfo") as ChatInfo).id)
    }
}

/*
 * Drives the profile screen under Robolectric against a StubServer. Each test logs in one or two
 * accounts, seeds server.state under its lock, opens a profile through IMineService and polls the
 * UI until it shows what the server holds. The last login before open is the session that views
 * the profile. open picks the PersonalActivity start off the application's queue and builds that
 * activity from it, so the page gets the extras the route put on it. list, rows, tab, shownRows,
 * moreMenu and choose then walk the 动态 page and a post's menu, and the final assertions read
 * server.state back to see what the page sent.
 */
package cn.lansarex.minemodule

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import cn.lansarex.chat.im.message.MessageActivity
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.ChatInfo
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel
import cn.lansarex.commlib.widgets.dialog.PostDeleteConfirmDialog
import cn.lansarex.gates.mine.IMineService
import cn.lansarex.minemodule.databinding.ActivityPersonalBinding
import cn.lansarex.minemodule.views.PersonalActivity
import cn.lansarex.minemodule.views.PersonalDynamicFragment
import cn.lansarex.minemodule.widgets.PersonTopView
import cn.lansarex.stub.server.ServerState
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A profile opened through IMineService: one's own (no follow/chat bar) and another user's, followed and unfollowed, with their moments reached by tapping 动态, and one's own post put on top and taken down through its 更多 menu. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * Reassigned before each test; every read or write of its state below locks on server.state.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    /**
     * Navigates the way app code does, through the IMineService route, then polls until an Intent
     * for PersonalActivity has been started. If none appears, waitUntil returns false and the
     * assert fails the test.
     */
    private fun open(id: String): PersonalActivity {
        ARouter.getInstance().navigation(IMineService::class.java).openProfile(id)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        assertTrue(TestApp.waitUntil {
            // generateSequence ends at the first null from nextStartedActivity, so each poll
            // drains every queued start and keeps only the first PersonalActivity one; other
            // starts are consumed and dropped.
            intent = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == PersonalActivity::class.java.name }
            intent != null
        })
        // setup() takes the activity through create, start and resume to visible, so its profile
        // load has begun before open returns.
        return Robolectric.buildActivity(PersonalActivity::class.java, intent).setup().get()
    }

    /**
     * Any view inside the data-bound layout finds its binding, and tv_nickname serves as the
     * anchor; !! fails the test if the layout has no binding.
     */
    private fun binding(page: PersonalActivity) =
        DataBindingUtil.findBinding<ActivityPersonalBinding>(page.findViewById(R.id.tv_nickname))!!

    private fun name(page: PersonalActivity) = page.findViewById<TextView>(R.id.tv_nickname).text.toString()

    /**
     * toList copies the follow ids while the lock is held, so assertions compare a snapshot and
     * not a collection the app may still change.
     */
    private fun following(me: String) = synchronized(server.state) { server.state.followsOf(me.toLong()).toList() }

    @Test
    fun ownProfileHasNoFollowBar() {
        // Only one login, so the viewer and the profile owner are the same account.
        val me = TestApp.login(server, "13600000010")
        // Set before the page opens, so seeing this nickname proves the page fetched the profile
        // from the server.
        synchronized(server.state) { server.state.users[me.id.toLong()]!!.addProperty("nickName", "自己") }
        val page = open(me.id)
        assertTrue(TestApp.waitUntil { name(page) == "自己" })
        assertEquals("ID:${me.id}", page.findViewById<TextView>(R.id.tv_personal_id).text.toString())
        // On one's own profile the follow/chat bar is hidden and the post-moment button is shown.
        assertEquals(View.GONE, page.findViewById<View>(R.id.btn_bottom_layout).visibility)
        assertEquals(View.VISIBLE, binding(page).ivSendMoment.visibility)
    }

    @Test
    fun theAgeIsOneLessBeforeThisYearsBirthday() {
        val other = TestApp.login(server, "13600000017").id
        // Born twenty years back counted from tomorrow, so the twentieth birthday is one day away
        // and the shown age must still be 19, not 20.
        val born = java.time.LocalDate.now().plusDays(1).minusYears(20).toString()
        synchronized(server.state) { ServerState.birthday(server.state.users[other.toLong()]!!, born) }
        // A second login makes a different account the viewer, keeping this off the own-profile
        // path.
        TestApp.login(server, "13600000018")
        val page = open(other)
        assertTrue(TestApp.waitUntil { page.findViewById<TextView>(R.id.tv_personal_header_age).text.toString() == "19岁" })
    }

    @Test
    fun followAndUnfollowFromAnotherUsersProfile() {
        val other = TestApp.login(server, "13600000012").id
        synchronized(server.state) { server.state.users[other.toLong()]!!.addProperty("nickName", "小红") }
        // Logged in last, so this account is the one that follows; its id is the key for the
        // server's follow list.
        val me = TestApp.login(server, "13600000011").id
        val page = open(other)
        val follow = binding(page).tvBottomFirstIcon
        // Waits for both texts, since the follow label only becomes meaningful once the profile
        // has loaded.
        assertTrue(TestApp.waitUntil { name(page) == "小红" && follow.text == "关注" })
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.btn_bottom_layout).visibility)

        follow.performClick()
        assertTrue(TestApp.waitUntil { follow.text == "已关注" })
        // Exactly one follow is recorded on the server, and it is of the profile owner.
        assertEquals(listOf(other.toLong()), following(me))

        // Unfollowing asks first.
        follow.performClick()
        // Lets the confirmation fragment be added first; single() then fails if there is no dialog
        // or more than one.
        TestApp.settle()
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.requireDialog().findViewById<View>(R.id.tv_conversation_cancel_follow).performClick()
        assertTrue(TestApp.waitUntil { follow.text == "关注" })
        // After the confirmation the follow list on the server is empty again.
        assertEquals(emptyList<Long>(), following(me))
    }

    @Test
    fun chatButtonOnAnotherUsersProfileOpensTheChatWithThem() {
        val other = TestApp.login(server, "13600000015").id
        synchronized(server.state) { server.state.users[other.toLong()]!!.addProperty("nickName", "小蓝") }
        TestApp.login(server, "13600000016")
        val page = open(other)
        assertTrue(TestApp.waitUntil { name(page) == "小蓝" })
        val chat = binding(page).tvBottomSendMsg!!
        assertEquals("私聊", chat.text.toString())
        // The chat start is read back from the started-activity queue the same way open finds the
        // profile.
        chat.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var info: ChatInfo? = null
        assertTrue(TestApp.waitUntil {
            // The chat start carries the peer as a serialized ChatInfo under "chatInfo"; a wrong
            // type or a missing extra gives null and the poll keeps waiting.
            info = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == MessageActivity::class.java.name }
                ?.getSerializableExtra("chatInfo") as? ChatInfo
            info != null
        })
        // The chat opens with the profile owner's id and the nickname seeded on the server.
        assertEquals(other, info!!.id)
        assertEquals("小蓝", info!!.chatName)
    }

    @Test
    fun stayingOnAnotherUsersProfileAsksForTheCallGuide() {
        val other = TestApp.login(server, "13600000014").id
        TestApp.login(server, "13600000013")
        // Turns the call guide on in the settings config for this test only; finally removes it
        // whatever the outcome.
        synchronized(server.state) { server.state.chatExtras.configs["settingCfg"] = """{"guideCall":{"isOpen":true}}""" }
        AppMemory.clearMemory() // the settings are fetched afresh, as after a new login
        // Counts the app's requests for the guide dialog; taking the count before open means only
        // requests made after this visit make the condition true.
        val asks = { server.requests().count { it == "GET /chatroom/api/room/calling/dialog/display/v2" } }
        val before = asks()
        try {
            open(other)
            // after the rule's seconds on the profile (a visited profile, type 7)
            assertTrue(TestApp.waitUntil(advanceMs = 1000) { asks() > before })
        } finally {
            synchronized(server.state) { server.state.chatExtras.configs.remove("settingCfg") }
        }
    }

    @Test
    fun anotherUsersProfileListsTheirMoments() {
        // One post by each account; the expected list holding only the owner's post shows the page
        // lists just the viewed user's moments.
        val other = TestApp.login(server, "13600000013").id
        val me = TestApp.login(server, "13600000014").id
        synchronized(server.state) { server.state.talk.post(other.toLong(), "今天去爬山", null); server.state.talk.post(me.toLong(), "自己的", null) }
        val page = open(other)
        assertTrue(TestApp.waitUntil {
            // Every step is null-safe, so the condition just stays false until the fragment has
            // its view, the list has its adapter and the data has arrived.
            val list = page.supportFragmentManager.fragments.firstOrNull { it is PersonalDynamicFragment }?.view?.findViewById<RecyclerView>(R.id.dynamic_list)
            (list?.adapter as? BaseQuickAdapter<*, *>)?.data?.map { (it as DynamicMomentModel).content } == listOf("今天去爬山")
        })
    }

    /**
     * Null until PersonalDynamicFragment exists and has a view, so callers can poll on it.
     */
    private fun list(page: PersonalActivity) =
        page.supportFragmentManager.fragments.firstOrNull { it is PersonalDynamicFragment }?.view?.findViewById<RecyclerView>(R.id.dynamic_list)

    /**
     * Null while the list or its BaseQuickAdapter is missing, so rows(page) == 1 simply waits.
     */
    private fun rows(page: PersonalActivity) = (list(page)?.adapter as? BaseQuickAdapter<*, *>)?.data?.size

    /**
     * Finds a tab by its text among dataSwitchTitle's children; the cast assumes each child is a
     * TextView, and first() throws if no tab has that name.
     */
    private fun tab(page: PersonalActivity, name: String) =
        binding(page).dataSwitchTitle.let { t -> (0 until t.childCount).map { t.getChildAt(it) as TextView }.first { it.text == name } }

    /** The shown rows of the 动态 page, laid out as a user sees them once scrolled up to it. */
    private fun shownRows(page: PersonalActivity): List<View> {
        // Measured and laid out by hand at a fixed 1080×1920 so the list lays out its rows for
        // that space before its children are read.
        val list = list(page)!!
        // the page sits below the profile's header: scrolled up to it, as a user does
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Only children holding the 更多 button count as post rows, which leaves out any other views
        // in the list.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.iv_item_person_more) != null }
    }

    private fun content(row: View) = row.findViewById<TextView>(R.id.tv_item_person_content).text.toString()

    /** Own profile, 动态 tapped, the post's 更多 tapped: the menu the page puts up. */
    private fun moreMenu(page: PersonalActivity, post: String): PersonTopView {
        // Switches to the 动态 page and lets it settle, then taps 更多 on the row whose content
        // matches; first() throws if the post is not shown.
        tab(page, "动态").performClick()
        TestApp.settle()
        shownRows(page).first { content(it) == post }.findViewById<View>(R.id.iv_item_person_more).performClick()
        TestApp.settle()
        // The menu is the last PersonTopView among rl_person's children, so the one added most
        // recently is used when earlier menus are still attached.
        return page.findViewById<android.view.ViewGroup>(R.id.rl_person).let { rl -> (0 until rl.childCount).map { rl.getChildAt(it) }.filterIsInstance<PersonTopView>().last() }
    }

    private fun choose(menu: PersonTopView, option: String) {
        // Options are matched by their tv_top_view text; first() throws if the option is not
        // offered, so asking for 取消置顶 on a post that is not on top fails.
        val options = menu.findViewById<RecyclerView>(R.id.recycle_base_top_view)
        (0 until options.childCount).map { options.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_top_view).text == option }.performClick()
    }

    @Test
    fun tappingMomentsOnAnotherUsersProfileTurnsToTheirMoments() {
        val other = TestApp.login(server, "13600000032").id
        TestApp.login(server, "13600000033")
        val page = open(other)
        // Waits until the pager has its adapter, so the tab click has pages to switch between.
        assertTrue(TestApp.waitUntil { binding(page).dataViewpager.adapter != null })

        tab(page, "动态").performClick()
        TestApp.settle()
        // 动态 is the pager's second page, index 1, and its tab is marked selected.
        assertEquals(1, binding(page).dataViewpager.currentItem)
        assertTrue(tab(page, "动态").isSelected)
    }

    @Test
    fun deletingOwnPostFromItsMoreMenuTakesItOffTheFeed() {
        val me = TestApp.login(server, "13600000031").id
        // post returns the created moment as a JsonObject; its id is kept to check the deletion on
        // the server.
        val id = synchronized(server.state) { server.state.talk.post(me.toLong(), "要删掉的", null)["id"].asString }
        val page = open(me)
        // One row, since this is the account's only post.
        assertTrue(TestApp.waitUntil { rows(page) == 1 })

        choose(moreMenu(page, "要删掉的"), "删除")
        // Confirms in PostDeleteConfirmDialog; tvDelete is an id from commlib's R, not this
        // module's.
        TestApp.dialogView(page, PostDeleteConfirmDialog::class.java)!!.findViewById<android.view.View>(cn.lansarex.commlib.R.id.tvDelete).performClick()

        assertTrue(TestApp.waitUntil { rows(page) == 0 })
        // Gone from the server's moments as well as from the page.
        assertTrue(synchronized(server.state) { server.state.talk.moments.none { it["id"].asString == id } })
    }

    @Test
    fun puttingOwnPostOnTopListsItFirstWithTheTopMarkUntilItIsTakenOff() {
        val me = TestApp.login(server, "13600000034").id
        // Posted first, so it is listed after 后发的 until it is put on top.
        val older = synchronized(server.state) { server.state.talk.post(me.toLong(), "先发的", null)["id"].asString }
        synchronized(server.state) { server.state.talk.post(me.toLong(), "后发的", null) }
        val page = open(me)
        assertTrue(TestApp.waitUntil { rows(page) == 2 })

        val menu = moreMenu(page, "先发的")
        // the menu covers the page, its options on a panel at the bottom
        val options = menu.findViewById<RecyclerView>(R.id.recycle_base_top_view)
        // The menu is as tall as rl_person, and its option list ends where the vi view at the
        // bottom begins.
        assertEquals(page.findViewById<View>(R.id.rl_person).height, menu.height)
        assertEquals(menu.height - menu.findViewById<View>(R.id.vi).height, options.bottom)
        choose(menu, "置顶")
        assertTrue(TestApp.waitUntil { shownRows(page).firstOrNull()?.let(::content) == "先发的" })
        // The pinned post now has topStatus 1 on the server.
        assertEquals(1, synchronized(server.state) { server.state.talk.moments.first { it["id"].asString == older }["topStatus"].asInt })
        assertEquals(View.VISIBLE, shownRows(page)[0].findViewById<View>(R.id.iv_item_person_top).visibility)

        choose(moreMenu(page, "先发的"), "取消置顶")
        assertTrue(TestApp.waitUntil { shownRows(page).firstOrNull()?.let(::content) == "后发的" })
        // After being taken off the top, 先发的 is back in second place with its top mark hidden.
        assertEquals(View.GONE, shownRows(page)[1].findViewById<View>(R.id.iv_item_person_top).visibility)
    }
}

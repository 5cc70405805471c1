/*
 * Drives the chat room module's room-finding screens in Robolectric against a StubServer started
 * fresh for each test, whose state st the helpers change under its own lock. room() puts an open
 * room straight into that state. The test then logs a user in and builds a screen or taps a view,
 * and opened() picks up the activity the app asked to start. Starts are only recorded, not
 * launched, so a test that needs the next screen builds it itself from the recorded intent, as the
 * party link test does.
 */
package cn.lansarex.chatroommodule

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.lansarex.chatroommodule.views.ChatRoomActivity
import cn.lansarex.chatroommodule.views.ChatRoomMatchingMasqueradeActivity
import cn.lansarex.chatroommodule.views.ChatRoomMatchingNormalActivity
import cn.lansarex.chatroommodule.views.ChatRoomModuleFragment
import cn.lansarex.chatroommodule.views.ChatRoomSearchActivity
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.gates.CheeseLink
import cn.lansarex.stub.server.RoomApi
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.quavivex.base.activity.ActivityStack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Finding a room: the rooms tab's entries and who is in a room, the room match, the search, the party link. */
@RunWith(RobolectricTestRunner::class)
class RoomFindTest {

    private lateinit var server: StubServer
    /**
     * A getter, so it follows the server made by the latest setUp.
     */
    private val st get() = server.state
    /**
     * The application's shadow records every activity start, and opened() consumes those records.
     */
    private val started get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        server = TestApp.start()
        ActivityStack.getInstance().activities.clear()
        // Clearing under the state's lock keeps the server thread from seeing a half-cleared map.
        // A match or search can then find only the rooms this test opened.
        synchronized(st) { st.rooms.clear() } // the rooms open now: only the test's
    }

    /** An open room of [owner] (named [nick]), in [mode] if given, with its owner in it. */
    private fun room(phone: String, nick: String, name: String, mode: Int? = null) = synchronized(st) {
        // The nickname is written on the stored user record before the room opens, so screens that
        // list the owner read it from there.
        val owner = st.userByPhone(phone).apply { addProperty("nickName", nick) }.get("id").asLong
        RoomApi.openRoom(st, owner, name, null).also {
            // Without a mode, the room keeps whatever mode openRoom gave it.
            mode?.let { m -> it.addProperty("roomModeId", m) }
            RoomApi.enter(st, it, owner)
        }.get("roomId").asString
    }

    private fun opened(timeoutMs: Long = 5000): Intent {
        // Moves the clock on in 100 ms steps until a start is queued, and fails if none comes
        // within the timeout (5 s by default).
        assertTrue(TestApp.waitUntil(timeoutMs, advanceMs = 100) { started.peekNextStartedActivity() != null })
        // nextStartedActivity removes the intent from the queue, so a second call waits for the
        // following start.
        return started.nextStartedActivity
    }

    private fun assertEntered(roomId: String, intent: Intent) {
        assertEquals(ChatRoomActivity::class.java.name, intent.component!!.className)
        // The room travels as a parcelable ChatRoomModel under "model", and only its roomId is
        // compared.
        assertEquals(roomId, intent.getParcelableExtra<ChatRoomModel>("model")!!.roomId)
    }

    private fun tab() = TestApp.host().also {
        // commitNow attaches the fragment at once, so its views can be looked up as soon as tab()
        // returns.
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, ChatRoomModuleFragment.newInstance()).commitNow()
        showWindow(it)
    }

    @Test
    fun aTabEntryOpensItsScreen() {
        TestApp.login(server, "13710000001")
        val host = tab()
        val list = host.findViewById<RecyclerView>(R.id.first_navigation_list)
        // Waits on both the adapter's count and the laid-out children, because rows exist as views
        // only after layout and the lookup below searches children only.
        assertTrue(TestApp.waitUntil(advanceMs = 50) { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 })
        // Only attached child views are searched, so the wanted entry must be among the rows on
        // screen; first throws if no row has that name.
        val entry = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_item_navigation_name).text.toString() == "普通房配对" }
        entry.performClick()
        assertEquals(ChatRoomMatchingNormalActivity::class.java.name, opened().component!!.className)
    }

    @Test
    fun aTabEntryWithAWebAddressOpensTheWebView() {
        val page = "https://www.cheese.com/about" // the company's page: its address holds the app's link scheme name
        synchronized(st) {
            // The first navigation entry is replaced with one that carries a linkUrl. Tapping it
            // must open the web view with that address as "url".
            st.navigations.set(0, com.google.gson.JsonObject().apply {
                addProperty("title", "关于我们"); addProperty("content", "公司主页"); addProperty("linkUrl", page)
            })
        }
        TestApp.login(server, "13710000006")
        val host = tab()
        val list = host.findViewById<RecyclerView>(R.id.first_navigation_list)
        assertTrue(TestApp.waitUntil(advanceMs = 50) { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 })
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_item_navigation_name).text.toString() == "关于我们" }.performClick()
        val intent = opened()
        assertEquals(cn.lansarex.baseproject.ui.webview.CheeseWebViewActivity::class.java.name, intent.component!!.className)
        assertEquals(page, intent.getStringExtra("url"))
    }

    @Test
    fun theNormalMatchEntersAnOpenRoom() {
        val roomId = room("13710000002", "房主", "一起聊", mode = 5)
        TestApp.login(server, "13710000003")
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(ChatRoomMatchingNormalActivity::class.java,
            Intent(app, ChatRoomMatchingNormalActivity::class.java).putExtra("content", "找个热闹的房间")).setup()
        // The match gets 15 s, instead of the default 5 s, before the room screen's start must be
        // seen.
        assertEntered(roomId, opened(15000))
    }

    @Test
    fun theTabShowsWhoIsInARoomOnline() {
        room("13710000004", "小月", "夜聊")
        TestApp.login(server, "13710000005")
        val host = tab()
        // A lambda, so each check looks the list up again; it may not exist yet when the wait
        // begins.
        val list = { host.findViewById<RecyclerView>(R.id.rv_online_user) }
        assertTrue(TestApp.waitUntil(advanceMs = 50) { (list()?.childCount ?: 0) > 0 })
        val row = list()!!.getChildAt(0)
        assertEquals("小月", row.findViewById<TextView>(R.id.tv_user_name).text.toString())
        // The second text is the status shown for a user who is in a room.
        assertEquals("房间中", row.findViewById<TextView>(R.id.tv_online_status).text.toString())
    }

    private fun search(word: String?, tab: Int): ChatRoomSearchActivity {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(ChatRoomSearchActivity::class.java,
            Intent(app, ChatRoomSearchActivity::class.java).putExtra("searchType", tab)).setup().get()
        showWindow(screen)
        // With a null word the screen is only opened; the history test relies on this to see the
        // stored words.
        if (word == null) return screen
        screen.findViewById<EditText>(R.id.ev_search).setText(word)
        screen.findViewById<View>(R.id.iv_search).performClick()
        return screen
    }

    /** The first row's text [id] in the search page's [list], once the answer is shown. */
    private fun firstRow(screen: ChatRoomSearchActivity, list: Int, id: Int): String {
        // The list is looked up inside the ViewPager, and looked up again on each check, since the
        // page may not be built when the wait starts.
        val rows = { screen.findViewById<ViewPager>(R.id.search_content).findViewById<RecyclerView>(list) }
        assertTrue(TestApp.waitUntil(advanceMs = 50) { (rows()?.childCount ?: 0) > 0 })
        return rows()!!.getChildAt(0).findViewById<TextView>(id).text.toString()
    }

    @Test
    fun theSearchFindsARoomByWordAndAUserById() {
        room("13710000006", "阿星", "周末唱歌局")
        TestApp.login(server, "13710000007")
        assertEquals("周末唱歌局", firstRow(search("唱歌", 1), R.id.room_search_list, R.id.tv_room_name))
        // Users are searched by their suid, read from the same stored record.
        val other = synchronized(st) { st.userByPhone("13710000006").get("suid").asString }
        assertEquals("阿星", firstRow(search(other, 0), R.id.user_search_list, R.id.tv_item_nickname))
    }

    @Test
    fun theSearchOpensAgainWithItsHistory() {
        TestApp.login(server, "13710000008")
        // Clearing the stored histories first keeps words from earlier tests out of the check.
        UserManager.getInstance().setSearchHistories(null)
        // Finishing the first screen leaves only the stored history for the new screen to show.
        search("夜聊", 1).finish()
        val again = search(null, 1)
        assertEquals("夜聊", again.findViewById<TextView>(R.id.tv_search_history_id).text.toString())
    }

    @Test
    fun thePartyLinkOpensAnOpenPartyRoom() {
        val roomId = room("13710000009", "派对主", "假面舞会", mode = 5)
        TestApp.completeProfile(server, TestApp.login(server, "13710000010").id)
        // The logged-in user gets a completed profile and realChecked before the link is opened.
        UserManager.getInstance().userInfo.realChecked = true
        CheeseLink.openLink(null, "cheese://chatRoomMatchingMasquerade", null, "假面派对", "戴上面具来聊天")
        val match = opened()
        assertEquals(ChatRoomMatchingMasqueradeActivity::class.java.name, match.component!!.className)
        // The recorded intent is built into the match screen, and that screen's own start of the
        // room screen is then picked up.
        Robolectric.buildActivity(ChatRoomMatchingMasqueradeActivity::class.java, match).setup()
        assertEntered(roomId, opened())
    }
}

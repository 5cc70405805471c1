package cn.lansarex.chat.im.message

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.chat.R
import cn.lansarex.chat.dialog.MessageNoticeDialog
import cn.lansarex.chat.im.emoji.FaceManager
import cn.lansarex.cheese.home.views.HomeActivity
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.chat.IChatService
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import cn.lansarex.testing.TestIM
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.quavivex.base.ui.floating.FloatingWindowManager
import com.tencent.imsdk.v2.IMStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Around the private chat: emoji, quick-chat phrases, and the floating notice of a new message from someone close. */
@RunWith(RobolectricTestRunner::class)
class ChatExtrasTest {

    /**
     * Created on first use, after `setUp` has started the app.
     */
    private val host by lazy { TestApp.host() }
    private lateinit var server: StubServer
    private lateinit var me: String

    @Before
    fun setUp() {
        server = TestApp.start()
        me = TestIM.signIn(server, "13700000031", online = true).id
        AppMemory.clearMemory() // the settings are read again for the new login, as after a logout (SettingsVM)
    }

    /**
     * Navigation only records a start on the host, so the screen is built by hand from that
     * recorded intent and gets the same `chatInfo`.
     */
    private fun openChat(peer: String, name: String): MessageActivity {
        val info = ChatInfo().apply { id = peer; type = 1; chatName = name; source = ChatInfo.SourceType.Message }
        ARouter.getInstance().build("/module_chat/messageActivity").withSerializable("chatInfo", info).navigation(host)
        return Robolectric.buildActivity(MessageActivity::class.java, chatStarted()).setup().get()
    }

    /** The chat screen the app starts next (the home page may start screens of its own meanwhile). */
    private fun chatStarted(): Intent {
        var intent: Intent? = null
        assertTrue(TestApp.waitUntil {
            // Each `nextStartedActivity` call removes one queued intent, so screens other than the
            // chat are dropped as the poll passes them.
            shadowOf(host).nextStartedActivity?.takeIf { it.component?.className == MessageActivity::class.java.name }?.also { intent = it } != null
        })
        return intent!!
    }

    /**
     * Flattens the view tree depth first, each parent before its children, with the root itself
     * first.
     */
    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** The message texts of the chat, with the number of emoji pictures in each. */
    private fun rows(screen: MessageActivity): List<Pair<String, Int>> {
        val list = screen.findViewById<RecyclerView>(R.id.rvMessage)!!
        // Specs of 0 are UNSPECIFIED; the fixed layout makes the list create its rows, and without
        // it `childCount` would be 0.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Rows without a `tvContent` view are skipped. For each other row, the picture count is
        // the number of `ImageSpan`s in its text, or 0 for plain text.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvContent)?.text }
            .map { it.toString() to ((it as? Spanned)?.getSpans(0, it.length, ImageSpan::class.java)?.size ?: 0) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pictures' pixels
    fun anEmojiFromThePanelGoesToThePeerAndBothSidesShowAsPictures() {
        LinkHelper.provide<IChatService>()!!.loadChatList() // the emoji pictures, loaded as the app loads them
        // The panel is only checked once all six faces have loaded.
        assertTrue(TestApp.waitUntil { FaceManager.getInstance().faces.size == 6 })
        val peer = IMStandIn.login("2501")
        val screen = openChat("2501", "小表")
        screen.findViewById<View>(R.id.ivEmoji)!!.performClick()
        TestApp.settle()
        val grid = screen.findViewById<GridView>(R.id.chart_face_gv)!!
        // six emoji, six pictures that tell them apart
        assertEquals(6, (0 until 6).map { (grid.adapter.getView(it, null, grid).findViewById<ImageView>(R.id.face_image).drawable as BitmapDrawable).bitmap.let { b -> b.getPixel(b.width / 2, b.height / 2) } }.toSet().size)
        grid.performItemClick(grid.adapter.getView(0, null, grid), 0, 0)
        // Picking a face puts its token as text into the input; the token is only drawn as a
        // picture in the message rows.
        assertEquals("[smile]", screen.findViewById<EditText>(R.id.etInput)!!.text.toString())
        screen.findViewById<View>(R.id.btnSend)!!.performClick()
        assertTrue(TestApp.waitUntil { peer.received().isNotEmpty() })
        // `single()` also fails if more than one message arrived.
        assertEquals("[smile]", peer.received().single().textElem.text)

        peer.sendText(me, "好呀[bye]")
        // Both the sent token and the token inside the reply must show as exactly one picture
        // each.
        assertTrue(TestApp.waitUntil { rows(screen) == listOf("[smile]" to 1, "好呀[bye]" to 1) })
    }

    @Test
    fun aQuickChatPhraseTappedGoesToThePeer() {
        synchronized(server.state) {
            server.state.chatExtras.quickChats.apply {
                clear()
                // The first phrase is blank, to check that phrases without words are left out.
                listOf("", "在干嘛呢", "一起看电影吗").forEach { add(JsonObject().apply { addProperty("message", it) }) }
            }
        }
        val peer = IMStandIn.login("2502")
        val screen = openChat("2502", "小快")
        var phrases = emptyList<TextView>()
        assertTrue(TestApp.waitUntil {
            // Phrases are taken as every `TextView` inside any `HorizontalScrollView` of the
            // window, in tree order.
            phrases = all(screen.window.decorView).filterIsInstance<HorizontalScrollView>()
                .flatMap { all(it) }.filterIsInstance<TextView>()
            phrases.isNotEmpty()
        })
        assertEquals(listOf("在干嘛呢", "一起看电影吗"), phrases.map { it.text.toString() }) // one without words is left out
        phrases[1].performClick()
        assertTrue(TestApp.waitUntil { peer.received().isNotEmpty() })
        assertEquals("一起看电影吗", peer.received().single().textElem.text)
        // Only the tapped phrase is in the chat; nothing else was sent.
        assertTrue(TestApp.waitUntil { rows(screen).map { it.first } == listOf("一起看电影吗") })
    }

    @Test
    fun theTitleBarShowsThePairsCompanionLevelFromTheirMessages() {
        val peer = closeUser("小伴", 0)
        val im = IMStandIn.login(peer)
        // All 25 messages are already sent before the chat opens.
        repeat(25) { im.sendText(me, "第${it + 1}条") }
        val screen = openChat(peer, "小伴")
        val light = screen.findViewById<TextView>(R.id.tvCompanyLight)!!
        val dark = screen.findViewById<TextView>(R.id.tvCompanyDark)!!
        // 25 messages between them: the first of the word's four letters lit.
        assertTrue(TestApp.waitUntil { light.text.toString() == "L" && dark.text.toString() == "OVE" })
        // The companion layout is shown once there is a level to show.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.companyLayout)!!.visibility)
    }

    @Test
    fun aFreshChatShowsThePeersNameAndFollowUntilTheFirstMessages() {
        val peer = closeUser("小新", 0)
        val screen = openChat(peer, "小新")
        val title = screen.findViewById<TextView>(R.id.tvBarTitle)!!
        val follow = screen.findViewById<TextView>(R.id.tvFollow)!!
        // The wait covers both the follow button and the chat-show request, so the later checks
        // run after the server answered.
        assertTrue(TestApp.waitUntil { follow.visibility == View.VISIBLE && count("GET /general/api/chat/show") > 0 })
        // no message between them yet: no companion level hides the name and 关注
        assertFalse(TestApp.waitUntil(timeoutMs = 1000) { title.visibility != View.VISIBLE || follow.visibility != View.VISIBLE })
        assertEquals("小新" to "关注", title.text.toString() to follow.text.toString())
        // With no messages yet, the companion layout stays hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.companyLayout)!!.visibility)
    }

    // ------------------------------------------------------------ the floating new-message notice

    /** The server's settings for the notices (settingCfg's messageStrongNotice), or none. */
    private fun strongNotice(json: String?) = synchronized(server.state) {
        val configs = server.state.chatExtras.configs
        // `null` removes the `settingCfg` key altogether; any other value is wrapped as the
        // `messageStrongNotice` field.
        if (json == null) configs.remove("settingCfg") else configs["settingCfg"] = "{\"messageStrongNotice\":$json}"
    }

    /** A user with this company value with the user. */
    private fun closeUser(name: String, companyValue: Int): String = synchronized(server.state) {
        val st = server.state
        // The phone's last four digits are the current user count, so each call asks for a
        // different phone and gets its own user, with gender 1.
        val id = st.userByPhone("1990000%04d".format(st.users.size)).apply { addProperty("nickName", name); addProperty("gender", 1) }["id"].asLong
        // The company value is stored for the pair of this user and the new one, which the notice
        // rules compare against the thresholds.
        st.chatExtras.setCompanyValue(me.toLong(), id, companyValue)
        IMStandIn.setProfile(id.toString(), name, "")
        id.toString()
    }

    /** The home page, opened after the login, watches for new messages and shows the notices. */
    private fun openHome(): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { TestApp.settle() }

    /**
     * Counts only exact "METHOD path" matches among the recorded requests.
     */
    private fun count(request: String) = server.requests().count { it == request }

    /**
     * Null when no top notice with this tag is showing.
     */
    private fun notice(): View? = FloatingWindowManager.findByTag("floating_message_top")?.currentView()

    @Test
    fun aMessageFromSomeoneCloseShowsAFloatingNoticeThatOpensTheChat() {
        // With the top notice from 10 and the centre one above 100, a company value of 20 falls in
        // the top-notice range.
        strongNotice(TOP_FROM_10_CENTRE_ABOVE_100)
        val peer = closeUser("小鹿", 20)
        openHome()
        IMStandIn.login(peer).sendText(me, "在吗")

        assertTrue(TestApp.waitUntil { notice() != null })
        val view = notice()!!
        assertEquals("小鹿", view.findViewById<TextView>(R.id.tvName)!!.text.toString())
        assertEquals("在吗", view.findViewById<TextView>(R.id.tvMessage)!!.text.toString())
        // The condition is never true, so this just advances the clock in 20 ms steps for 300 ms;
        // its result is ignored.
        TestApp.waitUntil(timeoutMs = 300, advanceMs = 20) { false } // laid out on screen
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // A down and up at the same point 50 ms apart make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))

        val intent = chatStarted()
        assertEquals(MessageActivity::class.java.name, intent.component!!.className)
        assertEquals(peer, (intent.getSerializableExtra("chatInfo") as ChatInfo).id)
        // The notice is gone once it has opened the chat.
        assertNull(notice())
    }

    @Test
    fun someoneAboveTheThresholdGetsTheCentreNoticeOnTheHomePageInstead() {
        strongNotice(TOP_FROM_10_CENTRE_ABOVE_100)
        // 150 is above the threshold of 100, so the centre dialog is shown instead of the top
        // notice.
        val peer = closeUser("小星", 150)
        val home = openHome()
        IMStandIn.login(peer).sendText(me, "晚上好")

        var dialog: View? = null
        assertTrue(TestApp.waitUntil { dialog = TestApp.dialogView(home, MessageNoticeDialog::class.java); dialog != null })
        assertEquals("对你说：晚上好", dialog!!.findViewById<TextView>(cn.lansarex.commlib.R.id.tvContent)!!.text.toString())
        assertNull(notice())
        dialog!!.findViewById<View>(cn.lansarex.commlib.R.id.tvChat)!!.performClick()
        assertEquals(peer, (chatStarted().getSerializableExtra("chatInfo") as ChatInfo).id)
    }

    @Test
    fun noNoticeWhileInThatChatNorFromSomeoneNotCloseEnough() {
        strongNotice(TOP_FROM_10_CENTRE_ABOVE_100)
        // 50 is within the top-notice range, while 9 is below its minimum of 10.
        val friend = closeUser("小近", 50)
        val stranger = closeUser("小远", 9)
        openHome()
        // The friend's chat is open when the friend writes, so no notice should appear for it.
        val screen = openChat(friend, "小近")
        IMStandIn.login(friend).sendText(me, "我到了")
        assertTrue(TestApp.waitUntil { rows(screen).map { it.first } == listOf("我到了") })
        assertFalse(TestApp.waitUntil(timeoutMs = 1000) { notice() != null })

        screen.finish()
        val checks = count("GET /user/api/im/user/info")
        IMStandIn.login(stranger).sendText(me, "你好")
        // The new user-info request shows that the stranger's message was handled before the test
        // checks that no notice appeared.
        assertTrue(TestApp.waitUntil { count("GET /user/api/im/user/info") > checks })
        assertFalse(TestApp.waitUntil(timeoutMs = 1000) { notice() != null })
    }

    @Test
    fun noNoticeWhenTheSettingIsOff() {
        strongNotice(null)
        val peer = closeUser("小雪", 50)
        openHome()
        // Counts taken before the message, so only requests made for it are compared.
        val (reads, checks) = count("GET /activity/api/config/get") to count("GET /user/api/im/user/info")
        IMStandIn.login(peer).sendText(me, "在吗")
        // The settings are read again for the message, yet with no notice setting the user-info
        // lookup never runs.
        assertTrue(TestApp.waitUntil { count("GET /activity/api/config/get") > reads })
        assertFalse(TestApp.waitUntil(timeoutMs = 1000) { notice() != null })
        assertEquals(checks, count("GET /user/api/im/user/info"))
    }

    /**
     * Holds the notice settings shared by the notice tests.
     */
    companion object {
        /** Top notices from company value 10, the centre one above 100 (both genders). */
        private const val TOP_FROM_10_CENTRE_ABOVE_100 =
            "{\"femaleCompanyMin\":10,\"femaleCompanyThreshold\":100,\"maleCompanyMin\":10,\"maleCompanyThreshold\":100}"
    }
}

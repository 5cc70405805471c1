/*
 * Exercises the chat screen's top-right menu under Robolectric, against a stub server started
 * fresh in setUp with the user signed in online. openChat routes to the chat through ARouter from
 * the host activity, captures the Intent that navigation starts and builds MessageActivity from
 * it. pick then opens the menu dialog and clicks the option whose text matches. One test checks
 * that pinning reorders ConversationManager's shared conversation list. The other checks that a
 * report filled in through the report dialog reaches the server's complaints with the chosen type,
 * the peer, the typed words and the sender.
 */
package cn.lansarex.chat.im.message

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.chat.R
import cn.lansarex.chat.im.ConversationManager
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.chat.IChatService
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import cn.lansarex.testing.TestIM
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.ui.dialog.layout.BottomOptionDialog
import com.tencent.imsdk.v2.IMStandIn
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat screen's menu (top right): pin the chat to the top of the list, report the user. */
@RunWith(RobolectricTestRunner::class)
class ChatMenuTest {

    /**
     * Resolved on first use, which happens inside openChat after setUp has run, so every
     * navigation starts from the same host activity.
     */
    private val host by lazy { TestApp.host() }
    private lateinit var server: StubServer
    private lateinit var me: String

    @Before
    fun setUp() {
        server = TestApp.start()
        // The signed-in user's id; peers send to it, and the report test expects it as the
        // complaint's sender.
        me = TestIM.signIn(server, "13700000021", online = true).id
    }

    private fun openChat(peer: String, name: String): MessageActivity {
        val info = ChatInfo().apply { id = peer; type = 1; chatName = name; source = ChatInfo.SourceType.Message }
        ARouter.getInstance().build("/module_chat/messageActivity").withSerializable("chatInfo", info).navigation(host)
        var intent: Intent? = null
        // navigation only records the started Intent on the host's shadow. The condition keeps
        // taking the next started activity until one appears and keeps it, so the screen below is
        // built from exactly what the route produced.
        assertTrue(TestApp.waitUntil { shadowOf(host).nextStartedActivity?.also { intent = it } != null })
        // setup() drives the activity through create, start and resume, so its views exist before
        // the test clicks them.
        return Robolectric.buildActivity(MessageActivity::class.java, intent).setup().get()
    }

    /** Taps the menu's option with this text. */
    private fun pick(screen: MessageActivity, option: String) {
        // tvBarRight is the title bar's right-hand button, whose click is expected to show the
        // BottomOptionDialog fetched next.
        screen.findViewById<View>(R.id.tvBarRight)!!.performClick()
        val menu = TestApp.dialogView(screen, BottomOptionDialog::class.java)!!
        // Flattens the view tree depth-first with the root first, so an option nested in any
        // layout is found; a view that is not a ViewGroup yields only itself.
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // first throws if no TextView has exactly this text, so a renamed option fails the test
        // here.
        all(menu).filterIsInstance<TextView>().first { it.text == option }.performClick()
        TestApp.settle()
    }

    @Test
    fun pinningAChatPutsItFirstInTheChatList() {
        // Two peers each send one message, creating two conversations for the user.
        IMStandIn.login("2301").sendText(me, "早")
        Thread.sleep(1100) // message times are in seconds: the second chat is the newer one
        IMStandIn.login("2302").sendText(me, "晚安")
        // The unread count fetch is what loads the conversation list here; it runs in a coroutine
        // so the test can wait on its Job.
        val load = GlobalScope.launch { LinkHelper.provide<IChatService>()!!.fetchUnreadCount() } // as the home page does
        // the list loads off the main thread; once its listener is on (as after an earlier load) the new chats also
        // arrive on the main thread, and a load still under way clears the list before refilling it
        assertTrue(TestApp.waitUntil { load.isCompleted && !ConversationManager.loadingFlag.get() && ConversationManager.conversationList.size == 2 })
        // Before pinning, the newer chat leads, so the order change checked below can only come
        // from the pin.
        assertEquals("2302", ConversationManager.conversationList.first().id)

        pick(openChat("2301", "小早"), "置顶")
        // The pinned chat now leads although its message is the older one.
        assertEquals(listOf("2301", "2302"), ConversationManager.conversationList.map { it.id })
    }

    @Test
    fun reportingTheUserSendsTheChosenTypeAndWords() {
        val peer = TestApp.login(server, "13700000022").id
        // The user is signed in again after the peer's login, and the complaint below expects this
        // id as its sender.
        me = TestIM.signIn(server, "13700000021", online = true).id
        val screen = openChat(peer, "小报")
        pick(screen, "举报")
        // The report dialog is found by its fragment tag; requireView fails if the fragment has no
        // view yet.
        val report = screen.supportFragmentManager.findFragmentByTag("ReportDialog")!!.requireView()
        val types = report.findViewById<RecyclerView>(cn.lansarex.commlib.R.id.rv_report_type)!!
        // The report types load asynchronously; four entries must be present before one is picked.
        assertTrue(TestApp.waitUntil { types.adapter?.itemCount == 4 })
        // Robolectric lays nothing out on its own; measuring and laying out the list creates the
        // view holders that findViewHolderForAdapterPosition needs.
        types.measure(0, 0); types.layout(0, 0, 1080, 1000)
        types.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // 骚扰谩骂
        report.findViewById<EditText>(cn.lansarex.commlib.R.id.et_report_content)!!.setText("半夜骚扰")
        report.findViewById<View>(cn.lansarex.commlib.R.id.tv_report_submit)!!.performClick()

        // Every read of server.state is made under its lock, since the state is shared with the
        // running server.
        assertTrue(TestApp.waitUntil { synchronized(server.state) { server.state.chats.complaints.isNotEmpty() } })
        val complaint = synchronized(server.state) { server.state.chats.complaints.single() }
        // The complaint's four fields are read as strings and compared as one list: type "2" for
        // the entry at position 1, the peer as target, the typed words, and this user as sender.
        assertEquals(listOf("2", peer, "半夜骚扰", me), listOf("complaintType", "toUserId", "content", "from").map { complaint[it].asString })
        // Submitting also dismisses the dialog, so its fragment tag disappears.
        assertTrue(TestApp.waitUntil { screen.supportFragmentManager.findFragmentByTag("ReportDialog") == null })
    }
}

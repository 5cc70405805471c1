/*
 * Tests the Message tab. A user is signed into the IM layer, other users send texts through
 * IMStandIn, and the conversation list inside MessageModuleFragment is read row by row. The list
 * fragment sits two child levels below the host's fragments, so openTab searches at that depth
 * until the RecyclerView exists. Unread counts are checked both on the row and on the tabIndex
 * total of ConversationMessage. Tapping a row must start the chat activity with a ChatInfo for
 * that peer, and that chat screen must then show the message and open the emoji panel.
 */
package cn.lansarex.messagemodule

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.chatroommodule.showWindow
import cn.lansarex.im_rtc.im.conversation.FragmentConversationList
import cn.lansarex.im_rtc.viewModel.ConversationMessage
import cn.lansarex.messagemodule.views.MessageConversationChatActivity
import cn.lansarex.messagemodule.views.MessageModuleFragment
import cn.lansarex.testing.TestApp
import cn.lansarex.testing.TestIM
import com.tencent.imsdk.v2.IMStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Message tab: the conversation list with unread counts, and opening a chat from it. */
@RunWith(RobolectricTestRunner::class)
class MessageTabTest {

    /**
     * lazy, so the host activity is created on first use, inside a test body, after setUp has
     * started the app and signed in.
     */
    private val activity by lazy { TestApp.host() }
    private lateinit var me: String

    @Before
    fun setUp() {
        // Every test signs in as the same user; me is the id the other users send to.
        me = TestIM.signIn(TestApp.start(), "13700000001").id
    }

    private fun openTab(): RecyclerView {
        val tab = MessageModuleFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        lateinit var list: RecyclerView
        // Tree searched: host activity, then MessageModuleFragment, then its child page, then
        // FragmentConversationList. The poll runs until that fragment has created its view.
        assertTrue(TestApp.waitUntil {
            val page = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<FragmentConversationList>().firstOrNull()
            page?.view?.findViewById<RecyclerView>(cn.lansarex.im_rtc.R.id.conversation_list)?.also { list = it } != null
        })
        return list
    }

    private fun row(list: RecyclerView, i: Int): View {
        // findViewHolderForAdapterPosition returns null for a position that has no bound view yet,
        // so pending work is run first.
        TestApp.settle()
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theListShowsEachChatWithItsUnreadCountAndTheTabTheTotal() {
        IMStandIn.setProfile("2101", "小雨", "")
        val rain = IMStandIn.login("2101")
        rain.sendText(me, "在吗")
        rain.sendText(me, "晚上好")
        val list = openTab()
        assertTrue(TestApp.waitUntil { list.adapter?.itemCount == 1 })
        // Two texts from one sender give one row with an unread count of 2, and the tab total
        // equals that sum.
        assertEquals("2", text(row(list, 0), cn.lansarex.im_rtc.R.id.tv_conversation_unread))
        assertEquals(2, ConversationMessage.getInstance().tabIndex.get())

        // The new conversation is expected at position 0, ahead of the older one, and the total
        // rises to 2 + 1 = 3.
        IMStandIn.login("2102").sendText(me, "你好") // a new chat arrives while the list is shown
        assertTrue(TestApp.waitUntil { list.adapter?.itemCount == 2 })
        assertEquals("你好", text(row(list, 0), cn.lansarex.im_rtc.R.id.tv_conversation_message))
        assertEquals(3, ConversationMessage.getInstance().tabIndex.get())
    }

    @Test
    fun tappingAChatOpensTheChatScreenWithThatPeer() {
        IMStandIn.setProfile("2103", "阿青", "")
        IMStandIn.login("2103").sendText(me, "hi")
        val list = openTab()
        assertTrue(TestApp.waitUntil { list.adapter?.itemCount == 1 })
        row(list, 0).performClick()

        // No polling here: the intent must already be recorded when performClick returns.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MessageConversationChatActivity::class.java.name, intent.component!!.className)
        val info = intent.getSerializableExtra("chatInfo") as ChatInfo
        assertEquals("2103" to "阿青", info.id to info.chatName)

        // The captured intent is replayed to build the chat screen, so that screen receives
        // exactly the extras the list sent.
        val chat = Robolectric.buildActivity(MessageConversationChatActivity::class.java, intent).setup().get()
        showWindow(chat)
        // Collects the text of every TextView under a view, depth first, skipping leaves that are
        // not text views.
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.text?.toString())
        assertTrue(TestApp.waitUntil(advanceMs = 50) { chat.findViewById<View>(cn.lansarex.im_rtc.R.id.chat_message_list)?.let { "hi" in texts(it) } == true })
        // the emoji button opens the emoji panel under the input, as wide as the chat
        chat.findViewById<View>(cn.lansarex.im_rtc.R.id.face_btn).performClick()
        val panel = chat.findViewById<View>(cn.lansarex.im_rtc.R.id.more_groups)
        // Width is compared with the decor view, so the panel must span the whole window.
        assertTrue(TestApp.waitUntil(advanceMs = 50) { panel.isShown && panel.width == chat.window.decorView.width })
    }

    @Test
    fun anEmptyTabRequestIsIgnored() {
        openTab()
        // An empty tab name must be accepted. The test passes as long as no exception escapes.
        activity.supportFragmentManager.fragments.filterIsInstance<MessageModuleFragment>().first().changeMessageTab("")
    }
}

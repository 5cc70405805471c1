package cn.lansarex.messagemodule

import android.content.Intent
import android.view.View
import cn.lansarex.baseproject.base.viewModels.BaseViewModel
import cn.lansarex.chatroommodule.showWindow
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.messagemodule.databinding.ActivityConversationChatBinding
import cn.lansarex.messagemodule.views.MessageConversationChatActivity
import cn.lansarex.testing.TestApp
import cn.lansarex.testing.TestIM
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/** The chat screen's title bar: 关注 for a peer not followed yet, and the more button (举报, 拉黑). */
@RunWith(RobolectricTestRunner::class)
class ChatTitleBarTest {

    @Test
    fun theTitleBarFollowsThePeerAndItsMoreButtonOpensReportAndBlock() {
        val server = TestApp.start()
        val st = server.state
        val me = TestIM.signIn(server, "13700000061").id.toLong()
        val peer = synchronized(st) { st.userByPhone("13700000062").apply { addProperty("nickName", "阿青") }["id"].asString }
        val app = RuntimeEnvironment.getApplication()
        val chat = Robolectric.buildActivity(MessageConversationChatActivity::class.java,
            Intent(app, MessageConversationChatActivity::class.java).putExtra("chatInfo", ChatInfo().apply { id = peer; chatName = "阿青" }))
            .setup().get()
        showWindow(chat)
        val title = (ReflectionHelpers.callInstanceMethod<BaseViewModel<*>>(chat, "getViewModel").viewBinding as ActivityConversationChatBinding).titleLayout

        // 关注 shows once the app has learnt the peer is not followed; a tap follows them and it goes.
        assertTrue(TestApp.waitUntil { title.extraText.isShown && title.extraText.text.toString() == "关注" })
        title.extraText.performClick()
        assertTrue(TestApp.waitUntil { synchronized(st) { st.followsOf(me).contains(peer.toLong()) } && !title.extraText.isShown })

        // The more button shows its picture and opens the 举报 / 拉黑 sheet.
        TestApp.settle()
        val more = title.rightIcon.parent as View
        assertNotNull(title.rightIcon.drawable)
        assertTrue(title.rightIcon.isShown && more.width > 0)
        more.performClick()
        assertTrue(TestApp.waitUntil { chat.supportFragmentManager.findFragmentByTag("more_action")?.isAdded == true })
    }
}

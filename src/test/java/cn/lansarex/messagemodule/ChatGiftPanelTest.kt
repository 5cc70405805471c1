/*
 * Opens the one-to-one chat activity with a ChatInfo for a seeded peer, taps its gift button, and
 * inspects the GiftView panel by walking the whole view tree from the window's decor view. The
 * first test checks that the shown gift names match the server's gift list, in the same order. The
 * second test picks the 玫瑰花 gift, checks its selection mark, and sends it. It then waits for the
 * balance to fall from 100.0 to 90.0 and for a custom IM message carrying giftRewardIm to appear
 * in the peer's history.
 */
package cn.lansarex.messagemodule

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.chatroommodule.showWindow
import cn.lansarex.commlib.R
import cn.lansarex.commlib.gift.GiftView
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.messagemodule.views.MessageConversationChatActivity
import cn.lansarex.testing.TestApp
import cn.lansarex.testing.TestIM
import com.tencent.imsdk.v2.IMStandIn
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chat screen's 礼物 button: its gift panel pages the shop's gifts; a picked gift is marked and sent from the balance. */
@RunWith(RobolectricTestRunner::class)
class ChatGiftPanelTest {

    /** The chat with a peer as the app opens it, its 礼物 button tapped. */
    private fun openGifts(peer: String, name: String): MessageConversationChatActivity {
        val app = RuntimeEnvironment.getApplication()
        // The activity gets the same "chatInfo" extra the app passes, filled only with the peer id
        // and display name.
        val chat = Robolectric.buildActivity(MessageConversationChatActivity::class.java,
            Intent(app, MessageConversationChatActivity::class.java).putExtra("chatInfo", ChatInfo().apply { id = peer; chatName = name }))
            .setup().get()
        showWindow(chat)
        TestApp.settle()
        // gift_btn, tv_name, iv_selected and tv_send all come from the commlib R imported above,
        // not from this module's R.
        chat.findViewById<View>(R.id.gift_btn).performClick()
        return chat
    }

    /**
     * Pre-order walk: the view itself first, then each child's subtree from left to right. Matched
     * names therefore come out in layout order.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    @Test
    fun theGiftButtonOpensThePanelWithTheShopsGifts() {
        val server = TestApp.start()
        val st = server.state
        TestIM.signIn(server, "13700000071")
        val peer = synchronized(st) { st.userByPhone("13700000072").apply { addProperty("nickName", "阿青") }["id"].asString }
        val chat = openGifts(peer, "阿青")
        // names is a lambda, so each poll walks the tree again. Only tv_name views that are shown
        // count, so names that are hidden are left out.
        val names = { views(chat.window.decorView).filterIsInstance<GiftView>().flatMap { views(it) }
            .filter { it.id == R.id.tv_name && it.isShown }.map { (it as TextView).text.toString() } }
        // The server's gift order is the expected order, so any extra, missing or reordered name
        // fails the comparison.
        val shop = synchronized(st) { st.gifts.map { it["name"].asString } }
        assertTrue(TestApp.waitUntil(advanceMs = 100) { names() == shop })
    }

    @Test
    fun aPickedGiftIsMarkedAndSendingItPaysFromTheBalanceAndReachesThePeer() {
        val server = TestApp.start()
        val st = server.state
        val me = TestIM.signIn(server, "13700000073").id
        // The wallet starts at 100.0, so the later check for 90.0 means one rose costs 10.
        val peer = synchronized(st) { st.wallet[me.toLong()] = 100.0; st.userByPhone("13700000074")["id"].asString }
        val chat = openGifts(peer, "阿蓝")
        lateinit var panel: GiftView
        lateinit var rose: View
        assertTrue(TestApp.waitUntil(advanceMs = 100) {
            views(chat.window.decorView).filterIsInstance<GiftView>().firstOrNull()?.also { panel = it }?.let { p ->
                views(p).firstOrNull { it.id == R.id.tv_name && it.isShown && (it as TextView).text == "玫瑰花" } }?.also { rose = it.parent as View } != null
        })
        rose.performClick()
        TestApp.settle()
        val mark = rose.findViewById<ImageView>(R.id.iv_selected)
        assertTrue(mark.isShown); assertNotNull(mark.drawable)

        panel.findViewById<View>(R.id.tv_send).performClick()
        assertTrue(TestApp.waitUntil { synchronized(st) { st.balanceOf(me.toLong()) } == 90.0 })
        // The gift reaches the peer as a custom message whose data bytes, read as a string,
        // contain giftRewardIm. The history is read from the peer's side.
        assertTrue(TestApp.waitUntil { IMStandIn.history(peer, me).any { m -> m.customElem?.data?.let { String(it) }?.contains("giftRewardIm") == true } })
    }
}

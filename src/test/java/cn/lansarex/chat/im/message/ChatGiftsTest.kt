package cn.lansarex.chat.im.message

import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.lansarex.chat.R
import cn.lansarex.chat.im.message.dialog.ChatGuideSendGiftDialog
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import cn.lansarex.testing.TestIM
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tencent.imsdk.v2.IMStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat's gifts: opening a chat starts its goods state, and a gift hint offers the shop's gifts to ask for. */
@RunWith(RobolectricTestRunner::class)
class ChatGiftsTest {

    private lateinit var server: StubServer
    /**
     * A getter over the current server state; every use is wrapped in `synchronized(st)`.
     */
    private val st get() = server.state
    private val host by lazy { TestApp.host() }
    private lateinit var me: String
    private lateinit var peer: String

    @Before
    fun setUp() {
        server = TestApp.start()
        // The peer user is created and named before the sign-in, so the chat opens with a known
        // nickname.
        peer = synchronized(st) { st.userByPhone("13700000082").apply { addProperty("nickName", "阿福") }["id"].asString }
        me = TestIM.signIn(server, "13700000081", online = true).id
    }

    private fun openChat(): MessageActivity {
        val info = ChatInfo().apply { id = peer; type = 1; chatName = "阿福"; source = ChatInfo.SourceType.Message }
        ARouter.getInstance().build("/module_chat/messageActivity").withSerializable("chatInfo", info).navigation(host)
        var intent: Intent? = null
        assertTrue(TestApp.waitUntil {
            // Each poll removes one queued start, so screens other than the chat are dropped on
            // the way.
            shadowOf(host).nextStartedActivity?.takeIf { it.component?.className == MessageActivity::class.java.name }?.also { intent = it } != null
        })
        return Robolectric.buildActivity(MessageActivity::class.java, intent).setup().get()
    }

    @Test
    fun aGiftHintOffersTheShopsGiftsAndAskingSendsTheLine() {
        val screen = openChat()
        // Opening the chat must lead the server to record goods state for the peer under this
        // user's `chatGoods`.
        assertTrue(TestApp.waitUntil { synchronized(st) { st.users[me.toLong()]!!.getAsJsonObject("chatGoods")?.has(peer) == true } })

        val hint = JsonObject().apply { addProperty("type", 2); addProperty("text", "送个礼物吧"); addProperty("url", "cheese://ImRecomGifts") }
        // The hint is a custom message of type 201 with event "hint"; its body is a list of hint
        // items, one here, pointing at the recommended-gifts link.
        IMStandIn.login(peer).sendCustom(me, JsonObject().apply {
            addProperty("msgType", 201); addProperty("msgEvent", "hint"); add("msgBody", JsonArray().apply { add(hint) })
        }.toString())
        lateinit var gifts: LinearLayout
        assertTrue(TestApp.waitUntil {
            TestApp.dialogView(screen, ChatGuideSendGiftDialog::class.java)?.findViewById<LinearLayout>(R.id.llGifts)?.also { gifts = it } != null
        })
        val names = (0 until gifts.childCount).map { gifts.getChildAt(it).findViewById<TextView>(R.id.tvGiftName).text.toString() }
        // The dialog lists the shop's gifts by name, in the shop's order.
        assertEquals(synchronized(st) { st.gifts.map { it["name"].asString } }, names)

        gifts.getChildAt(1).performClick()
        // Tapping the second gift sends a text asking for that gift by name, which shows up in the
        // pair's history.
        assertTrue(TestApp.waitUntil { IMStandIn.history(me, peer).any { it.textElem?.text == "送我一个${names[1]}吧" } })
    }

    @Test
    fun aGiftHintWithoutAnEventAlsoOffersTheGifts() {
        val screen = openChat()
        val hint = JsonObject().apply { addProperty("type", 2); addProperty("text", "送个礼物吧"); addProperty("url", "cheese://ImRecomGifts") }
        // The same hint with no `msgEvent` field must still open the dialog.
        IMStandIn.login(peer).sendCustom(me, JsonObject().apply { addProperty("msgType", 201); add("msgBody", JsonArray().apply { add(hint) }) }.toString())
        assertTrue(TestApp.waitUntil { TestApp.dialogView(screen, ChatGuideSendGiftDialog::class.java) != null })
    }

    @Test
    fun giftsBetweenThePairBringTheCallTipWithinTheIntimacyRange() {
        synchronized(st) {
            // The intimacy range runs from 10 to 100. A 20-coin gift from the peer to this user
            // falls inside it, so the chat tip should show.
            st.chatExtras.configs["ntimacyValue"] = """{"ntimacySmall":10,"ntimacyMax":100}"""
            st.sentGifts.add(JsonObject().apply { addProperty("from", peer.toLong()); addProperty("to", me.toLong()); addProperty("giftId", "1"); addProperty("coins", 20) })
        }
        val screen = openChat()
        assertTrue(TestApp.waitUntil { screen.findViewById<android.view.View>(R.id.conversationTip).visibility == android.view.View.VISIBLE })
    }

    @Test
    fun theHeadersInviteSendsThePartnerTheUploadHint() {
        val screen = openChat()
        lateinit var invite: android.view.View
        // The invite is only tapped once it is actually shown.
        assertTrue(TestApp.waitUntil { screen.findViewById<android.view.View>(R.id.ivInvitationUpload)?.takeIf { it.isShown }?.also { invite = it } != null })
        invite.performClick()
        assertTrue(TestApp.waitUntil {
            // The sent message must be a custom message whose data has a "hint" key and the
            // user-photo link.
            IMStandIn.history(me, peer).any { m -> m.customElem?.data?.let { String(it) }?.let { it.contains("\"hint\"") && it.contains("cheese://userPhoto") } == true }
        })
    }
}

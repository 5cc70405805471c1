/*
 * Checks how a red packet sent by the peer behaves on the user's chat screen. redPacketFromPeer
 * first creates the packet in the server state, then has the peer send the matching custom
 * message, so the id carried in the chat refers to a packet the server knows. The screen is opened
 * only after that. The tests then read the packet row's status text and the wallets, each under
 * the state lock.
 */
package cn.lansarex.chat.im.message

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.chat.R
import cn.lansarex.chat.im.message.dialog.ChatRedPacketDialog
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import cn.lansarex.testing.TestIM
import com.alibaba.android.arouter.launcher.ARouter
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

/** Red packets in a chat: opening a peer's packet, and one left unopened past its expiry. */
@RunWith(RobolectricTestRunner::class)
class ChatRedPacketTest {

    private val host by lazy { TestApp.host() }
    private lateinit var server: StubServer
    private lateinit var me: String
    private lateinit var peer: String
    private val st get() = server.state

    @Before
    fun setUp() {
        server = TestApp.start()
        peer = synchronized(server.state) { server.state.userByPhone("13700000032")["id"].asString }
        me = TestIM.signIn(server, "13700000031", online = true).id
    }

    private fun balance(user: String) = synchronized(st) { st.balanceOf(user.toLong()) }

    /** The peer sends a red packet: the server keeps it, the chat carries its message. */
    private fun redPacketFromPeer(amount: Int): JsonObject {
        // The packet is made under the lock, and its redEnvelopeId is put into the message body
        // below.
        val packet = synchronized(st) { st.chats.newRedPacket(peer, me, amount, "恭喜发财") }
        val body = JsonObject().apply {
            addProperty("amount", amount); addProperty("message", "恭喜发财"); add("redEnvelopeId", packet["redEnvelopeId"])
        }
        // The custom message carries msgEvent chatRedEnvelopeSend and the amount, greeting and
        // packet id.
        IMStandIn.login(peer).sendCustom(me, JsonObject().apply { addProperty("msgType", 152); addProperty("msgEvent", "chatRedEnvelopeSend"); add("msgBody", body) }.toString())
        return packet
    }

    private fun openChat(): MessageActivity {
        val info = ChatInfo().apply { id = peer; type = 1; chatName = "阿福"; source = ChatInfo.SourceType.Message }
        ARouter.getInstance().build("/module_chat/messageActivity").withSerializable("chatInfo", info).navigation(host)
        var intent: Intent? = null
        assertTrue(TestApp.waitUntil { shadowOf(host).nextStartedActivity?.also { intent = it } != null })
        return Robolectric.buildActivity(MessageActivity::class.java, intent).setup().get()
    }

    private fun redPacket(screen: MessageActivity): View? {
        val list = screen.findViewById<RecyclerView>(R.id.rvMessage)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The first row holding the packet view, or null while no such row is bound.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.clRedPacket) }.firstOrNull()
    }

    /**
     * Null until the packet row and its status view exist.
     */
    private fun status(screen: MessageActivity) = redPacket(screen)?.findViewById<TextView>(R.id.tvRedStatus)?.text?.toString()

    @Test
    fun openingAPeersRedPacketAddsItsCoins() {
        // Starting at 5 coins, an 8-coin packet should leave the user with 13.
        synchronized(st) { st.wallet[me.toLong()] = 5.0 }
        val packet = redPacketFromPeer(8)
        val screen = openChat()
        assertTrue(TestApp.waitUntil { status(screen) == "领取红包" })
        redPacket(screen)!!.performClick()
        // Tapping the packet row shows ChatRedPacketDialog; its cover coin makes the claim.
        TestApp.dialogView(screen, ChatRedPacketDialog::class.java)!!.findViewById<View>(R.id.ivCoverCoin)!!.performClick()

        assertTrue(TestApp.waitUntil { balance(me) == 13.0 })
        // The server's packet record now reads status 3.
        assertEquals(3, synchronized(st) { packet["status"].asInt })
        assertTrue(TestApp.waitUntil { status(screen) == "已领取" })
    }

    @Test
    fun aRedPacketLeftUnopenedPastItsExpiryShowsExpiredAndGoesBack() {
        // Both wallets start at 0, so the refund shows plainly: 8 back to the peer and nothing to
        // the user.
        synchronized(st) { st.wallet[me.toLong()] = 0.0; st.wallet[peer.toLong()] = 0.0 }
        val packet = redPacketFromPeer(8)
        synchronized(st) { packet.addProperty("expireAt", System.currentTimeMillis() - 1) } // a day has passed
        val screen = openChat()

        // The expired status shows without any tap, and the peer's 8 coins are back.
        assertTrue(TestApp.waitUntil { status(screen) == "已过期" })
        assertEquals(8.0 to 0.0, balance(peer) to balance(me))
    }
}

/*
 * Drives paying from a private chat under Robolectric: a red packet and a shop gift sent from the
 * input panel, and what happens when the balance is short on the client or on the server. setUp
 * starts the stub server, looks up the peer by phone, signs the user in and logs the peer into
 * IMStandIn, so the custom messages the peer receives can be read back as JSON events. openChat
 * sets the user's coins in the server wallet before the screen opens. option opens a panel and
 * waits until the cached balance matches, and the tests then compare wallets read under the state
 * lock.
 */
package cn.lansarex.chat.im.message

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.chat.R
import cn.lansarex.chat.im.message.gift.MessageGiftFragment
import cn.lansarex.chat.im.message.redpackage.RedPackageFragment
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.gift.shop.GiftShopFragment
import cn.lansarex.pay.ui.FirstPayDialog
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import cn.lansarex.testing.TestIM
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonParser
import com.tencent.imsdk.v2.IMStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Paying in a private chat: sending a red packet and a gift from the chat's input panel, and what a short balance does. */
@RunWith(RobolectricTestRunner::class)
class ChatPaymentsTest {

    private val host by lazy { TestApp.host() }
    private lateinit var server: StubServer
    private lateinit var me: String
    private lateinit var peer: String
    private lateinit var peerIm: IMStandIn.Client
    /**
     * A getter, so it always reads the server created by the current setUp.
     */
    private val st get() = server.state

    @Before
    fun setUp() {
        // the panels load the balance once their window is shown; Robolectric leaves windows hidden unless told
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        server = TestApp.start()
        peer = synchronized(st) { st.userByPhone("13700000052")["id"].asString }
        me = TestIM.signIn(server, "13700000051", online = true).id
        peerIm = IMStandIn.login(peer)
    }

    @After
    fun tearDown() {
        // Cleared after each test so the property does not carry into other test classes run in
        // the same JVM.
        System.clearProperty("robolectric.areWindowsMarkedVisible")
    }

    /**
     * Ids are strings in the app but longs in the wallet; the read holds the state's lock.
     */
    private fun balance(user: String) = synchronized(st) { st.balanceOf(user.toLong()) }

    private fun openChat(coins: Double): MessageActivity {
        // The wallet is set before the screen opens, so the panel's balance fetch sees this
        // amount.
        synchronized(st) { st.wallet[me.toLong()] = coins }
        val info = ChatInfo().apply { id = peer; type = 1; chatName = "阿福"; source = ChatInfo.SourceType.Message }
        ARouter.getInstance().build("/module_chat/messageActivity").withSerializable("chatInfo", info).navigation(host)
        var intent: Intent? = null
        assertTrue(TestApp.waitUntil { shadowOf(host).nextStartedActivity?.also { intent = it } != null })
        return Robolectric.buildActivity(MessageActivity::class.java, intent).setup().get()
    }

    /** Opens the input panel's option (0 picture, 1 video, 2 gift, 3 call, 4 more, 5 red packet) and returns its panel. */
    private inline fun <reified T : Fragment> option(screen: MessageActivity, index: Int, balance: Double): T {
        // flOption's children are the input panel's option buttons, in the order listed above.
        screen.findViewById<ViewGroup>(R.id.flOption)!!.getChildAt(index).performClick()
        // single() fails the test if the activity holds no MessageFragment or more than one.
        val chat = screen.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single()
        val panel = chat.childFragmentManager.fragments.filterIsInstance<T>().single()
        // AppMemory.cacheUpdates holds the balance as a string; a null or unparsable value never
        // matches, so the panel is returned only once the fetched balance equals the one set in
        // openChat.
        assertTrue(TestApp.waitUntil { AppMemory.cacheUpdates.value?.toDoubleOrNull() == balance })
        return panel
    }

    /** The rows of the chat's message list that hold a view with this id. */
    private fun rows(screen: MessageActivity, id: Int): List<View> {
        val list = screen.findViewById<RecyclerView>(R.id.rvMessage)!!
        list.measure(0, 0)
        // Laying the list out at 1080 by 1920 binds the visible rows, so their child views can be
        // found.
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(id) }
    }

    /**
     * Each custom message the peer got is parsed from its data bytes as a JSON object, and only
     * those whose msgEvent equals the given event are kept.
     */
    private fun peerGot(event: String) = peerIm.received().map { JsonParser.parseString(String(it.customElem.data)).asJsonObject }
        .filter { it["msgEvent"].asString == event }

    @Test
    fun aRedPacketSentInTheChatReachesThePeerWhoOpensIt() {
        val screen = openChat(100.0)
        val panel = option<RedPackageFragment>(screen, 5, 100.0)
        // The panel's default greeting shows once it is ready to send.
        assertTrue(TestApp.waitUntil { panel.requireView().findViewById<TextView>(R.id.tvRedText).text == "恭喜发财" })
        panel.requireView().findViewById<View>(R.id.tvGiveAway).performClick()

        assertTrue(TestApp.waitUntil { peerGot("chatRedEnvelopeSend").isNotEmpty() })
        // The packet sent with the panel's defaults costs 10 coins: the sender's 100 drops to 90,
        // and the peer reads 10 after opening it.
        assertEquals(90.0, balance(me), 0.0)
        // While the packet is unopened, the sender's only packet row shows the waiting status.
        assertTrue(TestApp.waitUntil { rows(screen, R.id.tvRedStatus).map { (it as TextView).text.toString() } == listOf("等待对方领取") })

        // the peer opens it on their phone
        val id = peerGot("chatRedEnvelopeSend").single()["msgBody"].asJsonObject["redEnvelopeId"].asString
        // A token registered for the peer in the server state lets a raw HTTP call act as the
        // peer.
        val token = "token-peer-$peer"
        synchronized(st) { st.tokens[token] = peer.toLong() }
        val open = java.net.URL(server.baseUrl() + "/activity/api/redenvelope/chat/receive").openConnection() as java.net.HttpURLConnection
        open.requestMethod = "POST"
        open.doOutput = true
        open.setRequestProperty("x-auth-token", token)
        open.setRequestProperty("Content-Type", "application/json")
        // The packet id is written unquoted into the JSON body.
        open.outputStream.use { it.write("""{"redEnvelopeId":$id}""".toByteArray()) }
        assertEquals(200, open.responseCode)
        assertEquals(10.0, balance(peer), 0.0)
    }

    @Test
    fun aRedPacketAboveTheBalanceIsNotSent() {
        val screen = openChat(5.0)
        val panel = option<RedPackageFragment>(screen, 5, 5.0)
        assertTrue(TestApp.waitUntil { panel.requireView().findViewById<TextView>(R.id.tvRedText).text == "恭喜发财" })
        // Requests are counted before the tap, so only those the tap causes are checked.
        val before = server.requests().size
        panel.requireView().findViewById<View>(R.id.tvGiveAway).performClick()

        // With 5 coins, the 10-coin default is refused on the client with the money_lack_tip
        // toast.
        assertEquals(screen.getString(R.string.money_lack_tip), ShadowToast.getTextOfLatestToast())
        TestApp.settle()
        // No send request may follow the tap, and the wallet stays at 5.
        assertEquals(emptyList<String>(), server.requests().drop(before).filter { it.endsWith("/redenvelope/chat/send") })
        assertEquals(5.0, balance(me), 0.0)
    }

    /** Picks the shop gift at position (1: 玫瑰花, 10 coins) in the chat's gift panel and sends it. */
    private fun sendGift(panel: MessageGiftFragment, position: Int) {
        var items: RecyclerView? = null
        assertTrue(TestApp.waitUntil {
            items = panel.childFragmentManager.fragments.filterIsInstance<GiftShopFragment>().firstOrNull()?.view?.findViewById(R.id.recyclerView)
            items?.adapter?.itemCount == 3
        })
        // Settling lets the list bind its view holders before one is looked up by position.
        TestApp.settle()
        items!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        panel.requireView().findViewById<View>(R.id.tvSend).performClick()
    }

    @Test
    fun aGiftSentInTheChatShowsInBothChats() {
        val screen = openChat(25.0)
        // Index 2 opens the gift panel; position 1 is the 10-coin gift, so 25 coins drop to 15.
        sendGift(option(screen, 2, 25.0), 1)

        // The sender's gift row shows the gift name followed by the count 1.
        assertTrue(TestApp.waitUntil { rows(screen, R.id.tvGiftCount).map { (it as TextView).text.toString() } == listOf("玫瑰花1") })
        TestApp.settle()
        // The peer receives one giftRewardIm event, whose body names the gift.
        assertEquals("玫瑰花", peerGot("giftRewardIm").single()["msgBody"].asJsonObject["gift"].asJsonObject["name"].asString)
        assertEquals(15.0, balance(me), 0.0)
    }

    @Test
    fun aGiftTheServerFindsTheBalanceShortForOpensRecharge() {
        val screen = openChat(25.0)
        val panel = option<MessageGiftFragment>(screen, 2, 25.0)
        synchronized(st) { st.wallet[me.toLong()] = 5.0 } // spent elsewhere since the panel showed 25

        // The client still shows 25 and sends the 10-coin gift; the server finds only 5, and the
        // app opens FirstPayDialog instead.
        sendGift(panel, 1)
        assertTrue(TestApp.waitUntil { TestApp.dialogView(screen, FirstPayDialog::class.java) != null })
        // Nothing reaches the peer and the wallet keeps its 5 coins.
        assertEquals(emptyList<Any>(), peerIm.received())
        assertEquals(5.0, balance(me), 0.0)
    }
}

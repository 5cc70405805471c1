/*
 * Robolectric tests that drive the gift panel, both in a chat screen and in a voice room's mic
 * panel, against the stub server. setUp logs in a peer first, then each test signs in with a
 * seeded wallet and opens a panel. The test waits until the cached balance matches the seed and
 * the shop page lists three gifts. It then taps a gift and send, and checks the server's sent
 * gifts, backpack and balance. The backpack tests wait for at least two package loads and then a
 * further 300 ms, so a late reply cannot overwrite the state they check. The window-visibility
 * property is set before each test and cleared after it.
 */
package cn.lansarex.gift

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.lansarex.chat.im.message.gift.MessageGiftFragment
import cn.lansarex.commlib.gift.GiftRecipient
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.BackpackModel
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.model.chatRoom.RoomMicModel
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.gift.GiftClickListener
import cn.lansarex.gates.gift.IGiftService
import cn.lansarex.gift.pack.GiftBackpackFragment
import cn.lansarex.gift.shop.GiftShopFragment
import cn.lansarex.pay.ui.FirstPayDialog
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.google.gson.JsonObject
import com.quavivex.base.data.ApiResult2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gift panel: send a shop gift, send from the backpack, and the balance check (price x recipients). */
@RunWith(RobolectricTestRunner::class)
class GiftPanelTest {

    private lateinit var server: StubServer
    /**
     * The peer's id, from the login in setUp, is the recipient of every chat-panel send.
     */
    private lateinit var peer: String
    private lateinit var me: String
    /**
     * Built on first use, after setUp has started the app.
     */
    private val activity by lazy { TestApp.host() }
    private val st get() = server.state

    @Before
    fun setUp() {
        // A phone shows the activity's window, and the panel loads the balance once it is shown; Robolectric
        // leaves windows hidden unless told.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        server = TestApp.start()
        peer = TestApp.login(server, "13600000009").id
    }

    @After
    fun tearDown() {
        // Clearing the property keeps windows hidden again for test classes that run later.
        System.clearProperty("robolectric.areWindowsMarkedVisible")
    }

    private fun signIn(phone: String, coins: Double) {
        me = TestApp.login(server, phone).id
        // Replaces the wallet entry with coins. The id must be numeric for toLong.
        synchronized(st) { st.wallet[me.toLong()] = coins }
    }

    private fun balance() = synchronized(st) { st.balanceOf(me.toLong()) }

    /**
     * Each gift sent by me becomes "to:giftId". Sending the rose to the peer reads "$peer:102".
     */
    private fun sent() = synchronized(st) { st.sentGifts.filter { it["from"].asString == me }.map { "${it["to"].asString}:${it["giftId"].asString}" } }

    /**
     * The first child fragment of type T under host, or null while the pager has not created that
     * page.
     */
    private inline fun <reified T : Fragment> page(host: Fragment) = host.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * Null when the page or its view does not exist yet.
     */
    private fun items(page: Fragment?) = page?.view?.findViewById<RecyclerView>(R.id.recyclerView)

    /** The chat screen's gift panel for the chat with peer; its sends go to the gift service as the chat's sender does. */
    private fun openChatPanel(coins: Double): MessageGiftFragment {
        val fragment = MessageGiftFragment.newInstance(ChatInfo().apply { id = peer })
        // Only sendGiftSuspend does anything. It returns true only when the gift service answers
        // SendSuccess; the plain sendGift is left empty.
        fragment.listener = object : MessageGiftFragment.SendCallback {
            override fun sendGift(model: GiftIconDetailModel?, fromPackage: Boolean) {}
            override suspend fun sendGiftSuspend(model: GiftIconDetailModel?, fromPackage: Boolean) =
                LinkHelper.provide<IGiftService>()!!.sendGift(model!!.id, peer, fromPackage, 3) is ApiResult2.SendSuccess
        }
        // commitNow attaches the fragment synchronously, so its view exists when the wait starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The balance counts as loaded when the cached value parses to a double equal to coins. A
        // null or non-numeric value keeps the wait going.
        assertTrue(TestApp.waitUntil { AppMemory.cacheUpdates.value?.toDoubleOrNull() == coins && items(page<GiftShopFragment>(fragment))?.adapter?.itemCount == 3 })
        return fragment
    }

    /**
     * Settles first so the row's view holder exists before the click.
     */
    private fun tapItem(list: RecyclerView?, position: Int) {
        TestApp.settle()
        list!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun pickAGiftAndSendItToThePeer() {
        signIn("13600000001", 25.0)
        // 25 coins less the rose's 10 leaves the 15 checked below.
        val panel = openChatPanel(25.0)
        tapItem(items(page<GiftShopFragment>(panel)), 1) // 玫瑰花, 10
        panel.requireView().findViewById<View>(R.id.tvSend).performClick()

        // The send runs in a coroutine, so the test waits for the server to record it.
        assertTrue(TestApp.waitUntil { sent().isNotEmpty() })
        assertEquals(listOf("$peer:102"), sent())
        assertEquals(15.0, balance(), 0.0)
    }

    /**
     * One backpack row as the server stores it. Tests read count back from it after a send.
     */
    private fun packItem(id: String, assetsId: Int, name: String, count: Int) = JsonObject().apply {
        addProperty("id", id); addProperty("assetsId", assetsId); addProperty("name", name); addProperty("count", count)
    }

    @Test
    fun sendFromTheBackpackUsesUpTheItem() {
        // 7 coins is below the rose's price of 10. Backpack sends spend no coins, so the balance
        // stays at 7.
        signIn("13600000002", 7.0)
        synchronized(st) {
            st.giftPackageOf(me.toLong()).add(packItem("9001", 103, "告白气球", 2))
        }
        val panel = openChatPanel(7.0)
        // Page 1 of the pager is the backpack.
        panel.requireView().findViewById<ViewPager2>(R.id.vpGift).currentItem = 1
        // Both of the page's backpack loads answer before the send, so a late one can't put the used item back.
        assertTrue(TestApp.waitUntil { server.requests().count { it == "GET /account/api/package" } >= 2 })
        // The condition is never true, so this waits out its full timeout as a fixed pause; the
        // result is ignored.
        TestApp.waitUntil(300) { false }
        assertTrue(TestApp.waitUntil { items(page<GiftBackpackFragment>(panel))?.adapter?.itemCount == 1 })
        panel.requireView().findViewById<View>(R.id.tvSend).performClick()

        assertTrue(TestApp.waitUntil { sent().isNotEmpty() })
        assertEquals(listOf("$peer:103"), sent())
        // The server's count drops from 2 to 1. The next line checks that the selected item in the
        // panel shows the same count.
        assertEquals(1, synchronized(st) { st.giftPackageOf(me.toLong()).single()["count"].asInt })
        assertTrue(TestApp.waitUntil { page<GiftBackpackFragment>(panel)!!.getSelectedItem()?.count == 1 })
        assertEquals(7.0, balance(), 0.0)
    }

    @Test
    fun usingUpAnItemThatIsNotSelectedRemovesThatItem() {
        // The rose is given count 1, so one use removes its row entirely.
        signIn("13600000004", 7.0)
        synchronized(st) {
            st.giftPackageOf(me.toLong()).add(packItem("9001", 103, "告白气球", 2))
            st.giftPackageOf(me.toLong()).add(packItem("9002", 102, "玫瑰花", 1))
        }
        val panel = openChatPanel(7.0)
        panel.requireView().findViewById<ViewPager2>(R.id.vpGift).currentItem = 1
        // The page loads the backpack twice as it shows (view model, resume); both answers land before the item is used up.
        assertTrue(TestApp.waitUntil { server.requests().count { it == "GET /account/api/package" } >= 2 })
        TestApp.waitUntil(300) { false }
        assertTrue(TestApp.waitUntil { items(page<GiftBackpackFragment>(panel))?.adapter?.itemCount == 2 })
        val backpack = page<GiftBackpackFragment>(panel)!!
        // Uses up the rose while the balloon stays selected. The list drops to one row and the
        // selection remains on assetsId 103.
        backpack.consumeItemById("102", 1)

        assertTrue(TestApp.waitUntil { items(backpack)?.adapter?.itemCount == 1 })
        assertEquals(103L, backpack.getSelectedItem()?.assetsId)
    }

    @Test
    fun aBackpackUsedUpElsewhereOffersNothingWhenItShowsAgain() {
        signIn("13600000005", 7.0)
        // The balloon has count 1, so clearing the pack below empties the backpack.
        synchronized(st) { st.giftPackageOf(me.toLong()).add(packItem("9001", 103, "告白气球", 1)) }
        val panel = openChatPanel(7.0)
        val pager = panel.requireView().findViewById<ViewPager2>(R.id.vpGift)
        pager.currentItem = 1
        assertTrue(TestApp.waitUntil { server.requests().count { it == "GET /account/api/package" } >= 2 })
        TestApp.waitUntil(300) { false }
        val backpack = page<GiftBackpackFragment>(panel)!!
        // The only item is selected as soon as the list loads.
        assertEquals(103L, backpack.getSelectedItem()?.assetsId)

        // the item is used up on another screen; the user looks at the gifts, then at the backpack again
        synchronized(st) { st.giftPackageOf(me.toLong()).clear() }
        pager.currentItem = 0
        TestApp.settle()
        // Leaving the backpack page and coming back triggers a third package load. It answers
        // empty, so the list is emptied and the selection becomes null.
        pager.currentItem = 1
        assertTrue(TestApp.waitUntil { server.requests().count { it == "GET /account/api/package" } >= 3 })
        assertTrue(TestApp.waitUntil { items(backpack)?.adapter?.itemCount == 0 })
        assertEquals(null, backpack.getSelectedItem())
    }

    @Test
    fun theBalanceMustCoverThePriceForEveryRecipientElseRechargeOpens() {
        signIn("13600000003", 15.0)
        // The mic panel's gift pages are created as children of this plain host fragment, which is
        // where page() looks for them.
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val panel = LinkHelper.provide<IGiftService>()!!.createMicGiftView(activity, host, "语音房")
        val sends = mutableListOf<List<String>>()
        // The listener records recipient ids for each shop-gift send instead of sending them;
        // backpack sends are ignored.
        panel.setOnGiftClickListener(object : GiftClickListener {
            override fun OnGiftViewSendBtnClick(giftInfo: GiftIconDetailModel, toUserList: List<GiftRecipient>) {
                sends += toUserList.map { it.id }
            }
            override fun OnPackageViewSendBtnClick(packageInfo: BackpackModel, toUserList: List<GiftRecipient>) {}
        })
        activity.findViewById<ViewGroup>(android.R.id.content).addView(panel)
        // Two seats: micIndex "1" holds 2001 and micIndex "2" holds 2002.
        panel.setRoomMics(listOf("2001", "2002").mapIndexed { i, id ->
            RoomMicModel().apply { micIndex = "${i + 1}"; userInfo = ChatRoomUserInfoModel().apply { this.id = id; nickName = "麦$id"; gender = "1" } }
        }, true)
        assertTrue(TestApp.waitUntil { AppMemory.cacheUpdates.value?.toDoubleOrNull() == 15.0 && items(page<GiftShopFragment>(host))?.adapter?.itemCount == 3 })
        tapItem(items(page<GiftShopFragment>(host)), 1) // 玫瑰花, 10

        panel.findViewById<View>(R.id.tvSelectAll).performClick() // both seats: 20 > 15
        panel.findViewById<View>(R.id.tvSend).performClick()
        // The send is refused: the recharge dialog opens and the listener is never called.
        assertTrue(TestApp.waitUntil { TestApp.dialogView(activity, FirstPayDialog::class.java) != null })
        assertEquals(0, sends.size)

        panel.findViewById<RecyclerView>(R.id.rvAvatar).findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(R.id.ivAvatar).performClick() // only seat 1 left: 10 <= 15
        // This send passes the balance check and reaches the listener before the assertion runs,
        // without any wait.
        panel.findViewById<View>(R.id.tvSend).performClick()
        assertEquals(listOf(listOf("2001")), sends)
    }
}

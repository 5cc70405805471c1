package cn.lansarex.chatroommodule

import android.app.Dialog
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.lansarex.chatroommodule.databinding.ItemChatRoomNormalMicViewBinding
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.provider.RoomSeatManager
import cn.lansarex.chatroommodule.views.ChatRoomActivity
import cn.lansarex.chatroommodule.views.ChatRoomNormalNewFragment
import cn.lansarex.chatroommodule.views.dialogs.RoomMemberDialog
import cn.lansarex.chatroommodule.views.dialogs.RoomMemberRankingDialog
import cn.lansarex.chatroommodule.widget.PartySeatView
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.gift.pack.GiftBackpackFragment
import cn.lansarex.gift.shop.GiftShopFragment
import cn.lansarex.stub.server.RoomApi
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quavivex.base.activity.ActivityStack
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.trtc.TRTCStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * A voice room's emoji and gifts, the owner's admin (background, mode, admins) and the ranking with the
 * online list. Mode 1 is the normal room (the "more" panel and its settings), mode 5 the party room (emoji
 * panel, live gift panel, ranking entry).
 */
@RunWith(RobolectricTestRunner::class)
class RoomAdminTest {

    private lateinit var server: StubServer
    /**
     * A getter, so it follows the server made in each setUp; tests wrap their use of it in
     * synchronized(st).
     */
    private val st get() = server.state
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var roomId: String
    /**
     * The signed-in user's id as text, set by enter and used where a test checks that user's
     * balance or calls the server as them.
     */
    private lateinit var me: String
    /**
     * The owner's IM client, joined to the room group in setUp; its received() list is where the
     * emoji tests read what the room carried.
     */
    private lateinit var owner: IMStandIn.Client
    private var ownerId = 0L
    private lateinit var activity: ChatRoomActivity

    @Before
    fun setUp() {
        // The gift panel loads the balance once its window shows.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        server = TestApp.start()
        ActivityStack.getInstance().activities.clear()
        IMStandIn.reset()
        TRTCStandIn.reset()
        // The owner is the first user made in each test, and user gives its id as Long.
        ownerId = synchronized(st) { user("13700000041", "房主") }
        // The owner both opens and enters the room, so the owner is among the room's members from
        // the start.
        roomId = synchronized(st) { RoomApi.openRoom(st, ownerId, "派对", null).also { RoomApi.enter(st, it, ownerId) }.get("roomId").asString }
        owner = IMStandIn.login(ownerId.toString()).apply { joinGroup(roomId) }
    }

    @After
    fun tearDown() {
        // Clears the property set in setUp so it does not carry over to later tests in the same
        // JVM.
        System.clearProperty("robolectric.areWindowsMarkedVisible")
    }

    /**
     * Sets the nickname on the record userByPhone returns and gives back its id as Long; callers
     * hold st's lock around it.
     */
    private fun user(phone: String, nick: String) = st.userByPhone(phone).apply { addProperty("nickName", nick) }["id"].asLong

    private fun room() = st.rooms[roomId.toInt()]!!

    /**
     * Enters the user into the room and writes them into the server's mics[index], so the room
     * screen loads them already seated.
     */
    private fun seat(index: Int, userId: Long) = synchronized(st) {
        RoomApi.enter(st, room(), userId)
        room().getAsJsonArray("mics")[index].asJsonObject.addProperty("userId", userId)
    }

    /** The room screen, in the room's mode, for the signed-in user the server has let in. */
    private fun enter(phone: String, mode: Int = 1) {
        me = TestApp.login(server, phone).id
        activity = roomScreen(server, roomId, me, mode).get()
        // The seats are this room's once loaded (the seat list is the process's, as the app keeps it).
        assertTrue(TestApp.waitUntil { RoomSeatManager.micList.firstOrNull()?.roomId == roomId && TRTCStandIn.members(roomId).contains(me) })
        TestApp.settle()
    }

    /** The dialog now showing once it holds the view [id]. */
    private fun shown(id: Int): Dialog {
        // Only checks that the view exists in the latest showing dialog, not that it is visible,
        // and uses waitUntil's default time.
        assertTrue(TestApp.waitUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true })
        return ShadowDialog.getLatestDialog()
    }

    /** The normal room's "more" panel, its entry [id] tapped. */
    private fun morePanel(id: Int): Dialog {
        activity.findViewById<View>(R.id.iv_more).performClick()
        // The entry is clicked on the dialog that shown returned, and that dialog is handed back
        // to the caller.
        return shown(id).also { it.findViewById<View>(id).performClick() }
    }

    /**
     * Returns the adapter's rows, or an empty list while the RecyclerView has no adapter; the cast
     * expects a BaseQuickAdapter.
     */
    private fun items(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>?)?.data.orEmpty()

    /** The owner taps the empty third seat (micIndex 3) and opens its take-to-mic list. */
    private fun takeToMicListOfTheThirdSeat(): RecyclerView {
        val seats = activity.findViewById<RecyclerView>(R.id.view_mic_list)
        // Position 2 is the third row of view_mic_list; tapping an empty seat there opens the seat
        // menu fragment tagged show_mic_power.
        DataBindingUtil.getBinding<ItemChatRoomNormalMicViewBinding>(seats.findViewHolderForAdapterPosition(2)!!.itemView)!!.micView.performClick()
        lateinit var power: View
        assertTrue(TestApp.waitUntil { activity.supportFragmentManager.findFragmentByTag("show_mic_power")?.view?.also { power = it } != null })
        // In the empty seat's menu, tv_room_baoxia_manger is the button that opens the take-to-mic
        // list, although RoomActionsTest taps the same id on a seated member's card to take them
        // off.
        power.findViewById<View>(R.id.tv_room_baoxia_manger).performClick()
        return shown(R.id.dialog_list).findViewById<RecyclerView>(R.id.dialog_list)
    }

    private fun tap(list: RecyclerView, position: Int) {
        // settle runs before the view holder lookup, whose !! fails the test if that position has
        // no bound row.
        TestApp.settle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Another user's phone calling an endpoint (form fields or a JSON body), answering the HTTP status. */
    private fun peerCall(userId: Long, path: String, body: String, json: Boolean = false): Int {
        // Registers the token in the server's token map under st's lock, so the request counts as
        // userId without a login; for example userId 7 sends x-auth-token peer-7.
        val token = "peer-$userId".also { synchronized(st) { st.tokens[it] = userId } }
        // Uses a plain HttpURLConnection to the stub's base URL, apart from the app's own client.
        val http = java.net.URL(server.baseUrl() + path).openConnection() as java.net.HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("x-auth-token", token)
        http.setRequestProperty("Content-Type", if (json) "application/json" else "application/x-www-form-urlencoded")
        // Writing the body sends the POST, and responseCode waits for the answer and gives its
        // status, such as 200 or 403, without throwing on an error status.
        http.outputStream.use { it.write(body.toByteArray()) }
        return http.responseCode
    }

    /** The party room's emoji panel (its first page's list), opened by the emoji button once the emojis are in. */
    private fun emojiPanel(): RecyclerView {
        lateinit var emojis: RecyclerView
        activity.findViewById<View>(R.id.top_left_icon).performClick()
        assertTrue(TestApp.waitUntil {
            // The emoji pages are child fragments of the dialog tagged VoiceEmojiDialog; the first
            // one holding a recyclerView is kept, and the wait ends once that list has two emojis.
            activity.supportFragmentManager.findFragmentByTag("VoiceEmojiDialog")?.childFragmentManager?.fragments
                ?.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.recyclerView) }?.also { emojis = it }?.adapter?.itemCount == 2
        })
        return emojis
    }

    @Test
    fun aSeatedUserSendsAnEmojiThatTheRoomSees() {
        val listener = synchronized(st) { user("13700000042", "听众") }
        // The listener is written onto mics[3] before entering, so the emoji comes from a seated
        // user.
        seat(3, listener)
        enter("13700000042", 5)
        // Position 0 is the emoji whose command must reach the owner as [开心].
        tap(emojiPanel(), 0)

        assertTrue(TestApp.waitUntil { owner.received().isNotEmpty() })
        // The custom element's bytes hold a JSON envelope whose msgBody is itself a JSON string,
        // hence the second parse below.
        val sent = Gson().fromJson(String(owner.received().last().customElem.data), JsonObject::class.java)
        assertEquals("EmojiOnSeat", sent["msgType"].asString)
        val emoji = Gson().fromJson(sent["msgBody"].asString, JsonObject::class.java)
        assertEquals("[开心]", emoji["emojiCmd"].asString)
        // The seat index sent is the mics index the listener was written onto, 3.
        assertEquals(3, emoji["emojiSeatIndex"].asInt)
    }

    @Test
    fun anEmojiNeedsASeat() {
        enter("13700000043", 5)
        tap(emojiPanel(), 1)
        // A condition that never holds makes the wait simply run out, giving a wrongly sent emoji
        // time to reach the owner.
        TestApp.waitUntil(500) { false }
        // Position 1 tapped by an unseated user must send nothing the owner receives.
        assertTrue(owner.received().isEmpty())
    }

    @Test
    fun aGiftSentInTheRoomTakesTheCoinsAndShowsOnTheRecipientsSeat() {
        val singer = synchronized(st) { user("13700000049", "麦上") }
        seat(1, singer)
        // The sender starts with 25 coins, so a 10-coin rose must leave 15.
        synchronized(st) { st.wallet[user("13700000044", "送礼人")] = 25.0 }
        enter("13700000044", 5)
        // The fragment in R.id.container owns the gift panel's shop and backpack child fragments.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as Fragment
        activity.findViewById<View>(R.id.get_mic_icon).performClick() // the gift button
        val shop = { fragment.childFragmentManager.fragments.filterIsInstance<GiftShopFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        val panel = activity.findViewById<View>(R.id.gift_view)
        // The panel shows with the seats once the room has fetched the balance.
        assertTrue(TestApp.waitUntil { panel.isShown && AppMemory.cacheUpdates.value?.toDoubleOrNull() == 25.0 && shop()?.adapter?.itemCount == 3 })
        tap(shop()!!, 1) // 玫瑰花, 10
        // Select all targets everyone seated; with only the singer on mics[1], the one recorded
        // recipient must be the singer.
        panel.findViewById<View>(R.id.tvSelectAll).performClick()
        panel.findViewById<View>(R.id.tvSend).performClick()

        assertTrue(TestApp.waitUntil { synchronized(st) { st.sentGifts.any { it["roomId"]?.asString == roomId } } })
        synchronized(st) {
            // Only gifts tagged with this room's id are compared, and their recipients must be
            // exactly the singer.
            assertEquals(listOf(singer), st.sentGifts.filter { it["roomId"]?.asString == roomId }.map { it["to"].asLong })
            assertEquals(15.0, st.balanceOf(me.toLong()), 0.0)
        }
        // The room's gift message reaches every phone in it: the recipient's seat shows the gift.
        assertTrue(TestApp.waitUntil { RoomSeatManager.maxGiftMap[singer.toString()]?.gift?.giftId == 102 })
    }

    @Test
    fun aGiftWhosePriceHasDecimalsStillShowsOnTheRecipientsSeat() {
        val singer = synchronized(st) { user("13700000052", "麦上") }
        seat(1, singer)
        // The sender is entered with 10 coins but never opens a screen; their gift goes through
        // peerCall, while the screen belongs to a third user.
        val sender = synchronized(st) { user("13700000053", "送礼人").also { st.wallet[it] = 10.0; RoomApi.enter(st, room(), it) } }
        // A gift priced 0.5 is added to the stub's gifts for this test only.
        val star = JsonObject().apply {
            addProperty("id", "104"); addProperty("name", "小星星"); addProperty("price", "0.5"); addProperty("type", 0)
            addProperty("iconUrl", "http://127.0.0.1/gift/104.png"); addProperty("svgaUrl", "")
        }
        synchronized(st) { st.gifts.add(star) }
        try {
            enter("13700000054", 5)
            // The reward endpoint takes a JSON body: one gift 104 from the sender to the singer.
            assertEquals(200, peerCall(sender, "/product/api/gift/reward", """{"roomId":"$roomId","toUserIds":["$singer"],"giftId":"104","giftCount":1}""", json = true))
            // The first gift the singer gets is the seat's record, whatever its price.
            assertTrue(TestApp.waitUntil { RoomSeatManager.maxGiftMap[singer.toString()]?.gift?.giftId == 104 })
        } finally {
            synchronized(st) { st.gifts.remove(star) } // the shop of the other gift tests lists the three gifts it had
        }
    }

    @Test
    fun aGiftFromTheBackpackSentInTheRoomUsesUpItsRowAndNoCoins() {
        val singer = synchronized(st) { user("13700000050", "麦上") }
        seat(1, singer)
        val sender = synchronized(st) { user("13700000051", "送礼人") }
        synchronized(st) {
            st.wallet[sender] = 25.0
            // The backpack row holds three of asset 101, and its own id 9001 is not what the send
            // records.
            st.giftPackageOf(sender).add(JsonObject().apply {
                addProperty("id", "9001"); addProperty("assetsId", 101); addProperty("name", "棒棒糖"); addProperty("count", 3)
            })
        }
        enter("13700000051", 5)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as Fragment
        activity.findViewById<View>(R.id.get_mic_icon).performClick() // the gift button
        val panel = activity.findViewById<View>(R.id.gift_view)
        val backpack = { fragment.childFragmentManager.fragments.filterIsInstance<GiftBackpackFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(TestApp.waitUntil { panel.isShown && AppMemory.cacheUpdates.value?.toDoubleOrNull() == 25.0 })
        // Page 1 of vpGift is the backpack, whose single seeded row the wait then needs.
        panel.findViewById<ViewPager2>(R.id.vpGift).currentItem = 1
        assertTrue(TestApp.waitUntil { backpack()?.adapter?.itemCount == 1 })
        panel.findViewById<View>(R.id.tvSelectAll).performClick()
        panel.findViewById<View>(R.id.tvSend).performClick()

        assertTrue(TestApp.waitUntil { synchronized(st) { st.sentGifts.any { it["roomId"]?.asString == roomId } } })
        synchronized(st) {
            // Each record reads recipient:giftId, for example the singer's id then :101; it["to"]
            // prints as raw JSON, which for a number matches the Long's text.
            assertEquals(listOf("$singer:101"), st.sentGifts.filter { it["roomId"]?.asString == roomId }.map { "${it["to"]}:${it["giftId"].asString}" })
            // Sending one of the three leaves 2 in the row, and the coins stay at 25.
            assertEquals(2, st.giftPackageOf(sender).single()["count"].asInt)
            assertEquals(25.0, st.balanceOf(sender), 0.0)
        }
    }

    @Test
    fun theOwnerPicksABackgroundInTheRoomSettings() {
        enter("13700000041")
        morePanel(R.id.setting_layout)
        // The settings dialog that morePanel opened holds the background row.
        shown(R.id.room_bg_layout).findViewById<View>(R.id.room_bg_layout).performClick()
        val list = shown(R.id.room_bg_List).findViewById<RecyclerView>(R.id.room_bg_List)
        // The stub offers three backgrounds, and position 1 is the one whose bgId becomes 2.
        assertTrue(TestApp.waitUntil { items(list).size == 3 })
        tap(list, 1)

        assertTrue(TestApp.waitUntil { synchronized(st) { room()["bgId"]?.asString == "2" } })
        // The client's room LiveData must carry the same Android image the server now stores for
        // the room.
        assertEquals(synchronized(st) { room()["bgAndroidImage"].asString }, RoomManager.RoomStateHolder.roomLiveData.value!!.bgAndroidImage)
    }

    @Test
    fun theOwnersSettingsPanelGoesAwayAsAnEntryIsChosenAndOnATapBesideItsRows() {
        enter("13700000041", mode = 5)
        // In the party room the settings are a stub view inside the activity, not a dialog; the
        // lambda opens it through the top-right menu and returns it, so a second call reopens the
        // same panel.
        val settings = {
            activity.findViewById<View>(R.id.back_icon).performClick() // the top-right menu, then its 设置
            activity.findViewById<View>(R.id.room_setting_layout).performClick()
            activity.findViewById<View>(R.id.room_setting_stub).also { assertEquals(View.VISIBLE, it.visibility) }
        }
        val panel = settings()
        // Choosing the background entry hides the panel and opens the background list dialog.
        panel.findViewById<View>(R.id.room_bg_layout).performClick()
        assertEquals(View.GONE, panel.visibility)
        assertTrue(shown(R.id.room_bg_List).isShowing)

        // Tapping the panel itself, beside its rows, also hides it.
        settings().performClick()
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun theOwnerSwitchesTheRoomToThePartyModeAndTheScreenFollows() {
        enter("13700000041")
        activity.findViewById<View>(R.id.iv_more).performClick()
        val grid = shown(R.id.gv_chat_room_type).findViewById<GridView>(R.id.gv_chat_room_type)
        // The mode grid is read only once it lists five room types.
        assertTrue(TestApp.waitUntil { grid.adapter.count == 5 })
        TestApp.settle()
        // The second grid child is the party type; its name is checked before it is tapped.
        val party = grid.getChildAt(1).findViewById<TextView>(R.id.tv_type_name)
        assertEquals("派对", party.text.toString())
        party.performClick()

        // The server's roomModeId must become 5, and the container must then hold
        // ChatRoomNormalNewFragment.
        assertTrue(TestApp.waitUntil { synchronized(st) { room()["roomModeId"].asInt == 5 } })
        assertTrue(TestApp.waitUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is ChatRoomNormalNewFragment })
    }

    @Test
    fun aListenersMorePanelHasNoAdminEntriesAndTheServerRefusesTheirChanges() {
        // This phone is neither the owner nor seated, so it enters as a plain listener.
        enter("13700000045")
        activity.findViewById<View>(R.id.iv_more).performClick()
        val panel = shown(R.id.exit_layout)
        assertNull(panel.findViewById<View>(R.id.gv_chat_room_type))
        assertNull(panel.findViewById<View>(R.id.setting_layout))
        // The same changes sent straight to the server as this listener are refused with 403, and
        // the room stays in mode 1.
        assertEquals(403, peerCall(me.toLong(), "/chatroom/api/room/mode/change", "roomId=$roomId&roomModeId=5"))
        assertEquals(403, peerCall(me.toLong(), "/chatroom/api/room/background/use", "roomId=$roomId&backgroundId=2&roomModeId=1"))
        synchronized(st) { assertEquals(1, room()["roomModeId"].asInt) }
    }

    @Test
    fun theOwnerMakesAListenerAnAdminOnTheirCardAndTheAdminListShowsThem() {
        val listener = synchronized(st) { user("13700000046", "小管") }
        seat(2, listener)
        enter("13700000041")
        TestApp.settle()
        val seats = activity.findViewById<RecyclerView>(R.id.view_mic_list)
        assertTrue(TestApp.waitUntil { RoomSeatManager.micList.getOrNull(2)?.userInfo?.id == listener.toString() })
        TestApp.settle()
        androidx.databinding.DataBindingUtil.getBinding<cn.lansarex.chatroommodule.databinding.ItemChatRoomNormalMicViewBinding>(
            seats.findViewHolderForAdapterPosition(1)!!.itemView)!!.micView.performClick()
        // On the listener's card the owner taps tv_room_manger, after which the server's admins
        // must be exactly the listener.
        shown(R.id.tv_room_manger).findViewById<View>(R.id.tv_room_manger).performClick()
        assertTrue(TestApp.waitUntil { synchronized(st) { room()["admins"]?.asJsonArray?.map { it.asLong } == listOf(listener) } })

        // The admin list opens from the more panel's manager_layout, and its rows must be the
        // listener alone.
        val list = morePanel(R.id.manager_layout).let { shown(R.id.dialog_list).findViewById<RecyclerView>(R.id.dialog_list) }
        assertTrue(TestApp.waitUntil { items(list).map { (it as ChatRoomUserInfoModel).id } == listOf(listener.toString()) })
    }

    @Test
    fun theOwnersMemberListShowsTheListenersInTheRoom() {
        val listener = synchronized(st) { user("13700000144", "听众").also { RoomApi.enter(st, room(), it) } }
        enter("13700000041")
        // The member dialog is built and shown directly rather than through a button.
        RoomMemberDialog(activity, R.style.dialog_bottom, roomId, 4, "", "成员", "1", null).show()
        val list = shown(R.id.dialog_list).findViewById<RecyclerView>(R.id.dialog_list)
        assertTrue(TestApp.waitUntil { items(list).any { (it as ChatRoomUserInfoModel).id == listener.toString() } })
    }

    @Test
    fun anAdminTheOwnerAppointedGetsTheManagersMorePanel() {
        val admin = synchronized(st) { user("13700000143", "小管") }
        // The owner appoints the admin through the server before the admin enters, so the screen
        // loads them as an admin already.
        assertEquals(200, peerCall(ownerId, "/chatroom/api/room/manager/append", "roomId=$roomId&targetUserId=$admin"))
        enter("13700000143")
        activity.findViewById<View>(R.id.iv_more).performClick()
        // The manager's panel: the settings entry, without the owner's modes and admin list.
        val panel = shown(R.id.setting_layout)
        assertNull(panel.findViewById<View>(R.id.gv_chat_room_type))
        assertEquals(View.GONE, panel.findViewById<View>(R.id.manager_layout).visibility)
    }

    @Test
    fun aListenerSeesTheOwnersCardWithoutTheAdminActionsAndEachButtonOnce() {
        // The owner sits on mics[0], read below as micList[0] and the first seat view.
        seat(0, ownerId)
        enter("13700000049", 5)
        val seats = activity.findViewById<android.view.ViewGroup>(R.id.view_mic_list)
        // Nine seat views must exist and micList[0] must hold the owner before the first child is
        // cast to PartySeatView.
        assertTrue(TestApp.waitUntil { seats.childCount == 9 && RoomSeatManager.micList[0].userInfo?.id == ownerId.toString() })
        TestApp.settle()
        (seats.getChildAt(0) as PartySeatView).binding.avatarView.performClick()
        // The card is found by a view id it holds; the test then checks that none of its admin
        // words are shown.
        val card = shown(R.id.tv_room_out_manger)
        assertTrue(TestApp.waitUntil { card.findViewById<TextView>(R.id.tv_user_name).text.toString() == "房主" })
        TestApp.settle()
        // shownTexts collects the visible TextViews of the card window's whole view tree.
        val words = shownTexts(card.window!!.decorView)
        // None of the five admin words may show for a listener, while 举报 and 送礼物 each appear
        // exactly once.
        assertEquals(emptyList<String>(), words.filter { it in listOf("禁言", "限时禁言", "踢出", "限时踢出", "踢出房间") })
        assertEquals(1, words.count { it == "举报" })
        assertEquals(1, words.count { it == "送礼物" })
    }

    /**
     * Walks the tree depth-first; a ViewGroup's own visibility is not checked, since isShown on
     * each TextView already fails when a parent is hidden.
     */
    private fun shownTexts(v: View): List<String> = when {
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        v is TextView && v.isShown -> listOf(v.text.toString())
        else -> emptyList()
    }

    @Test
    fun theOwnerTakesAListenerOnASeatFromTheListBelowTheSeats() {
        val listener = synchronized(st) { user("13700000141", "听众").also { RoomApi.enter(st, room(), it) } }
        val phone = IMStandIn.login(listener.toString()).apply { joinGroup(roomId) }
        enter("13700000041")
        // Tapping tv_other_count opens the list dialog that holds the listener's row.
        activity.findViewById<View>(R.id.tv_other_count).performClick()
        val list = shown(R.id.dialog_list).findViewById<RecyclerView>(R.id.dialog_list)
        // The row index is found afresh on each call, since the adapter's data can change while
        // pages load.
        val row = { items(list).indexOfFirst { (it as ChatRoomUserInfoModel).id == listener.toString() } }
        assertTrue(TestApp.waitUntil { row() >= 0 })
        // Scrolling the row into view gives it a view holder to read.
        list.scrollToPosition(row())
        TestApp.settle()
        val invite = { list.findViewHolderForAdapterPosition(row())!!.itemView.findViewById<TextView>(R.id.invite) }
        // The button reads 抱上麦 before the tap and must read 已邀请 after it.
        assertEquals("抱上麦", invite().text.toString())
        invite().performClick()

        assertTrue(TestApp.waitUntil { invite().text.toString() == "已邀请" })
        // The listener's phone hears they were taken on a seat (source 2): the app asks them to open their mic.
        assertTrue(TestApp.waitUntil { phone.received().any { String(it.customElem?.data ?: ByteArray(0)).let { m -> m.contains("joinMicUser") && m.contains("\"source\":2") } } })
        // Finally some seat in the seat list must hold the listener.
        assertTrue(TestApp.waitUntil { RoomSeatManager.micList.any { it.userInfo?.id == listener.toString() } })
    }

    @Test
    fun theOwnerTakesAListenerOnAnEmptySeatFromTheSeatsMenu() {
        val listener = synchronized(st) { user("13700000142", "听众").also { RoomApi.enter(st, room(), it) } }
        enter("13700000041")
        val list = takeToMicListOfTheThirdSeat()
        val row = { items(list).indexOfFirst { (it as ChatRoomUserInfoModel).id == listener.toString() } }
        assertTrue(TestApp.waitUntil { row() >= 0 })
        TestApp.settle()
        // Once paging has ended the listener is listed once (the next page is empty, not the same rows again).
        assertTrue(TestApp.waitUntil { (list.adapter as BaseQuickAdapter<*, *>).loadMoreModule.loadMoreStatus == LoadMoreStatus.End })
        // Counting the listener's rows after paging ends would catch the same rows added twice.
        assertEquals(1, items(list).count { (it as ChatRoomUserInfoModel).id == listener.toString() })
        // Only the row's tv_take_to_mic button is tapped, not the whole row.
        list.findViewHolderForAdapterPosition(row())!!.itemView.findViewById<View>(R.id.tv_take_to_mic).performClick()

        // The listener sits on the seat tapped (the third, micIndex 3).
        assertTrue(TestApp.waitUntil { RoomSeatManager.micList.any { it.micIndex == "3" && it.userInfo?.id == listener.toString() } })
        // The server's mics[3] must hold the listener too.
        synchronized(st) { assertEquals(listener, room().getAsJsonArray("mics")[3].asJsonObject["userId"].asLong) }
    }

    @Test
    fun takingAnEarlierRowOnASeatHoldsThatRowsButtonNotTheLastRowsOne() {
        // Two listeners give two rows, so the test can tell which row's button was disabled.
        val first = synchronized(st) { user("13700000143", "听众一").also { RoomApi.enter(st, room(), it) } }
        val second = synchronized(st) { user("13700000144", "听众二").also { RoomApi.enter(st, room(), it) } }
        enter("13700000041")
        val list = takeToMicListOfTheThirdSeat()
        val row = { id: Long -> items(list).indexOfFirst { (it as ChatRoomUserInfoModel).id == id.toString() } }
        assertTrue(TestApp.waitUntil { row(first) >= 0 && row(second) >= 0 })
        TestApp.settle()
        // take finds a row's button by user id on each call rather than by a fixed position.
        val take = { id: Long -> list.findViewHolderForAdapterPosition(row(id))!!.itemView.findViewById<View>(R.id.tv_take_to_mic) }
        // The earlier of the two rows is tapped; the later one was bound after it.
        val (earlier, later) = if (row(first) < row(second)) first to second else second to first
        take(earlier).performClick()

        // Only the tapped row's button must stop being clickable; the other row's stays clickable.
        assertEquals(false, take(earlier).isClickable)
        assertEquals(true, take(later).isClickable)
    }

    @Test
    fun theOwnerRemovesAnAdminFromTheAdminList() {
        val admin = synchronized(st) { user("13700000149", "小管") }
        // The owner appoints the admin through the server before the screen opens, so the list
        // starts with one row.
        assertEquals(200, peerCall(ownerId, "/chatroom/api/room/manager/append", "roomId=$roomId&targetUserId=$admin"))
        enter("13700000041")
        val list = morePanel(R.id.manager_layout).let { shown(R.id.dialog_list).findViewById<RecyclerView>(R.id.dialog_list) }
        assertTrue(TestApp.waitUntil { items(list).size == 1 })
        TestApp.settle()
        // Removing the only row must empty the list and leave the server's admins array with size
        // 0.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_item_remove).performClick()

        assertTrue(TestApp.waitUntil { items(list).isEmpty() })
        synchronized(st) { assertEquals(0, room()["admins"].asJsonArray.size()) }
    }

    @Test
    fun theOwnerLiftsTwoMutesInARowAndBothRowsLeaveTheMutedList() {
        val muted = synchronized(st) { listOf(user("13700000147", "禁一"), user("13700000148", "禁二")) }
        // Both users are muted through the server, so the mute list starts with two rows.
        muted.forEach { assertEquals(200, peerCall(ownerId, "/chatroom/api/room/forbidsay/user", "roomId=$roomId&targetUserId=$it")) }
        enter("13700000041")
        // The dialog is built directly with the 禁言名单 title.
        RoomMemberDialog(activity, R.style.dialog_bottom, roomId, 1, "禁言名单", "", "1", null).show()
        val list = shown(R.id.dialog_list).findViewById<RecyclerView>(R.id.dialog_list)
        assertTrue(TestApp.waitUntil { items(list).size == 2 })
        TestApp.settle()
        // Both rows are tapped before the first answer comes back.
        (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.tv_item_remove) }.forEach { it.performClick() }

        // Both mutes must be lifted on the server, and both rows must leave the list.
        assertTrue(TestApp.waitUntil { synchronized(st) { room()["forbidSay"].asJsonArray.size() == 0 } })
        assertTrue(TestApp.waitUntil { items(list).isEmpty() })
    }

    @Test
    fun theRankingEntryOpensTheOnlineListAndTheRoomsWealthRankingOfTheGiftsSent() {
        // Both users get 100 coins so that their rewards below succeed.
        val rich = synchronized(st) { user("13700000047", "大户").also { st.wallet[it] = 100.0 } }
        val mine = synchronized(st) { user("13700000048", "我").also { st.wallet[it] = 100.0 } }
        // Only 大户 is entered by hand; the test expects three online rows once the third user
        // enters below.
        synchronized(st) { RoomApi.enter(st, room(), rich) }
        // Gifts sent in the room before: 大户 30 coins (3 roses), I 10 (1 rose).
        assertEquals(200, peerCall(rich, "/product/api/gift/reward", """{"roomId":"$roomId","toUserIds":["$ownerId"],"giftId":"102","giftCount":3}""", json = true))
        assertEquals(200, peerCall(mine, "/product/api/gift/reward", """{"roomId":"$roomId","toUserIds":["$ownerId"],"giftId":"102","giftCount":1}""", json = true))
        enter("13700000048", 5)
        activity.findViewById<View>(R.id.roomRankingEntry).performClick()

        lateinit var dialog: View
        assertTrue(TestApp.waitUntil { TestApp.dialogView(activity, RoomMemberRankingDialog::class.java)?.also { dialog = it } != null })
        val titles = dialog.findViewById<android.widget.LinearLayout>(R.id.llTopTitle)
        val online = { dialog.findViewById<RecyclerView>(R.id.userRecyclerView) }
        assertTrue(TestApp.waitUntil { online()?.let { items(it).size } == 3 })
        // The first title tab must read the online count, 在线列表(3).
        assertEquals("在线列表(3)", titles.getChildAt(0).findViewById<TextView>(R.id.tvTitle).text.toString())

        titles.getChildAt(1).performClick() // 财富榜
        // The test expects the ranking view to read 2 and tvClick to read 10, matching 我's single
        // 10-coin rose behind 大户's 30.
        assertTrue(TestApp.waitUntil(advanceMs = 100) { dialog.findViewById<TextView>(R.id.ranking)?.text?.toString() == "2" })
        assertEquals("10", dialog.findViewById<TextView>(R.id.tvClick).text.toString())
    }
}

/*
 * Robolectric tests that drive the chat room screen against StubServer, IMStandIn and TRTCStandIn,
 * then check the screen, the server's room record and the audio engine. setUp creates an owner and
 * a room the owner has entered, and logs the owner into the room's IM group to receive what the
 * screen sends and to answer. Most tests enter through enter(phone), while the party-room tests
 * open the screen in mode 5 themselves. The seat helpers bridge two numberings: the adapter's item
 * 0 is seat 1, while the server's mics array keeps index 0 for the host seat.
 */
package cn.lansarex.chatroommodule

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.chatroommodule.databinding.ItemChatRoomNormalMicViewBinding
import cn.lansarex.chatroommodule.viewModels.adapters.ChatRoomNormalMicAdapter
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.provider.RoomSeatManager
import cn.lansarex.chatroommodule.views.ChatRoomActivity
import cn.lansarex.chatroommodule.views.ChatRoomDissolutionActivity
import cn.lansarex.chatroommodule.views.dialogs.DialogUserInfo
import cn.lansarex.chatroommodule.widget.MicStatusView
import cn.lansarex.chatroommodule.widget.PartySeatView
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.utils.permissions.PermissionPromptDialog
import cn.lansarex.stub.server.RoomApi
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.quavivex.base.activity.ActivityStack
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** In a voice room: seats and the mic, the room's chat, the owner's settings, leaving, and when a room is gone. */
@RunWith(RobolectricTestRunner::class)
class RoomTest {

    private lateinit var server: StubServer
    private val st get() = server.state
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var roomId: String
    private lateinit var me: String
    /**
     * The owner's IM client, in the room's group from setUp on; tests read what it received and
     * send room messages as the owner.
     */
    private lateinit var owner: IMStandIn.Client
    private var ownerId = 0L
    private lateinit var activity: ChatRoomActivity

    @Before
    fun setUp() {
        server = TestApp.start()
        ActivityStack.getInstance().activities.clear()
        IMStandIn.reset()
        TRTCStandIn.reset()
        // The nickname set here is the name the host's card must show in the card test.
        ownerId = synchronized(st) { st.userByPhone("13700000011").apply { addProperty("nickName", "房主") }.get("id").asLong }
        roomId = synchronized(st) { RoomApi.openRoom(st, ownerId, "夜聊", null).also { RoomApi.enter(st, it, ownerId) }.get("roomId").asString }
        owner = IMStandIn.login(ownerId.toString()).apply { joinGroup(roomId) }
    }

    /** The room screen for the signed-in user, once the server has let them in (the model it answered). */
    private fun enter(phone: String) {
        me = TestApp.login(server, phone).id
        activity = roomScreen(server, roomId, me).get()
        // Eight items is the full seat list of the layout this helper opens; seats and the audio
        // join are separate steps, so both are awaited.
        assertTrue(TestApp.waitUntil { seats().itemCount == 8 && TRTCStandIn.members(roomId).contains(me) })
    }

    /**
     * The cast holds only for the layout enter opens; party-room screens fill this same list with
     * PartySeatView children instead.
     */
    private fun seats() = activity.findViewById<RecyclerView>(R.id.view_mic_list).adapter as ChatRoomNormalMicAdapter

    /**
     * Seat numbers start at 1 here, so seated(3) reads adapter item 2; null when the seat is
     * empty.
     */
    private fun seated(index: Int) = seats().getItem(index - 1)?.userInfo?.id

    private fun tapSeat(index: Int) {
        // Settling first lets the list bind its rows; findViewHolderForAdapterPosition returns
        // null for an unbound row, and the !! would then throw.
        TestApp.settle()
        val list = activity.findViewById<RecyclerView>(R.id.view_mic_list)
        DataBindingUtil.getBinding<ItemChatRoomNormalMicViewBinding>(list.findViewHolderForAdapterPosition(index - 1)!!.itemView)!!
            .micView.performClick()
    }

    /**
     * Indexes the server's mics array directly, where index 0 is the host seat, so serverSeat(3)
     * and seated(3) name the same seat; a JSON null user id becomes null.
     */
    private fun serverSeat(index: Int) = synchronized(st) {
        st.rooms[roomId.toInt()]!!.getAsJsonArray("mics")[index].asJsonObject["userId"].let { if (it.isJsonNull) null else it.asString }
    }

    @Test
    fun aListenerTakesASeatMutesTheMicAndLeavesTheSeat() {
        enter("13700000012")
        tapSeat(3)
        assertTrue(TestApp.waitUntil { seated(3) == me })
        assertEquals(me, serverSeat(3))
        // The engine is read after the seat is taken, when the listener's audio must be
        // publishing.
        val engine = TRTCCloud.sharedInstance(app)
        assertTrue(engine.isAudioPublishing)

        // The voice button mutes through capture volume: it must read 0 while the seat is still
        // held.
        activity.findViewById<View>(R.id.iv_voice).performClick()
        TestApp.settle()
        assertEquals(0, engine.audioCaptureVolume)

        val status = activity.findViewById<MicStatusView>(R.id.mic_status_view)
        // 2 is the value expected while seated, and 1 the value expected once the seat is left.
        assertEquals(2, status.micStatus)
        TestApp.settle()
        // Tapping the status view while seated gives the seat up, which both the screen and the
        // server must show.
        status.performClick()
        assertTrue(TestApp.waitUntil { seated(3) == null && status.micStatus == 1 })
        assertNull(serverSeat(3))
    }

    @Test
    fun aListenerOffAPartyRoomsSeatsIsNotHeardAndOnASeatIs() {
        RoomManager.release() // the room of the test before was left
        me = TestApp.login(server, "13700000018").id
        activity = roomScreen(server, roomId, me, mode = 5).get()
        // A party screen has no eight-item list to wait on, so readiness is the audio join plus a
        // non-empty seat list in RoomSeatManager.
        assertTrue(TestApp.waitUntil { TRTCStandIn.members(roomId).contains(me) && RoomSeatManager.micList.isNotEmpty() })
        val engine = TRTCCloud.sharedInstance(app)
        assertFalse(engine.isAudioPublishing)

        // The permissions are granted up front, but the screen still shows its own prompt dialog,
        // whose grant button the test taps.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        val status = activity.findViewById<MicStatusView>(R.id.mic_status_view)
        TestApp.settle()
        status.performClick()
        lateinit var prompt: View
        // The prompt's view is captured from inside the wait, so it is the one showing when the
        // wait ended.
        assertTrue(TestApp.waitUntil { TestApp.dialogView(activity, PermissionPromptDialog::class.java)?.also { prompt = it } != null })
        prompt.findViewById<View>(R.id.tvGrant).performClick()
        assertTrue(TestApp.waitUntil { status.micStatus == 2 })
        assertTrue(engine.isAudioPublishing)
        // The micList index is then used with serverSeat, which relies on micList sharing the
        // server's numbering with the host at 0.
        val seat = RoomSeatManager.micList.indexOfFirst { it.userInfo?.id == me }

        TestApp.settle()
        status.performClick()
        assertTrue(TestApp.waitUntil { serverSeat(seat) == null })
        assertTrue(TestApp.waitUntil { status.micStatus == 1 })
        assertFalse(engine.isAudioPublishing)
        assertNull(RoomSeatManager.micList[seat].userInfo)
    }

    @Test
    fun aListenerMovedToAnotherPartySeatShowsOnTheNewSeatOnly() {
        RoomManager.release() // the room of the test before was left
        me = TestApp.login(server, "13700000021").id
        // The listener is made a member and placed on server seat 2 before the screen opens, so
        // the first seat load already shows them there.
        synchronized(st) { RoomApi.enter(st, room(), me.toLong()); room().getAsJsonArray("mics")[2].asJsonObject.addProperty("userId", me.toLong()) }
        activity = roomScreen(server, roomId, me, mode = 5).get()
        val seats = activity.findViewById<ViewGroup>(R.id.view_mic_list)
        // Child i of the party list is seat i with the host at 0, so label(2) is the name on seat
        // 2.
        val label = { i: Int -> (seats.getChildAt(i) as PartySeatView).binding.nameText.text.toString() }
        assertTrue(TestApp.waitUntil { seats.childCount == 9 && label(2) == "用户$me" })

        // The room tells of the seat change as one joinMicUser for the new seat.
        synchronized(st) { room().getAsJsonArray("mics").let { it[2].asJsonObject.add("userId", JsonNull.INSTANCE); it[5].asJsonObject.addProperty("userId", me.toLong()) } }
        // Only the join on seat 5 is announced; no message clears seat 2, so the screen must drop
        // the old seat itself.
        IMStandIn.login("admin").apply { joinGroup(roomId) }.sendGroupCustom(roomId,
            """{"msgEvent":"joinMicUser","msgBody":{"userInfo":{"id":"$me","nickName":"用户$me"},"micIndex":"5","micUserSize":1}}""")
        assertTrue(TestApp.waitUntil { label(5) == "用户$me" })
        TestApp.settle()
        // An emptied seat falls back to its number label, as the party layout test expects for
        // every empty seat.
        assertEquals("2麦", label(2))
        // Exactly one entry of the shared seat list may hold the user after the move.
        assertEquals(1, RoomSeatManager.micList.count { it.userInfo?.id == me })
    }

    @Test
    fun aTextMessageGoesToTheRoomAndTheRoomsMessagesShow() {
        enter("13700000013")
        val messages = activity.findViewById<RecyclerView>(R.id.chat_message_list)
        val before = messages.adapter!!.itemCount
        // A bare ACTION_DOWN on the input bar opens the input dialog, which is then taken as the
        // latest dialog.
        activity.findViewById<View>(R.id.ev_msg_input)
            .dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.ev_msg_edit).setText("大家好")
        input.findViewById<View>(R.id.iv_msg_send).performClick()

        // The owner's client must receive the text, and the screen's own list grows by one row for
        // it.
        assertTrue(TestApp.waitUntil { owner.received().isNotEmpty() })
        assertTrue(owner.received().last().textElem.text.contains("大家好"))
        assertTrue(TestApp.waitUntil { messages.adapter!!.itemCount == before + 1 })

        // A message from the owner, in the same JSON shape, must add the second row.
        owner.sendGroupText(roomId, """{"msg":"欢迎","userId":"${owner.userID()}","name":"房主"}""")
        assertTrue(TestApp.waitUntil { messages.adapter!!.itemCount == before + 2 })
    }

    /** The dialog now showing once it holds the view [id]. */
    private fun shown(id: Int): android.app.Dialog {
        // Only the latest dialog is checked, so an older dialog that holds id does not count.
        assertTrue(TestApp.waitUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true })
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun theHostSeatOpensTheHostsCardAndTheCountBelowListsWhoIsOffTheSeats() {
        // The owner is put on server seat 0, the host seat, before the screen opens.
        synchronized(st) { room().getAsJsonArray("mics")[0].asJsonObject.addProperty("userId", ownerId) }
        enter("13700000017")
        val host = activity.findViewById<cn.lansarex.chatroommodule.widget.MasterRoomMicView>(R.id.iv_master_icon)
        assertTrue(TestApp.waitUntil { host.masterUserInfo?.id == ownerId.toString() })
        activity.findViewById<View>(R.id.iv_master_avatar).performClick()
        // Looks up the showing user card on each call rather than keeping one instance.
        val card = { ShadowDialog.getShownDialogs().lastOrNull { it is DialogUserInfo && it.isShowing } }
        // The card shows at once and fills in once the viewer's options for the host have loaded.
        assertTrue(TestApp.waitUntil { card() != null })
        // The wait's result is ignored; the name assertion below is the check.
        TestApp.waitUntil { card()!!.findViewById<android.widget.TextView>(R.id.tv_user_name).text.isNotEmpty() }
        assertEquals("房主", card()!!.findViewById<android.widget.TextView>(R.id.tv_user_name).text.toString())
        card()!!.dismiss()

        activity.findViewById<View>(R.id.tv_other_count).performClick()
        val list = shown(R.id.dialog_list).findViewById<RecyclerView>(R.id.dialog_list)
        // The host is seated; the list below the seats holds the others in the room.
        assertTrue(TestApp.waitUntil {
            (list.adapter as BaseQuickAdapter<*, *>?)?.data?.map { (it as ChatRoomUserInfoModel).id } == listOf(me)
        })
    }

    /** The room's "more" panel, once it shows the entry [id]. */
    private fun morePanel(id: Int): android.app.Dialog {
        activity.findViewById<View>(R.id.iv_more).performClick()
        assertTrue(TestApp.waitUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true })
        // Returns the panel itself after tapping the entry; callers that need the dialog the entry
        // opens take the latest dialog instead.
        return ShadowDialog.getLatestDialog().also { it.findViewById<View>(id).performClick() }
    }

    /**
     * Takes no lock and throws if the room is gone; the callers here wrap it in synchronized(st).
     */
    private fun room() = st.rooms[roomId.toInt()]!!

    @Test
    fun theOwnerLocksTheRoomWithAPasswordAndChangesTheNotice() {
        enter("13700000011")
        morePanel(R.id.room_lock_layout)
        // The lock entry opens the password dialog, which is now the latest dialog.
        val password = ShadowDialog.getLatestDialog()
        password.findViewById<EditText>(R.id.et_code).setText("8642")
        password.findViewById<View>(R.id.tv_sure).performClick()
        // The password is checked for JSON null before asString, so an unset password keeps the
        // wait going instead of throwing.
        assertTrue(TestApp.waitUntil { synchronized(st) { room()["password"].let { !it.isJsonNull && it.asString == "8642" } } })
        // The screen's room model must agree that the room is now locked.
        assertTrue(RoomManager.RoomStateHolder.roomLiveData.value!!.locked)

        morePanel(R.id.setting_layout)
        val settings = ShadowDialog.getLatestDialog()
        settings.findViewById<View>(R.id.room_notice_layout).performClick()
        settings.findViewById<EditText>(R.id.ev_room_notice).setText("周五晚上八点唱歌")
        settings.findViewById<View>(R.id.tv_dialog_right).performClick()
        assertTrue(TestApp.waitUntil { synchronized(st) { room()["notice"].asString == "周五晚上八点唱歌" } })
    }

    @Test
    fun theOwnerPicksATagRenamesTheRoomAndTheNoticeShowsTheNewName() {
        enter("13700000011")
        activity.findViewById<View>(R.id.iv_more).performClick()
        // The settings offer the tag page once the "more" panel has the room modes.
        assertTrue(TestApp.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<android.widget.GridView>(R.id.gv_chat_room_type)?.adapter?.count == 5 })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.setting_layout).performClick()
        val settings = shown(R.id.room_label_layout)
        settings.findViewById<View>(R.id.room_label_layout).performClick()
        TestApp.settle()
        // The first tag is picked; the settle just before makes its row exist.
        settings.findViewById<RecyclerView>(R.id.rv_room_setting_tags).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.tv_label_name).performClick()
        settings.findViewById<EditText>(R.id.et_room_setting_name).setText("周末K歌")
        settings.findViewById<View>(R.id.tv_dialog_right).performClick()

        // The new name must reach the screen's room model, then the server record, then the room
        // name shown after tapping the notice.
        assertTrue(TestApp.waitUntil { RoomManager.RoomStateHolder.roomLiveData.value?.roomName == "周末K歌" })
        synchronized(st) { assertEquals("周末K歌", room()["roomName"].asString) }
        activity.findViewById<View>(R.id.iv_notice).performClick()
        assertEquals("周末K歌", activity.findViewById<android.widget.TextView>(R.id.tv_room_name).text.toString())
    }

    @Test
    fun theOwnerLocksAnEmptySeatAndTheSeatShowsLocked() {
        enter("13700000011")
        tapSeat(3)
        lateinit var power: View
        // For the owner, tapping a seat opens a fragment tagged show_mic_power; its view is
        // captured once it is attached.
        assertTrue(TestApp.waitUntil { activity.supportFragmentManager.findFragmentByTag("show_mic_power")?.view?.also { power = it } != null })
        power.findViewById<View>(R.id.tv_room_fengmai_manger).performClick()

        // Adapter item 2 and server mics[3] are the same seat 3, and both must hold status 2 after
        // the lock.
        assertTrue(TestApp.waitUntil { seats().getItem(2)?.status == 2 })
        synchronized(st) { assertEquals(2, room().getAsJsonArray("mics")[3].asJsonObject["status"].asInt) }
        // Settling lets the row rebind, so the avatar shows the locked seat's image.
        TestApp.settle()
        val seat = activity.findViewById<RecyclerView>(R.id.view_mic_list).findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(R.mipmap.room_mic_fengjin, shadowOf(seat.findViewById<android.widget.ImageView>(R.id.iv_mic_avatar).drawable).createdFromResId)
    }

    @Test
    fun theOwnerSwitchesTheSeatsToAskingAndTheRoomShowsTheQueue() {
        enter("13700000011")
        morePanel(R.id.setting_layout)
        val settings = shown(R.id.ask_for_mic)
        settings.findViewById<View>(R.id.ask_for_mic).performClick()

        // A missing micJoinMode reads as null and keeps the wait going rather than throwing.
        assertTrue(TestApp.waitUntil { synchronized(st) { room()["micJoinMode"]?.asBoolean == true } })
        val status = activity.findViewById<MicStatusView>(R.id.mic_status_view)
        // The status view must be visible and hold 10 once the room's seats are set to asking.
        assertTrue(TestApp.waitUntil { status.isShown && status.micStatus == 10 })
    }

    @Test
    fun theOwnerKicksASeatedListenerOutOfTheRoom() {
        val listener = synchronized(st) { st.userByPhone("13700000018").apply { addProperty("nickName", "听众") }["id"].asLong }
        // The listener is entered and put on server seat 2, which the screen shows as adapter item
        // 1 and reads through seated(2).
        synchronized(st) { RoomApi.enter(st, room(), listener); room().getAsJsonArray("mics")[2].asJsonObject.addProperty("userId", listener) }
        enter("13700000011")
        assertTrue(TestApp.waitUntil { seated(2) == listener.toString() })
        tapSeat(2)
        // Tapping a seated listener as owner opens a card with the out option, and tv_out confirms
        // it.
        val card = shown(R.id.tv_room_out_manger)
        card.findViewById<View>(R.id.tv_room_out_manger).performClick()
        card.findViewById<View>(R.id.tv_out).performClick()

        assertTrue(TestApp.waitUntil { seated(2) == null })
        // The listener must be gone from the server's member list, not only from the seat.
        synchronized(st) { assertFalse(RoomApi.members(room()).any { it.asLong == listener }) }
    }

    /** Another user's phone calling a room endpoint (form fields), answering the JSON body. */
    private fun peerCall(token: String, path: String, form: String): String {
        // Calls the server over plain HTTP outside the app's own client, as another user's phone
        // would.
        val http = java.net.URL(server.baseUrl() + path).openConnection() as java.net.HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("x-auth-token", token)
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        http.outputStream.use { it.write(form.toByteArray()) }
        // getInputStream throws for an error status, so a failed call ends the test with an
        // exception rather than an empty body.
        return http.inputStream.bufferedReader().readText()
    }

    @Test
    fun someoneEnteringShowsBelowTheSeatsAndLeavingTakesThemAway() {
        enter("13700000019")
        val below = activity.findViewById<RecyclerView>(R.id.rv_offline_mic)
        val before = below.adapter!!.itemCount
        // A made-up token is mapped to the second user's id in the server's token table, so
        // peerCall requests count as that user.
        val peer = synchronized(st) { st.userByPhone("13700000020")["id"].asLong.let { id -> "peer-$id".also { st.tokens[it] = id } } }

        // Auth answers a join token, and join then takes it; both calls, in this order, enter the
        // peer.
        val pass = Gson().fromJson(peerCall(peer, "/chatroom/api/room/auth", "roomId=$roomId"), com.google.gson.JsonObject::class.java)
        peerCall(peer, "/chatroom/api/room/join", "joinRoomToken=${pass["token"].asString}")
        // Entering adds one to the list below the seats, and quitting must bring it back to the
        // starting count.
        assertTrue(TestApp.waitUntil { below.adapter!!.itemCount == before + 1 })

        peerCall(peer, "/chatroom/api/room/quit", "roomId=$roomId")
        assertTrue(TestApp.waitUntil { below.adapter!!.itemCount == before })
    }

    @Test
    fun leavingTheRoomTellsTheServerAndClosesTheScreen() {
        enter("13700000014")
        // Counts the quit requests the server logged; the baseline keeps earlier calls out.
        val quits = { server.requests().count { it == "POST /chatroom/api/room/quit" } }
        val before = quits()
        morePanel(R.id.exit_layout)

        assertTrue(TestApp.waitUntil { quits() > before })
        // Once the quit is sent the screen is finishing and the user is out of the audio room.
        assertTrue(activity.isFinishing)
        assertFalse(TRTCStandIn.members(roomId).contains(me))
        // Server membership is awaited because it changes while the quit request is handled.
        assertTrue(TestApp.waitUntil { synchronized(st) { RoomApi.members(st.rooms[roomId.toInt()]!!).none { it.asString == me } } })
    }

    @Test
    fun aDissolvedRoomRecommendsTheRoomsStillOpenAndATapEntersOne() {
        // The room is gone; one other room is open.
        val other = synchronized(st) {
            // Clearing every room removes this test's room, so only the room opened next is open.
            st.rooms.clear()
            RoomApi.openRoom(st, st.userByPhone("13700000015")["id"].asLong, "唱歌", null)["roomId"].asString
        }
        TestApp.login(server, "13700000016")
        // Built without an intent, so the screen must load the open rooms itself.
        val screen = Robolectric.buildActivity(ChatRoomDissolutionActivity::class.java).setup().get()
        showWindow(screen)
        val list = screen.findViewById<RecyclerView>(R.id.roomRecycler)
        // One entry means the list shows just the room opened above.
        assertTrue(TestApp.waitUntil { (list.adapter as BaseQuickAdapter<*, *>?)?.data?.size == 1 })
        TestApp.settle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val started = shadowOf(app)
        // Tapping the recommendation starts another screen, whose model must carry the other
        // room's id.
        assertTrue(TestApp.waitUntil { started.peekNextStartedActivity() != null })
        assertEquals(other, started.nextStartedActivity.getParcelableExtra<ChatRoomModel>("model")!!.roomId)
    }
}

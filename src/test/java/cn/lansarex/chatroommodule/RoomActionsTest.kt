package cn.lansarex.chatroommodule

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.chatroommodule.databinding.ItemChatRoomNormalMicViewBinding
import cn.lansarex.chatroommodule.dialog.RoomBottomMoreDialog
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.provider.RoomSeatManager
import cn.lansarex.chatroommodule.views.ChatRoomActivity
import cn.lansarex.chatroommodule.views.TwoPartyActivity
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.stub.server.RoomApi
import cn.lansarex.stub.server.RoomPlayApi
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.gson.JsonObject
import com.quavivex.base.activity.ActivityStack
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.trtc.TRTCStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The owner's actions on a member and a seat in a normal room (mode 1): the user card's 禁言, 闭麦, 抱下麦 and
 * 踢出, the seat menu's 隐藏, the settings' mute and kick-out lists; the party room's 公屏, 魅力值 and the music
 * its owner plays (mode 5); the two-party match into an open music room (mode 7).
 */
@RunWith(RobolectricTestRunner::class)
class RoomActionsTest {

    private lateinit var server: StubServer
    /**
     * A getter, so each read follows the server made in this test's setUp; the tests wrap their
     * reads and writes of it in synchronized(st).
     */
    private val st get() = server.state
    private lateinit var roomId: String
    private var ownerId = 0L
    private var member = 0L
    private lateinit var activity: ChatRoomActivity

    @Before
    fun setUp() {
        server = TestApp.start()
        ActivityStack.getInstance().activities.clear()
        IMStandIn.reset()
        TRTCStandIn.reset()
        synchronized(st) {
            ownerId = st.userByPhone("13700000301").apply { addProperty("nickName", "房主") }["id"].asLong
            member = st.userByPhone("13700000302").apply { addProperty("nickName", "麦上人") }["id"].asLong
            roomId = RoomApi.openRoom(st, ownerId, "交友", null).get("roomId").asString
            // Entering the member puts them among RoomApi.members, which the kick-out test later
            // checks they have left.
            RoomApi.enter(st, room(), member)
            // Writing userId straight into mics[2] seats the member without any request;
            // enterAsOwner then waits for micList[2] to show that same member.
            room().getAsJsonArray("mics")[2].asJsonObject.addProperty("userId", member)
        }
    }

    /**
     * Looks the room up by the numeric form of roomId on every call; the !! fails the test if the
     * record is gone.
     */
    private fun room() = st.rooms[roomId.toInt()]!!

    /** The owner in the room (a normal room, or the mode given), the member on seat 2. */
    private fun enterAsOwner(mode: Int = 1) {
        val me = TestApp.login(server, "13700000301").id
        activity = roomScreen(server, roomId, me, mode).get()
        // Waits both for seat 2 to hold the member and for the owner to be in the TRTC room, so
        // later taps land on a loaded seat list.
        assertTrue(TestApp.waitUntil { RoomSeatManager.micList.getOrNull(2)?.userInfo?.id == member.toString() && TRTCStandIn.members(roomId).contains(me) })
        TestApp.settle()
    }

    private fun shown(id: Int): Dialog {
        // Polls up to ten seconds for the latest dialog to be showing with the view visible; on
        // failure the message carries the last eight server requests and that dialog.
        assertTrue("${server.requests().takeLast(8)} ${ShadowDialog.getLatestDialog()}", TestApp.waitUntil(10000) { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id)?.isShown == true } == true })
        // Only the latest dialog is returned, so callers use this straight after the tap that
        // opens the one they want.
        return ShadowDialog.getLatestDialog()
    }

    private fun seatView(index: Int): View {
        val seats = activity.findViewById<RecyclerView>(R.id.view_mic_list)
        // Reads adapter position index - 1, so seatView(2), the member's seat written as mics[2],
        // is position 1 of view_mic_list.
        return DataBindingUtil.getBinding<ItemChatRoomNormalMicViewBinding>(seats.findViewHolderForAdapterPosition(index - 1)!!.itemView)!!.micView
    }

    /** The member's card, its admin action [id] tapped once it shows. */
    private fun cardAction(id: Int): Dialog {
        seatView(2).performClick()
        // The action is clicked on the dialog that shown returned, only after it is visible there.
        return shown(id).also { it.findViewById<View>(id).performClick() }
    }

    /** The room settings (the "more" panel's 设置), its row [id] tapped. */
    private fun settingsRow(id: Int) {
        activity.findViewById<View>(R.id.iv_more).performClick()
        // Each step waits on shown before clicking, because the settings dialog and then the row's
        // dialog open one after the other.
        shown(R.id.setting_layout).findViewById<View>(R.id.setting_layout).performClick()
        shown(id).findViewById<View>(id).performClick()
    }

    /** The party room's "more" sheet, its entry with the word [word] tapped. */
    private fun sheetEntry(word: String) {
        activity.findViewById<View>(R.id.iv_more).performClick()
        lateinit var sheet: View
        // The sheet's root view comes from TestApp.dialogView and is kept for the text search
        // below.
        assertTrue(TestApp.waitUntil { TestApp.dialogView(activity, RoomBottomMoreDialog::class.java)?.also { sheet = it } != null })
        fun find(v: View): View? = when {
            // A matching TextView may have no listener of its own, so the search climbs its
            // parents to the first view with a click listener; first throws if none has one.
            v is TextView && v.text.toString() == word -> generateSequence(v as View) { it.parent as? View }.first { it.hasOnClickListeners() }
            // Children are searched depth-first in order, and the first match wins.
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(sheet)!!.performClick()
    }

    private fun listed(): List<String> {
        val list = shown(R.id.dialog_list).findViewById<RecyclerView>(R.id.dialog_list)
        // Read once paging has ended: the list asks for its next page as soon as its first shows, and that empty page must leave the rows.
        assertTrue("${server.requests().takeLast(8)}", TestApp.waitUntil(10000) { (list.adapter as BaseQuickAdapter<*, *>?)?.let { it.loadMoreModule.loadMoreStatus == LoadMoreStatus.End && it.data.isNotEmpty() } == true })
        // Rows are ChatRoomUserInfoModel ids as strings; a missing adapter gives an empty list.
        return (list.adapter as BaseQuickAdapter<*, *>?)?.data.orEmpty().map { (it as ChatRoomUserInfoModel).id }
    }

    @Test
    fun theOwnerMutesAMemberFromTheirCardWhoThenCannotSpeakAndIsOnTheMuteList() {
        // The member's IM client joins the room group before the owner enters, so it can try to
        // send once muted.
        val phone = IMStandIn.login(member.toString()).apply { joinGroup(roomId) }
        enterAsOwner()
        cardAction(R.id.tv_room_message_manger)
        shown(R.id.tv_jinyan).findViewById<View>(R.id.tv_jinyan).performClick()

        // The server's forbidSay must hold exactly the member's id.
        assertTrue(TestApp.waitUntil { synchronized(st) { room()["forbidSay"]?.asJsonArray?.map { it.asLong } == listOf(member) } })
        val said = phone.sendGroupText(roomId, "还能说话吗")
        assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL, said.status)

        settingsRow(R.id.no_voice_layout)
        // listed gives string ids, so the member's Long id is compared as text.
        assertEquals(listOf(member.toString()), listed())
    }

    @Test
    fun theOwnerKicksAMemberOutFromTheirCardAndTheKickOutListNamesThem() {
        enterAsOwner()
        cardAction(R.id.tv_room_out_manger)
        shown(R.id.tv_out).findViewById<View>(R.id.tv_out).performClick()
        // The kick is checked on the server: the member must no longer be among RoomApi.members.
        assertTrue(TestApp.waitUntil { synchronized(st) { !RoomApi.members(room()).any { it.asLong == member } } })

        settingsRow(R.id.out_layout)
        assertEquals(listOf(member.toString()), listed())
    }

    @Test
    fun theOwnerClosesAMembersMicFromTheirCardAndTheSeatShowsItClosed() {
        enterAsOwner()
        cardAction(R.id.tv_room_kaimai_manger)
        // The closed mic is status 1, expected both in micList[2] and in the server's mics[2].
        assertTrue(TestApp.waitUntil { RoomSeatManager.micList[2].status == 1 })
        synchronized(st) { assertEquals(1, room().getAsJsonArray("mics")[2].asJsonObject["status"].asInt) }
        TestApp.settle()
        // The seat wears the closed-mic badge.
        val badge = seatView(2).findViewById<android.widget.ImageView>(R.id.iv_mic_state)
        assertTrue(badge.isShown && badge.drawable != null)
    }

    @Test
    fun theOwnerTakesAMemberOffTheSeatFromTheirCard() {
        enterAsOwner()
        cardAction(R.id.tv_room_baoxia_manger)
        assertTrue(TestApp.waitUntil { RoomSeatManager.micList[2].userInfo == null })
        // Taking the member off leaves userId as JSON null in the server's mics[2] rather than
        // removing the field.
        synchronized(st) { assertTrue(room().getAsJsonArray("mics")[2].asJsonObject["userId"].isJsonNull) }
    }

    @Test
    fun theOwnerHidesAnEmptySeatFromTheSeatMenu() {
        enterAsOwner()
        // seatView(3) is adapter position 2, a seat nobody was written onto, so the tap opens the
        // seat menu fragment tagged show_mic_power instead of a user card.
        seatView(3).performClick()
        lateinit var power: View
        assertTrue(TestApp.waitUntil { activity.supportFragmentManager.findFragmentByTag("show_mic_power")?.view?.also { power = it } != null })
        power.findViewById<View>(R.id.tv_room_yincang_manger).performClick()
        // The hidden seat is status 3, expected in micList[3] and in the server's mics[3].
        assertTrue(TestApp.waitUntil { RoomSeatManager.micList[3].status == 3 })
        synchronized(st) { assertEquals(3, room().getAsJsonArray("mics")[3].asJsonObject["status"].asInt) }
        // The hidden seat shows the hidden-seat picture, not the empty seat's.
        val hidden = activity.getDrawable(R.mipmap.room_mic_yincang)!!.constantState
        // Drawables are compared through constantState, which separate loads of the same resource
        // share while being different Drawable objects.
        assertTrue(TestApp.waitUntil { seatView(3).findViewById<android.widget.ImageView>(R.id.iv_mic_avatar).drawable?.constantState == hidden })
    }

    @Test
    fun theOwnerTurnsThePartyRoomsPublicBoardOffInTheMoreSheet() {
        // Mode 5 is the party room, whose more sheet is searched by entry text through sheetEntry.
        enterAsOwner(5)
        sheetEntry("公屏")
        // A missing boardStatus keeps the wait polling; only an explicit false ends it.
        assertTrue(TestApp.waitUntil { synchronized(st) { room()["boardStatus"]?.asBoolean == false } })
    }

    @Test
    fun theOwnerShowsTheSeatsCharmValuesFromTheMoreSheetAndTheRoomFollows() {
        enterAsOwner(5)
        sheetEntry("魅力值")
        // The change must reach both the client's room LiveData and the server's
        // heartbeatDisplayed flag.
        assertTrue(TestApp.waitUntil { RoomManager.RoomStateHolder.roomLiveData.value?.isHeartbeatDisplayed == true })
        synchronized(st) { assertTrue(room()["heartbeatDisplayed"].asBoolean) }
    }

    @Test
    fun aListenerInThePartyRoomSeesTheSongsTheOwnerPlays() {
        synchronized(st) {
            // The owner's playlist and the room's now-playing entry are seeded before the listener
            // enters, so the music dialog has songs to load.
            RoomPlayApi.musicLists[ownerId] = mutableListOf(JsonObject().apply {
                addProperty("id", 501); addProperty("musicName", "晴天"); addProperty("musicCreator", "房主")
            }, JsonObject().apply { addProperty("id", 502); addProperty("musicName", "夜曲") })
            // Music 501 plays, so the expected name line joins its musicName and musicCreator as
            // 晴天-房主.
            RoomPlayApi.roomMusic[roomId.toInt()] = JsonObject().apply {
                addProperty("userId", ownerId); addProperty("musicId", 501); addProperty("playStatus", "play")
            }
        }
        // A third phone signs in as a listener who is neither owner nor member.
        val me = TestApp.login(server, "13700000303").id
        activity = roomScreen(server, roomId, me, 5).get()
        TestApp.settle()
        activity.findViewById<View>(R.id.iv_music).performClick()
        // The music dialog is a child of the fragment in R.id.container, so it is looked up in
        // that fragment's child manager.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        lateinit var dialog: View
        assertTrue(TestApp.waitUntil(10000) { fragment.childFragmentManager.findFragmentByTag("MusicAudienceDialog")?.view?.also { dialog = it } != null })
        val list = dialog.findViewById<RecyclerView>(R.id.rv_music_play_list)
        // Both seeded songs, 501 and 502, must be listed.
        assertTrue(TestApp.waitUntil(10000) { list.adapter?.itemCount == 2 })
        assertEquals("晴天-房主", dialog.findViewById<TextView>(R.id.tv_music_name).text.toString())
    }

    @Test
    fun twoPartyMatchingTakesTheUserIntoAnOpenMusicRoom() {
        // The existing room is switched to mode 7 so the match has an open music room to land in.
        synchronized(st) { room().addProperty("roomModeId", 7) }
        // The profile is completed before the match screen opens; the id is kept as Long to
        // compare with the server's member ids.
        val me = TestApp.login(server, "13700000304").id.also { TestApp.completeProfile(server, it) }.toLong()
        Robolectric.buildActivity(TwoPartyActivity::class.java).setup()
        // The screen counts down and asks for a match every three seconds.
        assertTrue("${server.requests().takeLast(8)}", TestApp.waitUntil(30000, advanceMs = 500) { synchronized(st) { RoomApi.members(room()).any { it.asLong == me } } })
    }
}

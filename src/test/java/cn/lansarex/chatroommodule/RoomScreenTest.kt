/*
 * Robolectric tests that open the chat room screen as a second, listening user and check what it
 * draws. In setUp an owner opens and enters a room. Each test then calls enter with a mode number,
 * which logs the listener in, builds the screen through roomScreen and waits until TRTCStandIn
 * lists the listener. Seat tests compare the laid-out positions and labels of the seat views. Chat
 * tests send group text through IMStandIn as another user and search the text in the chat rows.
 * The minimize test destroys the screen and rebuilds it from the room model in RoomManager's state
 * holder.
 */
package cn.lansarex.chatroommodule

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.views.ChatRoomActivity
import cn.lansarex.chatroommodule.widget.PartySeatView
import cn.lansarex.stub.server.RoomApi
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.quavivex.base.activity.ActivityStack
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.trtc.TRTCStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** What a listener sees in a room: the party room's seats on the screen, the music room's nine seats after coming back from minimized, the room's messages as rows of its chat. */
@RunWith(RobolectricTestRunner::class)
class RoomScreenTest {

    private lateinit var server: StubServer
    /**
     * Read again on each use, so it follows whichever server the current setUp started.
     */
    private val st get() = server.state
    private lateinit var roomId: String
    private lateinit var activity: ChatRoomActivity
    /**
     * Kept so the minimize test can drive the first screen through pause, stop and destroy.
     */
    private lateinit var screen: ActivityController<ChatRoomActivity>

    @Before
    fun setUp() {
        server = TestApp.start()
        // Drops activities left on the shared stack and resets both IM and audio before the room
        // is made, so no screen from an earlier test remains.
        ActivityStack.getInstance().activities.clear()
        IMStandIn.reset()
        TRTCStandIn.reset()
        // The owner is looked up by phone and given a nickname under the state's lock, as the
        // other state accesses here are.
        val ownerId = synchronized(st) { st.userByPhone("13700000061").apply { addProperty("nickName", "房主") }.get("id").asLong }
        // The owner is opened into the room and entered before any screen exists, and only the
        // room's id is kept.
        roomId = synchronized(st) { RoomApi.openRoom(st, ownerId, "派对", null).also { RoomApi.enter(st, it, ownerId) }.get("roomId").asString }
    }

    private fun enter(mode: Int) {
        if (mode == 7) ShadowChoreographer.setPaused(true) // the music room's record turns on: frames wait for the test's clock
        val me = TestApp.login(server, "13700000062").id
        screen = roomScreen(server, roomId, me, mode)
        activity = screen.get()
        // The audio join is the sign that the screen has let the listener in; settling afterwards
        // runs whatever work the join queued.
        assertTrue(TestApp.waitUntil { TRTCStandIn.members(roomId).contains(me) })
        TestApp.settle()
    }

    /**
     * Collects the text of every TextView under v, depth first in child order; other views add
     * nothing, so a row's text can be matched without knowing its layout.
     */
    private fun labels(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { labels(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun thePartyRoomsSeatsWrapIntoRowsOfFourAcrossTheScreen() {
        enter(5)
        val seats = activity.findViewById<ViewGroup>(R.id.view_mic_list)
        // A width above zero on the ninth child shows that layout has run, so the bounds read
        // below are real rather than all zero.
        assertTrue(TestApp.waitUntil { seats.childCount == 9 && seats.getChildAt(8).width > 0 })
        val width = activity.window.decorView.width
        val seat = (0 until 9).map { seats.getChildAt(it) as PartySeatView }
        seat.forEach { assertTrue(it.left >= 0 && it.right <= width) }
        // The host's seat alone, then seats 1 to 4 and 5 to 8 in a row each, every seat with its label.
        assertEquals(listOf(seat[1].top), seat.slice(1..4).map { it.top }.distinct())
        assertEquals(listOf(seat[5].top), seat.slice(5..8).map { it.top }.distinct())
        assertTrue(seat[0].top < seat[1].top && seat[1].top < seat[5].top)
        // Seats 1 to 8 must carry labels built from their number and the same suffix, e.g. seat 3
        // shows 3 before it; drop(1) leaves the host seat out.
        assertEquals((1..8).map { "${it}麦" }, seat.drop(1).map { it.binding.nameText.text.toString() })
    }

    /** Another user's message to the room shows as a row of the room's chat list. */
    private fun aMessageShowsAsARowOfTheChat() {
        // A third user joins the room's group so that its group text reaches the screen's chat.
        val peer = IMStandIn.login("10000099").apply { joinGroup(roomId) }
        peer.sendGroupText(roomId, """{"msg":"今晚唱什么","userId":"10000099","name":"路人"}""")
        val chat = activity.findViewById<RecyclerView>(R.id.chat_message_list)
        // Passes once any attached row holds text containing the message body; only rows currently
        // laid out as children are searched.
        assertTrue(TestApp.waitUntil {
            (0 until chat.childCount).any { labels(chat.getChildAt(it)).any { t -> t.contains("今晚唱什么") } }
        })
    }

    /**
     * Modes 1, 3 and 7 run the same check, so the chat path is covered for each of the three
     * layouts the test names refer to.
     */
    @Test
    fun aMessageToTheRoomShowsAsARowOfItsChat() {
        enter(1)
        aMessageShowsAsARowOfTheChat()
    }

    @Test
    fun aMessageToTheRadioRoomShowsAsARowOfItsChat() {
        enter(3)
        aMessageShowsAsARowOfTheChat()
    }

    @Test
    fun aMessageToTheMusicRoomShowsAsARowOfItsChat() {
        enter(7)
        aMessageShowsAsARowOfTheChat()
    }

    @Test
    fun twoMessagesSentTogetherBothShowAsRowsOfTheChat() {
        enter(1)
        val peer = IMStandIn.login("10000099").apply { joinGroup(roomId) }
        peer.sendGroupText(roomId, """{"msg":"第一句","userId":"10000099","name":"路人"}""")
        peer.sendGroupText(roomId, """{"msg":"第二句","userId":"10000099","name":"路人"}""")
        val chat = activity.findViewById<RecyclerView>(R.id.chat_message_list)
        // Searches the attached rows again on each call, so it works both inside the wait and
        // after settling.
        val shown = { t: String -> (0 until chat.childCount).any { labels(chat.getChildAt(it)).any { l -> l.contains(t) } } }
        assertTrue(TestApp.waitUntil { shown("第二句") })
        // The first message is checked only after the second has appeared and pending work has
        // run, so a second row replacing the first would fail here.
        TestApp.settle()
        assertTrue(shown("第一句"))
    }

    @Test
    fun theMusicRoomStillShowsNineSeatsWhenComingBackFromMinimized() {
        enter(7)
        // Close, then minimize: the screen must finish itself, and the controller then takes it
        // through the rest of its lifecycle.
        activity.findViewById<View>(R.id.close_icon).performClick()
        activity.findViewById<View>(R.id.room_minimize_layout).performClick()
        assertTrue(activity.isFinishing)
        screen.pause().stop().destroy()

        // Back from the floating window: the room is still joined and its seats load once more.
        val loads = { server.requests().count { it == "GET /chatroom/api/room/mics" } }
        // The baseline makes only the seat loads of the new screen count.
        val before = loads()
        // The model comes from room state that outlives the destroyed screen, with isFromFloat set
        // as a return from the floating window would have it.
        val back = Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity::class.java)
            .putExtra("model", RoomManager.RoomStateHolder.roomLiveData.value).putExtra("isFromFloat", true)
        activity = Robolectric.buildActivity(ChatRoomActivity::class.java, back).setup().also { showWindow(it.get()) }.get()
        assertTrue(TestApp.waitUntil(advanceMs = 50) { loads() > before })
        val seats = activity.findViewById<RecyclerView>(R.id.music_room_seat_list).adapter!!
        TestApp.waitUntil(1000, 50) { seats.itemCount != 9 } // the answer reaches the screen a moment later
        // The wait above only gives the count time to change; the test fails here if it is not
        // nine.
        assertEquals(9, seats.itemCount)
    }
}

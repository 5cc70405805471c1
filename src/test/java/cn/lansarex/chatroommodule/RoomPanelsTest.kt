/*
 * Puts a logged-in listener into a party room (mode 5) opened by another user. It then plays the
 * owner's actions as raw HTTP calls to the StubServer and checks what the listener's room screen
 * shows. setUp resets the IM, TRTC and room managers before each test. It then waits until both
 * the seat list and the TRTC members show the listener before any test runs.
 */
package cn.lansarex.chatroommodule

import android.view.View
import android.widget.TextView
import cn.lansarex.chatroommodule.dialog.RoomMicHoldDialog
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.provider.RoomSeatManager
import cn.lansarex.chatroommodule.views.ChatRoomActivity
import cn.lansarex.stub.server.RoomApi
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.quavivex.base.activity.ActivityStack
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.trtc.TRTCStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A listener in a party room: the prompt after being taken on a seat, and the queue entry of the seat mode. */
@RunWith(RobolectricTestRunner::class)
class RoomPanelsTest {

    private lateinit var server: StubServer
    private val st get() = server.state
    private lateinit var roomId: String
    private lateinit var me: String
    private var ownerId = 0L
    private lateinit var activity: ChatRoomActivity

    @Before
    fun setUp() {
        server = TestApp.start()
        ActivityStack.getInstance().activities.clear()
        IMStandIn.reset()
        TRTCStandIn.reset()
        RoomManager.release()
        // The owner's record gets a nickname, and its id is kept for opening the room and for the
        // token.
        ownerId = synchronized(st) { st.userByPhone("13700000061").apply { addProperty("nickName", "房主") }["id"].asLong }
        roomId = synchronized(st) { RoomApi.openRoom(st, ownerId, "派对", null).also { RoomApi.enter(st, it, ownerId) }.get("roomId").asString }
        IMStandIn.login(ownerId.toString()).joinGroup(roomId)
        me = TestApp.login(server, "13700000062").id
        activity = roomScreen(server, roomId, me, mode = 5).get()
        // Both must hold: the first seat entry names this room, and the listener has joined the
        // TRTC room.
        assertTrue(TestApp.waitUntil { RoomSeatManager.micList.firstOrNull()?.roomId == roomId && TRTCStandIn.members(roomId).contains(me) })
        TestApp.settle()
    }

    /** The owner's phone calling a room endpoint (form fields), answering the HTTP status. */
    private fun ownerCall(path: String, form: String): Int {
        // The token is mapped to ownerId in the server state, so the server takes the call as the
        // owner's.
        val token = "peer-$ownerId".also { synchronized(st) { st.tokens[it] = ownerId } }
        val http = java.net.URL(server.baseUrl() + path).openConnection() as java.net.HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("x-auth-token", token)
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        http.outputStream.use { it.write(form.toByteArray()) }
        // Only the status code is read; the response body is left unread.
        return http.responseCode
    }

    @Test
    fun theOwnerTakesMeOnASeatAndTheirPromptClosesOnItsCloseButton() {
        assertEquals(200, ownerCall("/chatroom/api/room/mic/user/invite", "roomId=$roomId&targetUserId=$me"))
        val prompt = { TestApp.dialogView(activity, RoomMicHoldDialog::class.java) }
        // The invite reaches the listener through the server, so the prompt is awaited rather than
        // checked at once.
        assertTrue(TestApp.waitUntil { prompt() != null })
        // Each prompt shown closes on its 关闭 (the room may tell of the seat more than once).
        repeat(3) {
            prompt()?.findViewById<View>(R.id.ivClose)?.performClick()
            // The check never holds, so this only lets 500 ms pass, in 100 ms steps, before the
            // next close.
            TestApp.waitUntil(500, advanceMs = 100) { false }
        }

        assertTrue(TestApp.waitUntil(advanceMs = 500) { prompt() == null })
        // Closing leaves the seat taken.
        assertTrue(RoomSeatManager.micList.any { it.userInfo?.id == me })
    }

    @Test
    fun theQueueEntryShowsOnlyWhileTheSeatsAreAskedFor() {
        val queue = activity.findViewById<TextView>(R.id.tvLineUpNum)
        // Hidden before any mode change, while the seats are not asked for.
        assertFalse(queue.isShown)

        assertEquals(200, ownerCall("/chatroom/api/room/mic/mode/change", "roomId=$roomId&approved=true"))
        // Turning approval on shows the queue entry, with nobody queued yet.
        assertTrue(TestApp.waitUntil { queue.isShown && queue.text.toString() == "0人排队" })

        assertEquals(200, ownerCall("/chatroom/api/room/mic/mode/change", "roomId=$roomId&approved=false"))
        // Turning approval off hides the entry again.
        assertTrue(TestApp.waitUntil { !queue.isShown })
    }
}

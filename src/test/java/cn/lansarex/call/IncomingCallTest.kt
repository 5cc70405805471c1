/*
 * Robolectric tests for receiving a voice call from a scripted CallPeer against the stub server.
 * Each test signs the app in with its own phone number, and the peer opens a call record in server
 * state and sends an invite. The test then builds AudioCallActivity from the intent the app
 * starts. Answering grants the microphone and taps through the permission prompt. Assertions read
 * the call record, the peer's answers, the wallet, toasts and floating windows, and they poll with
 * TestApp.waitUntil for anything asynchronous. CallPeer is reset after every test.
 */
package cn.lansarex.call

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.call.ui.adapter.ChatAudioVideoMsgAdapter
import cn.lansarex.call.ui.audio.AudioCallActivity
import cn.lansarex.call.ui.dialog.EvaluateCallDialog
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.model.CustomMessageHintModel
import cn.lansarex.commlib.utils.permissions.PermissionPromptDialog
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.CallPeer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quavivex.base.ui.floating.FloatingWindowManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** An incoming call: ringing, accepting, refusing, a second caller while busy; hanging up, the float window, evaluating. */
@RunWith(RobolectricTestRunner::class)
class IncomingCallTest {

    private lateinit var server: StubServer
    private lateinit var me: String
    private lateinit var peer: CallPeer
    private lateinit var invite: String
    private val host by lazy { TestApp.host() }
    /**
     * Every read and write of the server state in this class holds the state's own lock.
     */
    private val st get() = server.state

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    @After
    fun tearDown() = CallPeer.reset()

    /**
     * Returns the latest call record from peer to me; the !! fails the test if there is none.
     */
    private fun call(): JsonObject = synchronized(st) { st.calls.last(peer.id.toLong(), me.toLong())!! }

    /** The peer (with 100 coins) places a voice call to the signed-in user; returns the ringing call screen. */
    private fun ring(phone: String): AudioCallActivity =
        Robolectric.buildActivity(AudioCallActivity::class.java, ringIntent(phone)).setup().get()

    /** As ring, but returns the intent that opens the ringing call screen. */
    private fun ringIntent(phone: String): Intent {
        me = CallPeer.signInApp(server, phone)
        // The peer number swaps the first three digits for 139, so 13720000001 becomes 13920000001
        // and each test gets its own pair.
        peer = CallPeer(server, "139" + phone.drop(3))
        // Creates the lazy host before the invite arrives, because the started call screen is read
        // from the host's shadow.
        host
        val room = synchronized(st) {
            // The caller starts with 100 coins so the balance after billing can be checked.
            st.wallet[peer.id.toLong()] = 100.0
            // Opens the server-side call record with arguments 2 and false and keeps its room id
            // for the invite.
            st.calls.open(peer.id.toLong(), me.toLong(), 2, false)["roomId"].asInt
        }
        invite = peer.call(me, "audioCall", room)
        // The invite arrives asynchronously, and the app must respond by starting
        // AudioCallActivity from the host.
        assertTrue(TestApp.waitUntil { shadowOf(host).peekNextStartedActivity() != null })
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(AudioCallActivity::class.java.name, intent.component!!.className)
        return intent
    }

    private fun status(screen: AudioCallActivity) = screen.findViewById<TextView>(R.id.tvStatus).text.toString()

    /** Taps answer and grants the microphone on the prompt; the call connects once the room is entered. */
    private fun answer(screen: AudioCallActivity) {
        // The permission is granted before the tap, so the prompt's grant button leads to a
        // granted microphone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        screen.findViewById<View>(R.id.ivAnswer).performClick()
        TestApp.dialogView(screen, PermissionPromptDialog::class.java)!!
            .findViewById<View>(cn.lansarex.commlib.R.id.tvGrant).performClick()
        // The call counts as connected once the status text begins with "通话中".
        assertTrue(TestApp.waitUntil { status(screen).startsWith("通话中") })
    }

    @Test
    fun acceptedCallConnectsAndHangingUpEndsAndBillsIt() {
        val screen = ring("13720000001")
        assertEquals("邀请你语音聊天…", status(screen))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ivAnswer).visibility)

        answer(screen)
        assertTrue(TestApp.waitUntil { peer.answers == listOf("accepted") })
        assertEquals("accepted", call()["status"].asString)

        screen.findViewById<View>(R.id.ivHangUp).performClick()
        assertTrue(screen.isFinishing)
        assertTrue(TestApp.waitUntil { call()["status"].asString == "ended" })
        // After hang-up the call is billed 10, so the caller's 100 coins drop to 90.
        assertEquals(10.0, call()["billed"].asDouble, 0.0)
        assertEquals(90.0, synchronized(st) { st.balanceOf(peer.id.toLong()) }, 0.0)
    }

    @Test
    fun refusedCallTellsTheCallerAndTheServer() {
        val screen = ring("13720000002")
        screen.findViewById<View>(R.id.ivHangUp).performClick()
        assertTrue(screen.isFinishing)
        assertTrue(TestApp.waitUntil { peer.answers.size == 1 && call()["status"].asString == "refused" })
        // A refusal reaches the peer as an answer starting with "rejected", and the record becomes
        // "refused".
        assertTrue(peer.answers[0].startsWith("rejected"))
    }

    @Test
    fun callerCancellingWhileRingingClosesTheScreen() {
        val screen = ring("13720000006")
        // The peer cancels the invite while it is still ringing, passing the av_call business id.
        peer.im.signalingManager().cancel(invite, """{"businessID":"av_call"}""", null)
        assertTrue(TestApp.waitUntil { screen.isFinishing })
        assertEquals("对方已取消", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun secondCallerWhileInACallWaitsInTheQueueWindow() {
        val screen = ring("13720000003")
        answer(screen)
        val other = CallPeer(server, "13920000033")
        // A second invite while busy must not start a call screen. It appears in the queue
        // floating window instead.
        other.call(me, "audioCall", 1, forceNotice = true)
        assertTrue(TestApp.waitUntil { FloatingWindowManager.findWindow("floating_call_invite_queue") != null })
        assertNull(shadowOf(host).peekNextStartedActivity())
    }

    @Test
    fun freeCallTipCountsDownAndHidesWithoutATap() {
        val screen = ring("13720000008")
        answer(screen)
        // Builds a hint whose countdown part has the text "3", in the JSON shape the call service
        // accepts.
        val hint = Gson().fromJson("""{"msgType":1,"msgBody":[{"type":1,"text":"免费通话剩余"},{"type":5,"text":"3"}]}""",
            CustomMessageHintModel::class.java)
        ARouter.getInstance().navigation(ICallService::class.java).showCallHint(hint)
        val tip = screen.findViewById<TextView>(R.id.tvCallFreeTip)
        // the countdown's seconds are shown without a tap, and the tip hides once they run out
        assertTrue(TestApp.waitUntil { tip.text.matches(Regex("免费通话剩余[1-3]s")) })
        assertTrue(TestApp.waitUntil(advanceMs = 1000) { tip.visibility == View.GONE })
    }

    @Test
    fun minimizedCallLivesInTheFloatWindowUntilThePeerHangsUp() {
        val screen = ring("13720000004")
        answer(screen)
        // The peer joins the room, so the minimized call stays live until the peer leaves.
        peer.enterRoom(call()["roomId"].asInt)
        screen.findViewById<View>(R.id.tvMini).performClick()
        assertTrue(screen.isFinishing)
        assertNotNull(FloatingWindowManager.findWindow("floating_call_audio_room"))

        peer.exitRoom()
        // The peer leaving the room ends the call, which removes the floating window.
        assertTrue(TestApp.waitUntil { FloatingWindowManager.findWindow("floating_call_audio_room") == null })
    }

    @Test
    fun aMessageSentWhileTheCallIsMinimizedShowsWhenTheScreenIsBack() {
        val intent = ringIntent("13720000009")
        val room = call()["roomId"].asInt
        val controller = Robolectric.buildActivity(AudioCallActivity::class.java, intent).setup()
        answer(controller.get())
        peer.enterRoom(room)
        peer.im.joinGroup(room.toString())
        // The condition is always false, so this only waits out the 500 ms timeout, and its result
        // is ignored.
        TestApp.waitUntil(timeoutMs = 500) { false } // the app has joined the call's group
        controller.get().findViewById<View>(R.id.tvMini).performClick()
        // The screen is fully destroyed, so the message arrives while no call screen exists.
        controller.pause().stop().destroy()

        peer.im.sendGroupText(room.toString(), """{"msgType":2,"msg":"还在吗","name":"对方","userId":"${peer.id}"}""")
        TestApp.settle()
        // Rebuilding the screen from the same intent must show the message that arrived while it
        // was gone.
        val back = Robolectric.buildActivity(AudioCallActivity::class.java, intent).setup().get()
        val messages = back.findViewById<RecyclerView>(R.id.chatMessageList).adapter as ChatAudioVideoMsgAdapter
        assertEquals(listOf("还在吗"), messages.data.map { it.message?.msg })
    }

    @Test
    fun evaluationOffersToCallBack() {
        TestApp.login(server, "13720000005")
        var called = false
        // Shows the post-call screen on the host with a callback, which the dialog's call-user
        // button must invoke.
        ARouter.getInstance().navigation(ICallService::class.java).showCallScreen(host, "") { called = true }
        TestApp.dialogView(host, EvaluateCallDialog::class.java)!!.findViewById<View>(R.id.vCallUser).performClick()
        assertTrue(called)
        TestApp.settle()
        // Tapping call-back also closes the evaluation dialog.
        assertNull(TestApp.dialogView(host, EvaluateCallDialog::class.java))
    }
}

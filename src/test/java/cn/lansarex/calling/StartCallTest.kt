/*
 * Tests placing a one-to-one audio or video call through the calling service, which is looked up
 * by interface, against a stub server and a scripted peer. Each test first signs in a caller with
 * its own phone number and coin balance. It then launches the call in the host activity's scope,
 * waits for the price dialog and taps a button on it. Finally it checks the coroutine's `result`,
 * the peer's invites, the server's call record and the screen the app started. Every read or write
 * of `server.state` is done under its lock, and `CallPeer.reset()` runs after each test.
 */
package cn.lansarex.calling

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import cn.lansarex.call.ui.audio.AudioCallActivity
import cn.lansarex.call.ui.video.VideoCallActivity
import cn.lansarex.chat.im.message.dialog.AudioCallPriceDialog
import cn.lansarex.commlib.certify.AuthenticationDialog
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.gates.calling.ICallingService
import cn.lansarex.pay.ui.FirstPayDialog
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.CallPeer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.data.ApiResult2
import kotlinx.coroutines.launch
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

/** Starting a one-to-one call from a profile or chat: price and free-card choice, the server's checks, the invite. */
@RunWith(RobolectricTestRunner::class)
class StartCallTest {

    private lateinit var server: StubServer
    /**
     * Set by `signIn`, so `signIn` must run before `call` or any read of `calls` that uses it.
     */
    private lateinit var me: String
    private lateinit var peer: CallPeer
    private val activity by lazy { TestApp.host() }
    /**
     * A getter, so it reads the current state each time; callers still wrap its use in
     * `synchronized(server.state)`.
     */
    private val calls get() = server.state.calls
    /**
     * Written from the coroutine in `call` only when the service call returns, so tests poll it
     * through `waitUntil` rather than reading it once.
     */
    private var result: ApiResult2? = null

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    @After
    fun tearDown() = CallPeer.reset()

    private fun signIn(phone: String, coins: Double) {
        me = CallPeer.signInApp(server, phone)
        // The peer's phone is "139" followed by the caller's number after its first three digits,
        // so each caller number gives its own peer.
        peer = CallPeer(server, "139" + phone.drop(3))
        // Coins are keyed by the numeric user id that `signInApp` returned as a string.
        synchronized(server.state) { server.state.wallet[me.toLong()] = coins }
    }

    /** Calls the peer as the profile's call buttons do; returns the price dialog. */
    private fun call(video: Boolean): View {
        val calling = ARouter.getInstance().navigation(ICallingService::class.java)
        // Launched and not awaited: the test must keep going to tap the dialog while the call is
        // still pending.
        activity.lifecycleScope.launch {
            result = if (video) calling.callVideo(activity, peer.id, 1, "对方", "", 1)
            else calling.callAudio(activity, peer.id, 1, "对方", "", 1)
        }
        var dialog: View? = null
        // The wait's lambda stores the dialog it finds as a side effect, so `dialog` is set when
        // the wait succeeds.
        assertTrue(TestApp.waitUntil { dialog = TestApp.dialogView(activity, AudioCallPriceDialog::class.java); dialog != null })
        return dialog!!
    }

    /**
     * Uses `peek`, which leaves the intent queued, so a later `nextStartedActivity` still returns
     * it.
     */
    private fun startedScreen() = TestApp.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

    @Test
    fun audioCallInvitesThePeerAndConnectsWhenThePeerJoins() {
        signIn("13710000001", 100.0)
        val dialog = call(video = false)
        assertTrue(dialog.findViewById<TextView>(cn.lansarex.chat.R.id.tvPrice).text.contains("10"))
        dialog.findViewById<View>(cn.lansarex.chat.R.id.tvCall).performClick()

        assertTrue(startedScreen())
        // `result` and the invite arrive separately, so one wait covers both. Each invite pairs an
        // invite id (`first`) with its JSON payload (`second`).
        assertTrue(TestApp.waitUntil { result is ApiResult2.SendSuccess && peer.invites.size == 1 })
        assertTrue(peer.invites[0].second.contains("\"cmd\":\"audioCall\""))
        // `last` gives the newest call record between the two users; `!!` fails the test if there
        // is none.
        val call = synchronized(server.state) { calls.last(me.toLong(), peer.id.toLong())!! }
        assertEquals("created", call["status"].asString)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AudioCallActivity::class.java.name, intent.component!!.className)
        // The call screen is built from the intent the app sent, so it gets the same extras.
        val screen = Robolectric.buildActivity(AudioCallActivity::class.java, intent).setup().get()
        val status = screen.findViewById<TextView>(cn.lansarex.call.R.id.tvStatus)
        assertEquals("正在等待对方接受邀请…", status.text.toString())

        // The peer accepts by invite id and then joins the room named in the server's record; only
        // then should the status text change to the in-call text.
        peer.accept(peer.invites[0].first)
        peer.enterRoom(call["roomId"].asInt)
        assertTrue(TestApp.waitUntil { status.text.startsWith("通话中") })
    }

    @Test
    fun videoCallShowsTheVideoPriceAndOpensTheVideoCallScreen() {
        signIn("13710000002", 100.0)
        val dialog = call(video = true)
        assertEquals("视频通话 20金币/分钟", dialog.findViewById<TextView>(cn.lansarex.chat.R.id.tvPrice).text.toString())
        dialog.findViewById<View>(cn.lansarex.chat.R.id.tvCall).performClick()
        assertTrue(startedScreen())
        assertEquals(VideoCallActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(TestApp.waitUntil { peer.invites.size == 1 })
        assertTrue(peer.invites[0].second.contains("\"cmd\":\"videoCall\""))
        // The server stores this video call's record with type 3.
        assertEquals(3, synchronized(server.state) { calls.last(me.toLong(), peer.id.toLong())!!["type"].asInt })
    }

    @Test
    fun aChatVideoCardCallShowsTheVideoPriceOfAWoman() {
        signIn("13710000008", 100.0)
        // The caller's saved gender is switched before the call, and the last argument carries the
        // peer's gender. The test expects the video price even so.
        UserManager.getInstance().saveUserInfo(UserManager.getInstance().userInfo.apply { gender = 2 })
        val calling = ARouter.getInstance().navigation(ICallingService::class.java)
        // as the chat's video card calls: source 1, the peer's gender last
        activity.lifecycleScope.launch { result = calling.startVideoCall(activity, peer.id, 1, "对方", "", 2) }
        var dialog: View? = null
        // The same wait as in `call`, written out here because this test uses `startVideoCall`.
        assertTrue(TestApp.waitUntil { dialog = TestApp.dialogView(activity, AudioCallPriceDialog::class.java); dialog != null })
        assertEquals("视频通话 20金币/分钟", dialog!!.findViewById<TextView>(cn.lansarex.chat.R.id.tvPrice).text.toString())
    }

    @Test
    fun unansweredCallTimesOutAndIsNotBilled() {
        signIn("13710000006", 100.0)
        call(video = false).findViewById<View>(cn.lansarex.chat.R.id.tvCall).performClick()
        assertTrue(startedScreen())
        // The screen must be created, or nothing runs its invite timeout.
        val screen = Robolectric.buildActivity(AudioCallActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(TestApp.waitUntil { peer.invites.size == 1 })

        // Nobody answers within the invite's 60 seconds.
        assertTrue(TestApp.waitUntil(advanceMs = 61_000) { screen.isFinishing })
        assertEquals("对方无应答", ShadowToast.getTextOfLatestToast())
        // The record turns "cancelled" after the screen closes, so this is polled as well.
        assertTrue(TestApp.waitUntil { synchronized(server.state) { calls.last(me.toLong(), peer.id.toLong())!!["status"].asString } == "cancelled" })
        // The balance must still be exactly the starting 100 coins (delta 0.0).
        assertEquals(100.0, synchronized(server.state) { server.state.balanceOf(me.toLong()) }, 0.0)
    }

    @Test
    fun offlineCalleeGetsAMissedCallMessageInstead() {
        signIn("13710000007", 100.0)
        // With the peer in the offline set, the server answers with error 18072 and the peer gets
        // an IM message instead of an invite.
        synchronized(server.state) { calls.offline += peer.id.toLong() }
        call(video = false).findViewById<View>(cn.lansarex.chat.R.id.tvCall).performClick()
        assertTrue(TestApp.waitUntil { (result as? ApiResult2.ApiResultError)?.code == 18072 && peer.im.received().size == 1 })
        // The custom element's bytes are read as a string and searched for the offline flag.
        assertTrue(String(peer.im.received()[0].customElem.data).contains("\"isTargetNotOnLine\":true"))
        assertTrue(peer.invites.isEmpty())
    }

    @Test
    fun shortBalanceOpensRechargeAndNoInviteGoesOut() {
        // 5 coins is below the audio price of 10 shown in the first test, which should lead to
        // error 18068 and the recharge dialog.
        signIn("13710000003", 5.0)
        call(video = false).findViewById<View>(cn.lansarex.chat.R.id.tvCall).performClick()
        assertTrue(TestApp.waitUntil { (result as? ApiResult2.ApiResultError)?.code == 18068 })
        assertTrue(TestApp.waitUntil { TestApp.dialogView(activity, FirstPayDialog::class.java) != null })
        assertTrue(peer.invites.isEmpty())
        // `peek` returning null means no call screen was started.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun uncertifiedCallerIsAskedToCertifyFirst() {
        signIn("13710000004", 100.0)
        // Cleared again in `finally` even when an assertion fails, so the flag cannot leak into
        // later tests.
        synchronized(server.state) { calls.requireCertify = true }
        try {
            call(video = false).findViewById<View>(cn.lansarex.chat.R.id.tvCall).performClick()
            assertTrue(TestApp.waitUntil { (result as? ApiResult2.ApiResultError)?.code == 18064 })
            val dialog = TestApp.dialogView(activity, AuthenticationDialog::class.java)!!
            // The certification dialog's title names the voice-chat case.
            assertEquals("语音聊天", dialog.findViewById<TextView>(cn.lansarex.commlib.R.id.tv_title).text.toString())
            assertTrue(peer.invites.isEmpty())
        } finally {
            synchronized(server.state) { calls.requireCertify = false }
        }
    }

    @Test
    fun freeCallCardPlacesTheCallWithoutCoins() {
        // No coins but one free card, so only the card can pay for the call.
        signIn("13710000005", 0.0)
        synchronized(server.state) { calls.freeCards[me.toLong()] = 1 }
        val card = call(video = false).findViewById<TextView>(cn.lansarex.chat.R.id.tvFreeCard)
        assertEquals(View.VISIBLE, card.visibility)
        card.performClick()
        assertTrue(TestApp.waitUntil { result is ApiResult2.SendSuccess })
        val call = synchronized(server.state) { calls.last(me.toLong(), peer.id.toLong())!! }
        assertTrue(call["card"].asBoolean)
        // `requests()` records each request as "METHOD path"; this checks that the card call still
        // went through the calling check.
        assertTrue(server.requests().any { it == "GET /chatroom/api/room/calling/check" })
    }
}

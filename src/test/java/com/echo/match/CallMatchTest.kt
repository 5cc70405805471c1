/*
 * Drives the random voice-matching screen in Robolectric against a stub server that the whole run
 * shares. Each test signs in its own phone number through CallPeer and seeds matching pool 2,
 * users or wallet while holding the lock on server.state. It then opens CallMatchActivity through
 * the IMatchCallService route, as the app's entries do. The helpers build on each other:
 * matching() builds the screen from the intent the host started, openMatching() sets it up,
 * startMatching() and call() tap through the microphone prompt, and openMatchingUsers() waits for
 * the listed users. Assertions read the pool and the recorded matches back under the same lock,
 * and tearDown resets CallPeer after every test.
 */
package com.echo.match

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.routermatch.IMatchCallService
import cn.lansarex.commlib.utils.permissions.PermissionPromptDialog
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.CallPeer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import com.echo.match.activity.CallMatchActivity
import com.echo.match.dialog.BackMatchPromptDialog
import com.echo.match.dialog.MatchCallMatchFailDialog
import com.echo.match.dialog.MatchCallMatchSuccessDialog
import com.echo.match.fragment.CallMatchFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** Random voice-call matching: start, matched (the partner's invite), not matched in time, backing out, the first entry's tip band, connecting to a user on the matching users' tab, or failing to as they stopped waiting. */
@RunWith(RobolectricTestRunner::class)
class CallMatchTest {

    private lateinit var server: StubServer
    private lateinit var me: String
    /**
     * Read through server.state on each access, so it always gives the server's current call
     * state. Every read or change of it in this class happens inside synchronized(server.state).
     */
    private val calls get() = server.state.calls

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    @After
    fun tearDown() = CallPeer.reset()

    /**
     * Copies pool 2, the same type that matching() passes to startMatch, into a list while holding
     * the lock. Comparisons such as listOf(me.toLong()) then run against a fixed snapshot rather
     * than the live pool.
     */
    private fun waiting() = synchronized(server.state) { calls.poolOf(2).toList() }

    /** Opens voice matching as the app's entries do. */
    private fun openMatching(): CallMatchActivity = matching().setup().get()

    /**
     * Returns the controller before any lifecycle step, so callers choose setup() or
     * setup().recreate().
     */
    private fun matching(): ActivityController<CallMatchActivity> {
        val host = TestApp.host()
        // Started on the host's lifecycleScope with type 2 and a null last argument. The next line
        // polls until the host has actually started an activity.
        host.lifecycleScope.launch { ARouter.getInstance().navigation(IMatchCallService::class.java).startMatch(host, 2, null) }
        assertTrue(TestApp.waitUntil { shadowOf(host).peekNextStartedActivity() != null })
        // nextStartedActivity takes the same intent that peekNextStartedActivity only looked at,
        // so the built screen gets exactly what the route launched.
        return Robolectric.buildActivity(CallMatchActivity::class.java, shadowOf(host).nextStartedActivity)
    }

    /** Opens voice matching and starts it (the microphone granted on the prompt). */
    private fun startMatching(): CallMatchActivity {
        val screen = openMatching()
        val start = screen.findViewById<View>(R.id.tvMatch)
        // The start button is polled, not read once, because it is only required to become visible
        // at some point after setup.
        assertTrue(TestApp.waitUntil { start.visibility == View.VISIBLE })
        // The system permission is granted before the tap, so only the app's own
        // PermissionPromptDialog remains and its grant button is tapped next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        start.performClick()
        // The !! makes the test fail at once if the prompt never showed.
        TestApp.dialogView(screen, PermissionPromptDialog::class.java)!!
            .findViewById<View>(cn.lansarex.commlib.R.id.tvGrant).performClick()
        return screen
    }

    /**
     * The first CallMatchFragment the activity holds. isMatching() and the elapsedSeconds field
     * are read from it.
     */
    private fun page(screen: CallMatchActivity) =
        screen.supportFragmentManager.fragments.filterIsInstance<CallMatchFragment>().first()

    private fun status(screen: CallMatchActivity) = screen.findViewById<TextView>(R.id.tvMatchStatus).text.toString()

    /** Opens voice matching on its 匹配用户 tab once the waiting users (one unless told) are listed. */
    private fun openMatchingUsers(rows: Int = 1): Pair<CallMatchActivity, RecyclerView> {
        val screen = openMatching()
        // The right-hand title switches the pager to the matching users' tab.
        screen.findViewById<View>(R.id.tvVpRightTitle).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.recycleView)
        // Requires the list to be on screen with exactly rows children. A waiting user left over
        // in the pool would make this time out, which is why tests clear pool 2 first.
        assertTrue(TestApp.waitUntil { list.isShown && list.childCount == rows })
        return screen to list
    }

    /** Taps a listed user's call button, the microphone granted on the prompt. */
    private fun call(screen: CallMatchActivity, row: View) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        row.findViewById<View>(R.id.ivCallIcon).performClick()
        // Unlike startMatching, the prompt is optional here: if no PermissionPromptDialog shows,
        // the null-safe chain taps nothing.
        TestApp.dialogView(screen, PermissionPromptDialog::class.java)?.findViewById<View>(cn.lansarex.commlib.R.id.tvGrant)?.performClick()
    }

    @Test
    fun startingWaitsInThePoolUntilTimeRunsOutWithNoMatch() {
        me = CallPeer.signInApp(server, "13740000001")
        val screen = startMatching()
        // Only this user waits in the pool once the start button went through.
        assertTrue(TestApp.waitUntil { waiting() == listOf(me.toLong()) })
        assertTrue(page(screen).isMatching())

        // The page counts seconds on its own timer; a minute has gone by.
        ReflectionHelpers.setField(page(screen), "elapsedSeconds", 60)
        // Up to 4000 ms is allowed for the page's own timer to act on the forced value of 60 and
        // show the no-match text.
        assertTrue(TestApp.waitUntil(timeoutMs = 4000) { status(screen) == "暂时没有为您寻找到匹配的用户呢" })
        assertFalse(page(screen).isMatching())
        // Running out of time also takes the user out of the server's pool.
        assertTrue(TestApp.waitUntil { waiting().isEmpty() })
    }

    @Test
    fun aWaitingPartnerIsMatchedAndTheirInviteShowsTheMatch() {
        me = CallPeer.signInApp(server, "13740000002")
        val partner = CallPeer(server, "13940000002")
        // The server is shared by the whole run: only the partner waits, as on a fresh server.
        synchronized(server.state) { calls.poolOf(2).clear(); calls.joinPool(partner.id.toLong(), 2) }
        val screen = startMatching()
        // An empty pool together with a page that has stopped matching means the server paired
        // this user with the only waiting partner.
        assertTrue(TestApp.waitUntil { waiting().isEmpty() && !page(screen).isMatching() })
        val match = synchronized(server.state) { calls.matches.last() }
        // The match record names the partner as callee, and its roomId is reused for the invite
        // below.
        assertEquals(partner.id, match["callee"].asString)

        // The partner's call into that room is the invite that must bring up the success dialog.
        partner.call(me, "silentAudioCall", match["roomId"].asInt)
        assertTrue(TestApp.waitUntil { TestApp.dialogView(screen, MatchCallMatchSuccessDialog::class.java) != null })
    }

    @Test
    fun theTipBandCarriesTheServersWordsOnTheFirstEntry() {
        me = CallPeer.signInApp(server, "13740000005")
        AppMemory.clearMemory() // the settings config is read again for this login
        val screen = openMatching()
        // The expected words are the server's boyVoice tip. startsWith lets the band append text
        // after them.
        val tip = synchronized(server.state) { server.state.chatExtras.callMatchTip["boyVoice"].asString }
        assertTrue(TestApp.waitUntil { screen.findViewById<TextView>(R.id.tvTopTip)?.text?.startsWith(tip) == true })
    }

    @Test
    fun aUserWaitingInThePoolIsListedOnTheMatchingUsersTabAndConnected() {
        me = CallPeer.signInApp(server, "13740000004")
        val partner = CallPeer(server, "13940000004")
        // Seeds the partner as the only waiting user, with nickname 小雪 and gender 2, and puts
        // 100.0 in this user's wallet before the tab loads.
        synchronized(server.state) {
            calls.poolOf(2).clear()
            calls.joinPool(partner.id.toLong(), 2)
            server.state.users[partner.id.toLong()]!!.addProperty("nickName", "小雪")
            server.state.users[partner.id.toLong()]!!.addProperty("gender", 2)
            server.state.wallet[me.toLong()] = 100.0
        }
        val (screen, list) = openMatchingUsers()
        val row = list.getChildAt(0)
        assertEquals("小雪", row.findViewById<TextView>(R.id.tvUserName).text.toString())
        // She is drawn as a woman: her age in the women's colour.
        assertEquals(screen.getColor(R.color.color_F9537F), row.findViewById<TextView>(R.id.tvUserAge).currentTextColor)

        call(screen, row)
        assertTrue(TestApp.waitUntil { TestApp.dialogView(screen, MatchCallMatchSuccessDialog::class.java) != null })
        // Connecting takes the partner out of the pool.
        assertTrue(waiting().isEmpty())
        // The last recorded match has the partner as callee, so the tap produced a new match.
        assertEquals(partner.id, synchronized(server.state) { calls.matches.last() }["callee"].asString)
    }

    @Test
    fun callingAListedUserWhoStoppedWaitingShowsTheFailDialogAndDropsTheRow() {
        me = CallPeer.signInApp(server, "13740000006")
        val partner = CallPeer(server, "13940000006")
        synchronized(server.state) { calls.poolOf(2).clear(); calls.joinPool(partner.id.toLong(), 2) }
        val (screen, list) = openMatchingUsers()
        // The partner stops matching while still listed here.
        synchronized(server.state) { calls.poolOf(2).remove(partner.id.toLong()) }

        call(screen, list.getChildAt(0))
        assertTrue(TestApp.waitUntil { TestApp.dialogView(screen, MatchCallMatchFailDialog::class.java) != null })
        val dialog = TestApp.dialogView(screen, MatchCallMatchFailDialog::class.java)!!
        // Only the prefix is checked, so text after the cancellation message is allowed.
        assertTrue(dialog.findViewById<TextView>(R.id.tvDesc).text.startsWith("该用户语音速配已取消"))
        dialog.findViewById<View>(R.id.tvIKnow).performClick()
        // Tapping the dialog's button drops the called user's row from the list.
        assertTrue(TestApp.waitUntil { list.childCount == 0 })
        // The failed call records no match for the partner.
        assertTrue(synchronized(server.state) { calls.matches.none { it["callee"].asString == partner.id } })
    }

    @Test
    fun backOnTheScreenRebuiltAfterARotationLeaves() {
        me = CallPeer.signInApp(server, "13740000007")
        // recreate() rebuilds the screen as a rotation would, and the back press goes to the
        // rebuilt instance.
        val screen = matching().setup().recreate().get()
        screen.onBackPressed()
        assertTrue(TestApp.waitUntil { screen.isFinishing })
    }

    @Test
    fun theFailDialogOfAUserCalledAsTheListRefreshesDropsNoOtherRow() {
        me = CallPeer.signInApp(server, "13740000008")
        val stays = CallPeer(server, "13940000008")
        val leaves = CallPeer(server, "13940000009")
        // Both users wait, stays first and leaves second. Only leaves is taken out of the pool
        // below, so a refresh lists one user.
        synchronized(server.state) { calls.poolOf(2).clear(); calls.poolOf(2).addAll(listOf(stays.id.toLong(), leaves.id.toLong())) }
        val (screen, list) = openMatchingUsers(rows = 2)
        synchronized(server.state) { calls.poolOf(2).remove(leaves.id.toLong()) }

        // The second user is called and the list pulled to refresh while the call is on its way.
        call(screen, list.getChildAt(1))
        screen.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
        // Waits for both outcomes: the refreshed list with only stays, and the fail dialog for the
        // call to leaves.
        assertTrue(TestApp.waitUntil(advanceMs = 100) { list.childCount == 1 && TestApp.dialogView(screen, MatchCallMatchFailDialog::class.java) != null })
        TestApp.dialogView(screen, MatchCallMatchFailDialog::class.java)!!.findViewById<View>(R.id.tvIKnow).performClick()
        // After TestApp.settle(), the count must still be 1, so dismissing the dialog removed no
        // row of the refreshed list.
        TestApp.settle()
        assertEquals(1, list.childCount)
    }

    @Test
    fun callingAListedUserOnceTheLoginExpiredToastsIt() {
        me = CallPeer.signInApp(server, "13740000009")
        val partner = CallPeer(server, "13940000010")
        synchronized(server.state) { calls.poolOf(2).clear(); calls.joinPool(partner.id.toLong(), 2) }
        val (screen, list) = openMatchingUsers()
        // The token is revoked only after the list has loaded, so the call request is the one the
        // server refuses.
        UserManager.getInstance().setToken("revoked")

        call(screen, list.getChildAt(0))
        assertTrue(TestApp.waitUntil { ShadowToast.getTextOfLatestToast() == "登录已过期" })
        synchronized(server.state) { calls.poolOf(2).remove(partner.id.toLong()) } // still waiting: not left to the next test
    }

    @Test
    fun backingOutWhileMatchingStopsMatchingAndLeaves() {
        me = CallPeer.signInApp(server, "13740000003")
        val screen = startMatching()
        assertTrue(TestApp.waitUntil { waiting() == listOf(me.toLong()) })
        // Backing out while matching brings up BackMatchPromptDialog instead of leaving at once;
        // its stop button ends matching.
        screen.onBackPressed()
        TestApp.dialogView(screen, BackMatchPromptDialog::class.java)!!.findViewById<View>(R.id.tvStopMatch).performClick()
        assertTrue(TestApp.waitUntil { screen.isFinishing })
        // Leaving this way also takes the user out of the pool.
        assertTrue(waiting().isEmpty())
    }
}

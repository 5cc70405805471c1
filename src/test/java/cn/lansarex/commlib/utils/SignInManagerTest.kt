/*
 * Runs SignInManager.checkSignIn against StubServer for a freshly logged-in user and follows the
 * flow through its dialogs. When the server has no sign-in for today, SignInDialog lists seven
 * days. Clicking tvReceive signs in on the server and then shows SignIngAwardDialog. When today's
 * sign-in is already recorded, no dialog appears and the listener's onAlreadySigned runs instead.
 * Each test logs in a different user, so the server's per-user counters stay apart.
 */
package cn.lansarex.commlib.utils

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.R
import cn.lansarex.commlib.dialog.SignInDialog
import cn.lansarex.commlib.widgets.dialog.SignIngAwardDialog
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The daily sign-in: SignInManager asks the server and shows SignInDialog; receiving signs in and shows the award. */
@RunWith(RobolectricTestRunner::class)
class SignInManagerTest {

    private lateinit var server: StubServer
    /**
     * Set only by onAlreadySigned, which the last test waits for.
     */
    private var alreadySigned = false
    private val listener = object : SignInManager.SignInListener {
        override fun onSuccess() {}
        override fun onError() {}
        override fun onAlreadySigned() {
            alreadySigned = true
        }
    }

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    @Test
    fun firstCheckOfTheDayShowsTheWeekAndSignsIn() {
        val me = TestApp.login(server, "13600000001")
        val activity = TestApp.host()
        SignInManager().apply { setOnClickISignListener(listener) }.checkSignIn(activity)

        assertTrue(TestApp.waitUntil { TestApp.dialogView(activity, SignInDialog::class.java) != null })
        val dialog = TestApp.dialogView(activity, SignInDialog::class.java)!!
        assertEquals("每日签到领好礼", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(7, dialog.findViewById<RecyclerView>(R.id.rvSign).adapter!!.itemCount)

        dialog.findViewById<android.view.View>(R.id.tvReceive).performClick()
        assertTrue(TestApp.waitUntil { TestApp.dialogView(activity, SignIngAwardDialog::class.java) != null })
        // A user with no earlier sign-ins ends with signedDays at 1.
        assertEquals(1, synchronized(server.state) { server.state.signedDays[me.id.toLong()] })
    }

    @Test
    fun signingInOnTheThirdDayAddsItsThirtyCoinsToTheWallet() {
        val me = TestApp.login(server, "13600000003").id.toLong()
        synchronized(server.state) {
            // With two days already signed, this click signs the third day. Starting from 5.0
            // coins, its 30-coin award gives 5.0 + 30 = 35.0.
            server.state.signedDays[me] = 2
            server.state.wallet[me] = 5.0
        }
        val activity = TestApp.host()
        SignInManager().apply { setOnClickISignListener(listener) }.checkSignIn(activity)
        assertTrue(TestApp.waitUntil { TestApp.dialogView(activity, SignInDialog::class.java) != null })
        TestApp.dialogView(activity, SignInDialog::class.java)!!.findViewById<android.view.View>(R.id.tvReceive).performClick()

        assertTrue(TestApp.waitUntil { TestApp.dialogView(activity, SignIngAwardDialog::class.java) != null })
        assertEquals(35.0, synchronized(server.state) { server.state.balanceOf(me) }, 0.0)
    }

    @Test
    fun signedTodayShowsNoDialog() {
        val me = TestApp.login(server, "13600000002")
        synchronized(server.state) {
            server.state.signedDays[me.id.toLong()] = 3
            // With today's sign-in recorded on the server, checkSignIn calls onAlreadySigned and
            // adds no SignInDialog.
            server.state.signedToday.add(me.id.toLong())
        }
        val activity = TestApp.host()
        SignInManager().apply { setOnClickISignListener(listener) }.checkSignIn(activity)

        assertTrue(TestApp.waitUntil { alreadySigned })
        assertNull(TestApp.dialogView(activity, SignInDialog::class.java))
    }
}

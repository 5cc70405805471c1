/*
 * Exercises the certification gates, whose on/off switches the app reads from the server through
 * CertifyConfigTask. A gate's onTrigger gives a dialog config, or null when the gate should not
 * show; the test shows that config on TestApp's host activity and finds the resulting
 * AuthenticationDialog or TwoPartyDialog view through TestApp.dialogView, which returns null once
 * the dialog is gone. switch must change the server's switch and rerun the task before a gate is
 * asked, or the gate reads the old switches. The home test drives the whole route: link, entry
 * gate, certification gate, then the certified path.
 */
package cn.lansarex.commlib.certify

import android.view.View
import android.widget.TextView
import cn.lansarex.cheese.home.views.HomeActivity
import cn.lansarex.chatroommodule.views.ChatRoomMatchingActivity
import cn.lansarex.commlib.R
import cn.lansarex.commlib.manager.LocalSettingsStore
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.utils.RouteUtil
import cn.lansarex.minemodule.views.RealMeAuthActivity
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The real-avatar certification gates: the server's switches (CertifyConfigTask), AuthenticationDialog, TwoPartyDialog. */
@RunWith(RobolectricTestRunner::class)
class CertifyDialogsTest {

    /**
     * Assigned in setUp; every test signs in on it first.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestApp.start()
        // No phone is given, so the tests run as whatever default user TestApp.login makes.
        TestApp.login(server)
    }

    /**
     * Sets the server's switch under its lock, then runs the config fetch to completion with
     * runBlocking, so gates read the new switches before the test goes on; any result other than 1
     * stops the test there.
     */
    private fun switch(key: String, on: Boolean) {
        synchronized(server.state) { server.state.certifySwitches[key] = on }
        assertEquals(1, runBlocking { CertifyConfigTask().execute() })
    }

    @Test
    fun entryGateShowsOnceAndRunsItsAction() {
        switch("fateKnock", true)
        val activity = TestApp.host()
        var clicked = false

        // The action runs only from the confirm button; the clicked flag records whether it did.
        CertifyDialog.FateKnockEntry.onTrigger()!!.show(activity, "缘分来敲门") { clicked = true }
        val dialog = TestApp.dialogView(activity, AuthenticationDialog::class.java)!!
        assertEquals("缘分来敲门", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("马上聊天", dialog.findViewById<TextView>(R.id.btn_confirm).text.toString())
        // The entry gate gives no cancel option, only the confirm button.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_cancel).visibility)

        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(clicked)
        // Advances the main looper in 100 ms steps until the dialog has been removed.
        assertTrue(TestApp.waitUntil(advanceMs = 100) { TestApp.dialogView(activity, AuthenticationDialog::class.java) == null })
        // After one showing the entry gate gives null, even though its switch is still on.
        assertNull(CertifyDialog.FateKnockEntry.onTrigger())
    }

    @Test
    fun switchedOffGateShowsNothing() {
        switch("fateKnock", false)
        // With the switch off, onTrigger gives null straight away, so nothing is shown.
        assertNull(CertifyDialog.FateKnockEntry.onTrigger())
    }

    @Test
    fun callInviteGateOffersCertificationOrCancel() {
        // No switch is set in this test, yet this gate's onTrigger still returns a dialog.
        val activity = TestApp.host()
        var certify = false
        CertifyDialog.VoiceChatInvite.onTrigger()!!.show(activity, "语音聊天-呼叫方") { certify = true }

        val dialog = TestApp.dialogView(activity, AuthenticationDialog::class.java)!!
        assertEquals("保持单身", dialog.findViewById<TextView>(R.id.tv_cancel).text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tips_img).visibility)
        dialog.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(TestApp.waitUntil(advanceMs = 100) { TestApp.dialogView(activity, AuthenticationDialog::class.java) == null })
        // Cancel closes the dialog without running the certify action.
        assertEquals(false, certify)
    }

    @Test
    fun twoPartyMatchDialogEntersTheRoomWhenClosed() {
        switch("twoPartyRoom", true)
        val activity = TestApp.host()
        val certify = CertifyDialog.VoiceTreeHoleIntro.onTrigger()!!
        var entered = false

        // Built from the gate's config; the dismiss listener is set after showing but before any
        // click, so it still sees the close.
        val dialog = TwoPartyDialog(certify)
        dialog.showInActivity(activity)
        dialog.setOnDismissListener { entered = true }
        val view = TestApp.dialogView(activity, TwoPartyDialog::class.java)!!
        // The dialog's message is the config's windowDesc.
        assertEquals(certify.windowDesc, view.findViewById<TextView>(R.id.tvMsg).text.toString())

        // Start-chat closes the dialog, and closing it is what sets entered.
        view.findViewById<View>(R.id.tvStartChat).performClick()
        assertTrue(TestApp.waitUntil(advanceMs = 100) { entered })
    }

    /** The confirm button of the shown gate once it reads label (one gate may still be leaving as the next comes). */
    private fun confirm(activity: android.app.Activity, label: String): View {
        // Assigned inside the wait's lambda once a confirm button with the wanted label is found.
        lateinit var button: TextView
        // Checks the label, not just that a dialog exists, because the previous gate may still be
        // on screen while the next one arrives.
        assertTrue(TestApp.waitUntil(advanceMs = 100) {
            TestApp.dialogView(activity, AuthenticationDialog::class.java)?.findViewById<TextView>(R.id.btn_confirm)
                ?.takeIf { it.text.toString() == label }?.also { button = it } != null
        })
        return button
    }

    @Test
    fun aOneToOneMatchLinkAtHomeAsksForCertificationAndACertifiedUserGoesThrough() {
        // Written straight to server state without running the task; the home screen fetches the
        // switches itself, as the wait below shows.
        synchronized(server.state) { server.state.certifySwitches["oneVsOneRoom"] = true }
        val started = shadowOf(RuntimeEnvironment.getApplication())
        // The finally block turns the switch off and reruns the task, so the stored config does
        // not keep it on for later tests.
        try {
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            // home fetches the switches the route gate reads
            assertTrue(TestApp.waitUntil { LocalSettingsStore.getCertifyConfig()?.isNeedCertify("oneVsOneRoom") == true })
            // Drains the intents queued while home started, so opened sees only what the link
            // starts.
            while (started.nextStartedActivity != null) Unit

            // Waits for the next started intent, removes it from the queue and returns the class
            // name it targets.
            val opened = {
                assertTrue(TestApp.waitUntil { started.peekNextStartedActivity() != null })
                started.nextStartedActivity.component!!.className
            }
            // the entry gate introduces the match once; past it, an uncertified user is sent to certification
            RouteUtil.getInstance().parseIntentUrl(home, "joinSoloRoom")
            confirm(home, "马上匹配").performClick()
            confirm(home, "马上认证").performClick()
            assertEquals(RealMeAuthActivity::class.java.name, opened())

            // Marking the user certified lets the same link skip both gates and go straight to
            // matching.
            UserManager.getInstance().userInfo.realChecked = true
            RouteUtil.getInstance().parseIntentUrl(home, "joinSoloRoom")
            assertEquals(ChatRoomMatchingActivity::class.java.name, opened())
        } finally {
            switch("oneVsOneRoom", false)
        }
    }
}

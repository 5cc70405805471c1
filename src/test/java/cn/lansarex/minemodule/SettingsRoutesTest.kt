/*
 * Checks settings that round-trip through the server: the hide-location switch a VIP sets, which
 * is written into the user's configs, and the settingCfg and customer-service account that the
 * mine tab fetches into UserManager. setUp starts the server and clears AppMemory, so each test's
 * login reads the config afresh. Each test seeds server.state under its lock, then opens the page
 * or fragment that reads it and polls until the result shows on the page, on the server or in
 * UserManager.
 */
package cn.lansarex.minemodule

import android.view.View
import android.widget.TextView
import cn.lansarex.commlib.dialog.CallTimeConfirmTopDialog
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.gates.mine.IMineService
import cn.lansarex.minemodule.views.PrivacySettingActivity
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The user's settings kept on the server, and the settings config the mine tab loads for later dialogs. */
@RunWith(RobolectricTestRunner::class)
class SettingsRoutesTest {

    private lateinit var server: StubServer
    /**
     * Read through server each time, so it always follows the server created in setUp.
     */
    private val st get() = server.state

    @Before
    fun setUp() {
        server = TestApp.start()
        AppMemory.clearMemory() // the settings config is read again for this login
    }

    @Test
    fun aVipHidesTheLocationAndTheServerKeepsIt() {
        val info = TestApp.login(server, "13600000081")
        // VIP is set in UserManager's saved user and on the server, so the page and the server's
        // answers agree.
        info.vipStatus = 1
        UserManager.getInstance().saveUserInfo(info)
        val me = info.id.toLong()
        synchronized(st) {
            st.users[me]!!.addProperty("vipStatus", 1)
            st.chatExtras.configs["settingCfg"] = """{"hideLocation":{"boy":{"type":1},"girl":{"type":1}}}"""
        }
        val page = Robolectric.buildActivity(PrivacySettingActivity::class.java).setup().get()
        // The switch only shows once the config and the VIP state have loaded, which gives the
        // page time to read them before it is checked.
        assertTrue(TestApp.waitUntil { page.getBinding().swHideLocation.visibility == View.VISIBLE })
        assertEquals(false, page.getBinding().swHideLocation.isChecked)
        page.getBinding().swHideLocation.isChecked = true
        // Turning the switch on writes locationStatus 0 into the user's configs on the server.
        assertTrue(TestApp.waitUntil { synchronized(st) { st.users[me]!!.getAsJsonObject("configs")?.get("locationStatus")?.asInt == 0 } })
    }

    @Test
    fun theCallTimeDialogShowsWithTheConfigTheMineTabLoaded() {
        TestApp.login(server, "13600000082")
        synchronized(st) { st.chatExtras.configs["settingCfg"] = """{"callExitIsShowDialog":{"callTime":5,"dialTime":3}}""" }
        val host = TestApp.host()
        // The mine tab is hosted in a plain activity; the wait on apolloBasicConfig shows that its
        // load of the settings config has landed before the dialog reads it.
        val tab = ARouter.getInstance().navigation(IMineService::class.java).getNavigator().getFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        assertTrue(TestApp.waitUntil { UserManager.getInstance().apolloBasicConfig != null })

        CallTimeConfirmTopDialog("通话不足1分钟，确定退出吗？", {}, {}).showInActivity(host)
        val dialog = TestApp.dialogView(host, CallTimeConfirmTopDialog::class.java)!!
        assertEquals("通话不足1分钟，确定退出吗？", dialog.findViewById<TextView>(R.id.tvDesc).text.toString())
    }

    @Test
    fun theMineTabLearnsTheCustomerServiceAccount() {
        TestApp.login(server, "13600000083")
        val host = TestApp.host()
        val tab = ARouter.getInstance().navigation(IMineService::class.java).getNavigator().getFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The customer-service account is whichever server user has a customerService property;
        // the test passes once UserManager's servantId equals that account's id.
        val cs = { synchronized(st) { st.users.values.firstOrNull { it.has("customerService") }?.get("id")?.asString } }
        assertTrue(TestApp.waitUntil { cs() != null && UserManager.getInstance().servantId == cs() })
    }
}

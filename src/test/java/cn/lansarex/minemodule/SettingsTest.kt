/*
 * Exercises the settings screens as a user reaches them, mostly by clicking from SettingsActivity
 * and building each next activity from the Intent it started: privacy switches gated on VIP, the
 * blacklist, the answer page's income switch, teenager mode and its password pages and prompt,
 * logging out, the version row and the server-driven entrances. signIn writes the VIP flag both
 * locally and on the server. enter and findCode type a four-digit code into the VerificationCode
 * widget. Results are checked in server.state under its lock, in UserManager, or in toasts and
 * dialogs.
 */
package cn.lansarex.minemodule

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.cheese.home.views.HomeActivity
import cn.lansarex.baseproject.ui.webview.CheeseWebView
import cn.lansarex.baseproject.ui.webview.CheeseWebViewActivity
import cn.lansarex.baseproject.util.TurnToPageUtil
import cn.lansarex.commlib.Libconfig.ApiPublicConfig
import cn.lansarex.commlib.dialog.OpenVipDialog
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.utils.TeenagerModeManager
import cn.lansarex.commlib.widgets.VerificationCode
import cn.lansarex.gates.room.IRoomService
import cn.lansarex.gates.upgradeapk.IUpgradeApkService
import cn.lansarex.minemodule.databinding.ActivitySettingsBinding
import cn.lansarex.minemodule.databinding.ActivityTeenagerModelBinding
import cn.lansarex.minemodule.views.AnswerSetActivity
import cn.lansarex.minemodule.views.BeautifySettingsActivity
import cn.lansarex.minemodule.views.BlacklistActivity
import cn.lansarex.minemodule.views.PasswordActivity
import cn.lansarex.minemodule.views.PrivacySettingActivity
import cn.lansarex.minemodule.views.SettingsActivity
import cn.lansarex.minemodule.views.TeenagerModelActivity
import cn.lansarex.stub.server.RoomApi
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.quavivex.base.activity.ActivityStack
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** Settings: the privacy switches behind VIP, the blacklist, teenager mode with its password, logging out. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private lateinit var server: StubServer
    /**
     * Read through server each time, so it follows the server created in setUp.
     */
    private val st get() = server.state

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    /**
     * Logs in and writes the VIP flag into UserManager's saved user and into the server's user,
     * then returns the numeric id that keys server.state's maps.
     */
    private fun signIn(phone: String, vip: Boolean = false): Long {
        val info = TestApp.login(server, phone)
        info.vipStatus = if (vip) 1 else 0
        UserManager.getInstance().saveUserInfo(info)
        synchronized(st) { st.users[info.id.toLong()]!!.addProperty("vipStatus", info.vipStatus) }
        return info.id.toLong()
    }

    /**
     * A fresh SettingsActivity taken through setup(); each call builds a new instance.
     */
    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * nextStartedActivity consumes the start it returns, so next must follow the click that
     * started the wanted page, with no other start queued ahead of it.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T =
        Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get()

    private fun privacy(): PrivacySettingActivity {
        val page = settings()
        // tvPrivacy is reached through the settings binding, anchored on blacklist_layout.
        DataBindingUtil.findBinding<ActivitySettingsBinding>(page.findViewById(R.id.blacklist_layout))!!.tvPrivacy.performClick()
        return next(page, PrivacySettingActivity::class.java)
    }

    @Test
    fun hidingVisitsWithoutVipOpensTheVipDialog() {
        val me = signIn("13600000030")
        val page = privacy()
        val hide = page.getBinding().hideAccessRecords
        // A condition that never holds just lets 500 ms pass, so the page's initial load is in
        // before the switch is touched; the false result is ignored.
        TestApp.waitUntil(timeoutMs = 500) { false }
        hide.isChecked = true
        TestApp.settle()
        // Without VIP the change is refused: the VIP dialog shows, the switch goes back off and
        // nothing reaches the server.
        assertTrue(TestApp.dialogView(page, OpenVipDialog::class.java) != null)
        assertFalse(hide.isChecked)
        assertEquals(emptySet<Int>(), synchronized(st) { st.privacyOf(me).toSet() })
    }

    @Test
    fun aVipHidesVisits() {
        val me = signIn("13600000031", vip = true)
        val page = privacy()
        TestApp.waitUntil(timeoutMs = 500) { false }
        page.getBinding().hideAccessRecords.isChecked = true
        assertTrue(TestApp.waitUntil { synchronized(st) { st.privacyOf(me).contains(6) } })
        assertTrue(TestApp.dialogView(page, OpenVipDialog::class.java) == null)
    }

    @Test
    fun unblockFromTheBlacklist() {
        // This account signs in first only so that it exists; the last sign-in, me, owns the
        // blacklist.
        val other = signIn("13600000033")
        val me = signIn("13600000032")
        synchronized(st) { st.blacksOf(me).add(other) }
        val page = settings()
        page.findViewById<View>(R.id.blacklist_layout).performClick()
        val list = next(page, BlacklistActivity::class.java).findViewById<RecyclerView>(R.id.blacklist)
        assertTrue(TestApp.waitUntil { list.adapter?.itemCount == 1 })
        // Lets the row be laid out so a view holder exists at position 0.
        TestApp.settle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_item_remove).performClick()
        assertTrue(TestApp.waitUntil { synchronized(st) { st.blacksOf(me).isEmpty() } })
    }

    @Test
    fun theAnswerPageShowsTheIncomeSwitchTheServerKeeps() {
        val me = signIn("13600000041")
        synchronized(st) { st.users[me]!!.add("switches", JsonObject().apply { addProperty("1", 1) }) } // 显示通话收益 on
        val page = settings()
        DataBindingUtil.findBinding<ActivitySettingsBinding>(page.findViewById(R.id.blacklist_layout))!!.tvAnswer.performClick()
        val income = next(page, AnswerSetActivity::class.java).findViewById<CompoundButton>(R.id.switchIncome)
        // The switch starts checked because the server's switches hold "1" at 1.
        assertTrue(TestApp.waitUntil { income.isChecked })

        income.performClick()
        // One tap writes 0 for that switch back to the server.
        assertTrue(TestApp.waitUntil { synchronized(st) { st.users[me]!!["switches"].asJsonObject["1"].asInt == 0 } })
    }

    /**
     * Clears the code with four delete key events, enters each digit as its own setText call,
     * presses the given button and settles so its toast or finish has happened.
     */
    private fun enter(password: Activity, code: String, button: Int) {
        TestApp.settle()
        val input = password.findViewById<View>(R.id.password_content_view).let { it as android.view.ViewGroup }
        val field = findCode(input)!!.findViewById<EditText>(R.id.et_code)
        // Four deletes clear a code left by an earlier call on the same page, as in the retry
        // after a mismatch.
        repeat(4) { field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) }
        code.forEach { field.setText(it.toString()) }
        password.findViewById<View>(button).performClick()
        TestApp.settle()
    }

    /**
     * Depth-first search through the view tree that returns the first VerificationCode found, or
     * null if there is none.
     */
    private fun findCode(v: View): VerificationCode? = when (v) {
        is VerificationCode -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findCode(v.getChildAt(it)) }
        else -> null
    }

    private fun teenagerPage(): TeenagerModelActivity {
        val page = settings()
        page.findViewById<View>(R.id.teenager_model_layout).performClick()
        return next(page, TeenagerModelActivity::class.java)
    }

    @Test
    fun teenagerModeTurnsOnWithAPasswordAndOffOnlyWithTheSamePassword() {
        signIn("13600000034")
        var mode = teenagerPage()
        mode.findViewById<View>(R.id.btn_set_password).performClick()
        var password = next(mode, PasswordActivity::class.java)
        enter(password, "1234", R.id.set_btn)
        enter(password, "1235", R.id.confirm_btn)
        // A confirmation that differs from the first entry is rejected with this toast and the
        // page stays open.
        assertEquals("两次输入的密码不一致，请重新设置", ShadowToast.getTextOfLatestToast())
        enter(password, "1234", R.id.set_btn)
        enter(password, "1234", R.id.confirm_btn)
        // A matching confirmation closes the page and marks teenager mode on in UserManager's
        // user.
        assertTrue(password.isFinishing && UserManager.getInstance().userInfo.isTeenagerOpen)

        mode = teenagerPage()
        // Reopened, the mode page shows 已开启, and its password page now turns the mode off through
        // input_btn.
        assertEquals("已开启", DataBindingUtil.findBinding<ActivityTeenagerModelBinding>(mode.findViewById(R.id.btn_exit))!!.tvModeState.text)
        mode.findViewById<View>(R.id.btn_set_password).performClick()
        password = next(mode, PasswordActivity::class.java)
        enter(password, "4321", R.id.input_btn)
        // A wrong code leaves the page open and the mode on; only the code that was set turns it
        // off.
        assertTrue(!password.isFinishing && UserManager.getInstance().userInfo.isTeenagerOpen)
        enter(password, "1234", R.id.input_btn)
        assertTrue(password.isFinishing && !UserManager.getInstance().userInfo.isTeenagerOpen)
    }

    @Test
    fun withTeenagerModeOnAWebPagesJoinRoomStopsAtTheTeenagerPrompt() {
        signIn("13600000036")
        // A room opened on the server by another account, so joinRoom has a real room id to ask
        // for.
        val roomId = synchronized(st) { RoomApi.openRoom(st, st.userByPhone("13600000037")["id"].asLong, "夜聊", null)["roomId"].asString }
        TurnToPageUtil.getInstance().turnToRankList(ApiPublicConfig.RANK_LIST_URL, "排行榜")
        val app = RuntimeEnvironment.getApplication()
        assertTrue(TestApp.waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        // The rank-list web page is opened only to get its AndroidJS JavaScript interface, through
        // which a web page asks to join a room.
        val web = Robolectric.buildActivity(CheeseWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val js = shadowOf(web.findViewById<CheeseWebView>(cn.lansarex.baseproject.R.id.webview))
            .getJavascriptInterface("AndroidJS") as CheeseWebView.CheeseWebViewJavascriptInterface
        // Counts room auth requests, which a join would send.
        val joins = { server.requests().count { it == "POST /chatroom/api/room/auth" } }
        val password = teenagerPage().let { it.findViewById<View>(R.id.btn_set_password).performClick(); next(it, PasswordActivity::class.java) }
        enter(password, "1234", R.id.set_btn)
        enter(password, "1234", R.id.confirm_btn)
        js.joinRoom(roomId)
        TestApp.settle()
        // The latest dialog holds password_edit, so the join stopped at the teenager password
        // prompt.
        assertTrue(ShadowDialog.getLatestDialog().let { it.isShowing && it.findViewById<View>(R.id.password_edit) != null })
        // No room auth is requested within a second, so here waitUntil returning false is the
        // expected outcome.
        assertFalse(TestApp.waitUntil(1000) { joins() > 0 })
    }

    @Test
    fun theTeenagerPromptKeepsItsFiveTriesWhenOpenedAgain() {
        // a new process has counted no wrong tries
        ReflectionHelpers.setStaticField(TeenagerModeManager::class.java, "instance", null)
        // Teenager mode is set with code 1234 before the prompt is opened through the room
        // service.
        signIn("13600000043")
        val password = teenagerPage().let { it.findViewById<View>(R.id.btn_set_password).performClick(); next(it, PasswordActivity::class.java) }
        enter(password, "1234", R.id.set_btn)
        enter(password, "1234", R.id.confirm_btn)
        val host = TestApp.host()
        // Opens the prompt through IRoomService.joinRoom, types the code, presses btn_close the
        // given number of times, then dismisses it.
        fun prompt(code: String, tries: Int) {
            runBlocking { ARouter.getInstance().navigation(IRoomService::class.java).joinRoom(host, "1") }
            TestApp.settle()
            val dialog = ShadowDialog.getLatestDialog()
            val field = dialog.findViewById<View>(R.id.password_edit).findViewById<EditText>(R.id.et_code)
            code.forEach { field.setText(it.toString()) }
            repeat(tries) { dialog.findViewById<View>(R.id.btn_close).performClick() }
            dialog.dismiss()
            TestApp.settle()
        }
        // Five wrong tries in one opening, then the right code once in a new opening: the limit
        // toast shows and the mode stays on, so the count carried over between openings.
        prompt("4321", 5)
        prompt("1234", 1)
        assertEquals("输入错误次数达到上限，请联系客服", ShadowToast.getTextOfLatestToast())
        assertTrue(UserManager.getInstance().userInfo.isTeenagerOpen)
    }

    @Test
    fun logOutClearsTheUserAndReturnsToTheSplash() {
        signIn("13600000035")
        // A new process starts with an empty stack; screens of earlier tests stay on this JVM's one.
        ActivityStack.getInstance().activities.clear()
        val page = settings()
        page.findViewById<View>(R.id.tv_logout).performClick()
        // The user id is already cleared when the click returns, before the logout request is seen
        // on the server.
        assertEquals("", UserManager.getInstance().userId)
        assertTrue(TestApp.waitUntil { server.requests().contains("POST /auth/api/logout") })
        // The settings page finishes after logout.
        assertTrue(page.isFinishing)
    }

    /** The version row after home's upgrade check has answered: with the upgrade view, or (none offered) going on to the teenager prompt. */
    private fun versionAfterHome(offered: Boolean): String {
        // A HomeActivity is built so its upgrade check runs; the wait ends when the check's
        // outcome has shown.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertTrue(TestApp.waitUntil {
            // With an upgrade offered the upgrade view exists; otherwise the wait is for a showing
            // dialog with known_btn.
            if (offered) home.findViewById<View>(cn.lansarex.cheese.R.id.tv_upgrade_version) != null
            else ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(cn.lansarex.cheese.R.id.known_btn) != null }
        })
        // A fresh SettingsActivity is opened after the check, so the version row reflects what
        // home received.
        return DataBindingUtil.findBinding<ActivitySettingsBinding>(settings().findViewById(R.id.blacklist_layout))!!.tvAppVersion.text.toString()
    }

    @Test
    fun theVersionRowShowsTheVersionHomeWasOffered() {
        signIn("13600000040")
        // a new process has checked no version yet
        ReflectionHelpers.setField(ARouter.getInstance().navigation(IUpgradeApkService::class.java), "appVersionModel", null)
        // With the upgrade service's appVersionModel cleared and nothing offered, the row says the
        // app is up to date.
        assertEquals("已经是最新版本了", versionAfterHome(false))

        // The server now offers 2.4.0; finally removes the offer whatever the outcome.
        synchronized(st) { st.latestVersion = """{"appVersion":"2.4.0","title":"新版本","content":"体验优化","forced":false}""" }
        try {
            assertEquals("有新版本2.4.0", versionAfterHome(true))
        } finally {
            synchronized(st) { st.latestVersion = null }
        }
    }

    @Test
    fun theEntrancesTheServerShowsAppearInSettings() {
        signIn("13600000042")
        val page = DataBindingUtil.findBinding<ActivitySettingsBinding>(settings().findViewById(R.id.blacklist_layout))!!
        // the app asks for 102 and 103 in one value ("102,103")
        assertTrue(TestApp.waitUntil { page.layoutItem14.visibility == View.VISIBLE })
        // Both entrances show once the server answers.
        assertEquals(View.VISIBLE, page.tvPersonalize.visibility)
    }

    @Test
    fun theBeautySettingsBackButtonClosesThePage() {
        signIn("13600000041")
        val page = Robolectric.buildActivity(BeautifySettingsActivity::class.java).setup().get()
        page.binding.backImage.performClick()
        TestApp.settle()
        // The back button finishes the page.
        assertTrue(page.isFinishing)
    }
}

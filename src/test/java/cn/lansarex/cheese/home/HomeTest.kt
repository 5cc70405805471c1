/*
 * Robolectric tests cover the home screen, using the stub server and a user logged in by setUp.
 * Home is opened through its ARouter path or through a tab link, and each started screen is built
 * from the intent queued on the application shadow. Screens built here are kept in screens and are
 * paused, stopped and destroyed in reverse order after each test. setUp empties the started-intent
 * queue, so opened reads only this test's screens. Server effects are checked either as
 * before-and-after differences in the shared request log or through the stub state, which is
 * changed and read under its lock.
 */
package cn.lansarex.cheese.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.lansarex.cheese.R
import cn.lansarex.cheese.home.views.HomeActivity
import cn.lansarex.cheese.login.views.LoginActivity
import cn.lansarex.cheese.splash.views.SplashActivity
import cn.lansarex.chatroommodule.views.ChatRoomModuleFragment
import cn.lansarex.commlib.dialog.GuideJoinRoomDialog
import cn.lansarex.commlib.dialog.SignInDialog
import cn.lansarex.commlib.manager.GiftResourcesManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.utils.RouteUtil
import cn.lansarex.messagemodule.views.MessageModuleFragment
import cn.lansarex.minemodule.views.MineModuleFragment
import cn.lansarex.minemodule.views.SettingsActivity
import cn.lansarex.stub.server.RoomApi
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.ActivityStack
import com.teldevel.module.dynamic.view.DynamicPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Home: its five tabs, choosing a tab by link, the work it starts with, and the ways back to login. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val started get() = shadowOf(app)

    @Before
    fun setUp() {
        server = TestApp.start()
        // Screens other tests left open stay on the static stack; a new process starts with none.
        ActivityStack.getInstance().activities.clear()
        // Drains intents that other tests left queued, so the first opened call sees this test's
        // screen.
        while (started.nextStartedActivity != null) Unit
        TestApp.login(server, "13899990021")
    }

    /** How often the app has called this endpoint ("METHOD path") on the server, shared by all tests. */
    private fun calls(endpoint: String) = server.requests().count { it == endpoint }

    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // Reversed so a screen goes down before the one that opened it, each through pause, stop
        // and destroy.
        screens.asReversed().forEach { it.pause().stop().destroy() }
    }

    /** The screen the app opened last, started as the system starts it. */
    private fun <T : Activity> opened(type: Class<T>): ActivityController<T> {
        // Takes the next started intent, fails if it targets another class, and sets the screen
        // up, keeping it for tearDown.
        assertTrue(TestApp.waitUntil { started.peekNextStartedActivity() != null })
        val intent: Intent = started.nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }
    }

    private fun home(tabName: String? = null): ActivityController<HomeActivity> {
        // A null tabName is passed when none is given; the first test expects home to open on the
        // rooms tab in that case.
        ARouter.getInstance().build("/app/home/HomeActivity").withString("tabName", tabName).navigation()
        return opened(HomeActivity::class.java)
    }

    /** The tab's fragment in view (the bottom bar tags them by index). */
    private fun shownTab(activity: FragmentActivity): Any? {
        // Settles first so a pending tab switch has run. Tags starting with bottom_bar_ mark tab
        // fragments, and the one not hidden is the current tab.
        TestApp.settle()
        return activity.supportFragmentManager.fragments.firstOrNull { it.tag?.startsWith("bottom_bar_") == true && !it.isHidden }
    }

    /** The teenager-mode prompt, while shown. */
    private fun teenagerPrompt() = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.known_btn) != null }

    @Test
    fun homeOpensOnTheRoomsTabAmongFiveAndSwitchesTabs() {
        val activity = home().get()
        val bar = activity.findViewById<android.view.ViewGroup>(R.id.bottom_bar)
        // Five children in the bar: index 4 leads to the mine tab and index 1 to the dynamic tab.
        assertEquals(5, bar.childCount)
        assertTrue(shownTab(activity) is ChatRoomModuleFragment<*, *>)

        bar.getChildAt(4).performClick()
        assertTrue(shownTab(activity) is MineModuleFragment)
        bar.getChildAt(1).performClick()
        assertTrue(shownTab(activity) is DynamicPageFragment)
    }

    @Test
    fun aTabLinkOpensHomeOnThatTabAndSwitchesAnOpenHome() {
        // A tab link is parsed from the application context, and the home it starts carries the
        // tab's name as tabName.
        RouteUtil.getInstance().parseIntentUrl(app, "cheese://tab/message")
        val controller = opened(HomeActivity::class.java)
        assertEquals("message", controller.intent.getStringExtra("tabName"))
        assertTrue(shownTab(controller.get()) is MessageModuleFragment)

        // A link reaching the open home (singleTask) comes as a new intent.
        controller.newIntent(Intent(app, HomeActivity::class.java).putExtra("tabName", "mine"))
        assertTrue(shownTab(controller.get()) is MineModuleFragment)
        // An unknown name falls back to the first tab.
        controller.newIntent(Intent(app, HomeActivity::class.java).putExtra("tabName", "nowhere"))
        assertTrue(shownTab(controller.get()) is ChatRoomModuleFragment<*, *>)
    }

    @Test
    fun homeSignsIntoImChecksTheVersionThenPromptsTeenagerMode() {
        val endpoints = listOf("POST /auth/api/im/sign/auth", "GET /general/api/app/version")
        // Counts are taken before home opens, so each endpoint must have been hit again whatever
        // earlier tests requested; the endpoint names the failing assertion.
        val before = endpoints.map { calls(it) }
        val activity = home().get()
        assertTrue(TestApp.waitUntil { teenagerPrompt() != null })
        endpoints.forEachIndexed { i, it -> assertTrue(it, calls(it) > before[i]) }
        // The stored IM signature must equal sig-<user id>.
        assertEquals("sig-${UserManager.getInstance().id}", UserManager.getInstance().tcToken)
        // The gifts' resources are fetched for the device (each gift's picture by id).
        assertTrue(TestApp.waitUntil { GiftResourcesManager.ins().getGiftImage("101") == "http://127.0.0.1/gift/101.png" })

        val prompt = teenagerPrompt()!!
        // Tapping known closes the prompt, records on the user info that it was shown, and leaves
        // home open.
        prompt.findViewById<View>(R.id.known_btn).performClick()
        assertFalse(prompt.isShowing)
        assertTrue(UserManager.getInstance().userInfo.isTeenagerModelDialogShown)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aNewerVersionIsOfferedFirstAndTheTeenagerPromptWaitsForIt() {
        synchronized(server.state) {
            // A newer, non-forced version is put on the server. The finally block clears it even
            // when an assertion fails, so the offer does not carry into later tests.
            server.state.latestVersion = """{"appVersion":"9.9.9","title":"新版本来了","content":"体验优化","forced":false}"""
        }
        try {
            val activity = home().get()
            assertTrue(TestApp.waitUntil { activity.findViewById<View>(R.id.tv_upgrade_next) != null })
            val offer = activity.findViewById<android.widget.TextView>(R.id.tv_upgrade_version)
            assertEquals("9.9.9", offer.text.toString())
            // While the upgrade offer is up, no teenager prompt is shown; tapping next lets the
            // prompt follow.
            assertNull(teenagerPrompt())

            activity.findViewById<View>(R.id.tv_upgrade_next).performClick()
            assertTrue(TestApp.waitUntil { teenagerPrompt() != null })
        } finally {
            synchronized(server.state) { server.state.latestVersion = null }
        }
    }

    @Test
    fun logoutInSettingsLeavesForLoginThroughTheSplash() {
        // Home is opened first, then logout must reach the server and clear the local login flag.
        home()
        val logouts = calls("POST /auth/api/logout")
        Robolectric.buildActivity(SettingsActivity::class.java).setup().also { screens.add(it) }.get()
            .findViewById<View>(R.id.tv_logout).performClick()
        assertTrue(TestApp.waitUntil { calls("POST /auth/api/logout") > logouts })
        assertFalse(UserManager.getInstance().isUserLoggedIn)

        // READ_PHONE_STATE is granted before the splash that logout starts is built; after
        // settling, the splash is expected to open login.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        opened(SplashActivity::class.java)
        TestApp.settle()
        opened(LoginActivity::class.java)
    }

    @Test
    fun anExpiredLoginSendsHomeBackToLogin() {
        // The server no longer knows the token: home's first signed call answers 401.
        synchronized(server.state) { server.state.tokens.clear() }
        // Home then opens login, finishes itself, and the local login flag is cleared.
        val activity = home().get()
        opened(LoginActivity::class.java)
        assertTrue(activity.isFinishing)
        assertFalse(UserManager.getInstance().isUserLoggedIn)
    }

    @Test
    fun homeOffersTheDailySignInOnceADay() {
        // Another user logs in, and that user's id is used to read signedDays on the server.
        val me = TestApp.login(server, "13899990031").id.toLong()
        val first = home().get()
        assertTrue(TestApp.waitUntil { TestApp.dialogView(first, SignInDialog::class.java) != null })
        // Tapping receive signs the day in, and the server must count one signed day for the user.
        TestApp.dialogView(first, SignInDialog::class.java)!!.findViewById<View>(cn.lansarex.commlib.R.id.tvReceive).performClick()
        assertTrue(TestApp.waitUntil { synchronized(server.state) { server.state.signedDays[me] } == 1 })

        // A second home opened the same day must neither show the dialog nor ask for the sign-in
        // list again; leftover intents are drained first so opened finds the new home.
        val signs = calls("GET /activity/api/signin/list")
        while (started.nextStartedActivity != null) Unit
        val again = home().get()
        TestApp.settle()
        assertNull(TestApp.dialogView(again, SignInDialog::class.java))
        assertEquals(signs, calls("GET /activity/api/signin/list"))
    }

    @Test
    fun afterTheStayOnHomeTheJoinRoomGuideOffersARoomAnotherUserOpened() {
        synchronized(server.state) {
            server.state.rooms.clear()
            val owner = server.state.userByPhone("13899990032").apply { addProperty("nickName", "房主阿青") }
            // One room from another user is seeded, and joinGuideHomeSecond is set to 3 so the
            // stay on home before the guide is short.
            RoomApi.openRoom(server.state, owner["id"].asLong, "晚安电台", null)
            server.state.joinGuideHomeSecond = 3
        }
        val activity = home().get()
        // The guide dialog must name the seeded room's owner.
        assertTrue(TestApp.waitUntil(advanceMs = 500) { TestApp.dialogView(activity, GuideJoinRoomDialog::class.java) != null })
        val dialog = TestApp.dialogView(activity, GuideJoinRoomDialog::class.java)!!
        assertEquals("房主阿青", dialog.findViewById<android.widget.TextView>(cn.lansarex.commlib.R.id.roomOwnerName).text.toString())
    }
}

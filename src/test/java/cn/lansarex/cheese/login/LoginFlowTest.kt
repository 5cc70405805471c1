/*
 * Drives the login screens under Robolectric against the StubServer that TestApp starts, by
 * clicking views through each screen's data binding and then checking toasts, the screens the app
 * opens, the requests the server recorded and the server's state. Screens are built with create,
 * which records their controllers so tearDown can destroy them. opened waits for the next started
 * intent, checks its target class and builds that screen from it, so a test walks from screen to
 * screen as the system would. setUp has to run first: it clears the activity stack, drains stale
 * started intents and signs the user out. Each read or write of server.state holds that object's
 * lock.
 */
package cn.lansarex.cheese.login

import android.app.Activity
import android.content.Intent
import cn.lansarex.cheese.R
import cn.lansarex.cheese.home.views.HomeActivity
import cn.lansarex.cheese.login.views.LoginActivity
import cn.lansarex.cheese.login.views.LoginByPhoneActivity
import cn.lansarex.cheese.login.views.LoginChooseGenderActivity
import cn.lansarex.cheese.login.views.LoginInformationActivity
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import android.view.View
import android.webkit.WebView
import cn.lansarex.commlib.utils.PrefsUtil
import com.quavivex.base.activity.ActivityStack
import androidx.databinding.ViewDataBinding
import cn.lansarex.baseproject.base.viewModels.BaseViewModel
import cn.lansarex.cheese.databinding.ActivityLoginBinding
import cn.lansarex.cheese.databinding.ActivityLoginByPhoneBinding
import cn.lansarex.cheese.databinding.ActivityLoginChooseGenderBinding
import cn.lansarex.cheese.databinding.ActivityLoginInformationBinding

/** The login screens: phone and code, a new user's gender and profile, and the sign-in SDK buttons. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {

    /**
     * Assigned in setUp, so it can be used only after setUp has run.
     */
    private lateinit var server: StubServer
    /**
     * A getter, so each use reads the current application rather than one captured when the test
     * object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The shadow's queue of started intents is what opened consumes and what setUp drains.
     */
    private val started get() = shadowOf(app)

    @Before
    fun setUp() {
        server = TestApp.start()
        // Screens other tests left open stay on the static stack; a new process starts with none.
        ActivityStack.getInstance().activities.clear()
        // nextStartedActivity removes one intent per call and returns null once the queue is
        // empty, so this loop empties it; opened then sees only the screens this test starts.
        while (started.nextStartedActivity != null) Unit
        // Every test begins signed out; a test that needs a user signs in through TestApp.login or
        // through the login flow.
        UserManager.getInstance().clearUserInfo()
    }

    /** How often the app has called this endpoint ("METHOD path") on the server, shared by all tests. */
    private fun calls(endpoint: String) = server.requests().count { it == endpoint }

    /**
     * Every controller that create builds, in the order the screens were built.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Without this, screens left alive would carry into later tests in the same JVM.
     */
    @After
    fun tearDown() {
        // Destroys the newest screen first, the way a back stack unwinds, and takes each screen
        // through pause, stop and destroy in lifecycle order.
        screens.asReversed().forEach { it.pause().stop().destroy() }
    }

    /**
     * setup() runs the screen through create, start and resume and makes it visible before the
     * test touches its views.
     */
    private fun <T : Activity> create(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }.get()

    /** The screen the app opened last (after network callbacks arrived), started as the system starts it. */
    private fun opened(type: Class<out Activity>): Activity {
        // peekNextStartedActivity leaves the intent queued; wrapping the wait in assertTrue turns
        // a timeout into a failed assertion instead of a null intent on the next line.
        assertTrue(TestApp.waitUntil { started.peekNextStartedActivity() != null })
        // This removes the intent from the queue, so the next call to opened waits for the screen
        // after this one.
        val intent: Intent = started.nextStartedActivity
        // The intent must name its component explicitly; an implicit intent stops the test here.
        assertEquals(type.name, intent.component!!.className)
        return create(type, intent)
    }

    /**
     * Waits up to three seconds but asserts nothing, so when no toast appears this returns null
     * and the caller's assertEquals reports the mismatch. A test that expects a second toast calls
     * ShadowToast.reset first, because otherwise the earlier text would be returned at once.
     */
    private fun toast(): String? {
        TestApp.waitUntil(timeoutMs = 3000) { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /** The screen's data binding, as its view model holds it. */
    @Suppress("UNCHECKED_CAST")
    private fun <B : ViewDataBinding> binding(screen: Activity): B =
        ReflectionHelpers.callInstanceMethod<BaseViewModel<*>>(screen, "getViewModel").viewBinding as B

    /**
     * The login screen started without an intent, as the launcher would start it.
     */
    private fun loginScreen(): ActivityLoginBinding = binding(create(LoginActivity::class.java))

    /** From the login screen (agreement ticked) to the phone screen; asks the server for a code. */
    private fun phoneScreenWithCode(phone: String): ActivityLoginByPhoneBinding {
        // Ticking the box has to come before the phone-login button; without it the app shows the
        // agreement warning and opens nothing.
        val login = loginScreen()
        login.ivCheckImageView.performClick()
        login.loginByOtherPhone.performClick()
        val screen = binding<ActivityLoginByPhoneBinding>(opened(LoginByPhoneActivity::class.java))
        screen.etPhoneNum.setText(phone)
        // The retry button sends the code request for the number in the phone field.
        screen.tvRetry.performClick()
        // The code appears in server state only once the app's request has been handled, so the
        // test waits for it before reading the code.
        assertTrue(TestApp.waitUntil { synchronized(server.state) { server.state.codes.containsKey(phone) } })
        return screen
    }

    /**
     * The !! fails the test when the server never issued a code for this phone.
     */
    private fun codeOf(phone: String) = synchronized(server.state) { server.state.codes[phone]!! }

    @Test
    fun phoneAndCodeLogInAndAnEmptyOrWrongCodeIsRefused() {
        // Each test uses its own phone number, so users and codes made by other tests on the same
        // server never mix in.
        val phone = "13799990001"
        // The user record exists before login here but not in the new-user test, which sends the
        // same flow to gender choice instead of home.
        synchronized(server.state) { server.state.userByPhone(phone) }
        val screen = phoneScreenWithCode(phone)
        val code = screen.etCode
        val login = screen.loginByPhone

        // Taken before the empty-code tap, so an unchanged count shows that the tap sent no login
        // request.
        val logins = calls("POST /auth/api/login/mobile/code")
        login.performClick()
        assertEquals(app.getString(R.string.warn_pl_enter_vcode), toast())
        assertEquals(logins, calls("POST /auth/api/login/mobile/code"))

        ShadowToast.reset()
        // Picks a code that is certainly wrong: "000000", unless that happens to be the issued
        // code, in which case "111111".
        code.setText("000000".takeIf { it != codeOf(phone) } ?: "111111")
        login.performClick()
        assertEquals(app.getString(R.string.warn_login_failed), toast())
        // A refused login also empties the code field.
        assertEquals("", code.text.toString())
        assertFalse(UserManager.getInstance().isUserLoggedIn)

        code.setText(codeOf(phone))
        login.performClick()
        opened(HomeActivity::class.java)
        assertTrue(UserManager.getInstance().isUserLoggedIn)
        // Home alone is not enough; the signed-in id must also be the one the server holds for
        // this phone.
        val id = synchronized(server.state) { server.state.userByPhone(phone).get("id").asString }
        assertEquals(id, UserManager.getInstance().id)
    }

    @Test
    fun aNewUserChoosesGenderAndFillsTheProfileThenLandsHome() {
        val phone = "13799990002"
        // No user record exists for this phone yet, so this login opens gender choice.
        val screen = phoneScreenWithCode(phone)
        screen.etCode.setText(codeOf(phone))
        screen.loginByPhone.performClick()

        // Choosing the girl icon is passed on to the information screen as the gender extra 2.
        binding<ActivityLoginChooseGenderBinding>(opened(LoginChooseGenderActivity::class.java)).ivGirl.performClick()
        val infoScreen = opened(LoginInformationActivity::class.java)
        assertEquals(2, infoScreen.intent.getIntExtra("gender", 0))
        val info = binding<ActivityLoginInformationBinding>(infoScreen)
        info.etNickname.setText("小芝士")
        // No birthday is entered, so the date checked below is one the information screen sends on
        // its own.
        info.loginByPhone.performClick()

        opened(HomeActivity::class.java)
        val user = synchronized(server.state) { server.state.userByPhone(phone) }
        assertEquals("小芝士", user.get("nickName").asString)
        assertEquals(2, user.get("gender").asInt)
        assertEquals("2000-01-26", user.get("birthday").asString)
        assertTrue(UserManager.getInstance().isUserLoggedIn)
    }

    @Test
    fun aBlankNicknameIsRefused() {
        // Signs in directly, so the information screen can be built from an intent without going
        // through the phone flow.
        TestApp.login(server, "13799990003")
        val info = binding<ActivityLoginInformationBinding>(
            create(LoginInformationActivity::class.java, Intent().putExtra("gender", 1)))
        // Taken before the tap, so an unchanged count shows that no register request was sent.
        val registers = calls("POST /auth/api/register")
        // Only spaces, so a check for an empty string alone would not refuse it.
        info.etNickname.setText("   ")
        info.loginByPhone.performClick()
        assertEquals(app.getString(R.string.warn_pl_enter_username), toast())
        assertEquals(registers, calls("POST /auth/api/register"))
    }

    @Test
    fun aLongNicknameIsCutAtTheLimit() {
        TestApp.login(server, "13799990009")
        val info = binding<ActivityLoginInformationBinding>(
            create(LoginInformationActivity::class.java, Intent().putExtra("gender", 1)))
        // Twenty letters are entered and eighteen are kept, so the field's limit is eighteen
        // characters.
        info.etNickname.setText("abcdefghijklmnopqrst")
        assertEquals("abcdefghijklmnopqr", info.etNickname.text.toString())
    }

    @Test
    fun aMalformedPhoneGetsNoCode() {
        val login = loginScreen()
        login.ivCheckImageView.performClick()
        login.loginByOtherPhone.performClick()
        val screen = binding<ActivityLoginByPhoneBinding>(opened(LoginByPhoneActivity::class.java))
        // This is the code-sending endpoint, not the login endpoint counted in the first test.
        val sent = calls("POST /auth/api/mobile/code")
        // Seven digits, too short to be a phone number.
        screen.etPhoneNum.setText("1370000")
        screen.tvRetry.performClick()
        assertEquals(app.getString(R.string.warn_pl_enter_phone_num_limit), toast())
        assertEquals(sent, calls("POST /auth/api/mobile/code"))
    }

    @Test
    fun theAgreementMustBeAcceptedBeforeLogin() {
        // A stored false makes the login screen show the agreement prompt.
        PrefsUtil.put(app, "isAgree", false)
        val login = loginScreen()
        val agreement = login.appAgreementView
        // The prompt shows once the privacy page it carries has loaded.
        val page = agreement.findViewById<WebView>(R.id.agreement_webview)
        // Robolectric's WebView loads nothing, so the page-finished callback is fired by hand with
        // the URL the view was last asked to load.
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        assertEquals(View.VISIBLE, agreement.visibility)

        // Without the ticked box there is no way on to the phone login.
        login.loginByOtherPhone.performClick()
        assertEquals(app.getString(R.string.warn_agreement), toast())
        // Nothing was queued for start, so the app stayed on the login screen.
        assertNull(started.peekNextStartedActivity())

        agreement.findViewById<View>(R.id.tv_agreement_btn).performClick()
        // Accepting stores the consent and hides the prompt.
        assertTrue(PrefsUtil.get(app, "isAgree", false))
        assertEquals(View.INVISIBLE, agreement.visibility)
        // Accepting the prompt does not tick the box; the tick is still needed before the phone
        // login opens.
        login.ivCheckImageView.performClick()
        login.loginByOtherPhone.performClick()
        opened(LoginByPhoneActivity::class.java)
    }

    @Test
    fun decliningTheAgreementClosesTheApp() {
        PrefsUtil.put(app, "isAgree", false)
        val login = loginScreen()
        // Declining finishes the login activity and leaves the stored consent false.
        login.appAgreementView.findViewById<View>(R.id.tv_agreement_next).performClick()
        assertTrue((login.root.context as Activity).isFinishing)
        assertFalse(PrefsUtil.get(app, "isAgree", false))
    }

    @Test
    fun signInSdksReportNoAppOrFailureAndTheUserStaysOnLogin() {
        val login = loginScreen()
        // The operator one-key pre-login fails here: the login screen stays for the other ways.
        TestApp.settle()
        assertFalse((login.root.context as Activity).isFinishing)

        // The WeChat and QQ buttons each answer with a toast; the test checks that neither opens a
        // screen nor signs the user in.
        login.ivWechat.performClick()
        assertEquals(app.getString(R.string.warn_download_wechat), toast())
        // Cleared so that the QQ check reads its own toast and not the WeChat one.
        ShadowToast.reset()
        login.ivQq.performClick()
        // Compared to a literal string, since this message is not read from a resource here.
        assertEquals("请安装QQ", toast())
        assertNull(started.peekNextStartedActivity())
        assertFalse(UserManager.getInstance().isUserLoggedIn)
    }
}

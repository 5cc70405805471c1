/*
 * Robolectric tests that walk the phone login. A number is typed on the phone screen and a code
 * requested; the code is entered on the code screen. An existing user lands on home, and a new
 * number goes on to the gender choice and then the info screen. Each next screen is followed by
 * taking the intent the application recorded as started, checking its target class and building
 * that activity. Every built controller is kept, so tearDown can pause, stop and destroy them
 * newest first. setUp clears the activity stack, drains leftover started intents and clears the
 * stored user, so each test starts logged out.
 */
package cn.lansarex.login

import android.app.Activity
import android.content.Intent
import android.view.View
import cn.lansarex.cheese.home.views.HomeActivity
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.login.activity.gender.RegisterGenderActivity
import cn.lansarex.login.activity.info.RegisterInfoActivity
import cn.lansarex.login.activity.phone.PhoneLoginActivity
import cn.lansarex.login.activity.verify.LoginVerifyActivity
import cn.lansarex.login.data.bean.LoginRegisterBean
import cn.lansarex.login.ui.GenderConfirmDialog
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.quavivex.base.activity.ActivityStack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/** The newer login screens: phone, then the code screen, ending at home or, for a new user, at the gender choice. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {

    private lateinit var server: StubServer
    private val started get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        server = TestApp.start()
        ActivityStack.getInstance().activities.clear()
        // Drains intents left from earlier work, so opened() sees only this test's screens.
        while (started.nextStartedActivity != null) Unit
        UserManager.getInstance().clearUserInfo()
    }

    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // Tears the screens down newest first, the reverse of the order in which they were opened.
        screens.asReversed().forEach { it.pause().stop().destroy() }
    }

    /**
     * setup takes the activity to resumed. The controller is recorded so tearDown can destroy it.
     */
    private fun <T : Activity> create(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }.get()

    private fun <T : Activity> opened(type: Class<T>): T {
        // The screens start their next screen only after a server reply, hence the wait. peek
        // leaves the intent in the queue for the next line to take.
        assertTrue(TestApp.waitUntil { started.peekNextStartedActivity() != null })
        val intent: Intent = started.nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return create(type, intent)
    }

    /**
     * The view is read from the binding by field name through reflection.
     */
    private fun tap(binding: Any, field: String) = ReflectionHelpers.getField<View>(binding, field).performClick()

    /** Types the phone, asks for a code and lands on the code screen. */
    private fun codeScreen(phone: String): LoginVerifyActivity {
        val screen = create(PhoneLoginActivity::class.java)
        screen.binding.phoneEditText.setText(phone)
        tap(screen.binding, "actionTextView")
        // The code request has reached the server once it stores a code for this phone.
        assertTrue(TestApp.waitUntil { synchronized(server.state) { server.state.codes.containsKey(phone) } })
        return opened(LoginVerifyActivity::class.java)
    }

    private fun submit(screen: LoginVerifyActivity, code: String) {
        screen.mBinding.codeEditText.setText(code)
        tap(screen.mBinding, "tvSubmit")
    }

    @Test
    fun theCodeScreenRefusesAWrongCodeAndTheRightOneOpensHome() {
        val phone = "13799990011"
        // Creates the user in advance, so this number counts as an existing user and the right
        // code leads to home.
        synchronized(server.state) { server.state.userByPhone(phone) }
        val screen = codeScreen(phone)
        // An empty code is refused on the screen with a toast, without a server round trip.
        submit(screen, "")
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())

        // Picks whichever of the two codes differs from the real one, so the submission is always
        // wrong.
        submit(screen, if (server.state.codes[phone] == "000000") "111111" else "000000")
        assertTrue(TestApp.waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" })
        assertFalse(UserManager.getInstance().isUserLoggedIn)

        submit(screen, server.state.codes[phone]!!)
        opened(HomeActivity::class.java)
        assertTrue(UserManager.getInstance().isUserLoggedIn)
        // The code screen finishes once home has opened.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aNewUserGoesOnToGenderAndAGirlIsConfirmedFirst() {
        val phone = "13799990012"
        // No user is created in advance, so the right code leads to gender selection instead of
        // home.
        val screen = codeScreen(phone)
        submit(screen, server.state.codes[phone]!!)
        val gender = opened(RegisterGenderActivity::class.java)
        // The user stays logged out until registration goes on past gender.
        assertFalse(UserManager.getInstance().isUserLoggedIn)

        gender.findViewById<View>(R.id.ivGenderFemale).performClick()
        val dialog = TestApp.dialogView(gender, GenderConfirmDialog::class.java)
        assertNotNull(dialog)
        dialog!!.findViewById<View>(R.id.tvConfirm).performClick()
        val info = opened(RegisterInfoActivity::class.java)
        // Choosing female carries gender 2 in the extra_login_info bean to the info screen.
        assertEquals(2, info.intent.getParcelableExtra<LoginRegisterBean>("extra_login_info")!!.gender)
    }
}

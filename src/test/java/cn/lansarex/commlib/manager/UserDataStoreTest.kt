/*
 * Checks the two stores that UserManager and PrefsUtil keep for the signed-in user, under
 * Robolectric. saveUserInfo writes the model to the default Pickle under USER_DATA_PICKLE_KEY and
 * turns isUserLoggedIn on, and logout removes that entry again. Plain PrefsUtil values read back
 * with their own type. putUserValue and tryIncrementDaily depend on which user id was saved last,
 * so each test saves a user before it touches them.
 */
package cn.lansarex.commlib.manager

import cn.lansarex.commlib.user.Pickles
import cn.lansarex.commlib.user.UserInfoModel
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.testing.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The user's data: the login kept by UserManager in the Pickle store, and the preferences of PrefsUtil. */
@RunWith(RobolectricTestRunner::class)
class UserDataStoreTest {

    @Before
    fun setUp() {
        // Runs before each test. UserManager is a process-wide singleton, so every test below
        // saves the user it needs instead of relying on a save made by another test.
        TestApp.start()
    }

    @Test
    fun loginIsStoredAndReadBack() {
        val user = UserInfoModel().apply { id = "4242"; token = "t-4242"; nickName = "小芝士"; gender = 2 }
        UserManager.getInstance().saveUserInfo(user)

        val stored = Pickles.getDefaultPickle().get<UserInfoModel>("USER_DATA_PICKLE_KEY", UserInfoModel::class.java)!!
        assertEquals("4242", stored.id)
        assertEquals("t-4242", stored.token)
        assertEquals("小芝士", stored.nickName)
        assertEquals(2, stored.gender)
        assertTrue(UserManager.getInstance().isUserLoggedIn)
        assertEquals("t-4242", UserManager.getInstance().token)
    }

    @Test
    fun logoutForgetsTheUser() {
        UserManager.getInstance().saveUserInfo(UserInfoModel().apply { id = "4243"; token = "t-4243" })

        UserManager.getInstance().logout()

        assertFalse(UserManager.getInstance().isUserLoggedIn)
        assertEquals("", UserManager.getInstance().token)
        assertNull(Pickles.getDefaultPickle().get<UserInfoModel>("USER_DATA_PICKLE_KEY", UserInfoModel::class.java))
    }

    @Test
    fun preferencesKeepTypesAndUsers() {
        val app = RuntimeEnvironment.getApplication()
        PrefsUtil.putValue(app, "isAgree", true)
        PrefsUtil.putValue(app, "momentPosition", 1)
        assertEquals(true, PrefsUtil.getValue(app, "isAgree", false))
        assertEquals(1, PrefsUtil.getValue<Int>(app, "momentPosition", 0))
        // The key holds an Int, so asking for it with a String default returns the default "x"
        // rather than a converted value.
        assertEquals("x", PrefsUtil.getValue(app, "momentPosition", "x"))

        // putUserValue scopes the key to the saved user. Here 3 is stored under user "1", and once
        // user "2" is saved the same key reads back the default 0.
        UserManager.getInstance().saveUserInfo(UserInfoModel().apply { id = "1" })
        PrefsUtil.putUserValue(app, "user_day_VIP", 3)
        UserManager.getInstance().saveUserInfo(UserInfoModel().apply { id = "2" })
        assertEquals(0, PrefsUtil.getUserValue<Int>(app, "user_day_VIP", 0))
    }

    @Test
    fun dailyCountStopsAtItsLimit() {
        UserManager.getInstance().saveUserInfo(UserInfoModel().apply { id = "7" })
        // With limit 2, the first two calls count up to 2 and return true. A third call would pass
        // the limit, so it returns false.
        assertTrue(PrefsUtil.tryIncrementDaily("user_day_sign_s", 2))
        assertTrue(PrefsUtil.tryIncrementDaily("user_day_sign_s", 2))
        assertFalse(PrefsUtil.tryIncrementDaily("user_day_sign_s", 2))
    }
}

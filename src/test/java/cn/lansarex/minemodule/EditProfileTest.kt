/*
 * Checks the nickname editor reached from the edit-profile page. The edit page is opened through
 * its ARouter path, the row showing the current nickname is tapped, and the editor activity is
 * built from the intent that tap started. Saving trims the text, stores it on the server and in
 * UserManager, and updates the edit page. An over-long entry is cut at 18 characters. A blank
 * entry shows a warning toast, keeps the editor open and sends no save request.
 */
package cn.lansarex.minemodule

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import cn.lansarex.minemodule.views.EditInformationActivity
import cn.lansarex.minemodule.views.EditNickNameActivity
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import cn.lansarex.commlib.manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Edit profile: a field editor opened from the edit page saves on the server and the page shows the new value. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    /**
     * Depth-first search for the first TextView whose text equals the argument. It returns null
     * when none matches.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun openNickNameEditor(): Pair<EditInformationActivity, EditNickNameActivity> {
        val host = TestApp.host()
        ARouter.getInstance().build("/mine/EditInformationActivity").navigation(host)
        val page = Robolectric.buildActivity(EditInformationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The row is found by the label that shows the current nickname, and the click goes to
        // that label's parent, the whole row.
        val row = page.window.decorView.withText(UserManager.getInstance().nickName)!!
        (row.parent as View).performClick()
        val editor = Robolectric.buildActivity(EditNickNameActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        return page to editor
    }

    @Test
    fun editTheNicknameAndSeeItSaved() {
        val me = TestApp.login(server, "13600000020").id.toLong()
        val (page, editor) = openNickNameEditor()
        // Surrounding spaces must be dropped: "  新名字 " is expected to be saved as "新名字".
        editor.findViewById<EditText>(R.id.edit_nickname).setText("  新名字 ")
        editor.findViewById<View>(R.id.title_right_area).performClick()

        // The editor finishes once saving is done, so the server record and UserManager are
        // checked only after that.
        assertTrue(TestApp.waitUntil { editor.isFinishing })
        assertEquals("新名字", synchronized(server.state) { server.state.users[me]!!.get("nickName").asString })
        assertEquals("新名字", UserManager.getInstance().nickName)
        // Pending work runs before the edit page is searched, so its refreshed nickname has been
        // bound.
        TestApp.settle()
        assertTrue(page.window.decorView.withText("新名字") != null)
    }

    @Test
    fun aLongNicknameIsCutAtTheLimit() {
        TestApp.login(server, "13600000022")
        val (_, editor) = openNickNameEditor()
        val field = editor.findViewById<EditText>(R.id.edit_nickname)
        // Twenty letters typed and eighteen kept: the field drops "st", which shows a limit of 18
        // characters.
        field.setText("abcdefghijklmnopqrst")
        assertEquals("abcdefghijklmnopqr", field.text.toString())
    }

    @Test
    fun anEmptyNicknameIsNotSent() {
        TestApp.login(server, "13600000021")
        val (_, editor) = openNickNameEditor()
        editor.findViewById<EditText>(R.id.edit_nickname).setText("   ")
        // The request count is recorded first, so only requests made after the tap are checked for
        // the save endpoint.
        val sent = server.requests().size
        editor.findViewById<View>(R.id.title_right_area).performClick()
        TestApp.settle()
        assertEquals(editor.getString(R.string.warn_pl_enter_nickname), ShadowToast.getTextOfLatestToast())
        assertTrue(!editor.isFinishing && server.requests().drop(sent).none { it.endsWith("/profile/save/single") })
    }
}

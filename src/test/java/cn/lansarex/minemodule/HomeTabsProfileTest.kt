/*
 * Opens another user's profile through IMineService and checks that its info fragment draws her
 * basic info and tags as rows. The test seeds her record in the stub server's state and navigates
 * by her id. It then catches the PersonalActivity launch, builds the activity from that intent and
 * reads the fragment's binding. Text is gathered from every TextView inside each attached row, so
 * the checks don't depend on a row's layout.
 */
package cn.lansarex.minemodule

import android.content.Intent
import androidx.databinding.DataBindingUtil
import cn.lansarex.gates.mine.IMineService
import cn.lansarex.minemodule.databinding.FragmentPersonalInfoBinding
import cn.lansarex.minemodule.views.PersonalActivity
import cn.lansarex.minemodule.views.PersonalInfoFragment
import cn.lansarex.stub.server.ServerState
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Another user's profile, 资料 page: her basic info and her tags are drawn as rows. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsProfileTest {

    @Test
    fun anotherUsersInfoPageShowsHerBasicInfoAndTags() {
        val server: StubServer = TestApp.start()
        val st = server.state
        TestApp.login(server, "13620000071")
        // The server state is locked while her record is edited. The block yields her id as a
        // string, which is the form openProfile takes.
        val her = synchronized(st) {
            st.userByPhone("13620000072").apply {
                addProperty("nickName", "小雨"); addProperty("height", 165)
                addProperty("tags", "11,21") // saved from the tag editor as ids
                // The birthday 1998-05-02 falls under 金牛座, which the basic-info list must show;
                // the height 165 must appear as is.
                ServerState.birthday(this, "1998-05-02")
            }["id"].asString
        }
        ARouter.getInstance().navigation(IMineService::class.java).openProfile(her)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        assertTrue(TestApp.waitUntil {
            // nextStartedActivity removes each intent it returns, so the sequence drains queued
            // launches until PersonalActivity's turns up, and it stops at null when the queue is
            // empty; waitUntil retries this.
            intent = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == PersonalActivity::class.java.name }
            intent != null
        })
        val page = Robolectric.buildActivity(PersonalActivity::class.java, intent).setup().get()
        assertTrue(TestApp.waitUntil { page.supportFragmentManager.fragments.any { it is PersonalInfoFragment && it.view != null } })
        // The binding is reached from gifts_layout, which is simply a view inside the fragment's
        // bound layout.
        val b: FragmentPersonalInfoBinding = DataBindingUtil.findBinding(
            page.supportFragmentManager.fragments.first { it is PersonalInfoFragment }.requireView().findViewById(R.id.gifts_layout))!!
        val words = { list: androidx.recyclerview.widget.RecyclerView ->
            (0 until list.childCount).flatMap { i -> texts(list.getChildAt(i)) }
        }
        // Only attached child views are read, so the expected words must be in drawn rows, not
        // just in the adapter. Tag ids 11 and 21 must show as 开朗 and 旅行.
        assertTrue(TestApp.waitUntil { words(b.basicInfoList).containsAll(listOf("金牛座", "165")) && words(b.tagList).containsAll(listOf("开朗", "旅行")) })
        // Non-zero heights show the lists were laid out, not merely filled.
        assertTrue(b.basicInfoList.height > 0 && b.tagList.height > 0)
    }

    /**
     * Depth-first: a TextView gives its trimmed text, a ViewGroup gives the texts of all its
     * descendants in child order, and any other view gives nothing.
     */
    private fun texts(v: android.view.View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString().trim())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}

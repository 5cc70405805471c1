package cn.lansarex.minemodule

import android.content.Intent
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.widgets.dialog.PostDeleteConfirmDialog
import cn.lansarex.gates.mine.IMineService
import cn.lansarex.minemodule.databinding.ActivityPersonalBinding
import cn.lansarex.minemodule.views.PersonalActivity
import cn.lansarex.minemodule.views.PersonalDynamicFragment
import cn.lansarex.minemodule.widgets.PersonTopView
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** One's own moments on one's profile: a post taken down through its 更多 → 删除 and the confirm dialog. */
@RunWith(RobolectricTestRunner::class)
class ProfileMomentsTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    private fun open(id: String): PersonalActivity {
        ARouter.getInstance().navigation(IMineService::class.java).openProfile(id)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        assertTrue(TestApp.waitUntil {
            intent = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == PersonalActivity::class.java.name }
            intent != null
        })
        return Robolectric.buildActivity(PersonalActivity::class.java, intent).setup().get()
    }

    private fun list(page: PersonalActivity) =
        page.supportFragmentManager.fragments.firstOrNull { it is PersonalDynamicFragment }?.view?.findViewById<RecyclerView>(R.id.dynamic_list)

    private fun rows(page: PersonalActivity) = (list(page)?.adapter as? BaseQuickAdapter<*, *>)?.data?.size

    @Test
    fun deletingOwnPostFromItsMoreMenuTakesItOffTheFeed() {
        val me = TestApp.login(server, "13600000031").id
        val id = synchronized(server.state) { server.state.talk.post(me.toLong(), "要删掉的", null)["id"].asString }
        val page = open(me)
        assertTrue(TestApp.waitUntil { rows(page) == 1 })
        DataBindingUtil.findBinding<ActivityPersonalBinding>(page.findViewById(R.id.tv_nickname))!!.dataViewpager.currentItem = 1 // swiped to 动态
        TestApp.settle()
        val list = list(page)!!
        if (list.height == 0) { // the page sits below the profile's header: scrolled up to it, as a user does
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<android.view.View>(R.id.iv_item_person_more) != null }
        row.findViewById<android.view.View>(R.id.iv_item_person_more).performClick()
        TestApp.settle()

        val menu = page.findViewById<android.view.ViewGroup>(R.id.rl_person).let { rl -> (0 until rl.childCount).map { rl.getChildAt(it) }.filterIsInstance<PersonTopView>().single() }
        val options = menu.findViewById<RecyclerView>(R.id.recycle_base_top_view)
        (0 until options.childCount).map { options.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_top_view).text == "删除" }
            .performClick()
        TestApp.dialogView(page, PostDeleteConfirmDialog::class.java)!!.findViewById<android.view.View>(cn.lansarex.commlib.R.id.tvDelete).performClick()

        assertTrue(TestApp.waitUntil { rows(page) == 0 })
        assertTrue(synchronized(server.state) { server.state.talk.moments.none { it["id"].asString == id } })
    }
}

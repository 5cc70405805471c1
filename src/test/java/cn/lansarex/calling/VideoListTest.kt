package cn.lansarex.calling

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.lansarex.call.ui.video.VideoCallActivity
import cn.lansarex.calling.ui.ChatVideoDetailsActivity
import cn.lansarex.calling.ui.ChatVideoListFragment
import cn.lansarex.commlib.model.ChatVideoListModel
import cn.lansarex.gates.calling.ICallingService
import cn.lansarex.stub.server.ServerState
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.CallPeer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavivex.base.mvvm.ViewModelCache
import com.example.module_calling.R
import org.junit.After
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
import java.time.LocalDate
import java.time.Period

/** The video list tab (users with a video, newest first; the views and watch time it reports) and a user's video details, with its call button; one user's video opened alone pages on to the others'. */
@RunWith(RobolectricTestRunner::class)
class VideoListTest {

    private lateinit var server: StubServer
    private val activity by lazy { TestApp.host() }

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    @After
    fun tearDown() = CallPeer.reset()

    /** A user with a video in the list. */
    private fun withVideo(phone: String, name: String): String = synchronized(server.state) {
        val user = server.state.userByPhone(phone)
        user.addProperty("nickName", name)
        server.state.calls.videos[user["id"].asLong] = "${server.baseUrl()}/video/$phone.mp4"
        user["id"].asString
    }

    @Test
    fun videoTabListsUsersWithVideosAndATapOpensTheVideoDetails() {
        withVideo("13730000001", "小雪")
        val newest = withVideo("13730000002", "小雨")
        synchronized(server.state) { ServerState.birthday(server.state.userByPhone("13730000002"), "2000-3-25") } // as registered
        val me = CallPeer.signInApp(server, "13730000003")
        val peer = CallPeer(server, "13730000002")
        synchronized(server.state) { server.state.wallet[me.toLong()] = 100.0 }

        val tab = ARouter.getInstance().navigation(ICallingService::class.java).getMainTab() as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.videoRecommendList)
        assertTrue(TestApp.waitUntil { (list.adapter?.itemCount ?: 0) >= 2 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val age = Period.between(LocalDate.of(2000, 3, 25), LocalDate.now()).years
        assertEquals("$age | 白羊座", list.getChildAt(0).findViewById<TextView>(R.id.tvContent).text.toString())
        // the list reports the videos it showed, a view each, and every 3 s the viewer's time on it
        assertTrue(TestApp.waitUntil { synchronized(server.state) { server.state.calls.views[newest.toLong()] == 1 } })
        assertTrue(TestApp.waitUntil(advanceMs = 1000) { synchronized(server.state) { (server.state.calls.watchedMs[me.toLong()] ?: 0L) > 0L } })

        list.getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ChatVideoDetailsActivity::class.java.name, intent.component!!.className)
        val records = intent.getSerializableExtra("list") as List<*>
        assertEquals(newest, (records[intent.getIntExtra("position", -1)] as ChatVideoListModel.RecordList).id.toString())

        val details = Robolectric.buildActivity(ChatVideoDetailsActivity::class.java, intent).setup().get()
        assertTrue(TestApp.waitUntil { details.findViewById<TextView>(R.id.tvName)?.text?.toString() == "小雨" })
        assertTrue(TestApp.waitUntil { details.findViewById<TextView>(R.id.tvAge)?.text?.toString() == "${age}岁" })

        // The details' call button places a video call to the user shown.
        details.findViewById<View>(R.id.tvCall).performClick()
        assertTrue(TestApp.waitUntil { peer.invites.size == 1 })
        assertTrue(peer.invites[0].second.contains("\"cmd\":\"videoCall\""))
        assertEquals(VideoCallActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRefreshThatFindsNoVideosLeavesTheListEmpty() {
        withVideo("13730000021", "小雪")
        CallPeer.signInApp(server, "13730000022")
        val navigator = ARouter.getInstance().navigation(ICallingService::class.java).getMainTab()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, navigator.getFragment()).commitNow()
        val list = navigator.getFragment().requireView().findViewById<RecyclerView>(R.id.videoRecommendList)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        assertTrue(TestApp.waitUntil { adapter.data.isNotEmpty() })

        // every video is taken down; the home tab is tapped again, which refreshes the list
        synchronized(server.state) { server.state.calls.videos.clear() }
        navigator.refresh()
        val emptied = TestApp.waitUntil { adapter.data.isEmpty() }
        // the tab stays up in this screen, so its cached view model is dropped for the next case to open the tab anew
        ViewModelCache.instance.remove((navigator.getFragment() as ChatVideoListFragment).viewModel, "")
        assertTrue(emptied)
    }

    @Test
    fun oneUsersVideoOpensAndPagesOnToOtherUsersVideos() {
        withVideo("13730000011", "小雪")
        withVideo("13730000012", "小雨")
        val shown = withVideo("13730000013", "小云")
        CallPeer.signInApp(server, "13730000014")
        // as a moment's video, a profile's video moment and the call invite open it: the user's id and their video alone
        ARouter.getInstance().navigation(ICallingService::class.java).sendCallInvite(shown, "${server.baseUrl()}/video/13730000013.mp4")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: android.content.Intent? = null
        assertTrue(TestApp.waitUntil { intent = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == ChatVideoDetailsActivity::class.java.name }; intent != null })
        val details = Robolectric.buildActivity(ChatVideoDetailsActivity::class.java, intent).setup().get()
        // the screen asks for more users' videos at once, and its pager takes them after the one shown
        assertTrue(TestApp.waitUntil { (details.findViewById<ViewPager2>(R.id.viewPager2).adapter?.itemCount ?: 0) > 1 })
        assertTrue(TestApp.waitUntil { details.findViewById<TextView>(R.id.tvName)?.text?.toString() == "小云" })
        // the user's info loaded: no load-failure line and no reload over the video
        assertFalse(details.findViewById<View>(R.id.tvReload).isShown)
    }
}

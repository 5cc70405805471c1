/*
 * Exercises the overlay views that the widgets package adds to an activity's content frame.
 * MatchingUserManager and MatchingGuideRoomViewManager are singletons that are given a wait time
 * in milliseconds and an activity to attach to. Their add puts a MatchingUserView or a
 * RoomInvitationView into that activity, and closing it triples the wait before the next round.
 * FloatingView and FloatViewManager move one FloatingMagnetView from screen to screen and detach
 * it when the screen pauses or when it is hidden.
 */
package cn.lansarex.commlib.widgets

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.lansarex.commlib.R
import cn.lansarex.commlib.event.StartMatchingEvent
import cn.lansarex.commlib.model.MatchRecommendModel
import cn.lansarex.commlib.model.chatRoom.RandomRoomModel
import cn.lansarex.commlib.retrofit.CheeseBaseObserver
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.widgets.floatview.FloatViewManager
import cn.lansarex.commlib.widgets.floatview.FloatingMagnetView
import cn.lansarex.commlib.widgets.floatview.FloatingView
import cn.lansarex.commlib.widgets.matchingGuideRoom.MatchingGuideRoomViewManager
import cn.lansarex.commlib.widgets.matchingGuideRoom.RoomInvitationView
import cn.lansarex.commlib.widgets.matchingUer.MatchingUserManager
import cn.lansarex.commlib.widgets.matchingUer.MatchingUserView
import cn.lansarex.testing.TestApp
import com.google.gson.JsonArray
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The matching pop-up (a recommended user from the server) and the floating view that follows the screens. */
@RunWith(RobolectricTestRunner::class)
class MatchingPopupsTest {

    /**
     * Filled by onStartMatching, but only while the test is registered on EventBus around the
     * close click.
     */
    private var nextRound: StartMatchingEvent? = null

    @Subscribe
    fun onStartMatching(event: StartMatchingEvent) {
        nextRound = event
    }

    /**
     * Every overlay in these tests is added as a direct child of the activity's
     * android.R.id.content frame.
     */
    private fun content(activity: android.app.Activity) = activity.findViewById<ViewGroup>(android.R.id.content)

    @Test
    fun matchPopupShowsTheRecommendedUserAndClosing() {
        val server = TestApp.start()
        val me = TestApp.login(server, "13300000001")
        synchronized(server.state) {
            val tags = JsonArray().apply { add("音乐"); add("旅行") }
            server.state.users[me.id.toLong()]!!.add("tags", tags)
            // The second user shares one of this user's two tags, and the popup names that shared
            // tag in its memo. Its age, 23, is shown as well.
            server.state.userByPhone("13300000002").apply { add("tags", JsonArray().apply { add("音乐") }); addProperty("age", 23) }
        }
        val activity = TestApp.host()
        // 1800000 ms is the starting wait. The close below must post the next round at three times
        // that value.
        MatchingUserManager.ins().setMatchingTime(1800000)
        MatchingUserManager.ins().attach(activity)
        // The recommendation is fetched on a new thread and delivered on the main thread, where
        // add creates the popup.
        CheeseRepository.getInstance().getMatchRecommendInfo()
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CheeseBaseObserver<MatchRecommendModel>() {
                override fun onSuccess(model: MatchRecommendModel?) {
                    MatchingUserManager.ins().add(model)
                }
            })

        assertTrue(TestApp.waitUntil { (0 until content(activity).childCount).any { content(activity).getChildAt(it) is MatchingUserView } })
        val popup = (0 until content(activity).childCount).map { content(activity).getChildAt(it) }.first { it is MatchingUserView }
        assertEquals("70%", popup.findViewById<TextView>(R.id.tv_heart).text.toString())
        assertEquals("23", popup.findViewById<TextView>(R.id.tv_room_gender_age).text.toString())
        assertEquals("你们都喜欢音乐", popup.findViewById<TextView>(R.id.tv_matching_memo).text.toString())

        // Registered only around the click, so the only event caught is the StartMatchingEvent
        // that the close posts.
        EventBus.getDefault().register(this)
        popup.findViewById<View>(R.id.iv_matching_user_close).performClick()
        EventBus.getDefault().unregister(this)
        assertTrue(TestApp.waitUntil { popup.parent == null })
        // 1800000 × 3 = 5400000 ms.
        assertEquals(5400000, nextRound!!.time)
    }

    @Test
    fun cancellingTheRoomInvitationTriplesTheWaitOnce() {
        TestApp.start()
        val activity = TestApp.host()
        MatchingGuideRoomViewManager.ins().setMatchingTime(1800000)
        MatchingGuideRoomViewManager.ins().attach(activity)
        // An empty RandomRoomModel is enough to put a RoomInvitationView on screen.
        MatchingGuideRoomViewManager.ins().add(RandomRoomModel())
        TestApp.settle()
        val invitation = (0 until content(activity).childCount).map { content(activity).getChildAt(it) }.first { it is RoomInvitationView }
        invitation.findViewById<View>(R.id.close_image).performClick()
        Thread.sleep(10000) // the nine-second countdown would have ended by now
        TestApp.settle()
        // Closing tripled 1800000 to 5400000 once, and the end of the countdown did not triple it
        // again.
        assertEquals(5400000, MatchingGuideRoomViewManager.ins().matchingTime)
    }

    @Test
    fun floatingViewLeavesPausedScreenAndHides() {
        TestApp.start()
        val first = TestApp.host()
        val view = FloatingMagnetView(first)
        FloatingView.get().customView(view).attach(first)
        assertSame(content(first), view.parent)

        // Pausing the screen detaches the view. Attaching to the next screen reuses the same view
        // instance.
        FloatViewManager.getInstance().onActivityPaused(first)
        assertNull(view.parent)
        val second = TestApp.host()
        FloatingView.get().attach(second)
        assertSame(content(second), view.parent)

        // hide both detaches the view and clears the reference that FloatingView holds to it.
        FloatViewManager.getInstance().hide()
        assertNull(view.parent)
        assertNull(FloatingView.get().view)
    }
}

/*
 * Drives the voice card list and the recorder through their ARouter routes inside Robolectric,
 * against the stub server. setUp starts the server, empties its moments and signs in a fixed user,
 * whose id is kept in me. voicePost adds posts whose clips ShadowMediaPlayer knows. openVoiceBar
 * builds the routed activity from the intent the host recorded. topCard and swipe read and drag
 * the card at adapter position 0. Likes and skips are read back from server state, filtered to me,
 * as (moment id, status) pairs. The test reads and writes server state inside synchronized(st).
 */
package cn.lansarex.voice

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.baseproject.base.viewModels.BaseViewModel
import cn.lansarex.commlib.model.mineModel.UserTagModel
import cn.lansarex.commlib.utils.AudioPlayer
import cn.lansarex.commlib.utils.permissions.PermissionPromptDialog
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import cn.lansarex.voice.adapter.VoiceAdapter
import cn.lansarex.voice.databinding.ActivityRecordBinding
import cn.lansarex.voice.databinding.ActivityVoiceBinding
import cn.lansarex.voice.databinding.ItemVoiceBinding
import cn.lansarex.voice.databinding.ItemVoiceEmptyBinding
import cn.lansarex.voice.model.DynamicModel
import cn.lansarex.voice.model.RecordingModel
import cn.lansarex.voice.view.RecordActivity
import cn.lansarex.voice.view.VoiceActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** The voice bar: a pile of voice posts, the top one playing; swiping right likes it, left skips it. */
@RunWith(RobolectricTestRunner::class)
class VoiceBarTest {

    private lateinit var server: StubServer
    /**
     * This is a getter rather than a stored value, so it follows whichever server setUp started
     * for the current test.
     */
    private val st get() = server.state
    private var me = 0L

    @Before
    fun setUp() {
        server = TestApp.start()
        synchronized(st) { st.talk.moments.clear() } // a fresh feed
        me = TestApp.login(server, "13300000001").id.toLong()
    }

    /** A voice post by a new user; its clip is known to the media player. */
    private fun voicePost(phone: String, url: String): Long = synchronized(st) {
        // Registers the URL with an 8000 ms duration and no preparation delay, so the shadow
        // player can prepare and play the clip when the card starts it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(8000, 0))
        // Type 2 is the resource type the publish test also expects for a recorded voice. The
        // duration here is in seconds, matching the 8000 ms clip.
        val voice = JsonObject().apply { addProperty("type", 2); addProperty("url", url); addProperty("duration", 8) }
        // post returns the new moment as JSON. Its id is what the tests later compare, as a
        // string, against the card's moment id.
        st.talk.post(st.userByPhone(phone)["id"].asLong, "听听我的声音", JsonArray().apply { add(voice) })["id"].asLong
    }

    private fun openVoiceBar(): RecyclerView {
        val host = TestApp.host()
        ARouter.getInstance().build("/Voice/VoiceActivity").navigation(host)
        // ARouter may start the activity after navigation returns, so the test waits for the host
        // to record an intent. Robolectric only records started activities, so the activity is
        // then built from that intent by hand.
        assertTrue(TestApp.waitUntil { shadowOf(host).peekNextStartedActivity() != null })
        val bar = Robolectric.buildActivity(VoiceActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        return screen<ActivityVoiceBinding>(bar).recyclerView
    }

    /**
     * Calls getViewModel on the activity by reflection and casts its viewBinding to the binding
     * type the caller asks for.
     */
    private fun <B> screen(activity: Activity): B =
        @Suppress("UNCHECKED_CAST") (ReflectionHelpers.callInstanceMethod<BaseViewModel<*>>(activity, "getViewModel").viewBinding as B)

    private fun topCard(list: RecyclerView): DynamicModel? {
        // Settling first lets pending layout and adapter work land. The function returns null when
        // nothing is laid out at position 0, or when that card is another binding, such as the
        // empty view.
        TestApp.settle()
        val card = list.findViewHolderForAdapterPosition(0)?.itemView ?: return null
        return (DataBindingUtil.getBinding<ViewDataBinding>(card) as? ItemVoiceBinding)?.dynamicModel
    }

    /** Drags the top card sideways by dx and lets go. */
    private fun swipe(list: RecyclerView, dx: Float) {
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView
        val x = card.left + card.width / 2f
        val y = card.top + card.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Five moves 16 ms apart, each a fifth of dx, then the release 100 ms after the press. For
        // example, dx = 1000 moves the touch 200 px per step.
        for (i in 1..5) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0))
    }

    private fun verdicts() = synchronized(st) {
        // Pairs come back in the server's order. The tests expect status 1 after a right swipe and
        // status 2 after a left one.
        st.talk.voiceVerdicts.filter { it["userId"].asLong == me }.map { it["momentId"].asLong to it["loveHateStatus"].asInt }
    }

    @Test
    fun theTopVoicePlaysAndSwipingLikesOrSkipsItAndPlaysTheNext() {
        val first = voicePost("13300000091", "http://voice.test/a.mp3")
        val second = voicePost("13300000092", "http://voice.test/b.mp3")
        val list = openVoiceBar()
        // The second post was created later, so it is the one on top.
        assertTrue(TestApp.waitUntil { topCard(list)?.moment?.id == second.toString() }) // newest first
        assertEquals(DynamicModel.PlayState.Play, topCard(list)!!.state)
        assertTrue(TestApp.waitUntil { AudioPlayer.getInstance().isPlaying })

        swipe(list, list.width.toFloat()) // right: like
        // The exact list also fails if the like were sent twice or for the wrong post.
        assertTrue(TestApp.waitUntil(advanceMs = 50) { verdicts() == listOf(second to 1) })
        // After the like, the older post comes to the top and must be playing too.
        assertTrue(TestApp.waitUntil { topCard(list)?.moment?.id == first.toString() })
        assertEquals(DynamicModel.PlayState.Play, topCard(list)!!.state)

        swipe(list, -list.width.toFloat()) // left: skip
        // The earlier like stays first, and the skip follows it with status 2.
        assertTrue(TestApp.waitUntil(advanceMs = 50) { verdicts() == listOf(second to 1, first to 2) })
    }

    @Test
    fun withNoVoicePostsTheBarSaysSo() {
        // A text-only post with a null resource gives the bar nothing to play, so the empty card
        // should show.
        synchronized(st) { st.talk.post(st.userByPhone("13300000093")["id"].asLong, "只有文字", null) }
        val list = openVoiceBar()
        assertTrue(TestApp.waitUntil {
            // Settling inside the wait lets the feed's answer reach the adapter before position 0
            // is read.
            TestApp.settle()
            val card = list.findViewHolderForAdapterPosition(0)?.itemView
            (card?.let { DataBindingUtil.getBinding<ViewDataBinding>(it) } as? ItemVoiceEmptyBinding)?.viewEmptyBinding?.textTitle?.text?.toString() == "暂无声音"
        })
    }

    @Test
    fun aPostersTagWithoutAColourShowsOnTheCard() {
        voicePost("13300000094", "http://voice.test/c.mp3")
        val list = openVoiceBar()
        assertTrue(TestApp.waitUntil { topCard(list) != null })
        // The tag is set on the loaded model with no colour, and the item is rebound, to check
        // that a colourless tag still renders.
        topCard(list)!!.moment!!.userInfo.tagList = mutableListOf(UserTagModel().apply { name = "开朗" }) // sent with no colour
        list.adapter!!.notifyItemChanged(0)
        TestApp.settle()
        val card = list.findViewHolderForAdapterPosition(0) as VoiceAdapter.VoiceViewHolder
        // Each card holds its own RecyclerView of tags. The first child of the first tag view
        // should read # followed by the name.
        val label = card.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        assertEquals("#开朗", (label.getChildAt(0) as TextView).text.toString())
    }

    /** Opens the record screen by its route, with the microphone and storage granted, and waits for it to be ready. */
    private fun openRecordScreen(): Pair<RecordActivity, ActivityRecordBinding> {
        // Permissions are granted on the application shadow. The app's own prompt dialog still
        // appears, and recordFor taps it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val host = TestApp.host()
        ARouter.getInstance().build("/Voice/RecordActivity").navigation(host)
        assertTrue(TestApp.waitUntil { shadowOf(host).peekNextStartedActivity() != null })
        val activity = Robolectric.buildActivity(RecordActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val screen = screen<ActivityRecordBinding>(activity)
        // The recorder is ready once the bound RecordingModel reaches Init.
        assertTrue(TestApp.waitUntil { screen.recording!!.state == RecordingModel.RecordingState.Init })
        return activity to screen
    }

    /** The record screen's record button: the first tap asks for the microphone (granted), the next stops. */
    private fun recordFor(screen: ActivityRecordBinding, activity: Activity, millis: Long) {
        // The button named deleteButton is the one this helper taps both to start and to stop.
        screen.itemRecordBinding.deleteButton.performClick()
        // Tapping tvGrant on the prompt lets recording begin.
        TestApp.dialogView(activity, PermissionPromptDialog::class.java)!!.findViewById<View>(R.id.tvGrant).performClick()
        assertTrue(TestApp.waitUntil { screen.recording!!.state == RecordingModel.RecordingState.Recording })
        // Real time passes here, so the recorder measures that length. 300 ms is under the
        // five-second minimum and 5200 ms is over it.
        Thread.sleep(millis)
        screen.itemRecordBinding.deleteButton.performClick()
        TestApp.settle()
    }

    @Test
    fun anIntroUnderFiveSecondsIsRefusedAndALongerOneIsUploadedAndPublished() {
        val (activity, screen) = openRecordScreen()

        recordFor(screen, activity, 300)
        // A short take brings the minimum-length toast and returns the screen to Init.
        assertEquals("说话时间太短啦，5秒以上更受欢迎哦", ShadowToast.getTextOfLatestToast())
        assertEquals(RecordingModel.RecordingState.Init, screen.recording!!.state)

        recordFor(screen, activity, 5200)
        // A take over five seconds leaves the screen in Pause, ready to publish.
        assertEquals(RecordingModel.RecordingState.Pause, screen.recording!!.state)
        java.io.File(AudioPlayer.getInstance().path).writeBytes(ByteArray(4096)) // what the microphone wrote; Robolectric's recorder writes nothing
        screen.itemRecordBinding.playButton.performClick() // publish
        // The activity finishes only after the upload and the publish have gone through.
        assertTrue(TestApp.waitUntil(10000) { activity.isFinishing })
        val post = synchronized(st) { st.talk.moments.single { it["userId"].asLong == me } }
        val voice = post.getAsJsonArray("resource")[0].asJsonObject
        assertEquals(2, voice["type"].asInt)
        assertTrue(voice["duration"].asInt >= 5)
        // Publishing also sets the clip as the user's profile voice, so the same URL must appear
        // on the user.
        assertEquals(voice["url"].asString, synchronized(st) { st.users[me]!!["voice"].asString })
    }

    @Test
    fun pausingAndPlayingAgainCountsDownOneSecondPerSecond() {
        val (activity, screen) = openRecordScreen()
        recordFor(screen, activity, 5200)
        // 5200 ms recorded reads as 5, so progress counts whole seconds.
        assertEquals(5, screen.recording!!.progress.get())
        // The recorded file is registered as a 5200 ms clip so the shadow player can play it back.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AudioPlayer.getInstance().path), ShadowMediaPlayer.MediaInfo(5200, 0))

        val button = screen.itemRecordBinding.deleteButton
        button.performClick() // play
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        button.performClick() // pause
        button.performClick() // play again within the second
        // In total 1500 ms of looper time passes, 500 of it before the pause. The countdown from 5
        // reads 4, so pausing and resuming within a second neither skips nor repeats a tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(RecordingModel.RecordingState.Play, screen.recording!!.state)
        assertEquals(4, screen.recording!!.progress.get())
    }
}

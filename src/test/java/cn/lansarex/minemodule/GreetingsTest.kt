/*
 * Covers the greeting screens against a test server whose state keeps greetings per user and type.
 * The tests use type 1 for voice, 2 for photos, 3 for custom texts and 4 for video. Most tests
 * reach a screen the way the app does: they open SayHelloActivity through ARouter, tap an entry,
 * and build the next activity from the intent that tap started. Results from each screen are
 * handed back by hand with receiveResult. Gallery picks call the picker's listener with a
 * LocalMedia for a file written to the cache. For videos, the length and first frame are
 * registered on ShadowMediaMetadataRetriever first.
 */
package cn.lansarex.minemodule

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.manager.LocalSettingsStore
import cn.lansarex.commlib.utils.DateUtils
import cn.lansarex.minemodule.databinding.ActivitySettingsBinding
import cn.lansarex.minemodule.dialog.NewGreetSettingDialog
import cn.lansarex.minemodule.dialog.SoundRecordingDialog
import cn.lansarex.minemodule.views.CustomSayHiActivity
import cn.lansarex.minemodule.views.EditCustomSayHiActivity
import cn.lansarex.minemodule.views.SayHelloActivity
import cn.lansarex.minemodule.views.SayHelloPhotoSettingActivity
import cn.lansarex.minemodule.views.SettingsActivity
import cn.lansarex.minemodule.views.SayHelloVideoActivity
import cn.lansarex.minemodule.views.SendRecordActivity
import cn.lansarex.minemodule.views.SoundRecordingSayHelloActivity
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Greetings (SayHello): custom texts with their review and limit, recorded voice greetings, the video and the photos
 * with their checks, and the new-greeting reminder switch in settings.
 */
@RunWith(RobolectricTestRunner::class)
class GreetingsTest {

    private lateinit var server: StubServer
    /**
     * This is a getter, so st always reads the state of the server started in setUp.
     */
    private val st get() = server.state

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    /**
     * Reads one user's greetings of a single type from the server state while holding its lock.
     */
    private fun greetings(me: Long, type: Int): List<JsonObject> = synchronized(st) { st.greetings.of(me, type) }

    /**
     * Depth-first search for the first TextView whose text equals the argument, or null if none
     * matches.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** The SayHello screen as the app opens it, with its config loaded. */
    private fun sayHello(): SayHelloActivity {
        val host = TestApp.host()
        ARouter.getInstance().build("/minemodule/SayHelloActivity").navigation(host)
        val page = Robolectric.buildActivity(SayHelloActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The test waits for sayHelloConfig before tapping, so the entry tips and the limits
        // passed to later screens are already loaded.
        assertTrue(TestApp.waitUntil { page.viewModel.sayHelloConfig.value != null })
        return page
    }

    /** Taps an entry of the SayHello screen and returns the intent of the screen it opens. */
    private fun entry(page: SayHelloActivity, id: Int): Intent {
        page.findViewById<View>(id).performClick()
        // peek does not take the intent, so polling here leaves it for the nextStartedActivity
        // call that returns it.
        assertTrue(TestApp.waitUntil { shadowOf(page).peekNextStartedActivity() != null })
        return shadowOf(page).nextStartedActivity
    }

    /**
     * Waits for an exact item count, then settles so view holders are bound. It returns the same
     * list so calls can be chained.
     */
    private fun rows(list: RecyclerView, count: Int): RecyclerView {
        assertTrue(TestApp.waitUntil { list.adapter?.itemCount == count })
        TestApp.settle()
        return list
    }

    @Test
    fun addACustomTextGreetingThatGoesToReview() {
        val me = TestApp.login(server, "13900000081").id.toLong()
        val hello = sayHello()
        // tvHelloTip2 shows while no custom text exists and must hide once one has been added, as
        // the end of this test checks.
        assertEquals(View.VISIBLE, hello.binding.tvHelloTip2.visibility)
        val listIntent = entry(hello, R.id.tvText)
        // The list screen gets its limit of 5 as the customSayHiMaxCount extra.
        assertEquals(5, listIntent.getIntExtra("customSayHiMaxCount", 0))
        val list = Robolectric.buildActivity(CustomSayHiActivity::class.java, listIntent).setup().get()
        list.window.decorView.withText(list.getString(R.string.mine_add_custom_say_hi))!!.performClick()
        val editIntent = shadowOf(list).nextStartedActivity
        val edit = Robolectric.buildActivity(EditCustomSayHiActivity::class.java, editIntent).setup().get()
        edit.findViewById<EditText>(R.id.ev_say_hi_text).setText(" 你好呀 ")
        edit.findViewById<View>(R.id.title_right_area).performClick()

        assertTrue(TestApp.waitUntil { edit.isFinishing })
        // " 你好呀 " is stored trimmed, and a new text greeting gets status 1, which the list row
        // shows as the auditing label.
        assertEquals("你好呀" to 1, greetings(me, 3).single().let { it.get("content").asString to it.get("status").asInt })
        // These activities were built apart from each other, so the edit screen's result is
        // replayed into the list by hand before its rows are read.
        shadowOf(list).receiveResult(editIntent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        val row = rows(list.findViewById(R.id.custom_say_hi_list), 1).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(list.getString(R.string.auditing), row.findViewById<TextView>(R.id.tv_status).text.toString())
        // Back on SayHello the text entry no longer asks for a greeting.
        shadowOf(hello).receiveResult(listIntent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        TestApp.settle()
        assertEquals(View.GONE, hello.binding.tvHelloTip2.visibility)
    }

    @Test
    fun customTextsStopAtTheMaxCountAndAnEmptyTextIsNotSent() {
        val me = TestApp.login(server, "13900000082").id.toLong()
        // Five stored texts fill the limit of 5 passed below, so the add button must refuse with a
        // toast.
        synchronized(st) { repeat(5) { st.greetings.add(me, 3, "招呼$it", 9) } }
        val list = Robolectric.buildActivity(CustomSayHiActivity::class.java,
            Intent(TestApp.host(), CustomSayHiActivity::class.java).putExtra("customSayHiMaxCount", 5)).setup().get()
        val rows = rows(list.findViewById(R.id.custom_say_hi_list), 5)
        val add = list.window.decorView.withText(list.getString(R.string.mine_add_custom_say_hi))!!
        add.performClick()
        assertEquals("最多添加5条自定义招呼", ShadowToast.getTextOfLatestToast())
        // No intent was started, so the refusal happens before any navigation.
        assertNull(shadowOf(list).nextStartedActivity)

        // Deleting the first row drops the count to 4, under the limit, so the next add opens the
        // editor.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_delete).performClick()
        assertTrue(TestApp.waitUntil { greetings(me, 3).size == 4 })
        rows(rows, 4)
        add.performClick()
        val edit = Robolectric.buildActivity(EditCustomSayHiActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        edit.findViewById<EditText>(R.id.ev_say_hi_text).setText("   ")
        // The request count is recorded first, so only requests after the tap are checked for the
        // save endpoint.
        val sent = server.requests().size
        edit.findViewById<View>(R.id.title_right_area).performClick()
        TestApp.settle()
        assertEquals(edit.getString(R.string.mine_warn_enter_say_hi), ShadowToast.getTextOfLatestToast())
        assertTrue(!edit.isFinishing && server.requests().drop(sent).none { it.endsWith("/hello/save") })
    }

    @Test
    fun recordAVoiceGreeting() {
        val me = TestApp.login(server, "13900000083").id.toLong()
        val hello = sayHello()
        assertEquals(View.VISIBLE, hello.binding.tvHelloRecord.visibility)
        val voicesIntent = entry(hello, R.id.tvAudio)
        // The controller is kept, not just the activity, so the test can pause and resume the
        // voices screen around the recorder.
        val voices = Robolectric.buildActivity(SoundRecordingSayHelloActivity::class.java, voicesIntent).setup()
        voices.get().findViewById<View>(R.id.addSound).performClick()
        val rec = Robolectric.buildActivity(SendRecordActivity::class.java, shadowOf(voices.get()).nextStartedActivity).setup().get()
        // The voices screen is paused while the recorder is in front and resumed after the upload,
        // when its list is expected to hold the new voice.
        voices.pause()
        rec.findViewById<View>(R.id.iv_start_record).performClick()
        // The recorder's clock is a real timer: five seconds make the shortest greeting.
        assertTrue(TestApp.waitUntil(9000) { rec.findViewById<TextView>(R.id.tv_record_time2).text == DateUtils.formatDuration(5) })
        // A second tap on the same button stops the recording once five seconds have passed.
        rec.findViewById<View>(R.id.iv_start_record).performClick()
        TestApp.settle()
        rec.findViewById<View>(R.id.iv_confirm_record).performClick()

        // The recorder must finish only after the greeting is saved, which the next lines read
        // back from the server.
        assertTrue(TestApp.waitUntil(8000) { rec.isFinishing })
        val voice = greetings(me, 1).single()
        // The duration is stored as a string of whole seconds, here "5".
        assertEquals("5", voice.get("durations").asString)
        assertTrue(voice.get("content").asString.startsWith("https://static.cheese.test/"))
        voices.resume()
        rows(voices.get().findViewById(R.id.RecordingList), 1)
        // Going back sets the voices screen's result, which is replayed into SayHello so its
        // record tip hides.
        voices.get().onBackPressed()
        shadowOf(hello).receiveResult(voicesIntent, shadowOf(voices.get()).resultCode, shadowOf(voices.get()).resultIntent)
        TestApp.settle()
        assertEquals(View.GONE, hello.binding.tvHelloRecord.visibility)
    }

    @Test
    fun aVoiceGreetingGetsANoteAndALongPressDeletesIt() {
        val me = TestApp.login(server, "13900000084").id.toLong()
        // The seeded voice's id is kept to check later that the long press removed that very
        // record.
        val id = synchronized(st) { st.greetings.add(me, 1, "https://static.cheese.test/v.mp3", 9).get("id").asLong }
        val page = Robolectric.buildActivity(SoundRecordingSayHelloActivity::class.java,
            Intent(TestApp.host(), SoundRecordingSayHelloActivity::class.java).putExtra("voiceMaxCount", 3)).setup().get()
        val list = rows(page.findViewById(R.id.RecordingList), 1)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivEdit).performClick()
        val dialog = TestApp.dialogView(page, SoundRecordingDialog::class.java)!!
        // Closing with an empty note only shows a toast. The second close, with text, saves the
        // note as the greeting's title.
        dialog.findViewById<View>(R.id.tvClose).performClick()
        assertEquals("请输入语音备注", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.EdDesc).setText("早上好")
        dialog.findViewById<View>(R.id.tvClose).performClick()
        // title may be missing or JSON null before the note is saved, and both cases count as not
        // saved yet.
        assertTrue(TestApp.waitUntil { greetings(me, 1).single().get("title")?.takeUnless { it.isJsonNull }?.asString == "早上好" })

        // The holder is bound again after the note update before the long press is sent to it.
        rows(list, 1).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        assertTrue(TestApp.waitUntil { greetings(me, 1).none { it.get("id").asLong == id } })
        rows(list, 0)
    }

    @Test
    fun aTooShortRecordingIsDroppedAndAFullListOpensNoRecorder() {
        val me = TestApp.login(server, "13900000085").id.toLong()
        val rec = Robolectric.buildActivity(SendRecordActivity::class.java,
            Intent(TestApp.host(), SendRecordActivity::class.java).putExtra("name", "语音打招呼")).setup().get()
        // Start and stop are separated only by a settle, far less than five seconds, so the
        // recording counts as too short.
        rec.findViewById<View>(R.id.iv_start_record).performClick()
        TestApp.settle()
        rec.findViewById<View>(R.id.iv_start_record).performClick()
        assertEquals("说话时间太短啦，5秒以上更受欢迎哦", ShadowToast.getTextOfLatestToast())
        TestApp.settle()
        val sent = server.requests().size
        // Confirming a recording that was too short must neither upload nor finish the screen.
        rec.findViewById<View>(R.id.iv_confirm_record).performClick()
        TestApp.settle()
        assertTrue(!rec.isFinishing && server.requests().drop(sent).none { it.endsWith("/upload/oss/info") })
        assertTrue(greetings(me, 1).isEmpty())

        // Three stored voices equal voiceMaxCount 3, so adding is refused with a toast and no
        // recorder opens.
        synchronized(st) { repeat(3) { st.greetings.add(me, 1, "https://static.cheese.test/$it.mp3", 9) } }
        val page = Robolectric.buildActivity(SoundRecordingSayHelloActivity::class.java,
            Intent(TestApp.host(), SoundRecordingSayHelloActivity::class.java).putExtra("voiceMaxCount", 3)).setup().get()
        rows(page.findViewById(R.id.RecordingList), 3)
        page.findViewById<View>(R.id.addSound).performClick()
        assertEquals("最多录制3条语音", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(page).nextStartedActivity)
    }

    /** Taps the button that opens the gallery and picks this file of the machine there. */
    private fun pick(page: Activity, button: Int, file: File, mime: String) {
        // The listener is cleared first, so the poll below only succeeds once this tap has set a
        // new one.
        PictureSelectionConfig.listener = null
        Thread.sleep(850) // the picker takes no second tap within 800 ms
        page.findViewById<View>(button).performClick()
        assertTrue(TestApp.waitUntil { PictureSelectionConfig.listener != null })
        // The pick result goes straight to the listener as a single LocalMedia with the file's
        // path and mime type.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = file.path; mimeType = mime }))
    }

    /** Picks a video of this length (the device's media reader is told its length and first frame). */
    private fun pickVideo(page: SayHelloVideoActivity, seconds: Int) {
        // The file's bytes do not give the length. The duration, seconds × 1000 (for example 15
        // gives "15000"), and a first frame are registered for its path.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "greet-$seconds.mp4").apply { writeBytes(ByteArray(4096)) }
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "${seconds * 1000}")
        ShadowMediaMetadataRetriever.addFrame(file.path, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        pick(page, R.id.tvUpload, file, "video/mp4")
    }

    @Test
    fun addAPhotoGreetingShownAtOnceAndDeleteIt() {
        val me = TestApp.login(server, "13900000088").id.toLong()
        val hello = sayHello()
        assertEquals(View.VISIBLE, hello.binding.tvHelloSubtitle.visibility)
        val intent = entry(hello, R.id.tvGallery)
        // The photo screen gets its limit of 6 as the maxPhotoNum extra.
        assertEquals(6, intent.getIntExtra("maxPhotoNum", 0))
        val page = Robolectric.buildActivity(SayHelloPhotoSettingActivity::class.java, intent).setup().get()
        val photo = File(page.cacheDir, "greet.jpg").apply { writeBytes(ByteArray(2048)) }
        pick(page, R.id.textView, photo, "image/jpeg")

        assertTrue(TestApp.waitUntil(8000) { greetings(me, 2).size == 1 })
        // The stored photo has status 9, and the row's state label must stay hidden, so the photo
        // shows without a review mark.
        assertEquals(9, greetings(me, 2).single().get("status").asInt)
        val item = rows(page.binding.recyclerView, 1).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.GONE, item.findViewById<View>(R.id.tv_hello_photo_state).visibility)
        item.findViewById<View>(R.id.iv_hello_photo_delete).performClick()
        assertTrue(TestApp.waitUntil { greetings(me, 2).isEmpty() })
        // After the delete tap removes the photo on the server, the list must also drop to zero
        // rows.
        rows(page.binding.recyclerView, 0)
    }

    @Test
    fun theNewGreetingReminderIsSwitchedInSettings() {
        TestApp.login(server, "13900000089")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // tvGreet is reached through the data binding found from blacklist_layout, a view inside
        // the settings layout.
        DataBindingUtil.findBinding<ActivitySettingsBinding>(settings.findViewById(R.id.blacklist_layout))!!.tvGreet.performClick()
        val dialog = TestApp.dialogView(settings, NewGreetSettingDialog::class.java)!!
        val switch = dialog.findViewById<CompoundButton>(R.id.swhStatus)
        assertTrue(switch.isChecked)
        switch.isChecked = false
        // The key is read with a default of true, so a key that was never written would fail this
        // check; unchecking must actually store false.
        assertEquals(false, LocalSettingsStore.getBoolean("new_hello_remind_dialog_not_show", true))
    }

    @Test
    fun uploadAVideoGreeting() {
        val me = TestApp.login(server, "13900000086").id.toLong()
        val page = Robolectric.buildActivity(SayHelloVideoActivity::class.java, entry(sayHello(), R.id.tvVideo)).setup().get()
        // 15 seconds lies inside the 10 to 30 second range that the refusal test below probes.
        pickVideo(page, 15)

        assertTrue(TestApp.waitUntil(8000) { ShadowToast.getTextOfLatestToast() == "视频上传成功" })
        val video = greetings(me, 4).single()
        assertEquals("15", video.get("durations").asString)
        // Both the video and its cover are uploaded, and each is stored as a URL on the test
        // static host.
        assertTrue(listOf("content", "cover").all { video.get(it).asString.contains("static.cheese.test/") })
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tvState).visibility) // in review
    }

    @Test
    fun videosUnderTenOrOverThirtySecondsAreRefused() {
        TestApp.login(server, "13900000087")
        // Built straight from its class without extras, since this test only exercises the length
        // checks.
        val page = Robolectric.buildActivity(SayHelloVideoActivity::class.java).setup().get()
        TestApp.settle()
        val sent = server.requests().size
        // 9 and 31 seconds lie just outside the 10 and 30 second bounds named in the two toasts.
        pickVideo(page, 9)
        assertEquals("视频最少上传10", ShadowToast.getTextOfLatestToast())
        pickVideo(page, 31)
        assertEquals("视频最多上传30", ShadowToast.getTextOfLatestToast())
        TestApp.settle()
        // Neither refusal may be followed by an upload or a save request.
        assertTrue(server.requests().drop(sent).none { it.contains("/upload/") || it.endsWith("/hello/save") })
    }
}

/*
 * Robolectric tests of the video call's beauty panel. Each test starts from an incoming video call
 * screen built in setUp, opens the panel by clicking the call's beauty button and finds the
 * panel's view through TestApp.dialogView. Two of the tests pick a list entry, dismiss the panel
 * through the dialog instance kept in the view's tag, settle, reopen it and check that the choice
 * shows again.
 */
package com.telderex.module_boy_beautify

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.call.ui.video.VideoCallActivity
import cn.lansarex.commlib.call.CallInviteSignal
import cn.lansarex.testing.TestApp
import com.telderex.module_boy_beautify.dialog.VideoBeautyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The beauty panel of the video call (IBeautifyService, reached through ARouter from the call screen). */
@RunWith(RobolectricTestRunner::class)
class BeautifyDialogTest {

    /**
     * The call screen that every test clicks on; setUp rebuilds it before each test.
     */
    private lateinit var call: VideoCallActivity

    @Before
    fun setUp() {
        // The stub server is started and a user is logged in before the call screen exists, so the
        // screen is created for a logged-in user.
        val server = TestApp.start()
        TestApp.login(server)
        val host = TestApp.host()
        // An incoming video call.
        val signal = CallInviteSignal().apply {
            inviteSenderId = "2002"
            data = CallInviteSignal.DataInfo().apply { cmd = "videoCall"; roomID = 4321; senderName = "小美" }
        }
        // start only asks the host to launch the call screen. The shadow hands back that Intent,
        // and buildActivity(...).setup() runs the screen's lifecycle with it, so the signal
        // reaches the screen as the app would pass it.
        VideoCallActivity.start(host, signal)
        val intent: Intent = shadowOf(host).nextStartedActivity
        call = Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup().get()
    }

    @Test
    fun beautyButtonOpensTheBeautyDialog() {
        call.binding.tvBeauty.performClick()
        assertNotNull(TestApp.dialogView(call, VideoBeautyDialog::class.java))
    }

    @Test
    fun theChosenStyleAndLevelComeBackOnTheNextOpen() {
        call.binding.tvBeauty.performClick()
        var panel = TestApp.dialogView(call, VideoBeautyDialog::class.java)!!
        val list = panel.findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // 光滑
        // Sets the level to 8 on the style just picked; after the reopen at the end of this test,
        // the new panel must show this same value.
        panel.findViewById<SeekBar>(R.id.seekBar).progress = 8
        (panel.getTag(com.quavivex.base.R.id.view_dialog_instance) as VideoBeautyDialog).dismiss()
        // Runs the main-thread work left by the dismiss before the beauty button is clicked again.
        TestApp.settle()
        call.binding.tvBeauty.performClick()
        panel = TestApp.dialogView(call, VideoBeautyDialog::class.java)!!
        assertEquals(8, panel.findViewById<SeekBar>(R.id.seekBar).progress)
    }

    @Test
    fun noFilterPickedAfterAFilterIsStillPickedOnTheNextOpen() {
        call.binding.tvBeauty.performClick()
        var panel = TestApp.dialogView(call, VideoBeautyDialog::class.java)!!
        // Switches the list to filters. The settle lets the list rebind before its rows are looked
        // up.
        panel.findViewById<View>(R.id.tvFilter).performClick()
        TestApp.settle()
        val list = panel.findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // 白皙
        TestApp.settle()
        // Picks the first entry right after a filter was picked; this sequence is the one whose
        // choice must survive the reopen.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // 无
        (panel.getTag(com.quavivex.base.R.id.view_dialog_instance) as VideoBeautyDialog).dismiss()
        TestApp.settle()
        call.binding.tvBeauty.performClick()
        panel = TestApp.dialogView(call, VideoBeautyDialog::class.java)!!
        panel.findViewById<View>(R.id.tvFilter).performClick()
        TestApp.settle()
        // The filter list is opened again on the new panel before its first row is read.
        val none = panel.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        // The picked entry's name is expected in #FF9362FF, so this checks that the first row is
        // still the marked one after the reopen.
        assertEquals(Color.parseColor("#FF9362FF"), none.findViewById<TextView>(R.id.tvName).currentTextColor)
    }
}

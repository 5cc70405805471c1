/*
 * Tests the guide pop-ups, each shown on TestApp's host activity and found again through
 * TestApp.dialogView. The join-room and call-user tests first seed server state under its lock
 * (users, rooms, guide timings and triggers), then start the app's tracking timers; the main
 * looper is advanced until the server's delay has passed, and the test checks either the dialog it
 * fetched or that no request was made. The other tests build a dialog from a model or arguments,
 * check the text it renders and click its buttons. The called field holds what the call-user
 * guide's callback last received.
 */
package cn.lansarex.commlib.dialog

import android.view.View
import android.widget.TextView
import cn.lansarex.commlib.R
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.GuideCallUserTrackManager
import cn.lansarex.commlib.manager.GuideJoinRoomTrackManager
import cn.lansarex.commlib.model.GuideCallUserDialogModel
import cn.lansarex.commlib.tracking.TrackingInfo
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.google.gson.JsonObject
import com.quavivex.base.data.GsonHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The guide pop-ups: join a room, call a user, send a message, and the call card handed back. */
@RunWith(RobolectricTestRunner::class)
class GuideDialogsTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestApp.start()
        TestApp.login(server)
    }

    @Test
    fun joinRoomGuidePopsUpAfterTheHomeStay() {
        synchronized(server.state) {
            // Gives the room an owner with a known nickname, which the dialog shows as the owner's
            // name.
            val owner = server.state.userByPhone("13500000001").apply { addProperty("nickName", "房主小王") }
            server.state.rooms[501] = JsonObject().apply {
                addProperty("roomId", 501); addProperty("roomModeId", 1); addProperty("roomModeName", "交友房")
                addProperty("ownerId", owner.get("id").asLong); addProperty("online", 12)
            }
            // The server's home-stay threshold is set to 3 seconds, which the looper passes in 500
            // ms steps below.
            server.state.joinGuideHomeSecond = 3
        }
        val activity = TestApp.host()

        // Starts the home-stay timer; the dialog shows up only after the server's threshold has
        // passed and the room has been fetched.
        GuideJoinRoomTrackManager.timeTrack(GuideJoinRoomTrackManager.TYPE_HOME)

        assertTrue(TestApp.waitUntil(advanceMs = 500) { TestApp.dialogView(activity, GuideJoinRoomDialog::class.java) != null })
        val dialog = TestApp.dialogView(activity, GuideJoinRoomDialog::class.java)!!
        assertEquals("交友房", dialog.findViewById<TextView>(R.id.tvRoomModelName).text.toString())
        // The room's online count, 12, is shown as the text "12".
        assertEquals("12", dialog.findViewById<TextView>(R.id.tvRoomNum).text.toString())
        assertEquals("房主小王", dialog.findViewById<TextView>(R.id.roomOwnerName).text.toString())
    }

    @Test
    fun aPageTimedAfterAnotherEndsTheEarlierTimerSoStoppingLeavesNoCallGuide() {
        val (a, b) = synchronized(server.state) {
            // The call guide is switched on in the server's settings, with a trigger of 30 seconds
            // under key 1.
            server.state.chatExtras.configs["settingCfg"] = """{"guideCall":{"isOpen":true}}"""
            server.state.guideCallTriggers[1] = 30
            listOf("13500000002", "13500000003").map { server.state.userByPhone(it).get("id").asString }
        }
        // Clears the app's memory first, so state kept by an earlier test cannot affect the
        // timers.
        AppMemory.clearMemory()
        GuideCallUserTrackManager.startTimeTrack(GuideCallUserTrackManager.TYPE_PROFILE, a)
        // Starting the second timer ends the first, and stopTimeTrack then ends the second, so
        // neither timer is left running.
        GuideCallUserTrackManager.startTimeTrack(GuideCallUserTrackManager.TYPE_1, b)
        GuideCallUserTrackManager.stopTimeTrack()

        // well past the rules' 30 seconds, no call guide is asked for
        assertFalse(TestApp.waitUntil(advanceMs = 1000) { "GET /chatroom/api/room/calling/dialog/display/v2" in server.requests() })
    }

    /** What the call-user guide's call button was last called with: "userId/useType". */
    private var called: String? = null

    /** The call-user guide for the model's json, shown on the host; returns its view. */
    private fun callUserGuide(json: String): View {
        val model = GsonHolder.getGson().fromJson(json, GuideCallUserDialogModel::class.java)
        val activity = TestApp.host()
        // The callback keeps only the user id and use type, formatted as "userId/useType".
        GuideCallUserDialog(model, TrackingInfo("访问个人主页")) { userId, _, useType, _, _ -> called = "$userId/$useType" }
            .showInActivity(activity)
        return TestApp.dialogView(activity, GuideCallUserDialog::class.java)!!
    }

    @Test
    fun callUserGuideStartsTheCall() {
        val dialog = callUserGuide("""{"id":2001,"nickName":"小美","age":"22","areaName":"杭州","callType":1,"freeCardType":1,"cardDuration":60}""")
        assertEquals("小美", dialog.findViewById<TextView>(R.id.tvUserName).text.toString())
        // Area and age are joined by a space, area first.
        assertEquals("杭州 22", dialog.findViewById<TextView>(R.id.tvAreaName).text.toString())
        // The label is built from the model's cardDuration of 60.
        assertEquals("免费语音60s", dialog.findViewById<TextView>(R.id.tvCallUser).text.toString())

        dialog.findViewById<View>(R.id.vCallBg).performClick()
        // The model's call and card fields decide the use type passed back; the video-call test
        // changes them and gets a different one.
        assertEquals("2001/8", called)
    }

    @Test
    fun callUserGuideForAVideoCallNamesTheMatchCardItUses() {
        val dialog = callUserGuide("""{"id":2003,"nickName":"小青","age":"23","callType":2,"freeCardType":2,"cardDuration":30}""")
        // With callType 2 and freeCardType 2, the assets line names the card this call would use.
        assertEquals("可消耗1张视频卡机会", dialog.findViewById<TextView>(R.id.tvUseAssets).text.toString())
        dialog.findViewById<View>(R.id.vCallBg).performClick()
        assertEquals("2003/9", called)
    }

    @Test
    fun sendMessageGuideShowsTheUser() {
        val model = GsonHolder.getGson().fromJson(
            """{"id":2002,"nickName":"阿紫","age":"24","callType":3,"msg":"在吗？想和你聊聊"}""",
            GuideCallUserDialogModel::class.java
        )
        val activity = TestApp.host()
        // This dialog goes through prepareVideoAndShow rather than showInActivity.
        GuideUserSendMsgDialog(model).prepareVideoAndShow(activity)

        val dialog = TestApp.dialogView(activity, GuideUserSendMsgDialog::class.java)!!
        assertEquals("阿紫", dialog.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("24", dialog.findViewById<TextView>(R.id.tvAge).text.toString())
        assertEquals("在吗？想和你聊聊", dialog.findViewById<TextView>(R.id.tvContent).text.toString())
    }

    @Test
    fun backCallCardTellsTheCardWasKept() {
        val activity = TestApp.host()
        // The true flag makes the dialog say the card was kept.
        GuideBackCallCardDialog(true, 8).showInActivity(activity)

        val dialog = TestApp.dialogView(activity, GuideBackCallCardDialog::class.java)!!
        assertEquals("本次使用的试聊卡未消耗\n已存入您的账户可继续使用", dialog.findViewById<TextView>(R.id.tvDesc).text.toString())
        dialog.findViewById<View>(R.id.tvIKnow).performClick()
        // Tapping the acknowledge button closes the dialog.
        assertTrue(TestApp.waitUntil(advanceMs = 100) { TestApp.dialogView(activity, GuideBackCallCardDialog::class.java) == null })
    }
}

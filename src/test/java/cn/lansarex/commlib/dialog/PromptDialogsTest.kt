/*
 * Tests the app's prompt dialogs on TestApp's host activity after signing in a user, showing each
 * one and then checking its texts and how it closes. shown finds a dialog's view or gives null;
 * closes advances the main looper in 100 ms steps until that dialog is gone and reports whether it
 * went. The task-done tests also check the server's record of received missions, read under its
 * lock. tearDown clears the basic config that the call-time test puts into UserManager, which
 * stays alive between tests.
 */
package cn.lansarex.commlib.dialog

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.lansarex.commlib.R
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.ApolloBasicConfigModel
import cn.lansarex.commlib.model.RewardsBean
import cn.lansarex.commlib.model.TaskDoneModel
import cn.lansarex.commlib.model.app.RecommendDialogList
import cn.lansarex.commlib.user.UserInfoModel
import cn.lansarex.commlib.utils.permissions.PermissionPromptDialog
import cn.lansarex.commlib.utils.permissions.requestPermissionsWithRationale
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.ui.dialog.BaseViewDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The prompt dialogs: open VIP, recommend, task done, improve information, permission prompt, call time. */
@RunWith(RobolectricTestRunner::class)
class PromptDialogsTest {

    private lateinit var server: StubServer
    private lateinit var me: UserInfoModel
    /**
     * Lazy, so the host activity is made on first use inside a test, after setUp has signed in.
     */
    private val activity by lazy { TestApp.host() }

    @Before
    fun setUp() {
        server = TestApp.start()
        me = TestApp.login(server, "13400000001")
    }

    @After
    fun tearDown() {
        // UserManager is a singleton, so config set in one test would otherwise still be there in
        // the next.
        UserManager.getInstance().clearApolloBasicConfig()
    }

    private fun <T : BaseViewDialog> shown(type: Class<T>) = TestApp.dialogView(activity, type)

    private fun <T : BaseViewDialog> closes(type: Class<T>) = TestApp.waitUntil(advanceMs = 100) { shown(type) == null }

    @Test
    fun openVipDialogShowsItsOfferAndClosesOnOutsideTap() {
        // setConfirm is given an empty label and a do-nothing action, so only the outside tap is
        // tested.
        OpenVipDialog("开通Vip后才能享受改特权，是否立刻成为Vip").setConfirm("") {}.showInActivity(activity)
        val dialog = shown(OpenVipDialog::class.java)!!
        assertEquals("开通Vip后才能享受改特权，是否立刻成为Vip", dialog.findViewById<TextView>(R.id.tvDesc).text.toString())
        // A click on the dialog's root view counts as a tap outside its content.
        dialog.performClick()
        assertTrue(closes(OpenVipDialog::class.java))
    }

    @Test
    fun aDialogShownAgainClosesAgain() {
        val vip = OpenVipDialog("开通Vip后才能享受改特权，是否立刻成为Vip")
        // The same dialog instance is shown twice, so a second showing must also close correctly.
        repeat(2) {
            vip.showInActivity(activity)
            shown(OpenVipDialog::class.java)!!.performClick()
            assertTrue(closes(OpenVipDialog::class.java))
        }
    }

    @Test
    fun recommendDialogPagesItsEntrances() {
        val entrances = listOf(RecommendDialogList().apply { image = "a.png"; linkUrl = "cheese://tab/home" },
            RecommendDialogList().apply { image = "b.png"; linkUrl = "wallet" })
        RecommendDialog(entrances).showInActivity(activity)
        val dialog = shown(RecommendDialog::class.java)!!
        // Two entrances give two pages, and the page indicator is shown.
        assertEquals(2, dialog.findViewById<ViewPager2>(R.id.viewpager).adapter!!.itemCount)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.longDotPagerPointer).visibility)
        dialog.findViewById<View>(R.id.imgClose).performClick()
        assertTrue(closes(RecommendDialog::class.java))
    }

    /** The task-done dialog of task id (每日聊天, 20 金币), shown, with its receive button tapped; returns its view. */
    private fun receiveTaskReward(id: Int): View {
        // Each task has one reward, so the reward list below has one row.
        val param = TaskDoneModel.ParamBean().apply {
            taskId = id; taskName = "每日聊天"
            rewards = listOf(RewardsBean().apply { text = "金币"; count = 20; tags = "奖励" })
        }
        TaskDoneDialog(param).showInActivity(activity)
        val dialog = shown(TaskDoneDialog::class.java)!!
        dialog.findViewById<View>(R.id.click).performClick()
        return dialog
    }

    @Test
    fun taskDoneDialogOpensTheRewardAndReceivesIt() {
        val dialog = receiveTaskReward(31)
        assertEquals("已存入账户，可以去畅聊了", dialog.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals(1, dialog.findViewById<RecyclerView>(R.id.recycleView).adapter!!.itemCount)
        // The server stores received missions per user id as strings, so task 31 appears as "31".
        assertTrue(TestApp.waitUntil { synchronized(server.state) { server.state.receivedMissions[me.id.toLong()]?.contains("31") == true } })
    }

    @Test
    fun taskDoneDialogShowsTheRefusalWhenTheRewardIsNotGranted() {
        // Marks task 32 as already received, so the server refuses the claim and the dialog shows
        // the refusal text.
        synchronized(server.state) { server.state.receivedMissions.getOrPut(me.id.toLong()) { HashSet() }.add("32") }
        val name = receiveTaskReward(32).findViewById<TextView>(R.id.tvName)
        assertTrue(TestApp.waitUntil { name.text.toString() == "奖励已领取" })
    }

    @Test
    fun improveInformationDialogOnlyClosesByItsButton() {
        ImproveInformationDialog().showInActivity(activity)
        val dialog = shown(ImproveInformationDialog::class.java)!!
        dialog.performClick()
        // Runs a second of looper time so any pending dismiss could happen; the dialog is still
        // showing afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNotNull(shown(ImproveInformationDialog::class.java))
        dialog.findViewById<View>(R.id.ivClose).performClick()
        assertTrue(closes(ImproveInformationDialog::class.java))
    }

    @Test
    fun permissionPromptListsThePermissionsAsked() {
        var granted: Boolean? = null
        // The camera and microphone permissions become one row each, in the order they were asked.
        activity.requestPermissionsWithRationale(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) { granted = it }
        val dialog = shown(PermissionPromptDialog::class.java)!!
        val rows = dialog.findViewById<LinearLayout>(R.id.llContent)
        assertEquals(listOf("摄像头", "麦克风"), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() })

        dialog.findViewById<View>(R.id.ivClose).performClick()
        // Closing the prompt reports false to the callback right away, without waiting on the
        // looper.
        assertEquals(false, granted)
    }

    @Test
    fun callTimeDialogsAskBeforeLeavingTheCall() {
        UserManager.getInstance().setApolloBasicConfig(GsonHolder.getGson().fromJson(
            """{"callExitIsShowDialog":{"callTime":5,"dialTime":3}}""", ApolloBasicConfigModel::class.java))
        var choice = ""
        // The first lambda is the exit action and the second the stay action; tapping confirm here
        // runs stay, so choice becomes "stay;".
        CallTimeConfirmTopDialog("通话不足1分钟，确定退出吗？", { choice += "exit;" }, { choice += "stay;" }).showInActivity(activity)
        val top = shown(CallTimeConfirmTopDialog::class.java)!!
        assertEquals("通话不足1分钟，确定退出吗？", top.findViewById<TextView>(R.id.tvDesc).text.toString())
        top.findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(closes(CallTimeConfirmTopDialog::class.java))

        DialTimeConfirmDialog({ choice += "exit;" }, { choice += "stay;" }).showInActivity(activity)
        // Cancel on the dial dialog runs its exit action, which gives "stay;exit;" in the order of
        // the two taps.
        shown(DialTimeConfirmDialog::class.java)!!.findViewById<View>(R.id.tvCancel).performClick()
        assertEquals("stay;exit;", choice)
    }
}

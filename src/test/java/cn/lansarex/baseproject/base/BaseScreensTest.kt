/*
 * Robolectric tests for the routed description screens and the base dialogs. A routed screen is
 * checked by waiting for the started intent, building that activity class from it and reading the
 * toolbar title. Dialogs are shown on the test host, settled, and clicked through the latest shown
 * dialog. Each callback appends to one list, so the final assertion checks both which callbacks
 * fired and their order. The last test removes a dialog's window the way a destroyed activity
 * would, then checks that a later dialog still shows.
 */
package cn.lansarex.baseproject.base

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.baseproject.R
import cn.lansarex.baseproject.widget.dialog.CoinNotEnoughDialog
import cn.lansarex.baseproject.widget.dialog.DialogItem
import cn.lansarex.baseproject.widget.dialog.EnterDialog
import cn.lansarex.baseproject.widget.dialog.ListDialog
import cn.lansarex.testing.Host
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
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
import org.robolectric.shadows.ShadowDialog

/** The description screens (opened by their routes) and the base dialogs. */
@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {

    @Before
    fun setUp() {
        TestApp.start()
    }

    /** The screen the last navigation asked for, started as Android starts it. */
    @Suppress("UNCHECKED_CAST")
    private fun started(): Activity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Navigation may start the screen asynchronously, so this polls until an activity is
        // queued; a timeout fails the assertion.
        assertTrue(TestApp.waitUntil { app.peekNextStartedActivity() != null })
        val intent = app.nextStartedActivity
        // Builds the class named in the intent from that same intent and runs it through setup
        // (create, start, resume), so the route's extras reach the screen.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    private fun title(screen: Activity) = screen.findViewById<TextView>(R.id.toolbar_title).text.toString()

    @Test
    fun descriptionScreensShowTheirText() {
        ARouter.getInstance().build("/base/CommonDescActivity").withCharSequence("title", "活动规则")
            .withCharSequence("imageUrl", "").navigation()
        assertEquals("活动规则", title(started()))
        ARouter.getInstance().build("/base/CommonDescActivity").navigation()
        // With no title extra, the description screen falls back to "无标题".
        assertEquals("无标题", title(started()))
        ARouter.getInstance().build("/base/CompanyDescActivity").navigation()
        assertEquals("陪伴值和关系等级", title(started()))
    }

    @Test
    fun baseDialogsShowAndAnswer() {
        val host = TestApp.host()
        val answers = mutableListOf<String>()

        EnterDialog(host) { answers += "enter" }.withContent("退出房间", "确定要退出房间吗？").show()
        TestApp.settle()
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals("确定要退出房间吗？", dialog.findViewById<TextView>(R.id.content).text.toString())
        dialog.findViewById<View>(R.id.enter).performClick()
        // Confirm records "enter" and closes the dialog.
        assertFalse(dialog.isShowing)

        CoinNotEnoughDialog(host, { answers += "recharge" }, { answers += "later" }).withContent("余额不足", "余额不足，去充值吗？").show()
        TestApp.settle()
        dialog = ShadowDialog.getLatestDialog()
        assertEquals("余额不足，去充值吗？", dialog.findViewById<TextView>(R.id.coin_message).text.toString())
        // Cancel runs the second callback only, so "later" is recorded and "recharge" is not.
        dialog.findViewById<View>(R.id.coin_cancel).performClick()
        assertFalse(dialog.isShowing)

        ListDialog(host, mutableListOf(DialogItem("举报") { answers += "report" })).show()
        TestApp.settle()
        dialog = ShadowDialog.getLatestDialog()
        val rows = dialog.findViewById<RecyclerView>(R.id.list)
        // The list dialog appends a "取消" row after the given items, so one item yields two rows.
        assertEquals(listOf("举报", "取消"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })
        rows.getChildAt(0).performClick()
        assertFalse(dialog.isShowing)

        assertEquals(listOf("enter", "later", "report"), answers)
    }

    @Test
    fun aDialogLeftOpenWhenItsScreenClosesDoesNotBlockTheNextOne() {
        val screen = Robolectric.buildActivity(Host::class.java).setup()
        val left = EnterDialog(screen.get()) {}.withContent("退出房间", "确定要退出房间吗？")
        left.show()
        TestApp.settle()
        // Android removes the windows a destroyed activity leaves open (WindowManagerGlobal.closeAll), no dismiss().
        screen.get().windowManager.removeViewImmediate(left.window!!.decorView)
        // The dialog's window is already gone while the dialog object was never dismissed. This is
        // the state the next dialog must cope with.
        screen.pause().stop().destroy()
        TestApp.settle()

        val next = EnterDialog(TestApp.host()) {}.withContent("提示", "下一个弹窗")
        next.show()
        TestApp.settle()
        // The new dialog must show even though the earlier one was never dismissed.
        assertTrue(next.isShowing)
    }
}

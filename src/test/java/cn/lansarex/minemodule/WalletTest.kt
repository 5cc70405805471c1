/*
 * Checks the wallet and the price settings against server state. Each test seeds balances or logs
 * in, opens the page as the app would, via the ARouter path or via a click on SettingsActivity,
 * and polls until the page shows the server's values. wallet returns only after the wallet's view
 * model reports its balances loaded. withdrawTip taps withdraw and reads the dialog that follows.
 * The price test then turns voice calls off through the confirmation dialog and reads the change
 * back from server.state.
 */
package cn.lansarex.minemodule

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import cn.lansarex.minemodule.databinding.ActivityChatPriceSettingBinding
import cn.lansarex.minemodule.databinding.ActivitySettingsBinding
import cn.lansarex.minemodule.dialog.CloseAVCallDialog
import cn.lansarex.minemodule.views.ChatRoomPriceSettingActivity
import cn.lansarex.minemodule.views.MyWalletActivity
import cn.lansarex.minemodule.views.SettingsActivity
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The wallet: both balances and the withdraw button's tip (refused below the minimum); the price settings. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    /** The wallet as the app opens it (ARouter /mine/MyWalletActivity), once its balances have loaded. */
    private fun wallet(phone: String, coins: Double, diamonds: Double): MyWalletActivity {
        // Balances are seeded on the server before the page opens, so the first load already sees
        // them.
        val me = TestApp.login(server, phone).id.toLong()
        synchronized(server.state) {
            server.state.wallet[me] = coins
            server.state.diamonds[me] = diamonds
        }
        // Opened by route path, as the app does, then picked off the started-activity queue like
        // ProfileTest's open.
        ARouter.getInstance().build("/mine/MyWalletActivity").navigation()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        assertTrue(TestApp.waitUntil {
            intent = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == MyWalletActivity::class.java.name }
            intent != null
        })
        val page = Robolectric.buildActivity(MyWalletActivity::class.java, intent).setup().get()
        assertTrue(TestApp.waitUntil { page.viewModel.isLoading && page.viewModel.withdrawVisible.value == true })
        return page
    }

    /**
     * Taps withdraw and polls the latest dialog's tv_tip_desc; waitUntil's result is ignored, so a
     * tip that never appears comes back as null and the caller's assertEquals fails on it.
     */
    private fun withdrawTip(page: MyWalletActivity): String? {
        page.findViewById<View>(R.id.tv_withdraw).performClick()
        var tip: String? = null
        TestApp.waitUntil {
            tip = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_tip_desc)?.text?.toString()
            tip != null
        }
        return tip
    }

    @Test
    fun walletShowsBalancesAndWithdrawShowsItsTip() {
        val page = wallet("13600000060", coins = 12.5, diamonds = 130.0)
        val b = page.binding
        assertTrue(TestApp.waitUntil { b.tvTotalBalance.text.toString() == "12.5" && b.tvKlBalance.text.toString() == "130.0" })
        // The value text for 130 diamonds reads ￥13.00, a tenth of the diamond count, shown with
        // two decimals.
        assertEquals("(价值￥13.00元)", b.tvValueText.text.toString())
        assertEquals(View.VISIBLE, b.tvKlBalanceAction.visibility)
        assertEquals("提现申请提交后1-3个工作日到账", withdrawTip(page))
    }

    @Test
    fun withdrawBelowTheMinimumIsRefused() {
        val page = wallet("13600000061", coins = 0.0, diamonds = 50.0)
        // 50 diamonds is below the 100 this refusal names.
        assertEquals("钻石满100才可提现", withdrawTip(page))
    }

    @Test
    fun priceSettingsTurnVoiceCallsOff() {
        val me = TestApp.login(server, "13600000062").id.toLong()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        DataBindingUtil.findBinding<ActivitySettingsBinding>(settings.findViewById(R.id.blacklist_layout))!!.tvPriceSetting.performClick()
        // The price page is built from the Intent the tvPriceSetting click started.
        val page = Robolectric.buildActivity(ChatRoomPriceSettingActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val b = DataBindingUtil.findBinding<ActivityChatPriceSettingBinding>(page.findViewById(R.id.switchVoiceCallPrice))!!
        // Voice calls start on, with the price label showing 10 per minute.
        assertTrue(TestApp.waitUntil { b.tvTwo.text.toString() == "10芝士币/分钟" && b.switchTopic.isChecked })
        b.switchTopic.isChecked = false
        // Turning the switch off asks first; tapping tvClose in CloseAVCallDialog confirms.
        TestApp.dialogView(page, CloseAVCallDialog::class.java)!!.findViewById<View>(R.id.tvClose).performClick()
        // The server now lists 2 among this user's closed calls, and the price label is hidden.
        assertTrue(TestApp.waitUntil { synchronized(server.state) { server.state.closedCallsOf(me).contains(2) } })
        assertEquals(View.GONE, b.tvTwo.visibility)
    }
}

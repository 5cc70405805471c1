package cn.lansarex.pay

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.gates.chat.IChatService
import cn.lansarex.pay.ui.FirstPayDialog
import cn.lansarex.pay.ui.PayDialog
import cn.lansarex.pay.ui.RechargeVipDialog
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.data.LifecycleEventBus
import com.quavivex.base.ui.dialog.BaseViewDialog
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Recharge: the pay dialog, the first-charge dialog, the VIP reward dialog, and how a trade's status decides. */
@RunWith(RobolectricTestRunner::class)
class RechargeTest {

    private lateinit var server: StubServer
    /**
     * Lazy, so the host is built after setUp has started the app and only in tests that show a
     * dialog.
     */
    private val activity by lazy { TestApp.host() }
    private val pay get() = ARouter.getInstance().navigation(IPayService::class.java)

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    /**
     * Polls for up to the default 5 s; fails the test if the dialog never appears, so the returned
     * view is never null.
     */
    private fun <T : BaseViewDialog> shown(type: Class<T>): View {
        var view: View? = null
        assertTrue(TestApp.waitUntil { view = TestApp.dialogView(activity, type); view != null })
        return view!!
    }

    private fun text(dialog: View, id: Int) = dialog.findViewById<TextView>(id).text.toString()

    /** Logs in, starts the chat SDK and has the admin send the VIP offer (goods 3) by IM, as the server does. */
    private fun offerVip(phone: String) {
        // The order matters: the pay service's listener and the chat SDK must be in place, and the
        // host must exist, before the admin's message arrives.
        val me = TestApp.login(server, phone)
        pay // registers its IM listener when first provided
        val chat = ARouter.getInstance().navigation(IChatService::class.java)
        V2TIMManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), 1, null, null)
        chat.setupChatSdk(RuntimeEnvironment.getApplication())
        chat.sendCustomMessage(me.id, "sig", object : IChatService.ChatLifecycleListener {
            override fun onEnter() {}
            override fun onExit() {}
        })
        // Touching the lazy property creates the host the VIP dialog will be shown on.
        activity
        TestApp.settle()
        // Test 169 shows how this offer is displayed: salePrice 1990 with vipDays 7 appears as
        // 19.9 per 7 days, and due 90 starts the countdown at 1 minute.
        IMStandIn.login("admin").sendCustom(me.id, """{"msgEvent":"rechargeSendVipReward","msgBody":
            {"due":90,"title":"充值福利","goods":{"id":3,"unit":2,"salePrice":1990,"vipDays":7}}}""")
    }

    /**
     * Read under the state's lock, because request threads update the balances.
     */
    private fun balance(userId: String) = synchronized(server.state) { server.state.balanceOf(userId.toLong()) }

    /** Signs in a user who recharged 60 coins once before, so the first-charge item is gone. */
    private fun rechargedUser(phone: String): String {
        val id = TestApp.login(server, phone).id
        // A trade on item 2 settled with status 9 counts as paid and leaves a balance of 60, as
        // the first test checks.
        synchronized(server.state) { server.state.settleTrade(server.state.openTrade(id.toLong(), 2), 9) }
        return id
    }

    /** Picks Alipay, taps pay and, as the recharge H5 page does, hands back a new trade (or none: null). */
    private fun payWithAlipay(dialog: View, payButton: Int, userId: String, coinsId: Long?): String? {
        // tvPayRight is the Alipay channel, as the assertions on its text show.
        dialog.findViewById<View>(R.id.tvPayRight).performClick()
        dialog.findViewById<View>(payButton).performClick()
        TestApp.settle()
        // With a null coinsId no trade is opened and no event is posted, as when the page closes
        // early.
        val trade = coinsId?.let { synchronized(server.state) { server.state.openTrade(userId.toLong(), it) } }
        trade?.let { LifecycleEventBus.post("web_create_trade", it) }
        return trade
    }

    /**
     * Counts the trade-status requests the server has logged so far.
     */
    private fun polls() = server.requests().count { it.endsWith("/payment/api/recharge/trade") }

    /** Lets the app poll the trade once more (it polls each second) and take in the answer. */
    private fun nextPoll() {
        val n = polls()
        // Each round moves the looper's clock 200 ms, so the app's one-second poll timer fires
        // within about five rounds.
        assertTrue(TestApp.waitUntil(advanceMs = 200) { polls() > n })
        // Always times out; it runs the looper for about 300 ms of real time so the poll's answer,
        // arriving from another thread, is handled.
        TestApp.waitUntil(timeoutMs = 300) { false }
    }

    private fun toastAfterPageCloses(): String? {
        // Cleared first, so a toast from an earlier step can't be read as this one.
        ShadowToast.reset()
        LifecycleEventBus.post("web_close")
        TestApp.waitUntil(advanceMs = 500) { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun rechargeListsItemsAndChannelsAndTheBalanceStaysWithoutPayment() {
        // A user who has recharged before gets PayDialog rather than FirstPayDialog.
        val me = rechargedUser("13500000001")
        pay.openRecharge(activity, "余额不足")
        val dialog = shown(PayDialog::class.java)
        val grid = dialog.findViewById<ViewGroup>(R.id.flChoices)
        // The items and the channels load asynchronously; the grid holds one row of items.
        assertTrue(TestApp.waitUntil { grid.childCount == 1 && text(dialog, R.id.tvPayRight).contains("支付宝") })
        val items = grid.getChildAt(0) as ViewGroup
        assertEquals(listOf("60", "300", "980"), (0 until items.childCount).map { text(items.getChildAt(it), R.id.tvGoldNum) })
        assertTrue(text(dialog, R.id.tvPayLeft).contains("微信支付"))
        assertTrue(TestApp.waitUntil { text(dialog, R.id.tvBalance).startsWith("余额：60") })
        // Only the earlier recharge counts; opening the dialog charges nothing.
        assertEquals(60.0, balance(me), 0.0)
    }

    @Test
    fun firstChargeDialogOffersOnlyTheFirstChargeItemAndNeedsWeChatForWeChatPay() {
        // A new user, who has not recharged yet, gets FirstPayDialog even from showPayDialog.
        TestApp.login(server, "13500000002")
        pay.showPayDialog(activity, "个性装扮")
        val dialog = shown(FirstPayDialog::class.java)
        assertEquals("首充礼包*1", text(dialog, R.id.tvRewardDesc))
        assertNull(TestApp.dialogView(activity, PayDialog::class.java))

        // WeChat Pay comes preselected; without WeChat on the phone no trade is started.
        TestApp.waitUntil { text(dialog, R.id.tvPayLeft).contains("微信支付") }
        dialog.findViewById<View>(R.id.vPayClick).performClick()
        // Robolectric's package manager has no WeChat installed, so the tap stops at this toast.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun vipRewardDialogOpensOnTheImMessage() {
        offerVip("13500000003")

        val dialog = shown(RechargeVipDialog::class.java)
        assertEquals("立即开通 19.9元/7天", text(dialog, R.id.tvBuy))
        assertTrue(text(dialog, R.id.tvCountDown).startsWith("福利倒计时：1分"))
        // The offer ends with its countdown.
        assertTrue(TestApp.waitUntil(advanceMs = 5000) { TestApp.dialogView(activity, RechargeVipDialog::class.java) == null })
    }

    @Test
    fun aRefusedVipPurchaseCanBeTriedAgain() {
        offerVip("13500000006")
        val dialog = shown(RechargeVipDialog::class.java)
        assertTrue(TestApp.waitUntil { text(dialog, R.id.tvPayBottom).contains("支付宝") })
        dialog.findViewById<View>(R.id.tvPayBottom).performClick()

        // The shop has no goods 3, so the purchase is refused; a second tap asks again.
        repeat(2) {
            ShadowToast.reset()
            dialog.findViewById<View>(R.id.tvBuy).performClick()
            assertTrue(TestApp.waitUntil { ShadowToast.getTextOfLatestToast() != null })
            assertEquals("商品不存在", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun onlyStatusNineIsPaidAndThenTheFirstChargeGivesWayToThePayDialog() {
        // A new user, so recharge opens FirstPayDialog, whose item is 1.
        val me = TestApp.login(server, "13500000004").id
        pay.openRecharge(activity, "余额不足")
        val dialog = shown(FirstPayDialog::class.java)
        TestApp.waitUntil { text(dialog, R.id.tvPayRight).contains("支付宝") }
        val trade = payWithAlipay(dialog, R.id.vPayClick, me, 1)!!
        ShadowToast.reset()
        // Status 7 is not paid: two polls bring neither a toast nor coins.
        synchronized(server.state) { server.state.settleTrade(trade, 7) }
        nextPoll()
        nextPoll()
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(0.0, balance(me), 0.0)

        // Status 9 is paid: the next poll credits the 60 coins, and the toast shows once the page
        // closes.
        synchronized(server.state) { server.state.settleTrade(trade, 9) }
        nextPoll()
        assertEquals("充值成功", toastAfterPageCloses())
        assertEquals(60.0, balance(me), 0.0)
        // After the first charge, the next dialog shown is the plain PayDialog.
        shown(PayDialog::class.java)
    }

    @Test
    fun aFailedTradeOrNoTradeOrAnUnpaidTradeNeverPays() {
        // A user who has already recharged, so PayDialog opens and the balance starts at 60.
        val me = rechargedUser("13500000005")
        pay.openRecharge(activity, "余额不足")
        val dialog = shown(PayDialog::class.java)
        TestApp.waitUntil { text(dialog, R.id.tvPayRight).contains("支付宝") }

        // The H5 page closed before it created a trade.
        payWithAlipay(dialog, R.id.tvPay, me, null)
        assertEquals("支付取消", toastAfterPageCloses())

        val failed = payWithAlipay(dialog, R.id.tvPay, me, 3)!!
        // Status 2 is reported as a failure.
        synchronized(server.state) { server.state.settleTrade(failed, 2) }
        nextPoll()
        assertEquals("支付失败", toastAfterPageCloses())

        // A trade nobody pays stays waiting: the app gives up after its last checks.
        val unpaid = payWithAlipay(dialog, R.id.tvPay, me, 3)!!
        nextPoll()
        assertEquals("支付失败或已取消支付", toastAfterPageCloses())
        // The trade is left at status 0 on the server, and the balance stays at the earlier 60.
        assertEquals(0, synchronized(server.state) { server.state.trades[unpaid]!!.get("status").asInt })
        assertEquals(60.0, balance(me), 0.0)
    }
}

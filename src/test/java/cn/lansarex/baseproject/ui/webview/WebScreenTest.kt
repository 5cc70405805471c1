package cn.lansarex.baseproject.ui.webview

import android.content.Intent
import android.widget.TextView
import cn.lansarex.baseproject.R
import cn.lansarex.baseproject.util.TurnToPageUtil
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.minemodule.views.MyWalletActivity
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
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
import org.robolectric.shadows.ShadowToast

/** The web screen: opened by its route with a title, the page's JS bridge, and pay links handed to the payment apps. */
@RunWith(RobolectricTestRunner::class)
class WebScreenTest {

    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = TestApp.start()
        // The app's H5 address, as the server's address answer gives it.
        UserManager.getInstance().setBaseH5Url("https://h5.example")
    }

    /** Opens the page as the app's links do (ARouter path with url and title) and starts the screen that asks for. */
    private fun openPage(url: String, title: String): CheeseWebViewActivity {
        TurnToPageUtil.getInstance().turnToRankList(url, title)
        val intent = nextStarted()
        assertEquals(CheeseWebViewActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(CheeseWebViewActivity::class.java, intent).setup().get()
    }

    /** ARouter passes the navigation through its interceptors on another thread, then starts the screen on the main one. */
    private fun nextStarted(): Intent {
        assertTrue(TestApp.waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        return shadowOf(app).nextStartedActivity
    }

    private fun web(page: CheeseWebViewActivity) = shadowOf(page.findViewById<CheeseWebView>(R.id.webview))

    @Test
    fun aPageOpensByRouteWithItsTitle() {
        val page = openPage("https://h5.example/rank?type=1", "排行榜")
        assertEquals("排行榜", page.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertTrue(web(page).lastLoadedUrl.startsWith("https://h5.example/rank?type=1&header="))
    }

    @Test
    fun thePageCallsTheBridgeAndTheAppActs() {
        val page = openPage("https://h5.example/recharge", "充值")
        val js = web(page).getJavascriptInterface("AndroidJS") as CheeseWebView.CheeseWebViewJavascriptInterface

        js.rechargeFinished()
        assertEquals("充值完成", ShadowToast.getTextOfLatestToast())
        js.wallet()
        assertEquals(MyWalletActivity::class.java.name, nextStarted().component!!.className)
        js.closeWebview()
        assertTrue(page.isFinishing)
    }

    @Test
    fun aLinkToAnotherSiteOpensWithoutTheSessionOrTheBridge() {
        val page = openPage("https://h5.example/rank", "排行榜")
        val view = page.findViewById<CheeseWebView>(R.id.webview)

        assertTrue(web(page).webViewClient.shouldOverrideUrlLoading(view, "https://news.example/today"))
        assertEquals("https://news.example/today", web(page).lastLoadedUrl)
        assertNull(web(page).getJavascriptInterface("AndroidJS"))
    }

    @Test
    fun aPayLinkGoesToThePaymentAppAndPaysNothingByItself() {
        val me = TestApp.login(server).id.toLong()
        val trade = synchronized(server.state) { server.state.openTrade(me, 1) }
        val page = openPage("https://h5.example/pay", "支付")
        val view = page.findViewById<CheeseWebView>(R.id.webview)
        val alipay = "alipays://platformapi/startApp?appId=20000067&url=https%3A%2F%2Fpay.example%2F$trade"

        assertTrue(web(page).webViewClient.shouldOverrideUrlLoading(view, alipay))
        val handed = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, handed.action)
        assertEquals(alipay, handed.dataString)
        // WeChat Pay needs WeChat on the phone: nothing is handed on without it.
        assertTrue(web(page).webViewClient.shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=$trade"))
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        TestApp.settle()
        synchronized(server.state) {
            assertEquals(0, server.state.trades[trade]!!.get("status").asInt)
            assertEquals(0.0, server.state.balanceOf(me), 0.0)
        }
    }
}

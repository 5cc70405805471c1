package cn.lansarex.web.ui.webview

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.utils.permissions.PermissionPromptDialog
import cn.lansarex.testing.TestApp
import cn.lansarex.web.R
import cn.lansarex.web.view.CheeseSystemWebView
import cn.lansarex.web.view.CheeseWebView
import com.alibaba.android.arouter.launcher.ARouter
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The web module's pages: the page screen, opened by its route with a title and closed by the page through the
 * vroomh5 bridge; the pay page, which hands pay links to the payment apps.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    /**
     * Collects, depth first, the text of every TextView under a view. This finds the title without
     * knowing which child of the title bar holds it. Other views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The screen started last (ARouter starts it on the main thread once its interceptors have run). */
    private fun nextStarted(): Intent {
        val started = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(TestApp.waitUntil { started.peekNextStartedActivity() != null })
        // nextStartedActivity also removes the intent from the shadow's queue, so each call
        // returns the following screen.
        return started.nextStartedActivity
    }

    /** The task page as its route opens it. */
    private fun openTaskPage(): CheeseWebViewActivity {
        // Only the url extra is given; this page has no title.
        ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity").withString("url", "https://h5.example/task").navigation()
        return Robolectric.buildActivity(CheeseWebViewActivity::class.java, nextStarted()).setup().get()
    }

    @Test
    fun aPageOpensByRouteWithItsTitleAndClosesThroughTheBridge() {
        TestApp.start()
        UserManager.getInstance().setBaseH5Url("https://h5.example")
        ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
            .withString("url", "https://h5.example/task").withString("webViewTitle", "任务中心").navigation()
        val page = Robolectric.buildActivity(CheeseWebViewActivity::class.java, nextStarted()).setup().get()

        // The webViewTitle extra shows up as text somewhere in vTitleBar.
        assertTrue(texts(page.findViewById(R.id.vTitleBar)).contains("任务中心"))
        // The X5 view hands on to Android's own WebView.
        val web = page.findViewById<CheeseWebView>(R.id.webview).view as android.webkit.WebView
        // The task URL is loaded with a header query parameter appended.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://h5.example/task?header="))

        val command = URLEncoder.encode("""{"cmd":"closePage","jsFunction":"onNative","jsCallbackId":"1"}""", "UTF-8")
        // The client consumes the bridge URL instead of loading it, and closePage then finishes
        // the activity.
        assertEquals(true, shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "vroomh5://?$command"))
        assertTrue(TestApp.waitUntil { page.isFinishing })
    }

    @Test
    fun aFileChooserRefusedItsPermissionsAnswersThePageWithNoFile() {
        TestApp.start()
        val page = openTaskPage()
        val web = page.findViewById<CheeseWebView>(R.id.webview).view as android.webkit.WebView
        var answers = 0
        var files: Array<Uri>? = arrayOf()

        // The callback counts its answers and keeps the last array it got. files starts non-null,
        // so a null answer is visible. The true result means the client has taken on answering the
        // page.
        assertTrue(shadowOf(web).webChromeClient.onShowFileChooser(web, { answers++; files = it }, null))
        // Closing the permission prompt with ivClose refuses it.
        TestApp.dialogView(page, PermissionPromptDialog::class.java)!!.findViewById<View>(cn.lansarex.commlib.R.id.ivClose).performClick()
        TestApp.settle()
        assertEquals(1, answers)
        // Exactly one answer, and it is null: the page hears that no file was chosen, rather than
        // waiting.
        assertNull(files)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes files as Android does
    fun compressingAPathThatIsNoImageAnswersThePageWithAFailure() {
        TestApp.start()
        UserManager.getInstance().setBaseH5Url("https://h5.example")
        val page = openTaskPage()
        val web = page.findViewById<CheeseWebView>(R.id.webview).view as android.webkit.WebView

        // The path names no file, so decoding it fails.
        val command = URLEncoder.encode("""{"cmd":"compressImage","jsFunction":"onNative","jsCallbackId":"7","args":{"path":"/sdcard/none.jpg"}}""", "UTF-8")
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "vroomh5://?$command"))
        // The answer arrives later, as a call to the page's jsFunction with callback id 7 as its
        // first argument.
        assertTrue(TestApp.waitUntil { shadowOf(web).lastEvaluatedJavascript?.startsWith("javascript:onNative(\"7\",") == true })
        // code 1 in the answer marks the failure, and the page stays open.
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("\"code\":1"))
        assertFalse(page.isFinishing)
    }

    @Test
    fun aLinkToAnotherSiteOpensWithoutTheSessionOrTheBridge() {
        TestApp.start()
        UserManager.getInstance().setBaseH5Url("https://h5.example")
        val page = openTaskPage()
        val web = page.findViewById<CheeseWebView>(R.id.webview).view as android.webkit.WebView

        // A URL on another host is loaded as it stands, with no header parameter, and no AndroidJS
        // interface is registered for it.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://news.example/today"))
        assertEquals("https://news.example/today", shadowOf(web).lastLoadedUrl)
        assertNull(shadowOf(web).getJavascriptInterface("AndroidJS"))
    }

    @Test
    fun anotherSitesPageCannotCloseTheIndexPageThroughTheBridge() {
        TestApp.start()
        UserManager.getInstance().setBaseH5Url("https://h5.example")
        val intent = Intent(RuntimeEnvironment.getApplication(), WebIndexActivity::class.java).putExtra("url", "https://h5.example/index")
        val page = Robolectric.buildActivity(WebIndexActivity::class.java, intent).setup().get()
        // WebIndexActivity puts a CheeseSystemWebView as the first child of the content view.
        val web = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as CheeseSystemWebView
        val client = shadowOf(web).webViewClient
        val command = URLEncoder.encode("""{"cmd":"closePage","jsFunction":"onNative","jsCallbackId":"1"}""", "UTF-8")

        // The test navigates off the H5 base first, so the page now showing belongs to another
        // site.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://news.example/today"))
        assertTrue(client.shouldOverrideUrlLoading(web, "vroomh5://?$command"))
        TestApp.settle()
        // The closePage command is consumed but does not finish the activity while an off-site
        // page is showing.
        assertFalse(page.isFinishing)
    }

    @Test
    fun thePayPageHandsAlipayLinksToAlipayAndPaysNothingByItself() {
        val server = TestApp.start()
        val me = TestApp.login(server).id.toLong()
        val trade = synchronized(server.state) { server.state.openTrade(me, 1) }
        WebPayActivity.start("https://h5.example/pay?coinsId=1")
        val page = Robolectric.buildActivity(WebPayActivity::class.java, nextStarted()).setup().get()
        val web = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as CheeseSystemWebView
        val client = shadowOf(web).webViewClient
        // An alipays link that wraps a pay URL ending in the trade id.
        val alipay = "alipays://platformapi/startApp?appId=20000067&url=https%3A%2F%2Fpay.example%2F$trade"

        assertTrue(client.shouldOverrideUrlLoading(web, alipay))
        // The consumed link is passed on as an ACTION_VIEW intent carrying the exact link, for
        // whichever app takes it.
        val handed = nextStarted()
        assertEquals(Intent.ACTION_VIEW, handed.action)
        assertEquals(alipay, handed.dataString)
        // Without WeChat on the phone a WeChat Pay link is left to the page.
        assertFalse(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=$trade"))
        // Instead of a handoff, the client shows a toast.
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast())

        TestApp.settle()
        synchronized(server.state) {
            // After settling, the trade is still at status 0 and the balance is 0: passing links
            // on completes no payment inside the app.
            assertEquals(0, server.state.trades[trade]!!.get("status").asInt)
            assertEquals(0.0, server.state.balanceOf(me), 0.0)
        }
    }
}

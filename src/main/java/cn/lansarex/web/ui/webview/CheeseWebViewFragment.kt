/*
 * Shows a web page inside a fragment and decides what happens to each URL the page tries to open.
 * shouldOverrideUrlLoading handles the bridge prefix by decoding a JSON command and passing it to
 * a JsBridge. That bridge is created on first use and sends replies back through jsEvaluate.
 * WeChat, Alipay and platform-API links are sent to other apps through VIEW intents, and every
 * other URL is loaded into the same WebView. The first URL comes from the view model, and a
 * ReportEvent delivered on the main thread reloads the page.
 */
package cn.lansarex.web.ui.webview

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import cn.lansarex.commlib.event.ReportEvent
import cn.lansarex.commlib.utils.AppInstallUtils
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.gates.main.IMainService
import cn.lansarex.web.databinding.WebCheeseFragmentBinding
import cn.lansarex.web.util.JsBridge
import com.quavivex.base.mvvm.BaseMvvmFragment
import java.net.URLDecoder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class CheeseWebViewFragment : BaseMvvmFragment<WebCheeseFragmentBinding, CheeseWebViewFragmentVM>(), IMainService.MainNavigator {

    /**
     * Created by the first bridge command and then reused, so every later command goes to the same
     * instance.
     */
    private var bridge: JsBridge? = null

    override fun setupWebView() {
        // A transparent background lets what lies behind the WebView show wherever the page draws
        // nothing.
        getBinding().webView.setBackgroundColor(Color.TRANSPARENT)
        getBinding().webView.webViewClient = object : WebViewClient() {
            // Every branch returns true, so the WebView never navigates on its own; even ordinary
            // URLs go through view.loadUrl in the final else.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val JS_GLUE_HEADER = "vroomh5://?"
                if (url.startsWith(JS_GLUE_HEADER)) {
                    // 不执行其他网站页面发来的命令（应用以文本加载的页面照常执行）
                    if (view.url?.startsWith("http") == true && !getBinding().webView.isOwnPage(view.url)) return true
                    try {
                        val decodedUrl = URLDecoder.decode(url, "UTF-8")
                        val jsonString = decodedUrl.substring(JS_GLUE_HEADER.length)
                        val jsonObject = JSONObject(jsonString)
                        // optString returns an empty string for a missing key, so absent cmd,
                        // jsFunction or jsCallbackId values reach handleCommand as "", while
                        // opt("args") passes null when args is absent.
                        val command = jsonObject.optString("cmd")
                        val jscallback = jsonObject.optString("jsFunction")
                        val extraCallback = jsonObject.optString("jsCallbackId")
                        if (bridge == null) {
                            // If the fragment is not attached, activity!! throws; the catch below
                            // logs it and the command is dropped.
                            bridge = JsBridge(activity!!, false, activity!!.lifecycle, ::jsEvaluate)
                        }
                        bridge?.handleCommand(command, jscallback, extraCallback, jsonObject.opt("args"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }

                if (url.startsWith("weixin://wap/pay?")) {
                    // When the check fails, a toast is shown and the URL is consumed, so the page
                    // stays where it is.
                    val isInstalled: Boolean = AppInstallUtils.isAppInstalled(context)
                    if(!isInstalled){
                        ToastUtils.show("请安装微信")
                        return true ;
                    }
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url + "")
                    try {
                        // If no app handles the scheme, startActivity throws; the exception is
                        // logged and the URL is still consumed.
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                } else if (url.startsWith("alipays://platformapi/startApp?")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                } else if (getViewModel().isPlatformApiUrl(url)) {
                    try {
                        // URI_INTENT_SCHEME turns an "intent:" URI into a full Intent. Adding
                        // CATEGORY_BROWSABLE and clearing the component and selector means it
                        // resolves only as a browsable link, not as a call to a named component.
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    view.loadUrl(url)
                }

                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }
        }
        // The client above is installed before this first load, so links on the initial page are
        // already routed through it.
        getBinding().webView.loadUrl(getViewModel().url)
    }

    /**
     * Handed to JsBridge as its reply channel; the script runs in this WebView and its result is
     * ignored.
     */
    private fun jsEvaluate(js: String) {
        getBinding().webView.evaluateJavascript(js, null)
    }

    override fun refresh() {

    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Exceptions during teardown are logged instead of being thrown out of onDestroy.
            getBinding()?.webView?.destroyWebView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getFragment(): Fragment = this


    /**
     * MAIN thread delivery matters because WebView.reload must run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTaskStatus(reportEvent: ReportEvent?) {
        getBinding().webView.reload()
    }
}

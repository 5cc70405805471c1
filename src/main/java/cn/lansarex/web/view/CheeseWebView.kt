/*
 * A WebView from the X5 SDK with a thin progress bar on top and a JavaScript bridge named
 * AndroidJS. loadUrl sends a Referer header with every page. For the app's own pages, judged by
 * host, it also attaches the bridge and appends an encrypted, URL-encoded header parameter built
 * from the token, device and app details. Any other page has the bridge removed first. release
 * detaches the view and destroys it.
 */
package cn.lansarex.web.view

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.widget.ProgressBar
import cn.lansarex.commlib.constants.ApiConfig
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.utils.AesCipher
import cn.lansarex.commlib.utils.AppInfoUtils
import cn.lansarex.commlib.utils.DevicesUtil
import cn.lansarex.web.util.WebJsInterface
import com.google.gson.JsonObject
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import java.net.URLEncoder

/**
 * X5内核的webview，顶部带加载进度条；本应用H5页面的地址附带加密的header参数
 */
class CheeseWebView @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet? = null) : WebView(mContext, attrs) {

    /**
     * Added as a child view 3 dp high with a max of 100, so a caller can set a 0 to 100 progress
     * value on it directly.
     */
    var progressBar: ProgressBar? = null

    init {
        initSettings()
    }

    companion object {
        /**
         * 非主进程的webview使用以进程名区分的数据目录
         */
        fun setDataDirectorySuffix(suffix: String?) {
            WebView.setDataDirectorySuffix(suffix)
        }
    }

    private fun initSettings() {
        // Turns on JavaScript, DOM storage and database storage. File access, including access
        // from file URLs, is turned off, and mixed content is refused.
        val settings = settings
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.allowFileAccess = false
        settings.setAllowFileAccessFromFileURLs(false)
        settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW

        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false

        progressBar = ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal).also {
            it.max = 100
            // The height is 3 dp converted to pixels; for example, a density of 2.75 gives 8.25,
            // which is truncated to 8 px.
            addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (3 * resources.displayMetrics.density).toInt()))
        }

        // The bridge is registered at construction, and loadUrl then removes it or adds it again
        // for each URL.
        addJavascriptInterface(WebJsInterface(mContext), "AndroidJS")
    }

    override fun loadUrl(url: String?) {
        // A null or empty URL is ignored, and nothing is loaded.
        if (TextUtils.isEmpty(url)) {
            return
        }
        val headerMap = HashMap<String, String>()
        // The Referer is the app's H5 base address and is sent on every load, whether or not the
        // page belongs to the app.
        headerMap["Referer"] = UserManager.getInstance().getBaseH5Url(ApiConfig.H5_BASE_API)
        // Other hosts lose the bridge before loading and get no header parameter.
        if (!isOwnPage(url)) {
            removeJavascriptInterface("AndroidJS")
            super.loadUrl(url, headerMap)
            return
        }
        addJavascriptInterface(WebJsInterface(mContext), "AndroidJS")
        // Built again on every load, so the timestamp and request id inside it are current each
        // time.
        val header = URLEncoder.encode(buildEncryptedHeader())
        // A URL without a query gets "?header=", and one with a query normally gets "&header=".
        // For example, "/page" becomes "/page?header=X" and "/page?a=1" becomes
        // "/page?a=1&header=X".
        super.loadUrl(
            if (url!!.contains("?")) {
                if (url.contains("mclient.alipay.com")) "$url?header=$header" else "$url&header=$header"
            } else {
                "$url?header=$header"
            }, headerMap)
    }

    /**
     * 是否为本应用的H5页面（H5地址或其默认地址的域名）；加密的header参数和AndroidJS只给这些页面
     */
    fun isOwnPage(url: String?): Boolean {
        // A null URL, or one without a host such as a relative path, does not count as the app's
        // own page.
        val host = Uri.parse(url ?: return false).host ?: return false
        // Only the host is compared, ignoring case, so any path or port on the stored H5 host or
        // the built-in default host counts as the app's own page.
        return listOf(UserManager.getInstance().getBaseH5Url(ApiConfig.H5_BASE_API), ApiConfig.H5_BASE_API).any { host.equals(Uri.parse(it).host, true) }
    }

    /**
     * Puts session, device and app fields into a JSON object with the current time in seconds and
     * encrypts its bytes with AesCipher. Any exception yields an empty string, so the URL then
     * carries an empty header value.
     */
    private fun buildEncryptedHeader(): String {
        return try {
            val baseInfo = mContext.packageManager.getPackageInfo(mContext.packageName, 0)
            val resJson = JsonObject().apply {
                addProperty("scope", "app")
                addProperty("token", UserManager.getInstance().getToken())
                addProperty("clientName", DevicesUtil.getClientName())
                addProperty("clientVersion", android.os.Build.VERSION.RELEASE)
                addProperty("clientType", 2)
                addProperty("clientDeviceId", DevicesUtil.getDeviceId(mContext))
                addProperty("appVersion", baseInfo?.versionName ?: "")
                addProperty("appChannel", "gongzhonghao")
                addProperty("bundleId", mContext.packageName)
                addProperty("requestId", DevicesUtil.getRequestId())
                addProperty("timestamp", System.currentTimeMillis() / 1000)
                addProperty("userAgent", AppInfoUtils.getUserAgent(mContext))
            }
            AesCipher.getInstance().encrypt(resJson.toString().toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 销毁webview
     */
    fun release() {
        // Removes the view from its parent before stopping and destroying it. Any Throwable along
        // the way is only logged.
        try {
            (parent as? ViewGroup)?.removeView(this)
            stopLoading()
            clearHistory()
            removeAllViews()
            destroy()
        } catch (e: Throwable) {
            Log.e("CheeseWebView", e.toString())
        }
    }
}

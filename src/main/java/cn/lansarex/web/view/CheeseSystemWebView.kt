/*
 * A WebView that sets itself up when built and, on each loadUrl, checks the page's host against
 * the app's own H5 hosts. Own pages get the "AndroidJS" bridge added again and a URL-encoded,
 * encrypted "header" query parameter built from user, device and app data. Other pages lose the
 * bridge and load with their URL unchanged. Every load sends a Referer set to the user's base H5
 * URL. applySafeSettings turns off file-URL access and mixed content during setup, and
 * destroyWebView takes the view apart, ending with destroy().
 */
package cn.lansarex.web.view

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import cn.lansarex.commlib.constants.ApiConfig
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.user.AppContext
import cn.lansarex.commlib.utils.AesCipher
import cn.lansarex.commlib.utils.AppInfoUtils
import cn.lansarex.commlib.utils.DevicesUtil
import cn.lansarex.commlib.utils.LogUtils
import cn.lansarex.web.util.WebJsInterface
import com.google.gson.JsonObject
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.URLEncoder

class CheeseSystemWebView @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet? = null) : WebView(mContext, attrs) {

    init {
        initSettings()
    }

    companion object

    /**
     * Runs from init, so all settings are in place before the first loadUrl.
     */
    private fun initSettings() {

        // The version lookup is only for logging; any failure, such as a null metaData bundle, is
        // swallowed so setup goes on.
        try {
            //打印出 客户端版本号
            val appInfo = AppContext.getPackageManager2().getApplicationInfo(
                AppContext.getPackageName(), PackageManager.GET_META_DATA
            )

            LogUtils.log("客户端版本号: %s", appInfo.metaData.getString("CHEESE_CLIENT_VERSION") ?: "")
        }catch (e: Exception){
        }

        webChromeClient = ChromeClient()

        val settings = settings
        settings.useWideViewPort = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.loadWithOverviewMode = true
        settings.javaScriptEnabled = true
        // Cached resources are used even when stale; the network is used only when nothing is
        // cached.
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.setAppCacheEnabled(true)
        // The limit is 8 × 1024 × 1024 = 8,388,608 bytes, stored in the app's cache directory.
        settings.setAppCacheMaxSize((8 * 1024 * 1024).toLong())
        settings.setAppCachePath(mContext.applicationContext.cacheDir.absolutePath)
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)

        // Called after the settings above, so its file-access and mixed-content values are the
        // ones that stay.
        applySafeSettings(settings)

        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false

        // Registered at construction; loadUrl later removes it or adds it again for each page.
        addJavascriptInterface(WebJsInterface(mContext), "AndroidJS")
    }

    override fun loadUrl(url: String?) {


        // A null or empty URL loads nothing and leaves the bridge as it is.
        if(TextUtils.isEmpty(url)){
            return
        }

        val headerMap = HashMap<String, String>()

        val h5BaseApi: String = UserManager.getInstance().getBaseH5Url(ApiConfig.H5_BASE_API)
        // The Referer is sent to both own and other pages.
        headerMap["Referer"] = h5BaseApi

        // For another host the AndroidJS object is removed before loading, so it is not offered to
        // that page, and no header parameter is added.
        if (!isOwnPage(url)) {
            removeJavascriptInterface("AndroidJS")
            super.loadUrl(url, headerMap)
            return
        }
        addJavascriptInterface(WebJsInterface(mContext), "AndroidJS")
        // The parameter separator depends on the URL: "/p?a=1" becomes "/p?a=1&header=…" and "/p"
        // becomes "/p?header=…". A URL that contains "?" and "mclient.alipay.com" gets "?header=…"
        // appended.
        super.loadUrl(
            if (url!!.contains("?")){
                if(url.contains("mclient.alipay.com")){
                    url+"?header=${URLEncoder.encode(buildEncryptedHeader())}"
                }else{
                    url+"&header=${URLEncoder.encode(buildEncryptedHeader())}"
                }
            }else{
                url+"?header=${URLEncoder.encode(buildEncryptedHeader())}"
            }
                ,headerMap)
    }

    /**
     * 是否为本应用的H5页面（H5地址或其默认地址的域名）；加密的header参数和AndroidJS只给这些页面
     */
    fun isOwnPage(url: String?): Boolean {
        // A null URL, or one with no host such as a relative path or "about:blank", counts as
        // another site.
        val host = Uri.parse(url ?: return false).host ?: return false
        // Only hosts are compared, ignoring case, against the user's base H5 URL and the ApiConfig
        // default; scheme, port and path play no part.
        return listOf(UserManager.getInstance().getBaseH5Url(ApiConfig.H5_BASE_API), ApiConfig.H5_BASE_API).any { host.equals(Uri.parse(it).host, true) }
    }

    /**
     * Only hands progress changes to the default implementation.
     */
    private class ChromeClient : WebChromeClient() {

        override fun onProgressChanged(webView: WebView, newProgress: Int) {
            super.onProgressChanged(webView, newProgress)
        }
    }

    /**
     * @Description:
     * 安全地为指定的 WebSettings 应用常用的 Java API 调用
     */
    fun applySafeSettings(webSettings: WebSettings) {
        // The outer catch covers anything the inner blocks do not catch.
        try {
            // The direct setters run only on the API levels that provide them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.allowUniversalAccessFromFileURLs = false
                webSettings.allowFileAccessFromFileURLs = false
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            // The same three values are then set again by reflection on the runtime settings
            // class. Each call has its own try, so one failed lookup does not skip the others.
            var settingsClass: Class<*>? = null
            try {
                settingsClass = webSettings.javaClass
                val mixedContentMode: Method = settingsClass.getMethod(
                        "setMixedContentMode", Int::class.javaPrimitiveType
                )
                mixedContentMode(webSettings, WebSettings.MIXED_CONTENT_NEVER_ALLOW)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: SecurityException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
            try {
                val allowUniversalAccessFromFileURLs: Method = settingsClass!!.getMethod(
                        "setAllowUniversalAccessFromFileURLs", Boolean::class.javaPrimitiveType
                )
                allowUniversalAccessFromFileURLs(webSettings, false)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: SecurityException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
            try {
                val allowFileAccessFromFileURLs: Method = settingsClass!!.getMethod(
                        "setAllowFileAccessFromFileURLs", Boolean::class.javaPrimitiveType
                )
                allowFileAccessFromFileURLs(webSettings, false)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: SecurityException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

    /**
     * 销毁webView
     */
    fun destroyWebView() {
        // The view is removed from its parent first, then its state is cleared and paused, and
        // destroy() comes last. Any Throwable is logged under "CheeseWebView" instead of being
        // thrown.
        try {
            if (this.parent != null) {
                val parent = this.parent as ViewGroup
                parent.removeView(this)
            }

            clearAnimation()
            clearChildFocus(this)
            clearDisappearingChildren()
            clearFocus()
            clearHistory()
            clearMatches()
            clearView()
            onPause()
            destroyDrawingCache()
            removeAllViews()
            destroy()
        } catch (e: Throwable) {
            Log.e("CheeseWebView", e.toString())
        }

    }

    /**
     * The payload is put into a Gson JsonObject, turned into a JSON string, and its bytes are
     * encrypted with the shared AesCipher instance. Any exception during the package lookup or the
     * encryption returns an empty string.
     */
    fun buildEncryptedHeader(): String {

        try {
            val baseInfo = mContext.packageManager.getPackageInfo(mContext.packageName, 0)
            // As a side effect, the current versionName is written into the cached user info
            // whenever user info exists.
            UserManager.getInstance().getUserInfo()?.appVersionName = if (baseInfo != null) baseInfo.versionName else ""
            val resJson = JsonObject().apply {
                addProperty("scope", "app")//固定值
                addProperty("token", UserManager.getInstance().getToken())//app端令牌
                addProperty("clientName", DevicesUtil.getClientName())//客户端厂商
                addProperty("clientVersion", android.os.Build.VERSION.RELEASE)//客户端系统版本号
                addProperty("clientType", 2) //客户端类型：Android
                addProperty("clientDeviceId", DevicesUtil.getDeviceId(mContext))//设备唯一标识
                addProperty("appVersion", if (baseInfo != null) baseInfo.versionName else "")
                addProperty("appChannel", "gongzhonghao")
                addProperty("bundleId", mContext.packageName)
                addProperty("requestId", DevicesUtil.getRequestId())//请求序列号
                // Milliseconds are cut down to whole seconds, so 12,345,678 ms gives 12,345.
                addProperty("timestamp", System.currentTimeMillis() / 1000) //时间戳（秒）
                addProperty("userAgent", AppInfoUtils.getUserAgent(mContext)) //用户代理
            }

            // Kotlin's toByteArray() encodes the JSON as UTF-8 by default.
            return AesCipher.getInstance().encrypt(resJson.toString().toByteArray())
        }catch (e: Exception){
            e.printStackTrace()
            return ""
        }
    }

}

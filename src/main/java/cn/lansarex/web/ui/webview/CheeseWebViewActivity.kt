/*
 * Hosts a web page and routes what it navigates to. Bridge URLs carry JSON commands, which go to a
 * JsBridge that is created on first use and replies through jsEvaluate. Payment and intent links
 * open other apps, and every other URL loads in the same view. The view model supplies the URL,
 * the title and the layout flags read by initViews and initWebView, and it receives the picked
 * media. Back presses reach the bridge first. ReportEvents reload the page, and avatar_confirm
 * events refresh the user state.
 */
package cn.lansarex.web.ui.webview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView

import cn.lansarex.commlib.event.ReportEvent
import cn.lansarex.commlib.utils.AppInstallUtils
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.utils.permissions.requestPermissionsWithRationale
import cn.lansarex.commlib.widgets.dialog.report.AvatarConfirmDialog
import cn.lansarex.gates.picture.IPictureService
import cn.lansarex.web.R
import cn.lansarex.web.databinding.WebCheeseActivityBinding
import cn.lansarex.web.util.EvaluateBackCallHelper
import cn.lansarex.web.util.JsBridge

import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.quavivex.base.ext.gone
import com.quavivex.base.mvvm.BaseMvvmActivity
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.net.URLDecoder

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

open class CheeseWebViewActivity : BaseMvvmActivity<WebCheeseActivityBinding, CheeseWebViewVM>() {

    private var bridge: JsBridge? = null

    override fun initWebView() {

        binding().webView.setBackgroundColor(Color.TRANSPARENT)

        binding().webView.setWebChromeClient(ChromeClient())
        // Both clients are set before the first loadUrl, so even the initial page goes through
        // this routing and progress handling.
        binding().webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                this@CheeseWebViewActivity.onPageLoaded()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // This callback returns true on every path, so the WebView never loads a URL by
                // itself. Normal links are loaded explicitly by the else branch.
                when {
                    // 不执行其他网站页面发来的命令（应用以文本加载的页面照常执行）
                    url.startsWith("vroomh5://?") && view.url?.startsWith("http") == true && !binding().webView.isOwnPage(view.url) -> return true
                    // If decoding or JSON parsing throws, the branch only logs the error and falls
                    // through to the final return true, so a malformed command is dropped.
                    url.startsWith("vroomh5://?") -> try {
                        val decodedUrl = URLDecoder.decode(url, "UTF-8")
                        // the JSON command follows the bridge URL prefix
                        val json = JSONObject(decodedUrl.substring(11))

                        // optString yields an empty string for missing keys, so a command without
                        // jsFunction or jsCallbackId still reaches dispatch.
                        val cmd = json.optString("cmd")

                        val jsFunction = json.optString("jsFunction")

                        val jsCallbackId = json.optString("jsCallbackId")

                        // The bridge is built once and reused for later commands and for back
                        // handling. It receives jsEvaluate as its way to run script in this page.
                        if (bridge == null) {
                            bridge = JsBridge(this@CheeseWebViewActivity, false, lifecycle, this@CheeseWebViewActivity::jsEvaluate)
                        }

                        bridge?.dispatch(cmd, jsFunction, jsCallbackId, json.opt("args"))
                        return true
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The WeChat app is checked for before launching, and the URL is consumed
                    // either way.
                    url.startsWith("weixin://wap/pay?") -> { //微信支付
                        //微信支付
                        if (!AppInstallUtils.isWeChatInstalled(this@CheeseWebViewActivity)) {
                            ToastUtils.showToast("")
                            return true
                        }
                        // A missing handler app makes startActivity throw; the error is logged and
                        // the page stays as it is.
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }

                    url.startsWith("alipays://platformapi/startApp?") -> {
                        //支付宝支付
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }
                    viewModel().isPlatformApiUrl(url) -> {

                        //其他协议
                        try {
                            // Clearing the component and selector, and requiring BROWSABLE, stops
                            // the URL from naming a specific component to start.
                            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else ->view.loadUrl(url)
                }
                return true
            }
        })
        binding().webView.loadUrl(viewModel().url)

    }

    override fun initViews() {

        // The title bar is hidden when immersed is true or the URL contains "internal". With
        // fitsSystemWindows off, the content can then draw under the system bars.
        if (viewModel().immersed == true || (viewModel().url?.contains("internal") == true)) {
            gone(binding().vTitleBar)
            binding().contentLayout.fitsSystemWindows = false
        } else {
            binding().vTitleBar.setTitle(viewModel().webViewTitle)
        }


        EvaluateBackCallHelper().dispatchEvaluateBundle(intent.extras, this)
    }

    fun jsEvaluate(js: String) {
        // The null callback discards any value the script returns.
        binding().webView.evaluateJavascript(js, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding().webView.release()
    }

    override fun onBackIntercept(): Boolean {

        // A dark background turns interception off; otherwise the base class decides.
        return if (viewModel().isDarkBg == true) {
            false
        } else {
            super.onBackIntercept()
        }
    }

    inner class ChromeClient : WebChromeClient() {
        override fun onProgressChanged(webView: WebView, progress: Int) {
            super.onProgressChanged(webView, progress)
            // At 100 the bar is hidden. Any lower value, such as 40, shows it and sets its
            // progress to 40.
            if (progress == 100) {
                binding().webView.progressBar?.visibility = View.GONE
            } else {
                binding().webView.progressBar?.visibility = View.VISIBLE
                binding().webView.progressBar?.progress = progress
            }
        }

        override fun openFileChooser(uploadMsgs: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
            super.openFileChooser(uploadMsgs, acceptType, capture)
            // Used by older WebViews. Only one picture is requested, and its cover path is passed
            // back as a Uri. Denial sends null, so the page's chooser still gets an answer.
            this@CheeseWebViewActivity.requestPermissionsWithRationale(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (it) {
                    ARouter.getInstance().navigation(IPictureService::class.java)?.selectPicturesWithOptions(this@CheeseWebViewActivity, 1) { list ->
                        uploadMsgs?.onReceiveValue(list?.getOrNull(0)?.let { Uri.parse(it.cover) })
                    }
                } else uploadMsgs?.onReceiveValue(null)
            }
        }

        /**
         * Returning true claims the request, so filePathCallback must be answered later. The
         * permission and picker callbacks below do that, with a one-element array or with null.
         */
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            this@CheeseWebViewActivity.requestPermissionsWithRationale(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (it) {
                    ARouter.getInstance().navigation(IPictureService::class.java)?.selectPicturesWithOptions(this@CheeseWebViewActivity, 1) { list ->
                        filePathCallback?.onReceiveValue(list?.getOrNull(0)?.let { arrayOf(Uri.parse(it.cover)) })
                    }
                } else filePathCallback?.onReceiveValue(null)
            }
            return true
        }
    }

    /**
     * An empty hook, called from onPageFinished, for subclasses to override.
     */
    open fun onPageLoaded() {

    }

    override fun onBackPressed() {

        // When no bridge exists yet, the safe call gives null, which is not true, so the normal
        // back action runs.
        if (bridge?.handleBack() != true)
            super.onBackPressed()
    }

    override fun shouldUseImmersive(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful results of the picture chooser request reach the view model. super still
        // gets every result.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> viewModel()!!.onSelectedMedia(PictureSelector.obtainMultipleResult(data))
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTaskStatus(event: ReportEvent) {
        binding().webView.reload()
    }

    override fun onEvent(event: String, value: Any?) {
        super.onEvent(event, value)
        when(event) {
            "avatar_confirm" -> {
                // The handler stops here unless the value is a String, which is then passed to
                // refreshUserState.
                if (value !is String) return
                val dialog = AvatarConfirmDialog(this,R.style.dialog_bottom)
                dialog.findViewById<TextView>(R.id.tv_confirm_modify).setOnClickListener {
                    // The dialog is dismissed only while it is showing and the activity is alive.
                    // Loading and the refresh start in either case.
                    if (dialog.isShowing && !isDestroyed) dialog.dismiss()
                    viewModel().showLoading()
                    viewModel().refreshUserState(value)
                }
                dialog.show()
            }
        }
    }
}

/*
 * Shows a built-in H5 page in an activity, routing URLs the same way as the fragment version, with
 * more behaviour around the page. WeChat payment is launched for a result, so the activity
 * finishes when that app returns. A jsCommand extra is evaluated after each page load. An
 * "avatar_confirm" event opens a dialog that refreshes the user through the view model. A plain
 * WebIndexActivity publishes itself through getCurrent() and clears that reference in onDestroy.
 * Back presses are held back while the bridge reports it is active.
 */
package cn.lansarex.web.ui.webview

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import cn.lansarex.commlib.event.ReportEvent
import cn.lansarex.commlib.utils.AppInstallUtils
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.widgets.dialog.report.AvatarConfirmDialog
import cn.lansarex.web.R
import cn.lansarex.web.databinding.WebIndexActivityBinding
import cn.lansarex.web.util.JsBridge
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.quavivex.base.data.LifecycleEventBus
import com.quavivex.base.mvvm.BaseMvvmActivity
import java.net.URLDecoder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 内置H5页面
 */
open class WebIndexActivity : BaseMvvmActivity<WebIndexActivityBinding, CheeseWebViewVM>() {
    private var bridge: JsBridge? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is set before super.onCreate; on API 26 exactly it is left unspecified, and
        // on every other level it is fixed to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            // 设置竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        // Comparing the simple class name leaves out subclasses such as WebPayActivity, so only a
        // plain WebIndexActivity registers itself, and a newer one replaces an older one.
        if(this.javaClass.simpleName.equals("WebIndexActivity")){
            instance = this
        }
    }

    override fun setupWebView() {
        // This client is assigned after super.setupWebView, so it is the one in effect for this
        // WebView.
        super.setupWebView()
        getBinding().webView.setBackgroundColor(Color.TRANSPARENT)
        getBinding().webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val JS_GLUE_HEADER = "vroomh5://?"
                if (url.startsWith(JS_GLUE_HEADER)) {
                    // 不执行其他网站页面发来的命令（应用以文本加载的页面照常执行）
                    if (view.url?.startsWith("http") == true && !getBinding().webView.isOwnPage(view.url)) return true
                    try {
                        val decodedUrl = URLDecoder.decode(url, "UTF-8")
                        val jsonString = decodedUrl.substring(JS_GLUE_HEADER.length)
                        val jsonObject = JSONObject(jsonString)
                        val command = jsonObject.optString("cmd")
                        val jsCallback = jsonObject.optString("jsFunction")
                        val extraCallback = jsonObject.optString("jsCallbackId")
                        if (bridge == null) {
                            // Built on the first command with this activity and its lifecycle;
                            // jsEvaluate is how bridge replies reach the page.
                            bridge = JsBridge(
                                this@WebIndexActivity,
                                true,
                                lifecycle,
                                ::jsEvaluate
                            )
                        }
                        bridge?.handleCommand(command, jsCallback, extraCallback, jsonObject.opt("args"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }

                if (url.startsWith("weixin://wap/pay?")) {
                    val isInstalled: Boolean = AppInstallUtils.isAppInstalled(this@WebIndexActivity)
                    if(!isInstalled){
                        ToastUtils.show("请安装微信")
                        return false ;
                    }
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url + "")
                    // The request code 111222 is checked in onActivityResult, which finishes this
                    // activity when the payment app returns, whatever result code it sends.
                    startActivityForResult(intent, 111222)
                    return true
                }

                if (url.startsWith("alipays://platformapi/startApp?")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    // Here the return value follows the launch: true once the app starts, false if
                    // startActivity throws.
                    return try {
                        startActivity(intent)
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }

                if (getViewModel().isPlatformApiUrl(url)) {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    // Same handling as the fragment: a browsable category and no explicit
                    // component or selector.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    try {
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
                // Called on every finished load, including reloads from ReportEvent, so the
                // jsCommand extra is evaluated again each time.
                runPendingCommand()
            }
        }

        getBinding().webView.loadUrl(getViewModel().url)
    }

    override fun finish() {
        super.finish()
        // "web_close" is posted on every finish, including the one after the payment app returns.
        LifecycleEventBus.post("web_close")
    }


    override fun onDestroy() {
        super.onDestroy()
        // The static reference is cleared only if it still points here, so a newer instance stays
        // registered.
        if(instance == this){
            instance = null ;
        }
        getBinding().webView.destroyWebView()
    }

    fun jsEvaluate(js: String) {
        getBinding().webView.evaluateJavascript(js, null)
    }

    override fun interceptBack(): Boolean {
        // When isDarkBg is true, back is not intercepted; null or false falls through to the base
        // rule.
        return if (getViewModel().isDarkBg == true) {
            false
        } else {
            super.interceptBack()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Media picker results are forwarded only on RESULT_OK, while the payment request code
        // finishes the activity for any result; super still runs afterwards in both cases.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            getViewModel().onSelectedMedia(PictureSelector.obtainMultipleResult(data))
        } else if (requestCode == 111222) {
            finish()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTaskStatus(reportEvent: ReportEvent?) {
        getBinding().webView.reload()
    }

    /**
     * Keeps the last script run by runPendingCommand.
     */
    private var jsCommand:String? = null;

    fun runPendingCommand(){
        // The extra is never removed from the intent; a missing extra does nothing.
        val command = intent.getStringExtra("jsCommand");
        if(command != null){
            jsCommand = command ;
            jsEvaluate(command);
        }
    }

    companion object{
        fun getCurrent():WebIndexActivity?{
            // Returns null before any plain WebIndexActivity is created and after the registered
            // one is destroyed.
            return instance;
        }

        private var instance:WebIndexActivity? = null ;
    }

    override fun onEvent(event: String, value: Any?) {
        super.onEvent(event, value)
        if (event == "avatar_confirm") {
            // Only a String value opens the dialog; any other value is ignored.
            if (value is String) {
                val dialog = AvatarConfirmDialog(this, R.style.dialog_bottom)
                // On confirm the dialog is dismissed only if it is still showing and the activity
                // is alive. Then loading is shown and the status refresh starts; refreshUserState
                // hides the loading on success.
                dialog.findViewById<TextView>(R.id.tv_confirm_modify).setOnClickListener { view ->
                    if (dialog.isShowing && !isDestroyed) {
                        dialog.dismiss()
                    }
                    getViewModel().showLoading()
                    getViewModel().refreshUserState(value)
                }
                dialog.show()
            }
        }
    }

    override fun isBackEnabled(): Boolean {
        return true;
    }

    override fun onBackPressed() {
        // The system back action runs only when no bridge exists or the bridge says it is
        // inactive; while it is active, back presses are swallowed.
        if(bridge == null || bridge?.isActive() == false){
            super.onBackPressed();
        }
    }

}

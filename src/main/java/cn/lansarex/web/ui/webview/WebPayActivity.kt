/*
 * Reuses WebIndexActivity to show payment content passed in the webAttach extra, which can be a
 * URL or raw HTML. It is started from anywhere through start().
 */
package cn.lansarex.web.ui.webview

import android.content.Intent
import com.quavivex.base.activity.AppContextHolder

/**
 * 内置H5页面
 */
class WebPayActivity : WebIndexActivity() {

    override fun setupWebView() {
        super.setupWebView()
        // Loaded after the base setup has loaded the view model URL, so it replaces that page.
        // Values starting with "http" load as URLs, anything else renders as HTML with a null base
        // URL, and an empty or missing value finishes the activity.
        val webAttach = intent.getStringExtra("webAttach")
        if(!webAttach.isNullOrEmpty()){
            if(webAttach.startsWith("http")){
                getBinding().webView.loadUrl(webAttach)
            }else{
                getBinding().webView.loadDataWithBaseURL(null,webAttach,"text/html","UTF-8",null)
            }
        }else{
            finish();
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object{
        fun start(webAttach:String){
            val intent = Intent(AppContextHolder.getContext(),WebPayActivity::class.java);
            intent.putExtra("webAttach",webAttach);
            // NEW_TASK lets startActivity work even when the held context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextHolder.getContext().startActivity(intent);
        }
    }

}

/*
 * Holds the fragment's page URL and decides which URLs are platform-API links to be launched as
 * intents.
 */
package cn.lansarex.web.ui.webview

import android.os.Build
import androidx.lifecycle.autoExtra
import com.quavivex.base.mvvm.BaseViewModel

class CheeseWebViewFragmentVM : BaseViewModel() {

    val url by autoExtra<String>()

    /**
     * 是否是支付宝支付
     */
    fun isPlatformApiUrl(url: String): Boolean {
        return url.contains("platformapi/startapp") || Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.contains("platformapi") && url.contains(
            "startapp"
        )
    }


}

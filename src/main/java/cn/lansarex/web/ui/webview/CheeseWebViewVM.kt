/*
 * Exposes the web activity's title, URL and display flags through autoExtra delegates, and runs
 * the account status check that the avatar dialog triggers. refreshUserState subscribes on the IO
 * scheduler and observes on the main thread. On success it hides loading and updates the user, so
 * both UI effects run on the UI thread.
 */
package cn.lansarex.web.ui.webview

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.autoExtra
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import com.luck.picture.lib.entity.LocalMedia
import com.quavivex.base.mvvm.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CheeseWebViewVM : BaseViewModel() {

    val webViewTitle by autoExtra<String>()
    private val webViewRightTitle by autoExtra<String>()
    val url by autoExtra<String>()
    /**
     * Read elsewhere with == true, so only an explicit true turns the dark-background behaviour
     * on.
     */
    var immersed by autoExtra<Boolean>()
    var isDarkBg by autoExtra<Boolean>()



    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

    }

    /**
     * 刷新用户信息
     */
    fun refreshUserState(url: String) {
        // The request runs on an IO thread and its result is delivered on the main thread, which
        // is why hideLoading and UserManager.update can be called directly in onSuccess.
        ApiClient.getInstance().checkStatusAlt.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<Boolean>() {
                override fun onSuccess(t: Boolean?) {
                   // This undoes the showLoading that WebIndexActivity calls just before this
                   // method.
                   hideLoading(true);
                    UserManager.getInstance().update {

                    }
                }
            })
    }


    fun isPlatformApiUrl(url: String): Boolean {
        // Uses the same rule as the fragment's view model: a URL containing "platformapi/startapp"
        // always matches, and one with both words matches only above API level M.
        return url.contains("platformapi/startapp") || Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.contains("platformapi") && url.contains(
            "startapp"
        )
    }

    fun onSelectedMedia(selectList: List<LocalMedia>) {

    }

    companion object
}

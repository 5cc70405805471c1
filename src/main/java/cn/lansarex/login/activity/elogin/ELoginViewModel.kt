/*
 * Runs the carrier one-key login through GYManager in three stages. Pre-login starts in init and
 * posts its response, success or failure, to preLoginLiveData. oneKeyLogin opens the auth page and
 * sets accountLoginLiveData. loginWithToken exchanges the token through ApiClient and publishes to
 * the inherited loginResult. The activity observes these three in that order, feeding each stage's
 * output into the next call.
 */
package cn.lansarex.login.activity.elogin

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.lansarex.commlib.model.app.LoginModel
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.DevicesUtil
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.login.activity.login.LoginViewModel
import cn.lansarex.login.data.bean.LoginRegisterBean
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.g.gysdk.cta.ELoginThemeConfig
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.net.ResponseResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ELoginViewModel : LoginViewModel() {

    //预登录结果，作为拉起登录授权页的判定条件
    val preLoginLiveData = MutableLiveData<GYResponse>()
    /**
     * Holds the eAccountLogin response from both callbacks, which the activity tells apart with
     * isSuccess.
     */
    val accountLoginLiveData = MutableLiveData<GYResponse>()

    init {
        // Pre-login starts as soon as the view model exists. LiveData keeps the last value, so the
        // activity's observer still receives it if it subscribes later.
        startPreLogin()
    }

    private fun startPreLogin() {
        // The first argument is 5 * 1000 = 5000. Both callbacks post the response, so exactly one
        // value arrives either way. postValue allows the callback to run off the main thread.
        GYManager.getInstance().ePreLogin(5 * 1000, object : GyCallBack {
            override fun onSuccess(response: GYResponse) {
                AppLogger.log2.log("ePreLogin" + response)
                Tracker.event("95wiNoKHIaZrp9t7")
                preLoginLiveData.postValue(response)
            }

            override fun onFailed(response: GYResponse) {
                AppLogger.log2.log("预登录失败:" + response)
                preLoginLiveData.postValue(response)
            }

        })

    }

    fun oneKeyLogin(config: ELoginThemeConfig, gyuid: String) {
        // An empty gyuid restarts pre-login instead of opening the auth page, and the new result
        // arrives through preLoginLiveData again.
        if (TextUtils.isEmpty(gyuid)) {
            //预取号失败，重新预登录
            startPreLogin()
        } else {
            GYManager.getInstance().eAccountLogin(config, object : GyCallBack {
                override fun onSuccess(response: GYResponse) {
                    AppLogger.log2.log("elogin登录成功:" + response.gyuid)
                    // login_From is written only on success and then read back for the tracking
                    // parameter. On failure, the event carries whatever was stored earlier, or ""
                    // when nothing was stored.
                    PrefsUtil.putValue(
                        AppContextHolder.context,
                        "login_From",
                        "「本机号码一键登录」"
                    )
                    Tracker.eventWithParams("WE6becQebDjaPBiE",
                        EventParams().put(
                            "logintype", PrefsUtil.getValue(
                                AppContextHolder.context,
                                "login_From", ""
                            )
                        )
                    )
                    accountLoginLiveData.value = response
                }

                override fun onFailed(response: GYResponse) {
                    AppLogger.log2.log("一键登录失败:" + response)
                    Tracker.eventWithParams("WE6becQebDjaPBiE",
                        EventParams().put(
                            "logintype", PrefsUtil.getValue(
                                AppContextHolder.context,
                                "login_From", ""
                            )
                        )
                    )
                    accountLoginLiveData.value = response
                }

            })
        }
    }

    fun loginWithToken(token: String, gyuid: String) {
        // 检测是否为模拟器
        if (DevicesUtil.isEmulator()) {
            ToastUtils.show(
                AppContextHolder.context, "模拟器禁止注册"
            )
            return
        }
        ApiClient.getInstance()
            .loginWithToken(token, gyuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<LoginModel>() {
                // The auth page is closed before publishing. A null model closes it but publishes
                // nothing.
                override fun onSuccess(model: LoginModel?) {
                    // 关闭授权页
                    GYManager.getInstance().finishAuthActivity()
                    if (model != null) {
                        loginResult.value = ResponseResult(LoginRegisterBean(model))
                    }
                }

                // Publishes the server code and message as a ResponseResult, which the activity's
                // loginResultObserver handles in its error branch.
                override fun showMessage(code: Int, message: String) {
                    super.showMessage(code, message)
                    loginResult.value = ResponseResult(code, message)
                }
            })
    }
}

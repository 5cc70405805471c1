/*
 * Reads the phone number from the last verify record in AppMemory, runs a one-second resend
 * countdown, and sends the resend and login requests. Both server replies and thrown exceptions
 * are reduced to a Retrofit Response, so errorPair can turn either one into a code and a message.
 * Login outcomes go to loginResult, which the activity observes, while resend failures are toasted
 * directly.
 */
package cn.lansarex.login.activity.verify

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.R
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.PhoneVerifyRecordBean
import cn.lansarex.commlib.model.app.LoginModel
import cn.lansarex.commlib.retrofit.CheeseRepository as Repository
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.login.data.bean.LoginRegisterBean
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.toast
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import com.quavivex.base.net.ResponseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

class LoginVerifyViewModel: BaseViewModel() {

    /**
     * Read once at construction; a null or empty phone makes resend do nothing and makes login
     * show an error toast.
     */
    val phone = AppMemory.phoneVerifyRecord?.phone
    val countDown = MutableLiveData(60)
    val verifyCode = MutableLiveData<String>()
    val loginResult = MutableLiveData<ResponseResult<LoginRegisterBean>>()

    init {
        // Continue the countdown from the time the last code was sent
        val last = AppMemory.phoneVerifyRecord?.elapsedRealtime?: SystemClock.elapsedRealtime()
        // Example: a code sent 25.4 s ago gives 60 - 25 = 35 because the division truncates. With
        // no record the countdown starts at 60, and after more than 60 s the value is zero or
        // negative, so the loop never runs.
        startCountDown((60 - (SystemClock.elapsedRealtime() - last) / 1000).toInt())
    }

    private fun startCountDown(second: Int) {
        countDown.value = second
        viewModelScope.launch(Dispatchers.Main) {
            // Each tick waits one second and then decrements; a null value counts as zero and
            // stops the loop.
            while (countDown.value?:0 > 0) {
                delay(1000)
                countDown.postValue((countDown.value?:0) - 1)
            }
        }
    }

    fun openLoginHelp(){
        ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
            .withString("url", WebUrls.contactUrl("登陆咨询")).navigation()
    }

    fun onReSendVerifyClick() {
        if (phone.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch {
            val response = try {
                val result = Repository.sendAuthCode(phone)
                // A 401 notifies AuthManager, but the response is still returned and then handled
                // as a failure below.
                if (result.code() == 401) {
                    AuthManager.onTokenExpired()
                }
                result
            } catch (e: Exception) {
                errorResponse(e)
            }
            if (response.isSuccessful) {
                // Recording the send time lets a new instance of this view model resume the
                // countdown in init.
                AppMemory.phoneVerifyRecord = PhoneVerifyRecordBean(phone, SystemClock.elapsedRealtime())
                startCountDown(60)
                return@launch
            }
            val (code, msg) = errorPair(response)
            AppContextHolder.getContext().toast(msg)
        }
    }

    fun onClickLoginButton() {
        if (phone.isNullOrEmpty()) {
            AppContextHolder.getContext().toast("数据错误")
            return
        }
        if (verifyCode.value.isNullOrEmpty()) {
            AppContextHolder.getContext().toast(AppContextHolder.getString(R.string.warn_pl_enter_vcode))
            return
        }
        // The tracking event carries the stored login_From preference, which is empty when unset.
        Tracker.eventWithParams("ZLnoJs4M26XqguRC", EventParams().put("logintype", PrefsUtil.getValue(AppContextHolder.getContext(),"login_From", "")))
        viewModelScope.launch {
            val response = try {
                val result = Repository.loginWithMobile(phone, verifyCode.value!!)
                if (result.code() == 401) {
                    AuthManager.onTokenExpired()
                }
                result
            } catch (e: Exception) {
                errorResponse(e)
            }
            // A successful response whose body is not a LoginModel falls through; its errorBody is
            // null, so errorPair returns the HTTP code with the generic network error text.
            if (response.isSuccessful && response.body() is LoginModel) {
                loginResult.value = ResponseResult(LoginRegisterBean(response.body() as LoginModel))
                return@launch
            }
            val (code, msg) = errorPair(response)
            loginResult.value = ResponseResult(code, msg)
        }
    }

    /**
     * An empty error body gives the HTTP code and a fixed text. A body starting with { is parsed
     * for its code and msg fields, and optInt gives 0 when code is absent. Unparsable or plain
     * bodies are returned as they are, with the HTTP code.
     */
    private fun errorPair(response: Response<*>) : Pair<Int, String> {
        val errorMsg = response.errorBody()?.string()
        if (errorMsg.isNullOrEmpty()) {
            return response.code() to "网络错误"
        } else if (errorMsg.startsWith("{")) {
            try {
                with(JSONObject(errorMsg)) {
                    return optInt("code") to optString("msg")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return response.code() to errorMsg
            }
        } else {
            return response.code() to errorMsg
        }
    }

    /**
     * Wraps a user-facing message in a synthetic 400 error response. None of these messages start
     * with {, so errorPair returns 400 with that text, for example 400 and the timeout text for a
     * SocketTimeoutException.
     */
    private fun errorResponse(e: Exception) : Response<*> {
        e.printStackTrace()
        // SocketTimeoutException is an IOException, so its branch must come before the IOException
        // branch to get the timeout text.
        val message = when (e) {
            is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录"
            else "${e.code()} ${e.message()}"
            is SocketTimeoutException -> "请求超时，请检查网络连接"
            is IOException -> "请求失败，请检查网络连接"
            is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
            else -> "网络异常"
        }
        return Response.error<Any>(400,    ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), message)   )
    }
}

/*
 * Handles the two network steps of binding a phone number: onReSendVerify sends a phone number
 * through CheeseRepository.bindMobile, and bindMobileNumber submits a code and mobile through
 * submitStringPair, each in a viewModelScope coroutine. Both take the same path. A 401 reply calls
 * AuthManager.handleUnauthorized, a thrown exception becomes a made-up 400 Response carrying a
 * user message, and any unsuccessful response is reduced to a code and message pair whose message
 * is shown as a toast. Only bindMobileNumber reports success, by posting true to verifyResult.
 */
package cn.lansarex.minemodule.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.autoExtra
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.showToast
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

class EditPhoneNumberVM : BaseViewModel() {

    val type: Int? by autoExtra()

    val number: String? by autoExtra()

    fun onReSendVerify(phone: String) {
        // An empty number returns before any request, with no toast.
        if (phone.isEmpty()) {
            return
        }
        viewModelScope.launch {
            val response = try {
                val r = CheeseRepository.bindMobile(phone)
                if (r.code() == 401) {
                    AuthManager.handleUnauthorized()
                }
                r
            } catch (e: Exception) {
                // Rethrowing cancellation lets the coroutine stop when viewModelScope is
                // cancelled; catching it would show a network error toast instead.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // SocketTimeoutException is a subclass of IOException, so its branch must stay
                // above the IOException branch or it would never match.
                val msg = when (e) {
                    is HttpException -> {
                        if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                    }
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                // The message is the body as is and does not start with "{", so it reaches the
                // final else branch and is shown as written. For example, an HttpException with
                // code 500 becomes a 400 Response whose toast reads "500" followed by its message.
                Response.error<String>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), msg))
            }
            // errText is null on success and a (code, message) pair otherwise; only the message is
            // displayed.
            val errText = if (response.isSuccessful) {
                response.body()
                null
            } else {
                val raw = response.errorBody()?.string()
                when {
                    raw.isNullOrEmpty() -> response.code() to "网络错误"
                    // A body such as {"code":1001,"msg":"x"} gives 1001 to "x". Missing keys fall
                    // back to 0 and an empty string, so the toast can be blank.
                    raw.startsWith("{") -> try {
                        val json = JSONObject(raw)
                        json.optInt("code") to json.optString("msg")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        response.code() to raw
                    }
                    else -> response.code() to raw
                }
            }
            errText?.let{ showToast(AppContextHolder.context, it.second) }
        }
    }

    /**
     * Only true is ever posted, so observers cannot tell a failure from no result yet. postValue
     * can be called from any thread.
     */
    val verifyResult = MutableLiveData<Boolean>()
    fun bindMobileNumber(code: String, mobile: String) {
        viewModelScope.launch {
            val response = try {
                val r = CheeseRepository.submitStringPair(code, mobile)
                if (r.code() == 401) {
                    AuthManager.handleUnauthorized()
                }
                r
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                val msg = when (e) {
                    is HttpException -> {
                        if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                    }
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                Response.error<String>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), msg))
            }
            val errText = if (response.isSuccessful) {
                response.body()
                // This is posted before the toast check, and only when the response is successful.
                verifyResult.postValue(true)
                null
            } else {
                val raw = response.errorBody()?.string()
                when {
                    raw.isNullOrEmpty() -> response.code() to "网络错误"
                    raw.startsWith("{") -> try {
                        val json = JSONObject(raw)
                        json.optInt("code") to json.optString("msg")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        response.code() to raw
                    }
                    else -> response.code() to raw
                }
            }
            errText?.let{ showToast(AppContextHolder.context, it.second) }
        }
    }
}

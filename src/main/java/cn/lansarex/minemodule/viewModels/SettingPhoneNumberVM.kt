/*
 * Submits a phone number and its code, using name and number supplied through autoExtra. setMobile
 * launches the request in viewModelScope and turns thrown exceptions into a synthetic 400 response
 * with a readable message. On success it shows a toast whose wording depends on whether a number
 * already existed, then posts true to resultLiveData. On any failure it only shows a toast, so
 * observers never receive false.
 */
package cn.lansarex.minemodule.viewModels

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.autoExtra
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.ToastUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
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

class SettingPhoneNumberVM: BaseViewModel() {

    // 姓名
    val name: String? by autoExtra()
    // 手机号
    val number: String? by autoExtra()

    /**
     * 成功
     */
    val resultLiveData = MutableLiveData<Boolean>()

    fun setMobile(mobile: String, mobileCode:String) {
        viewModelScope.launch {
            val response = try {
                CheeseRepository.submitValuePair(mobile, mobileCode).apply {
                    if (this.code() == 401) AuthManager.logout()
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that clearing the view model stops the coroutine
                // instead of showing a network-error toast.
                if (e is CancellationException) throw e
                e.printStackTrace()
                val errorMsg = when (e) {
                    is HttpException -> {
                        if (e.code() == 401) {
                            "登录超时，请重新授权登录"
                        } else {
                            "${e.code()} ${e.message()}"
                        }
                    }

                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                // The synthetic plain-text body does not start with "{", so the else branch shows
                // it unchanged.
                Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
            }
            if (response.isSuccessful) {
                // A null or empty existing number means first-time setup and selects the "set"
                // message; otherwise the "changed" message is shown.
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.show("呼叫来电提醒手机号设置成功")
                } else {
                    ToastUtils.show("呼叫来电提醒手机号更换成功")
                }
                // postValue is used and only true is ever posted, so a failed attempt leaves the
                // last value unchanged.
                resultLiveData.postValue(true)
            } else {
                val errorBodyText = response.errorBody()?.string()
                val errorText = when {
                    errorBodyText.isNullOrEmpty() -> "网络错误"
                    // Server JSON errors are reduced to their "msg" field, and malformed JSON
                    // falls back to the raw text.
                    errorBodyText.startsWith("{") -> {
                        try {
                            JSONObject(errorBodyText).optString("msg")
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            errorBodyText
                        }
                    }
                    else -> errorBodyText
                }
                ToastUtils.show(errorText)
            }
        }
    }

}

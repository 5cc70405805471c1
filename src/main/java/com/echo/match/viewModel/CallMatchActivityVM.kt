/*
 * A view model for the call match screen. It restores its settings from a Bundle and fetches the
 * number of people matching for callMatchType into matchingNum. Each fetch ends either as a
 * Retrofit Response or, when the call throws, as a built 400 error. Only a successful Integer body
 * changes the LiveData, so observers keep the last count when a fetch fails.
 */
package com.echo.match.viewModel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.autoExtra
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.model.callMatch.CheckJoinMatchModel
import cn.lansarex.commlib.retrofit.CheeseRepository as ApiRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

class CallMatchActivityVM : BaseViewModel() {
    /**
     * This is the id passed to fetchIntegerById.
     */
    var callMatchType: Int = 0
        private set
    var joinModel: CheckJoinMatchModel? = null
        private set
    var isShowTab: Boolean = false
        private set
    var isTiming: Boolean = false
        private set
    var timeSecond: Int = 0
        private set
    var callUseType: Int = 3
        private set

    val isContinueMatch: Boolean? by autoExtra()

    //匹配人数
    var matchingNum = MutableLiveData(0)
        private set

    /**
     * Bundle.getInt and getBoolean never return null, so when a bundle is present each let runs.
     * Missing keys give 0 or false, and callUseType drops from 3 to 0.
     */
    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        bundle?.getInt("callMatchType")?.let { callMatchType = it }
        (bundle?.getSerializable("joinModel") as? CheckJoinMatchModel)?.run {
            this@CallMatchActivityVM.joinModel = this
        }
        bundle?.getBoolean("isShowTab")?.let { isShowTab = it }
        bundle?.getBoolean("isTiming")?.let { isTiming = it }
        bundle?.getInt("timeSecond")?.let { timeSecond = it }
        bundle?.getInt("callUseType")?.let { callUseType = it }
    }

    /**
     * 匹配人数
     *
     */
    fun fetchMatchingNum() {
        // viewModelScope runs on the main dispatcher, so assigning matchingNum.value later is
        // allowed.
        viewModelScope.launch {
            val response = try {
                ApiRepository.instance.fetchIntegerById(callMatchType).also { response ->
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // A 401 response is still used below, but its body is not an Int on error,
                        // so the count stays unchanged.
                        AuthManager.handleUnauthorized()
                    }
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                // The message is only for the error body below. No caller reads it here.
                val errorMsg = when (throwable) {
                    is HttpException -> if (throwable.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        "登录超时，请重新授权登录"
                    } else {
                        "${throwable.code()} ${throwable.message()}"
                    }
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                // A built error response has a null body and isSuccessful is false, so the check
                // below skips it.
                Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
            }
            response.body().let { result ->
                if (response.isSuccessful && result is Int) {
                    matchingNum.value = result
                }
            }
        }
    }

    companion object
}

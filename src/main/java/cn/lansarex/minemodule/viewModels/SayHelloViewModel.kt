/*
 * Loads the say-hello configuration as soon as the view model is created and publishes it through
 * sayHelloConfig. fetchSayHelloData suspends its caller while a request runs in viewModelScope.
 * Thrown exceptions become a synthetic 400 error response carrying a user-facing message, so
 * success and every kind of failure meet at one check. On success the model is stored in the
 * LiveData, and on failure a toast shows the error text.
 */
package cn.lansarex.minemodule.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.model.SayHelloConfigModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.showToast
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.resume

class SayHelloViewModel : BaseViewModel() {

    val sayHelloConfig = MutableLiveData<SayHelloConfigModel>()

    init {
        // The returned model is ignored here because a successful fetch has already stored it in
        // sayHelloConfig.
        viewModelScope.launch {
            fetchSayHelloData()
        }
    }

    // The request runs in viewModelScope; the caller is resumed with the result, or null on failure.
    suspend fun fetchSayHelloData(): SayHelloConfigModel? = suspendCancellableCoroutine { continuation ->
        viewModelScope.launch {
            val response: Response<SayHelloConfigModel> = try {
                CheeseRepository.fetchSayHelloConfig()
                    .apply {
                        // A 401 is returned here as a response rather than thrown, so logout runs
                        // and the response still takes the failure branch below, where its error
                        // body is toasted.
                        if (this.code() == 401) {
                            AuthManager.logout()
                        }
                    }
            } catch (e: Exception) {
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
                // The body is plain text, not JSON. For example, HttpException 500 "Internal
                // Server Error" gives "500 Internal Server Error", which does not start with "{"
                // and is toasted verbatim.
                Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
            }
            val model = response.body()
            // Both checks are needed: a 2xx response with a null body falls into the else branch,
            // where errorBody() is null, so the toast shows the generic network-error text and the
            // caller gets null.
            if (response.isSuccessful && model is SayHelloConfigModel) {
                this@SayHelloViewModel.sayHelloConfig.value = model
                continuation.resume(model)
            } else {
                var errText = response.errorBody()?.string()
                var errMsg: String = when {
                    errText.isNullOrEmpty() -> "网络错误"
                    // For JSON error bodies only the "msg" field is shown; optString returns an
                    // empty string when that field is missing.
                    errText.startsWith("{") -> {
                        try {
                            JSONObject(errText).optString("msg")
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            errText
                        }
                    }
                    else -> errText
                }
                showToast(AppContextHolder.getContext(), errMsg)
                continuation.resume(null)
            }
        }
    }
}

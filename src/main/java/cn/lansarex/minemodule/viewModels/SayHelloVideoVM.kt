/*
 * Loads a greeting for type 4 when the view model is created and uploads a replacement greeting
 * video on request, showing failures as toasts. Both paths wrap a CheeseRepository call, log out
 * on HTTP 401, and turn any thrown exception into a synthetic 400 response whose body is a
 * readable message. This way one error branch handles both server errors and client-side failures.
 * That branch shows the "msg" field of a JSON error body, otherwise the raw body text, or a
 * default when the body is empty.
 */
package cn.lansarex.minemodule.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.ModifyHelloModel
import cn.lansarex.commlib.model.SayHelloModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.ToastUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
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
import kotlin.coroutines.resume

class SayHelloVideoVM : BaseViewModel() {

    /**
     * Set from the desc of guideCall in the config; it stays unset when the config or guideCall is
     * null.
     */
    val guideDesc = MutableLiveData<String>()

    val sayHelloResult = MutableLiveData<SayHelloModel>()

    var videoUrl : String ?= null
    init {
        // Runs once at construction, in viewModelScope, so the load is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            val config = AppMemory.getApolloBasicConfig()
            config?.guideCall?.let {
                guideDesc.value = it.desc
            }

            var response: Response<List<SayHelloModel>> = try {
                val response = CheeseRepository.fetchSayHellos(4)
                // A 401 that comes back as a response, not as a thrown exception, still falls
                // through to the error branch below, so the user sees a toast after the logout.
                if (response.code() == 401) {
                    //掉线了统一退出登录
                    AuthManager.logout()
                }
                response
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                val error  = when (e) {
                    is HttpException -> {
                        if (e.code() == 401) {
                            "登录超时，请重新授权登录"
                        } else {
                            "${e.code()} ${e.message()}"
                        }
                    }
                    is java.net.SocketTimeoutException -> {
                        "请求超时，请检查网络连接"
                    }
                    is IOException -> {
                        "请求失败，请检查网络连接"
                    }
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> {
                        "请求数据异常，请稍后再试"
                    }
                    else -> {
                        "网络异常"
                    }
                }
                // The message becomes the error body, so the parsing below finds non-JSON text and
                // shows it as is. For example, a SocketTimeoutException yields a 400 response
                // whose body is the timeout text, which is toasted verbatim.
                Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), error))
            }

            // Only the first greeting is used. An empty list leaves sayHelloResult unchanged and
            // shows no toast, because the check below is the exact negation of this one.
            if (response.isSuccessful && response.body() is MutableList<*>) {
                (response.body() as MutableList<SayHelloModel>).getOrNull(0)?.let {
                    sayHelloResult.value = it
                }
            }

            if (!response.isSuccessful || response.body() !is MutableList<*>) {
                // string() consumes the error body, so it is read once here. The parsed code is
                // never used; only msg is shown. A JSON body without "msg" gives an empty string
                // from optString.
                var (code,msg) = response.errorBody()?.string().let {
                    if (it.isNullOrEmpty()) {
                        Pair(response.code(), "网络错误")
                    } else {
                        // Only text starting with "{" is treated as JSON. Malformed JSON falls
                        // back to the raw text.
                        if (it.startsWith("{")) {
                            try {
                                val t = JSONObject(it)
                                Pair(t.optInt("code"), t.optString("msg"))
                            }catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                Pair(response.code(), it)
                            }
                        } else {
                            Pair(response.code(), it)
                        }
                    }
                }
                ToastUtils.showToast(msg)
            }
        }
    }

    /**
     * Suspends the caller until the request finishes, then returns the updated model on success or
     * null after a toast on failure. The request runs in viewModelScope rather than in the
     * caller's coroutine.
     */
    suspend fun uploadVideo(videoUrl: String, cover: String, duration: Int) = suspendCancellableCoroutine<ModifyHelloModel?> { cancellableContinuation ->
        viewModelScope.launch {
            val response: Response<ModifyHelloModel> = try {
                // Sends the video URL, duration and cover for type 4, with the two other fields
                // passed as null.
                val response = CheeseRepository.modifyHello(videoUrl, null,null, 4, duration, cover)
                if (response.code() == 401) {
                    //掉线了统一退出登录
                    AuthManager.logout()
                }
                response
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                val error  = when (e) {
                    is HttpException -> {
                        if (e.code() == 401) {
                            "登录超时，请重新授权登录"
                        } else {
                            "${e.code()} ${e.message()}"
                        }
                    }
                    is java.net.SocketTimeoutException -> {
                        "请求超时，请检查网络连接"
                    }
                    is IOException -> {
                        "请求失败，请检查网络连接"
                    }
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> {
                        "请求数据异常，请稍后再试"
                    }
                    else -> {
                        "网络异常"
                    }
                }
                val response = Response.error<ModifyHelloModel>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), error))
                response
            }

            // Each path resumes the continuation exactly once, so the caller never stays suspended
            // after the request completes.
            if (response.isSuccessful && response.body() is ModifyHelloModel) {
                cancellableContinuation.resume(response.body() as ModifyHelloModel)
            } else {
                var (code,msg) = response.errorBody()?.string().let {
                    if (it.isNullOrEmpty()) {
                        Pair(response.code(), "网络错误")
                    } else {
                        if (it.startsWith("{")) {
                            try {
                                val t = JSONObject(it)
                                Pair(t.optInt("code"), t.optString("msg"))
                            }catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                Pair(response.code(), it)
                            }
                        } else {
                            Pair(response.code(), it)
                        }
                    }
                }

                ToastUtils.showToast(msg)
                // Null tells the caller the upload failed; the message has already been shown.
                cancellableContinuation.resume(null)
            }
        }
    }
}

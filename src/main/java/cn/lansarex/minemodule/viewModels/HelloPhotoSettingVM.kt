/*
 * Wraps the photo list, delete and upload requests as suspend functions. Each one launches a
 * coroutine in viewModelScope and passes its result back through a cancellable continuation. Any
 * 401 status returned by the server is reported to AuthManager. Any thrown exception becomes a 400
 * error response through errorResponse, so one success check and errorPair cover network failures
 * and server errors the same way.
 */
package cn.lansarex.minemodule.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.autoExtra
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.model.ModifyHelloModel
import cn.lansarex.commlib.model.SayHelloModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.ToastUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

class HelloPhotoSettingVM : BaseViewModel() {

    val maxPhotoNum: Int? by autoExtra()

    /**
     * Starts true, so the empty view shows until fetchPhotos reports a non-empty list.
     */
    val emptyState = MutableLiveData(true)

    /**
     * Resolves to null for an empty list and for a failure, and sets emptyState to true in both
     * cases.
     */
    suspend fun fetchPhotos(): List<SayHelloModel>? = suspendCancellableCoroutine { cont ->
        viewModelScope.launch {
            val resp = try {
                CheeseRepository.fetchSayHellos(2).also {
                    if (it.code() == 401) AuthManager.onUnauthorized()
                }
            } catch (e: Exception) {
                e.errorResponse()
            }
            resp.body().also {
                // The type check also rejects a null body, so a successful response with no body
                // takes the failure path below.
                if (resp.isSuccessful && it is MutableList<SayHelloModel>) {
                    if (it.isEmpty()) {
                        emptyState.value = true
                        cont.resume(null)
                    } else {
                        emptyState.value = false
                        cont.resume(it)
                    }
                    // Returning here keeps the continuation from being resumed a second time,
                    // which would throw IllegalStateException.
                    return@launch
                }
            }
            // The pair is not shown to the user here. The call only reads the error body before
            // emptyState is set and null is returned.
            resp.errorPair()
            emptyState.value = true
            cont.resume(null)
        }
    }

    suspend fun deletePhoto(id: Long): Boolean = suspendCancellableCoroutine { cont ->
        viewModelScope.launch {
            val resp = try {
                CheeseRepository.deleteHello(id).also {
                    if (it.code() == 401) AuthManager.onUnauthorized()
                }
            } catch (e: Exception) {
                e.errorResponse()
            }
            if (resp.isSuccessful) {
                cont.resume(true)
                return@launch
            }
            // The message is either the server's msg field or the text built by errorResponse.
            ToastUtils.show(resp.errorPair().second)
            cont.resume(false)
        }
    }

    suspend fun uploadPhoto(url: String): ModifyHelloModel? = suspendCancellableCoroutine { cont ->
        viewModelScope.launch {
            val resp = try {
                CheeseRepository.modifyHello(url, null, null, 2, null).also {
                    if (it.code() == 401) AuthManager.onUnauthorized()
                }
            } catch (e: Exception) {
                e.errorResponse()
            }
            resp.body().also {
                if (resp.isSuccessful && it is ModifyHelloModel) {
                    cont.resume(it)
                    return@launch
                }
            }
            ToastUtils.show(resp.errorPair().second)
            cont.resume(null)
        }
    }

    // Turns a failed request into a 400 response whose body is a user-facing message.
    private fun Exception.errorResponse(): Response<Nothing> {
        printStackTrace()
        return when (this) {
            is HttpException -> {
                // A thrown 401 only changes the message; AuthManager is called solely when a 401
                // response is returned.
                if (code() == 401) {
                    "登录超时，请重新授权登录"
                } else {
                    "${code()} ${message()}"
                }
            }
            is SocketTimeoutException -> "请求超时，请检查网络连接"
            is IOException -> "请求失败，请检查网络连接"
            is JsonIOException,
            is JsonParseException,
            is JsonSyntaxException -> "请求数据异常，请稍后再试"
            else -> "网络异常"
        }.let {
            // Status 400 makes isSuccessful false. The plain text does not start with "{", so
            // errorPair returns (400, text).
            Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), it))
        }
    }

    // Reads (code, msg) from the error body, either as JSON or as plain text.
    private fun Response<*>.errorPair(): Pair<Int, String> {
        // string() consumes the body, so each response's error body can be read only once.
        val body = errorBody()?.string()
        if (body.isNullOrEmpty()) return Pair(code(), "网络错误")
        if (!body.startsWith("{")) return Pair(code(), body)
        return try {
            val jsonObj = JSONObject(body)
            // For the body {"code":5,"msg":"x"} this gives (5, "x"). A missing field gives 0 or an
            // empty string.
            Pair(jsonObj.optInt("code"), jsonObj.optString("msg"))
        } catch (e: Exception) {
            e.printStackTrace()
            // Text that starts with "{" but is not valid JSON falls back to the HTTP status and
            // the raw text.
            Pair(code(), body)
        }
    }
}

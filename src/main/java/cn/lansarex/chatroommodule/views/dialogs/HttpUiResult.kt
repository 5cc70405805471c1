package cn.lansarex.chatroommodule.views.dialogs

import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.net.AuthManager
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * The outcome of one request for the dialogs: the body on success, otherwise the server's error
 * code and message (or the HTTP code and a readable message when the body has none).
 */
class HttpUiResult<T>(
    private val data: T?,
    private val code: Int,
    private val msg: String?
) {
    private val isSuccess get() = data != null

    fun onSuccess(action: (T) -> Unit): HttpUiResult<T> {
        if (isSuccess) action(data!!)
        return this
    }

    fun onFailed(action: (code: Int, msg: String?) -> Unit): HttpUiResult<T> {
        if (!isSuccess) action(code, msg)
        return this
    }
}

/**
 * Runs a request and turns its response, or the exception it throws, into an [HttpUiResult]. A
 * 401 response notifies [AuthManager].
 */
suspend fun <T> getCatchHttpUiResult(request: suspend () -> Response<T>): HttpUiResult<T> {
    val response = try {
        request()
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        e.printStackTrace()
        val errorMsg = when (e) {
            is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
            is SocketTimeoutException -> "请求超时，请检查网络连接"
            is IOException -> "请求失败，请检查网络连接"
            is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
            else -> "网络异常"
        }
        return HttpUiResult(null, 400, errorMsg)
    }
    if (response.code() == 401) {
        AuthManager.onUnauthorized()
    }
    val body = response.body()
    if (response.isSuccessful && body != null) {
        return HttpUiResult(body, response.code(), null)
    }
    val errorBody = response.errorBody()?.string()
    return if (errorBody.isNullOrEmpty()) {
        HttpUiResult(null, response.code(), "网络错误")
    } else if (errorBody.startsWith("{")) {
        try {
            val json = JSONObject(errorBody)
            HttpUiResult(null, json.optInt("code"), json.optString("msg"))
        } catch (e: Exception) {
            e.printStackTrace()
            HttpUiResult(null, response.code(), errorBody)
        }
    } else {
        HttpUiResult(null, response.code(), errorBody)
    }
}

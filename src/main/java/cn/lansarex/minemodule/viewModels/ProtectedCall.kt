package cn.lansarex.minemodule.viewModels

import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.net.AuthManager
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import java.net.SocketTimeoutException

/**
 * Runs a request and throws only on cancellation: a thrown failure becomes a 400 response whose error body is the
 * message to show, and a 401 response also triggers re-authorization.
 */
suspend fun <T> safeProtectedCall(call: suspend () -> Response<T>): Response<T> {
    return try {
        call().also {
            if (it.code() == 401) AuthManager.handleUnauthorized()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        val errorMessage = when (e) {
            is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
            is SocketTimeoutException -> "请求超时，请检查网络连接"
            is IOException -> "请求失败，请检查网络连接"
            is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
            else -> "网络异常"
        }
        Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMessage))
    }
}

/**
 * Reads (code, msg) from a failed response: JSON bodies give their own code and msg, other text is
 * returned with the HTTP code. Null for a successful response.
 */
fun parseResponseError(response: Response<*>): Pair<Int, String>? {
    if (response.isSuccessful) return null
    // The error body can be read only once.
    val body = response.errorBody()?.string()
    if (body.isNullOrEmpty()) return Pair(response.code(), "网络错误")
    if (!body.startsWith("{")) return Pair(response.code(), body)
    return try {
        val json = JSONObject(body)
        Pair(json.optInt("code"), json.optString("msg"))
    } catch (e: Exception) {
        e.printStackTrace()
        Pair(response.code(), body)
    }
}

package cn.lansarex.chatroommodule.viewModels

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
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

/**
 * Runs one request for the room screens. A thrown exception becomes a synthetic 400 response whose
 * body is a readable message, so callers handle both paths alike; a 401 also starts
 * re-authorization.
 */
object OperatingRuntimeExceptionCodeParser {

    suspend fun <T> tryInvoke(request: suspend () -> Response<T>): Response<T> {
        return try {
            request().also {
                if (it.code() == 401) {
                    AuthManager.handleUnauthorized()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // SocketTimeoutException must stay before IOException, which it extends.
            val message = when (e) {
                is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                is SocketTimeoutException -> "请求超时，请检查网络连接"
                is IOException -> "请求失败，请检查网络连接"
                is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                else -> "网络异常"
            }
            Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), message))
        }
    }
}

/**
 * The code and message of a failed response: a JSON error body gives its own code and msg,
 * anything else keeps the HTTP code with the raw text.
 */
fun parseError(response: Response<*>): Pair<Int, String> {
    // The error body can be read only once.
    val errorText = response.errorBody()?.string()
    return if (errorText.isNullOrEmpty()) {
        Pair(response.code(), "网络错误")
    } else if (errorText.startsWith("{")) {
        try {
            val json = JSONObject(errorText)
            Pair(json.optInt("code"), json.optString("msg"))
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(response.code(), errorText)
        }
    } else {
        Pair(response.code(), errorText)
    }
}

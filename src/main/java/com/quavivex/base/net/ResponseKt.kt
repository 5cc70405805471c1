/*
 * Turns a Retrofit call into a Response that never throws, except on cancellation, and reads
 * success bodies or failure messages from it. fetchResponse produces the response, and onSuccess
 * and onFailure consume it.
 */
package com.quavivex.base.net

import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

/**
 * 执行请求，异常（协程取消除外，照常抛出）转换为 400 错误响应，错误体为可读的提示文字；401 响应先交给 AuthManager 处理，仍原样返回。
 */
suspend fun <T> fetchResponse(requester: suspend () -> Response<T>): Response<T> {
    return try {
        requester().also {
            // A 401 that comes back as a response triggers the session handler and is still
            // returned unchanged.
            if (it.code() == 401) AuthManager.onUnauthorized()
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not turned into an error response.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        // Order matters: SocketTimeoutException is an IOException, so it is tested first to get
        // its own message.
        val msg = when (e) {
            is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
            is SocketTimeoutException -> "请求超时，请检查网络连接"
            is IOException -> "请求失败，请检查网络连接"
            is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
            else -> "网络异常"
        }
        // Every caught exception becomes HTTP 400 with the message as its body. The text does not
        // start with '{', so onFailure reports 400 with that text.
        Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), msg))
    }
}

/**
 * 成功且响应体是 T（T 可空时包括 null）时回调
 */
inline fun <reified T> Response<*>.onSuccess(block: (T) -> Unit) {
    if (isSuccessful) {
        val body = body()
        // The is T check uses the reified type: for a nullable T a null body matches, and for a
        // non-null T it does not.
        if (body is T) block(body)
    }
}

/**
 * 失败时回调错误码和提示：JSON 错误体取其 code 和 msg，其它文字原样给出，空错误体为“网络错误”。
 * 错误体只能读一次，所以同一个响应只应调用一次。
 */
fun <T> Response<*>.onFailure(block: (code: Int, msg: String) -> Unit) {
    if (isSuccessful) return
    val content = errorBody()?.string()
    val (code, msg) = when {
        content.isNullOrEmpty() -> code() to "网络错误"
        // A JSON body's own code and msg replace the HTTP code. A missing code gives 0 and a
        // missing msg gives an empty string, so {"code":1001} yields 1001 and "".
        content.startsWith("{") -> try {
            JSONObject(content).run { optInt("code") to optString("msg") }
        } catch (e: Exception) {
            e.printStackTrace()
            // Text that starts with '{' but does not parse falls back to the HTTP code and the raw
            // text.
            code() to content
        }
        else -> code() to content
    }
    block(code, msg)
}

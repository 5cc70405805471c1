/*
 * Requests match information for one user and publishes it to the view model's matchInfo. A 401
 * status triggers the auth manager's unauthorized handling, and thrown exceptions are turned into
 * a failed response, so success and failure are decided in one place afterwards. On success the
 * model is stored and the real-auth check runs; on any failure matchInfo is reset to null.
 */
package cn.lansarex.chat.im.message

import cn.lansarex.commlib.model.MatchInfoModel
import cn.lansarex.commlib.retrofit.CheeseRepository as ApiRepository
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
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

/**
 * 请求匹配概况信息
 */
internal class MatchGeneralInfoRequest(
    private val userId: String,
    private val viewModel: MessageViewModel,
) {

    suspend operator fun invoke() {
        val response = try {
            ApiRepository.instance.fetchMatchInfo(userId, 3)
                .also {
                    if (it.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        AuthManager.onUnauthorized()
                    }
                }
        } catch (t: Exception) {
            // Cancellation is rethrown so the coroutine still stops instead of being reported as a
            // network error.
            if (t is CancellationException) throw t
            t.printStackTrace()
            val msg = when (t) {
                is HttpException -> if (t.code() == 401) "登录超时，请重新授权登录" else "${t.code()} ${t.message()}"
                is SocketTimeoutException -> "请求超时，请检查网络连接"
                is IOException -> "请求失败，请检查网络连接"
                is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                else -> "网络异常"
            }
            // Any thrown failure other than cancellation becomes a 400 response carrying a readable message, so the checks
            // below see only one shape.
            Response.error(HttpURLConnection.HTTP_BAD_REQUEST, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), msg))
        }
        val data = response.body()
        if (response.isSuccessful && data is MatchInfoModel) {
            viewModel.matchInfo.value = data
            viewModel.checkMatchRealAuth()
        }

        val error: Pair<Int, String?>? = if (!response.isSuccessful || response.body() !is MatchInfoModel) {
            val msg = response.errorBody()?.string()
            if (msg.isNullOrEmpty()) {
                Pair(response.code(), "网络错误")
            } else if (msg.startsWith("{")) {
                try {
                    JSONObject(msg).run { Pair(optInt("code"), optString("msg")) }
                } catch (t: Exception) {
                    t.printStackTrace()
                    Pair(response.code(), msg)
                }
            } else Pair(response.code(), msg)
        } else null

        error?.let {
            val (code, msg) = it
            // Clears any earlier match info so a failed request leaves no stale data behind.
            viewModel.matchInfo.value = null
        }
    }
}

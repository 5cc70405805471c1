/*
 * Requests a fast-join room and, when a token comes back, joins the chat room with it, then
 * resumes the continuation with 0. Repository exceptions become a 400 error response with a
 * plain-text message, so the response is non-null afterwards. A 401 reply also triggers the
 * unauthorized handler. An empty token, or any failed or non-model response, shows the same toast
 * and resumes with -1.
 */
package cn.lansarex.gates

import android.text.TextUtils
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.model.chatRoom.FastJoinRoomModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.ToastUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.CancellableContinuation
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.resume

suspend fun fastJoinRoomCoroutine(continuation: CancellableContinuation<Int>) {
    var response: Response<FastJoinRoomModel>? = null
    try {
        response = CheeseRepository.fetchFastJoinRoom()
        if (response.code() == 401) {
            AuthManager.onUnauthorized()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        val errorMsg = when (e) {
            is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
            is SocketTimeoutException -> "请求超时，请检查网络连接"
            is IOException -> "请求失败，请检查网络连接"
            is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
            else -> "网络异常"
        }
        response = Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
    }

    //直接快速进房
    if (response != null && response.isSuccessful() && (response.body() is FastJoinRoomModel)) {
        var body = response.body()
        // A successful reply can still lack a token; TextUtils.isEmpty treats null and "" alike,
        // so both count as a failed join.
        if (!TextUtils.isEmpty(body!!.token)) {
            ChatRoomManager.getInstance().joinByToken(body.token)
            continuation.resume(0)
        } else { //进房失败
            ToastUtils.show("进房失败")
            continuation.resume(-1)
        }
    }
    //请求匹配失败
    var error: Pair<Int, String?>? = null
    // Mutually exclusive with the success branch, so the continuation is resumed once per call.
    if (response != null && ((!response.isSuccessful() || response.body() !is FastJoinRoomModel))) {
        val errorBody = response.errorBody()
        var body = errorBody?.string()
        // Example: a caught timeout yields a non-JSON text body, giving error = (400, that text);
        // an empty body gives the HTTP code with a generic message.
        if (body.isNullOrEmpty()) error = Pair(response.code(), "网络错误")
        else if (body.startsWith("{")) {
            try {
                val jsonObj = JSONObject(body)
                error = Pair(jsonObj.optInt("code"), jsonObj.optString("msg"))
            } catch (e: Exception) {
                e.printStackTrace()
                error = Pair(response.code(), body)
            }
        } else {
            error = Pair(response.code(), body)
        }
    }
    error?.let {
        var (code, msg: String?) = it
        ToastUtils.show("进房失败")
        continuation.resume(-1)
    }
}

/*
 * Loads one page of bosom relation data by offset and limit, turning every outcome into either the
 * parsed body or null. The request runs in the view model's scope, and the suspended caller
 * resumes with the result. A 401 response also triggers the auth manager's unauthorized handling.
 * Thrown exceptions become a synthetic 400 response carrying a readable message, so network
 * failures and error responses share one branch that shows a message before resuming with null.
 */
package cn.lansarex.chat.im.session

import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.model.message.BosomListData
import cn.lansarex.commlib.retrofit.CheeseRepository as ApiRepository
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Response
import kotlin.coroutines.resume

class BosomListViewModel : BaseViewModel() {

    // 请求在 viewModelScope 中执行，结果通过 continuation 返回；失败时返回 null
    suspend fun fetchRelationBosom(offset: Int, limit: Int): BosomListData? =
        suspendCancellableCoroutine { continuation ->
            viewModelScope.launch {
                val result = try {
                    val response = ApiRepository.fetchBosomList(offset, limit)
                    if (response.code() == 401) {
                        AuthManager.handleUnauthorized()
                    }
                    response
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The timeout branch must stay before IOException, because
                    // SocketTimeoutException is a subclass and would otherwise get the generic
                    // network text.
                    val errorMsg = when (e) {
                        is retrofit2.HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                        is java.net.SocketTimeoutException -> "请求超时，请检查网络连接"
                        is java.io.IOException -> "请求失败，请检查网络连接"
                        is com.google.gson.JsonIOException,
                        is com.google.gson.JsonParseException,
                        is com.google.gson.JsonSyntaxException -> "请求数据异常，请稍后再试"
                        else -> "网络异常"
                    }
                    // 使用 Response.error() 创建一个错误响应
                    Response.error<BosomListData>(400, okhttp3.ResponseBody.create(
                        okhttp3.MediaType.parse("application/json; charset=utf-8"), errorMsg))
                }

                // Success needs both a 2xx code and a non-null body; a successful response without
                // a body falls to the error branch.
                if (result.isSuccessful && result.body() is BosomListData) {
                    continuation.resume(result.body() as BosomListData)
                } else {
                    val errorBodyStr = result.errorBody()?.string()
                    val errorMsg = if (errorBodyStr.isNullOrEmpty()) {
                        // A missing or empty body pairs the HTTP code with a generic network error
                        // text.
                        result.code().to("网络错误")
                    } else if (errorBodyStr.startsWith("{")) {
                        try {
                            val jsonObj = org.json.JSONObject(errorBodyStr)
                            val errCode = jsonObj.optInt("code")
                            val errMessage = jsonObj.optString("msg")
                            errCode to errMessage
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            // Unparseable JSON falls back to the raw body text.
                            result.code().to(errorBodyStr)
                        }
                    } else {
                        result.code().to(errorBodyStr)
                    }
                    // Only the message half of the pair is shown, and the caller then receives
                    // null.
                    showErrorMessage(errorMsg.second)
                    continuation.resume(null)
                }
            }
        }
}

/*
 * Backs a relation screen with three suspend calls that wrap repository requests. Two of them
 * report whether a follow or unfollow request succeeded, and the third fetches user statuses and
 * caches them in AppMemory. Each method suspends the caller, starts the request in viewModelScope,
 * and turns every outcome into a single resume of the continuation. Thrown exceptions become
 * synthetic 400 responses carrying a message, so both success and failure pass through one step
 * that reads a code and a message from the error body. The follow calls show that message as a
 * toast, while the status call returns null instead.
 */
package cn.lansarex.messagemodule.relation

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.UserStatusInfoModel
import cn.lansarex.commlib.model.message.MessageConversationFriendModel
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

class MessageRelationViewModel : BaseViewModel() {
    val friends = mutableListOf<MessageConversationFriendModel>()

    /**
     * Returns true when the call succeeds with a null or String body; otherwise it shows a toast
     * and returns false. The request runs in viewModelScope, not in the caller's coroutine.
     */
    suspend fun cancelFollow(userId: String): Boolean {
        return suspendCancellableCoroutine { continuation ->
            viewModelScope.launch {
                val response = try {
                    val result = CheeseRepository.instance.fetchUserToken(userId)
                    // A returned 401 notifies AuthManager but still falls through to the error
                    // handling below, so the user also sees the server's message.
                    if (result.code() == 401) {
                        AuthManager.onUnauthorized()
                    }
                    result
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Only an HttpException with code 401 gets the re-login text, and a thrown 401
                    // never reaches AuthManager; only a returned 401 response does.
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
                        is JsonIOException,
                        is JsonParseException,
                        is JsonSyntaxException -> "请求数据异常，请稍后再试"
                        else -> "网络异常"
                    }
                    // Wrapping the message as a 400 error body makes this path fail isSuccessful,
                    // and since the text does not start with "{" it is toasted as-is. For example,
                    // a SocketTimeoutException ends as the pair (400, timeout text).
                    Response.error<String>(
                        400,
                        ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                    )
                }
                // The same test guards both this resume and the computation of m below, so exactly
                // one of the two resumes runs.
                if (response.isSuccessful && (response.body() == null || response.body() is String)) {
                    continuation.resume(true)
                }
                // A successful response whose body is neither null nor a String lands in the error
                // branch. With no error body there, it yields (response code, generic
                // network-error text) and resumes false.
                val m = if (response.isSuccessful && (response.body() == null || response.body() is String)) {
                    null
                } else {
                    // string() reads the whole error body, so the text is captured once here and
                    // reused in every branch.
                    when (val str = response.errorBody()?.string()) {
                        null, "" -> response.code() to "网络错误"
                        else -> {
                            if (str.startsWith("{")) {
                                try {
                                    JSONObject(str).let {
                                        // optInt and optString fall back to 0 and an empty string.
                                        // A JSON error body without "msg" therefore produces an
                                        // empty toast.
                                        it.optInt("code") to it.optString("msg")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    // Text that starts with "{" but fails to parse as JSON is
                                    // shown raw, paired with the HTTP code.
                                    response.code() to str
                                }
                            } else {
                                response.code() to str
                            }
                        }
                    }
                }
                // Only the message component reaches the toast; the code in the pair is not used
                // here.
                m?.let {
                    showToast(AppContextHolder.context, it.second)
                    continuation.resume(false)
                }
            }
        }
    }

    /**
     * Mirrors cancelFollow with saveUserValue as the request. It has the same true/false contract,
     * the same 401 handling and the same toast on failure.
     */
    suspend fun follow(userId: String): Boolean {
        return suspendCancellableCoroutine { continuation ->
            viewModelScope.launch {
                val response = try {
                    val result = CheeseRepository.instance.saveUserValue(userId)
                    if (result.code() == 401) {
                        AuthManager.onUnauthorized()
                    }
                    result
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
                        is JsonIOException,
                        is JsonParseException,
                        is JsonSyntaxException -> "请求数据异常，请稍后再试"
                        else -> "网络异常"
                    }
                    Response.error<String>(
                        400,
                        ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                    )
                }
                // As in cancelFollow, this test is repeated for m, so success resumes true and
                // every other outcome resumes false after a toast.
                if (response.isSuccessful && (response.body() == null || response.body() is String)) {
                    continuation.resume(true)
                }
                val m = if (response.isSuccessful && (response.body() == null || response.body() is String)) {
                    null
                } else {
                    when (val str = response.errorBody()?.string()) {
                        null, "" -> response.code() to "网络错误"
                        else -> {
                            if (str.startsWith("{")) {
                                try {
                                    JSONObject(str).let {
                                        it.optInt("code") to it.optString("msg")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    response.code() to str
                                }
                            } else {
                                response.code() to str
                            }
                        }
                    }
                }
                m?.let {
                    showToast(AppContextHolder.context, it.second)
                    continuation.resume(false)
                }
            }
        }
    }

    /**
     * Returns the fetched list, or null for a null or empty input or any failure. Unlike the
     * follow methods, it never shows a toast.
     */
    suspend fun refreshUserStatus(checkStatusList: List<String>?): List<UserStatusInfoModel>? {
        return suspendCancellableCoroutine { continuation ->
            if (checkStatusList.isNullOrEmpty()) {
                continuation.resume(null)
                return@suspendCancellableCoroutine
            }
            viewModelScope.launch {
                val response = try {
                    val result = CheeseRepository.instance.fetchUserStatuses(checkStatusList)
                    if (result.code() == 401) {
                        AuthManager.onUnauthorized()
                    }
                    result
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
                        is JsonIOException,
                        is JsonParseException,
                        is JsonSyntaxException -> "请求数据异常，请稍后再试"
                        else -> "网络异常"
                    }
                    // The error response is typed to the list result so both branches of the try
                    // give one Response type; its body is the message text, which is never shown.
                    Response.error<List<UserStatusInfoModel>>(
                        400,
                        ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                    )
                }
                // Only a List body counts as success. The cast that follows is unchecked and
                // assumes every item is a UserStatusInfoModel.
                if (response.isSuccessful && response.body() is List<*>) {
                    // Each item is stamped with SystemClock.elapsedRealtime, a monotonic time
                    // since boot, and stored in AppMemory under the string form of its userId
                    // before the list is returned.
                    val list = (response.body() as List<UserStatusInfoModel>).also {
                        it.forEach { statusItem ->
                            statusItem.updateTime = SystemClock.elapsedRealtime()
                            AppMemory.setUserStatus(statusItem.userId.toString(), statusItem)
                        }
                    }
                    continuation.resume(list)
                }
                // Failure details are still parsed into m, but only whether m exists matters: any
                // failure, including a successful response whose body is not a List, resumes with
                // null.
                val m = if (response.isSuccessful && response.body() is List<*>) {
                    null
                } else {
                    when (val str = response.errorBody()?.string()) {
                        null, "" -> response.code() to "网络错误"
                        else -> {
                            if (str.startsWith("{")) {
                                try {
                                    JSONObject(str).let {
                                        it.optInt("code") to it.optString("msg")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    response.code() to str
                                }
                            } else {
                                response.code() to str
                            }
                        }
                    }
                }
                // The parsed code and message are ignored, so callers cannot tell an empty input
                // from a failed request; both give null.
                m?.let {
                    continuation.resume(null)
                }
            }
        }
    }
}

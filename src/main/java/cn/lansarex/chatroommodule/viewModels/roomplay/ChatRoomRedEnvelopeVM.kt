/*
 * Loads a chat room's red-envelope configuration and sends red envelopes, using CheeseRepository
 * with the same sourceType for both. Each request runs in viewModelScope. A thrown exception
 * becomes a 400 Response through errorResponse, so both kinds of failure reach one shared check.
 * On failure the error body is turned into a code/message pair and the message is shown as a
 * toast. configList publishes its result through redEnvelope, while sendRedPackage suspends until
 * its request settles.
 */
package cn.lansarex.chatroommodule.viewModels.roomplay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.model.RedEnvelopeBean
import cn.lansarex.commlib.model.SendRedEnvelopeBean
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.ToastUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.CancellationException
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

class ChatRoomRedEnvelopeVM : BaseViewModel() {

    /**
     * Set only on success, so a failed refresh leaves the previous value in place.
     */
    val redEnvelope = MutableLiveData<RedEnvelopeBean?>()

    /**
     * Sent as the source when fetching and as the type when sending.
     */
    val sourceType = "2"

    fun configList() {
        viewModelScope.launch {
            val result = try {
                CheeseRepository.fetchRedEnvelope(sourceType).also {
                    // A 401 logs out but is still unsuccessful, so it also falls through to the
                    // error toast.
                    if (it.code() == 401) {
                        // 401：重新授权
                        AuthManager.logout()
                    }
                }
            } catch (exception: Exception) {
                // Rethrowing keeps coroutine cancellation from being turned into a fake error
                // response.
                if (exception is CancellationException) throw exception
                exception.printStackTrace()
                errorResponse(exception)
            }
            if (result.isSuccessful && result.body() is RedEnvelopeBean) {
                redEnvelope.value = result.body() as RedEnvelopeBean
            }

            if (!result.isSuccessful || result.body() !is RedEnvelopeBean) {
                // The body is consumed when read, so it is read only once here. For example,
                // {"code":1001,"msg":"x"} gives (1001, "x"), an empty body on a 500 gives (500,
                // fixed fallback text), and "Bad Gateway" on a 502 gives (502, "Bad Gateway").
                val message = result.errorBody()?.string().orEmpty().let {
                    when {
                        it.isEmpty() -> {
                            result.code() to "网络错误"
                        }

                        // Only a leading brace is checked, and malformed JSON falls back to the
                        // raw text.
                        it.startsWith("{") -> {
                            try {
                                val j = JSONObject(it)
                                j.optInt("code") to j.optString("msg")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                result.code() to it
                            }
                        }

                        else -> {
                            result.code() to it
                        }
                    }
                }
                ToastUtils.showToast(message.second as String?)
            }
        }

    }

    /**
     * Resumes with true only for a successful response with a SendRedEnvelopeBean body. Every
     * other outcome, including a thrown exception, resumes with false after a toast.
     */
    suspend fun sendRedPackage(
        roomId: String,
        id: Int?,
        pwdText: String,
        time: String
    ) = suspendCancellableCoroutine<Boolean> { block ->
        viewModelScope.launch {
            val result = try {
                CheeseRepository.sendRedEnvelope(
                    roomId,
                    configId = id.toString(),
                    message = pwdText,
                    time = time,
                    type = sourceType
                ).also {
                    if (it.code() == 401) {
                        // 401：重新授权
                        AuthManager.logout()
                    }
                }
            } catch (exception: Exception) {
                if (exception is CancellationException) throw exception
                exception.printStackTrace()
                errorResponse(exception)
            }
            if (result.isSuccessful && result.body() is SendRedEnvelopeBean) {
                // Resuming first lets the caller continue at once. Both branches record the same
                // event with a different status.
                block.resume(true)
                Tracker.eventWithParams(
                    "O95vrfq1kvA1NgJ6",
                    EventParams()
                        .put("roomredtype", id)
                        .put("roomredstatus", "发送成功")
                )
            } else {
                val message = result.errorBody()?.string().orEmpty().let {
                    when {
                        it.isEmpty() -> {
                            result.code() to "网络错误"
                        }

                        it.startsWith("{") -> {
                            try {
                                val j = JSONObject(it)
                                j.optInt("code") to j.optString("msg")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                result.code() to it
                            }
                        }

                        else -> {
                            result.code() to it
                        }
                    }
                }
                block.resume(false)
                Tracker.eventWithParams(
                    "O95vrfq1kvA1NgJ6",
                    EventParams()
                        .put("roomredtype", id)
                        .put("roomredstatus", "发送失败")
                )

                ToastUtils.showToast(message.second as String?)
            }


        }
    }

    /**
     * For example, a SocketTimeoutException gives a body without a leading brace, so callers show
     * that text itself as the toast.
     */
    private fun errorResponse(exception: Exception): Response<Any> =
        Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMessage(exception)))

    /**
     * SocketTimeoutException must stay before its supertype IOException, and a 401 HttpException
     * gets its own text.
     */
    private fun errorMessage(exception: Exception): String = when (exception) {
        is HttpException -> if (exception.code() == 401) "登录超时，请重新授权登录" else "${exception.code()} ${exception.message()}"
        is SocketTimeoutException -> "请求超时，请检查网络连接"
        is IOException -> "请求失败，请检查网络连接"
        is JsonIOException, is JsonParseException -> "请求数据异常，请稍后再试"
        is JsonSyntaxException -> "请求数据异常，请稍后再试"
        else -> "网络异常"
    }
}

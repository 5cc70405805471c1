/*
 * Turns three remote calls on recorded greetings (list, delete, rename) into suspend functions
 * that resume with a plain result: a list or null, or true or false. Each public method suspends
 * its caller and runs the request in viewModelScope. A thrown exception becomes a synthetic 400
 * response through requestErrorMessage and errorResponse, so failures reach responseErrorMessage
 * the same way server errors do. A received 401 status first calls AuthManager.handleUnauthorized.
 * Delete and modify then show the error text as a toast, while the list call reads it without
 * showing it.
 */
package cn.lansarex.minemodule.viewModels

import androidx.lifecycle.autoExtra
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.model.ModifyHelloModel
import cn.lansarex.commlib.model.SayHelloModel
import cn.lansarex.commlib.retrofit.CheeseRepository as RemoteDataSource
import cn.lansarex.commlib.utils.ToastUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.log.AppLogger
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

class SoundRecordingSayHelloVM : BaseViewModel() {

    //主要记录最高时长
    val voiceMaxCount: Int? by autoExtra<Int>()

    /**
     * 刷新录音列表
     * @param type
     */
    suspend fun refreshRecordingList(type: Int): List<SayHelloModel>? =
        suspendCancellableCoroutine { continuation ->
            viewModelScope.launch {
                // The try expression yields either the real response or a synthetic error
                // response, so the check below handles both with one branch.
                val retorofitBean = try {
                    RemoteDataSource.fetchSayHellos(type)
                        .also {
                            // Only a response that actually arrives triggers this; a thrown 401
                            // HttpException instead maps to the re-login message without calling
                            // handleUnauthorized.
                            if (it.code() == 401) AuthManager.handleUnauthorized()
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                    errorResponse(requestErrorMessage(e))
                }

                val body = retorofitBean?.body()
                // A successful response whose body is not a MutableList also counts as failure.
                // The element type cannot be checked at runtime, hence the unchecked cast.
                if (retorofitBean?.isSuccessful == true && body is MutableList<*>) {
                    @Suppress("UNCHECKED_CAST")
                    continuation.resume(body as MutableList<SayHelloModel>)
                } else {
                    // 列表请求失败时只读取错误信息，不做提示
                    responseErrorMessage(retorofitBean)
                    // Null, not an empty list, tells the caller the request failed.
                    continuation.resume(null)
                }
            }
        }

    /**
     * 删除录音
     * @return Boolean
     */
    suspend fun deleteRecordingSound(id: Long): Boolean =
        suspendCancellableCoroutine { cancellableContinuation ->
            AppLogger.log("------$id")
            viewModelScope.launch {
                val deleteResponse = try {
                    RemoteDataSource.deleteHello(id)
                        .also {
                            if (it.code() == 401) AuthManager.handleUnauthorized()
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                    errorResponse(requestErrorMessage(e))
                }
                if (deleteResponse?.isSuccessful == true) {
                    cancellableContinuation.resume(true)
                } else {
                    ToastUtils.show(responseErrorMessage(deleteResponse))
                    cancellableContinuation.resume(false)
                }
            }
        }

    /**
     * 修改录音
     * @return Boolean
     */
    suspend fun modifyRecordingSound(title: String, id: Long?): Boolean =
        suspendCancellableCoroutine { cancellableContinuation ->
            viewModelScope.launch {
                val modifyResponse = try {
                    RemoteDataSource.modifyHello(
                        null,
                        id.toString(),
                        title,
                        1,
                        null
                    ).also {
                        if (it.code() == 401) AuthManager.handleUnauthorized()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    errorResponse(requestErrorMessage(e))
                }
                val body = modifyResponse?.body()
                // Success also needs the body to be a ModifyHelloModel; a 2xx response without one
                // has no error body, so the toast falls back to the generic text.
                if (modifyResponse?.isSuccessful == true && body is ModifyHelloModel) {
                    cancellableContinuation.resume(true)
                } else {
                    ToastUtils.show(responseErrorMessage(modifyResponse))
                    cancellableContinuation.resume(false)
                }
            }
        }

    /**
     * Wraps the message as the error body of a 400 response so responseErrorMessage can read it
     * back like server text.
     */
    private fun errorResponse(message: String): Response<ResponseBody> {
        return Response.error(
            400,
            ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), message)
        )
    }

    /**
     * SocketTimeoutException is a subclass of IOException, so it must be tested first to get its
     * own timeout message.
     */
    private fun requestErrorMessage(e: Exception): String {
        return when (e) {
            is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
            is SocketTimeoutException -> "请求超时，请检查网络连接"
            is IOException -> "请求失败，请检查网络连接"
            is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
            else -> "网络异常"
        }
    }

    /**
     * A plain-text body is returned as is, while a body starting with "{" yields its msg field;
     * for example {"msg":"busy"} gives busy. A JSON body without msg gives an empty string, and
     * unparseable JSON falls back to the raw text.
     */
    private fun responseErrorMessage(response: Response<*>?): String {
        val error = response?.errorBody()?.string()
        if (error.isNullOrEmpty()) {
            return "网络错误"
        }
        if (!error.startsWith("{")) {
            return error
        }
        return try {
            JSONObject(error).optString("msg")
        } catch (e: Exception) {
            e.printStackTrace()
            error
        }
    }

}

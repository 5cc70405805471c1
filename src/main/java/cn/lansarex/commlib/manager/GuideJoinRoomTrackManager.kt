/*
 * Waits for a page to stay open for a configured number of seconds, then fetches the
 * guide-to-join-room dialog content and shows it on the top activity. timeTrack starts one
 * main-dispatcher coroutine that loads the stay rule once into cachedRule, picks the home or
 * room-tab delay and sleeps. cancelTrack, or another timeTrack call, cancels that wait. Both
 * network calls turn thrown exceptions into a synthetic 400 response, so success and failure share
 * one branch.
 */
package cn.lansarex.commlib.manager

import cn.lansarex.commlib.dialog.GuideJoinRoomDialog
import cn.lansarex.commlib.model.GuideJoinRoomDialogModel
import cn.lansarex.commlib.model.GuideJoinRoomRuleModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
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

/**
 * 页面停留计时，到时拉取并弹出引导进房弹窗
 */
object GuideJoinRoomTrackManager {

    /**
     * Selects homeSecond in timeTrack; any other value, not only TYPE_ROOM_TAB, selects
     * roomTabSecond.
     */
    val TYPE_HOME = 1

    val TYPE_ROOM_TAB = 2

    /**
     * Loaded on the first timeTrack and kept for the life of the process; a failed load stores a
     * default-constructed rule, so later calls don't retry the request.
     */
    private var cachedRule: GuideJoinRoomRuleModel? = null

    /**
     * The single pending countdown, replaced on every timeTrack call.
     */
    private var trackJob: Job? = null

    fun timeTrack(type: Int) {
        // Cancelled before the room check, so calling timeTrack while in a room still stops an
        // earlier countdown.
        trackJob?.cancel()
        if (ChatRoomManager.getInstance().getCurrentRoom() != null) {
            return
        }
        trackJob = GlobalScope.launch(Dispatchers.Main) {
            if (cachedRule == null) {
                cachedRule = fetchJoinRoomRule()
            }
            AppLogger.Log2.log("GuideJoinRoomTrackManager: ${GsonHolder.gson.toJson(cachedRule)}")
            val second = if (type == TYPE_HOME) {
                cachedRule!!.homeSecond
            } else {
                cachedRule!!.roomTabSecond
            }
            AppLogger.Log2.log("GuideJoinRoomTrackManager: $second")
            // A zero or negative delay disables the prompt for this page type.
            if (second <= 0) {
                return@launch
            }
            // Seconds become milliseconds as a Long, e.g. 30 becomes 30000 ms; cancelling trackJob
            // during this wait skips the dialog fetch.
            delay(second * 1000L)
            // Runs in its own GlobalScope job, so once this line is reached cancelTrack no longer
            // stops it.
            fetchJoinRoomDialog()
        }
    }

    fun cancelTrack() {
        AppLogger.Log2.log("GuideJoinRoomTrackManager: cancel")
        trackJob?.cancel()
    }

    /**
     * Turns the Retrofit call into a suspend result that never fails. The inner coroutine is
     * launched in the caller's context, so it is a child of trackJob and is cancelled with it. It
     * resumes with the server rule or a default GuideJoinRoomRuleModel.
     */
    private suspend fun fetchJoinRoomRule(): GuideJoinRoomRuleModel = suspendCancellableCoroutine { continuation ->
        CoroutineScope(continuation.context).launch {
            try {
                val response = CheeseRepository.fetchJoinRoomRule()
                // A 401 triggers the shared unauthorized handling, but the response still flows on
                // and, being unsuccessful, ends in the default rule.
                if (response.code() == 401) {
                    AuthManager.handleUnauthorized()
                }
                response
            } catch (e: Exception) {
                e.printStackTrace()
                val errorMsg = when (e) {
                    is HttpException -> if (e.code() == 401) {
                        "\u767b\u5f55\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u6388\u6743\u767b\u5f55"
                    } else {
                        "${e.code()} ${e.message()}"
                    }
                    is SocketTimeoutException -> "\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5"
                    is IOException -> "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException ->
                        "\u8bf7\u6c42\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"
                    else -> "\u7f51\u7edc\u5f02\u5e38"
                }
                // Builds a failed response whose error body is the fixed message text, so the
                // branch below treats exceptions the same way as HTTP errors.
                Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
            }.let { response ->
                val body = response.body()
                // The type check also rejects a null body, which a successful response can carry.
                if (response.isSuccessful && body is GuideJoinRoomRuleModel) {
                    continuation.resume(body)
                } else {
                    // 错误体只被读取解析，规则回退为默认值
                    val errorBody = response.errorBody()?.string()
                    val err = if (errorBody.isNullOrEmpty()) {
                        Pair(response.code(), "\u7f51\u7edc\u9519\u8bef")
                    } else if (errorBody.startsWith("{")) {
                        try {
                            val json = JSONObject(errorBody)
                            Pair(json.optInt("code"), json.optString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(response.code(), errorBody)
                        }
                    } else {
                        Pair(response.code(), errorBody)
                    }
                    continuation.resume(GuideJoinRoomRuleModel())
                }
            }
        }
    }

    /**
     * Fetches the dialog content and shows it on whichever activity is on top of ActivityStack
     * when the response arrives; failures only log the parsed code and message.
     */
    private fun fetchJoinRoomDialog() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                CheeseRepository.fetchJoinRoomDialog().also {
                    if (it.code() == 401) {
                        AuthManager.handleUnauthorized()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val errorMsg = when (e) {
                    is HttpException -> if (e.code() == 401) {
                        "\u767b\u5f55\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u6388\u6743\u767b\u5f55"
                    } else {
                        "${e.code()} ${e.message()}"
                    }
                    is SocketTimeoutException -> "\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5"
                    is IOException -> "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException ->
                        "\u8bf7\u6c42\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"
                    else -> "\u7f51\u7edc\u5f02\u5e38"
                }
                Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
            }.let { response ->
                val body = response.body()
                if (response.isSuccessful && body is GuideJoinRoomDialogModel) {
                    AppLogger.Log2.log("GuideJoinRoomTrackManager fetchJoinRoomDialog: ${GsonHolder.gson.toJson(body)}")
                    val topActivity = ActivityStack.getInstance().topActivity
                    // With no activity on top, the content is dropped and nothing is retried.
                    if (topActivity != null) {
                        val dialog = GuideJoinRoomDialog(body)
                        dialog.showInActivity(topActivity)
                    }
                } else {
                    val errorBody = response.errorBody()?.string()
                    val err = if (errorBody.isNullOrEmpty()) {
                        Pair(response.code(), "\u7f51\u7edc\u9519\u8bef")
                    } else if (errorBody.startsWith("{")) {
                        try {
                            val json = JSONObject(errorBody)
                            Pair(json.optInt("code"), json.optString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(response.code(), errorBody)
                        }
                    } else {
                        Pair(response.code(), errorBody)
                    }
                    // For a JSON error body the logged code is the body's code field, or 0 when
                    // that field is absent; otherwise it is the HTTP code.
                    AppLogger.Log2.log("GuideJoinRoomTrackManager fetchJoinRoomDialog: ${err.first}   ${err.second}")
                }
            }
        }
    }

}

/*
 * Loads a room's lottery configuration into observable state and submits a lottery start request,
 * then reports the outcome to the user and to tracking. Both network calls follow the same
 * pattern. A 401 reply triggers AuthManager.reauthorize, and any thrown exception other than
 * cancellation becomes a synthetic 400 error Response carrying a plain-text message, so later code
 * only has to branch on isSuccessful. fetchRoomLotteryConfig runs in the background and publishes
 * through lotteryConfig, while startLottery suspends and returns the success flag to its caller.
 */
package cn.lansarex.chatroommodule.viewModels.roomplay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.model.LotteryConfig
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.ToastUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

class ChatRoomLotteryVM : BaseViewModel() {

    /**
     * Written only from fetchRoomLotteryConfig, and only when a successful reply has a
     * LotteryConfig body; a failed load leaves the previous value in place and emits nothing.
     */
    val lotteryConfig=MutableLiveData<LotteryConfig>()

    fun fetchRoomLotteryConfig(roomId: String){
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared, and
        // the later LiveData write happens on the main thread.
        viewModelScope.launch {
            val response = try {
                val resp = CheeseRepository.fetchLotteryConfig(roomId)
                // A 401 reply is still returned after reauthorizing, so it counts as unsuccessful
                // below and nothing is published for this call.
                if (resp.code() == 401) {
                    AuthManager.reauthorize()
                }
                resp
            } catch (e: Exception) {
                // Cancellation must propagate; turning it into an error response would let a
                // cancelled coroutine continue into the code below.
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (e is HttpException) {
                    var eMsg = "${e.code()} ${e.message()}"
                    if (e.code() == 401) {
                        eMsg = "登录超时，请重新授权登录"
                    }
                    // The status is always 400 whatever the real HTTP code was; only the message
                    // differs, and for a 401 it is replaced by a fixed re-login text.
                    Response.error(400,
                        ResponseBody.create(
                            MediaType.parse("application/json; charset=utf-8"), eMsg))
                } else if (e is SocketTimeoutException) {
                    Response.error(400,
                        ResponseBody.create(
                            MediaType.parse("application/json; charset=utf-8"), "请求超时，请检查网络连接"))
                } else if (e is IOException) {
                    Response.error(400,
                        ResponseBody.create(
                            MediaType.parse("application/json; charset=utf-8"), "请求失败，请检查网络连接"))
                } else if (e is JsonIOException || e is JsonParseException || e is JsonSyntaxException
                ) {
                    Response.error(400,
                        ResponseBody.create(
                            MediaType.parse("application/json; charset=utf-8"), "请求数据异常，请稍后再试"))
                } else {
                    Response.error(400,
                        ResponseBody.create(
                            MediaType.parse("application/json; charset=utf-8"), "网络异常"))
                }
            }
            // The is check also rejects a null body, which a successful Retrofit response may
            // carry.
            if (response.isSuccessful && response.body() is LotteryConfig) {
                //获取房间抽奖配置信息
                val res: LotteryConfig = response.body() as LotteryConfig
                lotteryConfig.value = res
            }
        }
    }

    /**
     * Must be called from a coroutine. Sends exactly one tracking event per call, with the status
     * entry set to either the success or the failure text, and returns whether the reply was
     * successful.
     */
    suspend fun startLottery(guestId: Int,roomId: Int, giftIds: String): Boolean {
        val tMap=EventParams()
        // The keys are used as they stand: guestId goes under the first key and roomId under the
        // second.
        tMap.put("rommluckdraw",guestId)
        tMap.put("wintheprize",roomId)
        val response = try {
            // The ids are passed as strings, so guestId 12 becomes "12".
            val resp = CheeseRepository.submitRequest("$guestId","$roomId",giftIds)
            if (resp.code() == 401) {
                AuthManager.reauthorize()
            }
            resp
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (e is HttpException) {
                var eMsg = "${e.code()} ${e.message()}"
                if (e.code() == 401) {
                    eMsg = "登录超时，请重新授权登录"
                }
                Response.error(400,
                    ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8"), eMsg))
            } else if (e is SocketTimeoutException) {
                Response.error(400,
                    ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8"), "请求超时，请检查网络连接"))
            } else if (e is IOException) {
                Response.error(400,
                    ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8"), "请求失败，请检查网络连接"))
            } else if (e is JsonIOException || e is JsonParseException || e is JsonSyntaxException
            ) {
                Response.error(400,
                    ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8"), "请求数据异常，请稍后再试"))
            } else {
                Response.error(400,
                    ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8"), "网络异常"))
            }
        }
        if (response.isSuccessful) {
            tMap.put("Lotterystatus","开始抽奖成功")
            Tracker.eventWithParams("9Ceky09QGIHzXbDv", tMap)
        }
        if(!response.isSuccessful){
            // string() reads the body stream, so the body is read once here and the result is
            // reused.
            val errorBody = response.errorBody()?.string()
            // Example: a timeout becomes a 400 response whose body is the timeout text. That text
            // does not start with "{", so the else branch keeps it and it is shown as is. A body
            // such as {"code":5,"msg":"x"} yields (5, "x"), and missing fields give 0 and an empty
            // string through optInt and optString.
            val (code, msg) = when {
                errorBody.isNullOrEmpty() -> Pair(response.code(), "网络错误")
                // Text that starts with "{" but is not valid JSON falls back to the raw body as
                // the message.
                errorBody.startsWith("{") -> try {
                    val errorJson = JSONObject(errorBody)
                    Pair(errorJson.optInt("code"), errorJson.optString("msg"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Pair(response.code(), errorBody)
                }
                else -> Pair(response.code(), errorBody)
            }
            ToastUtils.show(msg)
            tMap.put("Lotterystatus","开始抽奖失败")
            Tracker.eventWithParams("9Ceky09QGIHzXbDv", tMap)
        }
        return response.isSuccessful
    }

}

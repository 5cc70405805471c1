/*
 * Loads one room's leaderboard for a ranking type and date range and publishes it through two
 * LiveData fields. fetchRoomRkList runs two requests in turn inside viewModelScope: the summary
 * goes to detailLiveData and the ranked entries go to rankListLiveData. Each request passes
 * through safeApiCall, which turns thrown exceptions into a 400 response. The later success checks
 * and error parsing therefore handle exceptions and HTTP errors the same way. roomId, rkType and
 * dateType are supplied through autoExtra.
 */
package cn.lansarex.chatroommodule.views.dialogs.dialogfragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.autoExtra
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.model.chatRoom.LeaderboardDetailsModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.ext.showToast
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

class LeaderboardDetailsVM : BaseViewModel() {
    val roomId: String? by autoExtra()
    val rkType:Int? by autoExtra()
    val dateType:Int? by autoExtra()
    val rankListLiveData: MutableLiveData<LeaderboardDetailsModel> = MutableLiveData()
    val detailLiveData: MutableLiveData<LeaderboardDetailsModel> = MutableLiveData()
    init {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    /**
     * Returns as soon as the coroutine is launched, not when the requests finish; the LiveData
     * values are set inside viewModelScope, whose default dispatcher is the main thread.
     */
    suspend fun fetchRoomRkList(
        roomId: String,
        offset: Int,
        limit: Int,
        dateType: Int,
        rkType: Int
    ) {
        viewModelScope.launch {
            var rsp = safeApiCall { CheeseRepository.fetchLeaderboard(roomId, dateType, rkType) }
            val detail = rsp.body()
            // A failed summary request leaves detailLiveData unchanged and does not stop the list
            // request.
            if (rsp.isSuccessful && detail is LeaderboardDetailsModel) {
                detailLiveData.value = detail
            }

            rsp = safeApiCall { CheeseRepository.fetchLeaderboardDetails(roomId, offset, limit, dateType, rkType) }
            val data = rsp.body()
            if (rsp.isSuccessful && data is LeaderboardDetailsModel) {
                // A list with fewer than four entries, for example three, posts null instead of
                // the model.
                if (data.data.size >= 4){
                    rankListLiveData.value = data
                }else {
                    rankListLiveData.value = null
                }
            }

            // The error is taken only from the list response. A JSON body such as
            // {"code":7,"msg":"x"} gives Pair(7, "x"), and a missing code becomes 0 through
            // optInt.
            val errorMsg = if (rsp.isSuccessful && rsp.body() is LeaderboardDetailsModel) {// 请求成功
                null
            } else { // 请求失败
                var errMsgStr = rsp.errorBody()?.string()
                if (errMsgStr.isNullOrEmpty()) {
                    Pair(rsp.code(), "网络错误")
                } else {
                    // Plain-text bodies, including the ones safeApiCall builds, keep the HTTP
                    // code, for example Pair(400, message).
                    if (errMsgStr.startsWith("{")) {
                        try {
                            JSONObject(errMsgStr).run {
                                Pair(optInt("code"), optString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(rsp.code(), errMsgStr)
                        }
                    } else {
                        Pair(rsp.code(), errMsgStr)
                    }
                }
            }
            // Only the message is shown; any failure also clears the ranked list.
            errorMsg?.let { p ->
                showToast(p.second)
                rankListLiveData.value = null
            }
        }
    }

    // Turns any failure of the call into a 400 response carrying a readable message
    private inline fun <T> safeApiCall(call: () -> Response<T>): Response<T> {
        return try {
            val response = call()
            // A 401 reply still goes back to the caller after token-expiry handling.
            if (response.code() == 401) {
                AuthManager.onTokenExpired()
            }
            response
        } catch (e: Exception) {
            // Rethrown so that coroutine cancellation is not reported as a network failure.
            if (e is CancellationException) throw e
            e.printStackTrace()
            val errorMsg = when (e) {
                is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                is SocketTimeoutException -> "请求超时，请检查网络连接"
                is IOException -> "请求失败，请检查网络连接"
                is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                else -> "网络异常"
            }
            Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
        }
    }

}

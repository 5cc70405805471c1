/*
 * Loads the profile of the user to call and publishes it through userInfo. The screen's arguments
 * arrive through the autoExtra-delegated properties. fetchCallingUserInfo runs the request in
 * viewModelScope. Every failure, whether thrown or returned as a non-successful response, becomes
 * a (code, message) pair. The message goes to showErrorMessage, and userInfo is then set to null.
 */
package cn.lansarex.calling.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.autoExtra
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.model.ChatVideoListModel
import cn.lansarex.commlib.model.calling.CallingUserInfoModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

class ChatVideoDetailsVM : BaseViewModel() {

    /**
     * Holds the loaded profile, and is set to null after a failed load, so observers must handle a
     * null value.
     */
    val userInfo = MutableLiveData<CallingUserInfoModel>()

    val currentPersonId by autoExtra<String>()
    val avatar by autoExtra<String>()
    val name by autoExtra<String>()
    var screensaver by autoExtra<ChatVideoListModel.ScreensaverBean>()
    var isOpenIdentity by autoExtra<Boolean?>()

    /**
     * Returns as soon as the coroutine is launched, not when the request finishes, so results
     * arrive only through userInfo and showErrorMessage.
     */
    suspend fun fetchCallingUserInfo(toUserId: String) {
        viewModelScope.launch {
            val resp = try {
                CheeseRepository.instance.fetchCallingUserInfo(toUserId).apply {
                    // A 401 response is handed to AuthManager but still passes into the error
                    // handling below.
                    if (code() == 401) {
                        AuthManager.handleUnauthorized()
                    }
                }
            } catch (e: Exception) {
                // Rethrown so that cancelling viewModelScope stops the coroutine instead of being
                // reported as a network error.
                if (e is CancellationException) throw e
                e.printStackTrace()
                val errorMessage = when (e) {
                    is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                // The message becomes a 400 error body, and since it does not start with a brace,
                // the parsing below yields Pair(400, message).
                Response.error<CallingUserInfoModel>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMessage))
            }
            if (resp.isSuccessful && ((resp.body() is CallingUserInfoModel?))) {
                userInfo.value = resp.body()
            }
            // (code, message) taken from the error body of a failed response
            val errorResp = if (resp.isSuccessful && (resp.body() is CallingUserInfoModel?)) null else {
                // The error body is read only once here, because string() consumes it.
                resp.errorBody()?.string().let {
                    if (it.isNullOrEmpty()) {
                        Pair(resp.code(), "网络错误")
                    } else if (it.startsWith("{")) {
                        try {
                            JSONObject(it).run {
                                // For {"code":1001,"msg":"x"} this gives Pair(1001, "x"); a
                                // missing code becomes 0 and a missing msg an empty string.
                                Pair(optInt("code"), optString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(resp.code(), it)
                        }
                    } else {
                        Pair(resp.code(), it)
                    }
                }
            }
            if (errorResp != null) {
                showErrorMessage(errorResp.second)
                userInfo.value = null
            }
        }
    }

}

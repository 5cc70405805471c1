/*
 * Sends a call-reminder status change through CheeseRepository inside viewModelScope and reports
 * the result on statusResult. Any thrown exception is turned into a localized message and wrapped
 * as a 400 error Response, so success and failure both continue through the same code after the
 * try. On success, the new value is written to status and statusResult receives whether it equals
 * statusText.
 */
package cn.lansarex.minemodule.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.autoExtra
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import cn.lansarex.commlib.retrofit.CheeseRepository
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

class IncomingCallVM : BaseViewModel() {
    private val statusStore = autoExtra<Int?>()
    private val mobileStore = autoExtra<String?>()
    var statusText: String = "1"
        private set
    var mobileText: String = "0"
        private set
    /**
     * Gets a value only after a successful update. Failed requests post nothing here.
     */
    val statusResult = MutableLiveData<Boolean>()

    var status: Int? by statusStore
    var mobile: String? by mobileStore

    fun setReminderStatus(newStatus: String) {
        viewModelScope.launch {
            val m: Pair<Int, String?>?
            val res = try {
                val response = CheeseRepository.instance.setCallReminderStatus(newStatus)
                // After logout the 401 response is still returned, so it is handled below as an
                // unsuccessful result.
                if (response.code() == 401) {
                    AuthManager.logout()
                }
                response
            } catch (e: Exception) {
                e.printStackTrace()
                // SocketTimeoutException is an IOException, so it has to be matched before the
                // IOException branch. Otherwise timeouts would get the generic connection message.
                val errorMsg = when (e) {
                    is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else e.code()
                        .toString() + " " + e.message()

                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                // The caught failure becomes a non-successful 400 response whose body is errorMsg.
                // Later code can then read it through errorBody().
                Response.error(
                    400,
                    ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                )
            }
            // a successful response counts even when its body is null
            if (res.isSuccessful) {
                if (res.body() is Any?) {
                    val data = res.body()
                    // newStatus must be a decimal integer string because toInt() throws otherwise; "1"
                    // stores status 1.
                    status = newStatus.toInt()
                    // statusText keeps its initial "1" because no assignment is shown, so a
                    // newStatus of "1" posts true and "0" posts false.
                    statusResult.postValue(
                        if (newStatus == statusText) {
                            true
                        } else {
                            false
                        }
                    )
                }
            }
            if (res.isSuccessful && res.body() is Any?) {
                m = null
            } else {
                m = res.errorBody()?.string().let { raw ->
                    if (raw.isNullOrEmpty()) {
                        Pair(res.code(), "网络错误")
                    } else if (raw.startsWith("{")) {
                        try {
                            val obj = JSONObject(raw)
                            val c = obj.optInt("code")
                            val msg = obj.optString("msg")
                            Pair(c, msg)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(res.code(), raw)
                        }
                    } else {
                        Pair(res.code(), raw)
                    }
                }
            }
            if (m != null) {
                val code = m.first
                val msg = m.second
            }
        }
    }
}

/*
 * View model that loads the account's bound mobile number and publishes it through mobileData.
 * fetchUserBind fetches logoff info, turns any thrown exception into a 400 error response, then
 * posts the body's mobile on success or null on failure.
 */
package cn.lansarex.minemodule.viewModels

import androidx.lifecycle.MutableLiveData
import cn.lansarex.commlib.model.UserLogoffModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

class AccountAndSecurityVM  : BaseViewModel() {



    /**
     * Set with postValue, so observers get updates on the main thread; null means the fetch failed
     * or the body had no mobile.
     */
    val mobileData = MutableLiveData<String>()
    suspend fun fetchUserBind() {
        val response = try {
            CheeseRepository.fetchLogoffInfo().also {
                if (it.code() == 401) {
                    AuthManager.handleUnauthorized()
                }
            }
        } catch (e: Exception) {

            e.printStackTrace()
            val errorMessage = when (e) {
                is HttpException -> {
                    if (e.code() == 401) {
                        "登录超时，请重新授权登录"
                    } else {
                        "${e.code()} ${e.message()}"
                    }
                }
                is SocketTimeoutException -> {
                    "请求超时，请检查网络连接"
                }
                is IOException -> {
                    "请求失败，请检查网络连接"
                }
                is JsonIOException, is JsonParseException, is JsonSyntaxException -> {
                    "请求数据异常，请稍后再试"
                }
                else -> {
                    "网络异常"
                }
            }

            Response.error<UserLogoffModel>(
                400,
                ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMessage))
        }






        //成功
        val success = response.isSuccessful.takeIf { it }?.let {
            response.body() ?: response.body() is UserLogoffModel
        } != null
        if (success) {
            mobileData.postValue(response.body()?.mobile)
        }
        if (!success) {

            // string() reads the error body; for the error responses built above it is the mapped
            // message.
            val ret = response.errorBody()?.string()
            // Builds a (code, msg) pair: an empty body gives the HTTP code with a generic message,
            // text starting with "{" is parsed for code and msg (optInt gives 0 when absent), and
            // other text or unparsable JSON keeps the raw text with the HTTP code. For example,
            // the 400 built from a timeout yields 400 and that message.
            val errorPair = if (ret.isNullOrEmpty()) {
                response.code() to "网络错误"
            } else if (ret.startsWith("{")) {
                try {
                    val json = JSONObject(ret)
                    json.optInt("code") to json.optString("msg")
                } catch (e: Exception) {
                    e.printStackTrace()
                    response.code() to ret
                }
            } else {
                response.code() to ret
            }

            // Whatever pair was derived, the only effect is posting null.
            errorPair.let { (code, msg) ->
                val errCode = code
                mobileData.postValue(null)
            }
        }

    }
}

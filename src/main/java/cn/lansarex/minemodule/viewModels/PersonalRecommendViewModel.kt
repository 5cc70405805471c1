/*
 * Reads the random-match switch from a JSON config when the ViewModel is created and lets the UI
 * turn it on or off, publishing the state through switchLiveData. Both request paths use the same
 * try/catch, which turns any thrown exception into a synthetic HTTP 400 response carrying a
 * user-facing message, so later code only branches on isSuccessful. The config load runs on the IO
 * dispatcher and posts its value, while the toggle sets the value directly and reports failures
 * through showErrorMessage.
 */
package cn.lansarex.minemodule.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.ext.getJsonInt
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

class PersonalRecommendViewModel : BaseViewModel() {
    // 随机匹配开关状态：接口返回的 switch 值；开启成功为 2，关闭或失败为 1
    val switchLiveData: MutableLiveData<Int> = MutableLiveData<Int>()

    init {
        fetchOpenRandomConfig()
    }

    /**
     * Publishes the config's integer switch field; any failure, including the synthetic 400,
     * leaves switchLiveData unchanged.
     */
    private fun fetchOpenRandomConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = try {
                val respose =
                    CheeseRepository.instance.fetchJsonConfig()
                // A 401 calls the auth handler, but the response still flows on and is not
                // successful, so nothing is posted.
                if (respose.code() == 401) {
                    AuthManager.handleUnauthorized()
                }
                respose
            } catch (exception: Exception) {
                exception.printStackTrace()
                val errorMsg =
                    if (exception is HttpException) {
                        if (exception.code() == 401) "登录超时，请重新授权登录"
                        // 服务器返回异常
                        else "${exception.code()} ${exception.message()}"
                    } else if (exception is SocketTimeoutException) {
                        // 连接超时
                        "请求超时，请检查网络连接"
                    } else if (exception is IOException) {
                        // 网络异常
                        "请求失败，请检查网络连接"
                    } else if (exception is JsonIOException
                        || exception is JsonParseException
                        || exception is JsonSyntaxException
                    ) {
                        // JSON转换异常
                        "请求数据异常，请稍后再试"
                    } else {
                        // 其他异常
                        "网络异常"
                    }
                // The message becomes the error body, e.g. a timeout yields status 400 with body
                // 请求超时，请检查网络连接, and body() is null.
                Response.error<Any?>(
                    HttpURLConnection.HTTP_BAD_REQUEST,
                    ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        errorMsg
                    )
                )
            }
            // The type check guards the cast below; a successful response whose body is not a JSON
            // object is ignored.
            if (response.isSuccessful && response.body() is JsonObject) {
                val any = response.body()
                val result = any as JsonObject
                // A missing key yields 0, e.g. {"switch":2} posts 2 while {} posts 0.
                val switch: Int = getJsonInt(result, "switch") ?: 0
                switchLiveData.postValue(switch)
            }
        }
    }

    /**
     * Calls refreshFirstPage to open or refreshPage to close, sets switchLiveData to 2 or 1 on
     * success, and on failure shows a message and resets it to 1.
     */
    fun openOrCloseRandomMatch(open:Boolean) {
        viewModelScope.launch {
            val response = try {
                val respose = if(open){
                    CheeseRepository.instance.refreshFirstPage()
                }else{
                    CheeseRepository.instance.refreshPage()
                }
                if (respose.code() == 401) {
                    AuthManager.handleUnauthorized()
                }
                respose
            } catch (exception: Exception) {
                exception.printStackTrace()
                val errorMsg =
                    if (exception is HttpException) {
                        if (exception.code() == 401) "登录超时，请重新授权登录"
                        // 服务器返回异常
                        else "${exception.code()} ${exception.message()}"
                    } else if (exception is SocketTimeoutException) {
                        // 连接超时
                        "请求超时，请检查网络连接"
                    } else if (exception is IOException) {
                        // 网络异常
                        "请求失败，请检查网络连接"
                    } else if (exception is JsonIOException
                        || exception is JsonParseException
                        || exception is JsonSyntaxException
                    ) {
                        // JSON转换异常
                        "请求数据异常，请稍后再试"
                    } else {
                        // 其他异常
                        "网络异常"
                    }
                Response.error<Any?>(
                    HttpURLConnection.HTTP_BAD_REQUEST,
                    ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        errorMsg
                    )
                )
            }
            if(response.isSuccessful){
                 val any = response.body()
                 // Assigned through value rather than postValue because this launch uses
                 // viewModelScope's default main dispatcher.
                 switchLiveData.value = if (open) 2 else 1
            }
            // Stays null on success, so the error handling below runs only for failed responses.
            var m : Pair<Int, String>? =null
            if (!response.isSuccessful) {
                 // The raw error text is either the server's body or the message built in the
                 // catch block.
                 val e = response.errorBody()?.string()
                m = when {
                    e.isNullOrEmpty() -> {
                        response.code() to "网络错误"
                    }
                    // A JSON-looking body is parsed for its own code and msg, e.g.
                    // {"code":5,"msg":"busy"} gives 5 to busy; missing fields give 0 and an empty
                    // string, and unparsable text falls back to the HTTP status and raw text.
                    e.startsWith("{") -> {
                        try {
                            val errJo = JSONObject(e)
                            // 解析后端返回错误中的 code 和 msg
                            val code = errJo.optInt("code")
                            val msg = errJo.optString("msg")
                            code to msg
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            response.code() to e
                        }
                    }
                    else -> {
                        // Plain text, such as the catch block's messages, is shown unchanged,
                        // paired with the HTTP status, which is 400 for thrown exceptions.
                        response.code() to e
                    }
                }
            }

            if(m!=null){
                val (code, msg) = m
                showErrorMessage(msg)
                // Any failure marks the switch closed, even when the request was trying to open
                // it.
                switchLiveData.value = 1
            }
        }
    }
}

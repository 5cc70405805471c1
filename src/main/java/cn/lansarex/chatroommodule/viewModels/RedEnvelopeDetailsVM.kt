/*
 * Backs the red-envelope detail screen. On creation it loads the envelope configuration for the
 * type extra into redEnvelopeLiveData. sendRedPackage posts a send request and reports the result
 * through sendResultLiveData and a tracking event. Both methods launch in viewModelScope and
 * follow one pattern: a 401 response triggers AuthManager.onUnauthorized(), and a thrown exception
 * becomes a synthetic 400 response that carries a message. Any non-success ends with a message
 * pulled from the error body and shown as a toast.
 */
package cn.lansarex.chatroommodule.viewModels

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.autoExtra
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
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

class RedEnvelopeDetailsVM : BaseViewModel() {

    /**
     * Set only when configList gets a successful response with a body. Failures leave the previous
     * value and only toast.
     */
    val redEnvelopeLiveData = MutableLiveData<RedEnvelopeBean>()

    /**
     * Receives true after a successful send and false on every failure path, including thrown
     * exceptions, so each sendRedPackage call that finishes posts one value.
     */
    val sendResultLiveData = MutableLiveData<Boolean>()

    val cheeseCoinCount: String? by autoExtra()

    val roomId: String? by autoExtra()

    val type: Int? by autoExtra()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Runs the config load once at creation. A missing type extra reaches the request as the
        // text "null", because toString() on a null Int? returns that string; the same holds for
        // roomId and id in sendRedPackage.
        configList(type.toString())
    }

    /**
     * 发送红包
     */
    fun sendRedPackage(id: Int?, pwdText: String?, time: String?) {
        // viewModelScope runs on the main dispatcher, so the LiveData writes below can assign
        // value directly rather than use postValue.
        viewModelScope.launch {
            val response = try {

                // A 401 still comes back as a Response here. AuthManager is notified, and the
                // response then takes the normal failure path and ends in a toast.
                CheeseRepository
                    .sendRedEnvelope(
                        roomId.toString(),
                        id.toString(),
                        pwdText,
                        time,
                        type.toString()
                    )
                    .also { if (it.code() == 401) AuthManager.onUnauthorized() }

            } catch (e: Exception) {
                // Rethrowing cancellation lets the coroutine stop when the ViewModel is cleared,
                // instead of turning the cancellation into an error toast and a false result.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // Any other thrown exception becomes a synthetic 400 whose body is a plain-text message,
                // so it skips the JSON branch below and is toasted as is. SocketTimeoutException
                // must stay ahead of IOException, its superclass.
                Response.error<SendRedEnvelopeBean>(
                    400,
                    ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        when (e) {
                            is HttpException -> when (e.code()) {
                                401 -> "登录超时，请重新授权登录"
                                else -> "${e.code()} ${e.message()}"
                            }
                            is SocketTimeoutException -> "请求超时，请检查网络连接"
                            is IOException -> "请求失败，请检查网络连接"
                            is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                            else -> "网络异常"
                        }
                    )
                )
            }

            val data = response.body()

            // Success needs both a 2xx status and a non-null body. A 200 with no body falls
            // through to the failure path.
            if (response.isSuccessful && data is SendRedEnvelopeBean) {
                sendResultLiveData.value = true
                Tracker.eventWithParams(
                    "O95vrfq1kvA1NgJ6",
                    EventParams()
                        .put("roomredtype", id)
                        .put("roomredstatus", "发送成功")
                )
                // Leaves only the launched coroutine, so the error parsing and the failure event
                // below are skipped.
                return@launch
            }

            val (errorCode, msg) = let {
                // string() reads and consumes the error body, so it is read once into err. For
                // example, the body {"code":1002,"msg":"x"} gives (1002, "x"), and a body that is
                // not JSON is used whole as the message. A missing body, as for a 200 with no
                // content, gives the HTTP status and a generic network message.
                response.errorBody()?.string().orEmpty().let { err ->
                    if (err.isEmpty()) {
                        Pair(response.code(), "网络错误")
                    } else if (err.startsWith("{")) {
                        try {
                            val json = JSONObject(err)
                            // optInt and optString fall back to 0 and an empty string when a key
                            // is missing, so a JSON body without msg toasts an empty message.
                            val code = json.optInt("code")
                            val msg = json.optString("msg")
                            Pair(code, msg)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            // Text that starts with { but fails to parse is shown as it is, paired
                            // with the HTTP status.
                            Pair(response.code(), err)
                        }
                    } else {
                        Pair(response.code(), err)
                    }
                }
            }

            // Reached only when the success branch above did not return, so this block runs on
            // every failure.
            if (!response.isSuccessful || data !is SendRedEnvelopeBean) {
                sendResultLiveData.value = false
                Tracker.eventWithParams(
                    "O95vrfq1kvA1NgJ6",
                    EventParams()
                        .put("roomredtype", id)
                        .put("roomredstatus", "发送失败")
                )
                // The toast shows whatever message the branch above produced, whether from the
                // JSON msg field, the raw body or the generic fallback.
                ToastUtils.show(msg)
            }
        }
    }

    /**
     * 按类型加载红包配置
     */
    fun configList(type:String) {
        // Follows the same flow as sendRedPackage, but success publishes the bean itself and
        // failure only toasts, with no tracking event and no LiveData update.
        viewModelScope.launch {
            val response = try {
                CheeseRepository
                    .fetchRedEnvelope(type)
                    .also { if (it.code() == 401) AuthManager.onUnauthorized() }
            } catch (e: Exception) {
                e.printStackTrace()
                Response.error<RedEnvelopeBean>(
                    400,
                    ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        when (e) {
                            is HttpException -> when (e.code()) {
                                401 -> "登录超时，请重新授权登录"
                                else -> "${e.code()} ${e.message()}"
                            }
                            is SocketTimeoutException -> "请求超时，请检查网络连接"
                            is IOException -> "请求失败，请检查网络连接"
                            is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                            else -> "网络异常"
                        }
                    )
                )
            }

            val data = response.body()

            // Requires a 2xx status and a non-null body. An empty successful response goes to the
            // toast path.
            if (response.isSuccessful && data is RedEnvelopeBean) {
                redEnvelopeLiveData.value = data
                return@launch
            }

            val (errorCode, msg) = let {
                response.errorBody()?.string().orEmpty().let { err ->
                    if (err.isEmpty()) {
                        Pair(response.code(), "网络错误")
                    } else if (err.startsWith("{")) {
                        try {
                            val json = JSONObject(err)
                            val code = json.optInt("code")
                            val msg = json.optString("msg")
                            Pair(code, msg)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            Pair(response.code(), err)
                        }
                    } else {
                        Pair(response.code(), err)
                    }
                }
            }

            // Reached only on failure. redEnvelopeLiveData is not touched, so observers keep the
            // last loaded configuration.
            if (!response.isSuccessful || data !is RedEnvelopeBean) {
                ToastUtils.show(msg)
            }
        }
    }
}

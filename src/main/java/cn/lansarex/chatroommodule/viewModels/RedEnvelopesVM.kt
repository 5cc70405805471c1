/*
 * Loads the list of red-envelope types for one fixed type code and publishes it through
 * typeListLiveData. typeList launches in viewModelScope and notifies AuthManager on a 401. It
 * turns thrown exceptions into a synthetic 400 response that carries a readable message. On any
 * failure it reads the error body for a message to toast, and leaves the LiveData unchanged.
 */
package cn.lansarex.chatroommodule.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.autoExtra
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.model.RedEnvelopeTypeBean
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.ToastUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

class RedEnvelopesVM : BaseViewModel() {

    /**
     * Every request sends this same type code, since typeList takes no parameter to choose
     * another.
     */
    private val defaultType = "1"

    /**
     * Updated only on a successful response with a non-null body. Failures toast and keep the
     * previous list.
     */
    val typeListLiveData = MutableLiveData<RedEnvelopeTypeBean>()

    val cheeseCoinCount: String? by autoExtra()

    val roomId: String? by autoExtra()

    fun typeList() {
        viewModelScope.launch {
            val response = try {
                CheeseRepository
                    .fetchRedEnvelopeType(defaultType)
                    .also { if (it.code() == 401) AuthManager.onUnauthorized() }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception becomes a 400 whose body is the chosen message, so the parsing
                // below shows that message as plain text. SocketTimeoutException is matched before
                // IOException because it is a subclass.
                Response.error<RedEnvelopeTypeBean>(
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
            // Both the status and a non-null body are required. For example, a 200 with no content
            // fails this check and is toasted with the generic network message.
            if (response.isSuccessful && response.body() is RedEnvelopeTypeBean) {
                typeListLiveData.value = response.body()
                return@launch
            }

            val (errorCode, msg) = let {
                // The error body is consumed once. An empty body gives the HTTP status and a
                // generic message, and text starting with { is read for its code and msg. Anything
                // else, including JSON that fails to parse, is shown as it is.
                response.errorBody()?.string().orEmpty().let { err ->
                    if (err.isEmpty()) {
                        Pair(response.code(), "网络错误")
                    } else if (err.startsWith("{")) {
                        try {
                            val json = JSONObject(err)
                            // optInt and optString return 0 and an empty string for missing keys,
                            // so a JSON body without msg yields an empty toast.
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

            // Runs only on failure, since the success case returned above.
            if (!response.isSuccessful || response.body() !is RedEnvelopeTypeBean) {
                ToastUtils.show(msg)
            }
        }
    }
}

/*
 * Supplies the gift module's service. Three factory methods each build a GiftView; they differ
 * only in the integer passed to its constructor and in light mode, and each attaches the caller's
 * fragment and recharge scene name. sendGift submits a one-gift request for one user through
 * CheeseRepository and turns every outcome into an ApiResult2. Thrown exceptions become a
 * synthetic error response, so success and failure are decided in one place at the end.
 */
package cn.lansarex.gift.provider

import android.content.Context
import android.util.ArrayMap
import androidx.fragment.app.Fragment
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.gates.gift.AbsGiftView
import cn.lansarex.gates.gift.IGiftService
import cn.lansarex.gift.GiftView
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.data.ApiResult2
import com.quavivex.base.net.AuthManager
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

/**
 * @Description 礼物服务实现
 */
class GiftServiceImpl : IGiftService {

    /**
     * Has an empty body, so no state is prepared before the factories or sendGift run.
     */
    override fun init(context: Context?) {
    }

    /**
     * 创建浅色模式的礼物弹框
     */
    override fun createGiftView(context: Context, fragment: Fragment, sceneName: String): AbsGiftView {
        return GiftView(context, 3).apply {
            setLightMode(true)
            parentFragment = fragment
            setRechargeSource(sceneName)
        }
    }

    /**
     * 创建普通模式的礼物弹框
     */
    override fun createBackpackView(context: Context, fragment: Fragment, sceneName: String): AbsGiftView {
        return GiftView(context, 3).apply {
            setLightMode(false)
            setRechargeSource(sceneName)
            parentFragment = fragment
        }
    }

    override fun createMicGiftView(context: Context, fragment: Fragment, sceneName: String): AbsGiftView {
        return GiftView(context, 1).apply {
            setLightMode(false)
            setRechargeSource(sceneName)
            parentFragment = fragment
        }
    }

    /**
     * Sends exactly one gift to one user. Any 2xx reply is SendSuccess; every other outcome,
     * including thrown exceptions other than cancellation, becomes ApiResultError.
     */
    override suspend fun sendGift(
        giftId: String,
        userId: String,
        usePackage: Boolean,
        scene: Int
    ): ApiResult2 {
        // In the request body, giftCount is always 1 and userIds holds only the given user.
        // batchNo is the current time in milliseconds as a string, and sortNo and finalFlag are
        // fixed.
        val param = ArrayMap<String, Any>()
        param["scene"] = scene
        param["batchNo"] = "${System.currentTimeMillis()}"
        param["sortNo"] = 0
        param["finalFlag"] = true
        param["giftId"] = giftId
        param["giftCount"] = 1

        param["usePackage"] = usePackage
        param["userIds"] = listOf(userId)

        val response = try {
            CheeseRepository.instance.submitMapPayload(param).also {
                // A 401 reply calls AuthManager.onTokenExpired first and then still becomes an
                // ApiResultError below.
                if (it.code() == 401) AuthManager.onTokenExpired()
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine stops instead of receiving an
            // error result.
            if (e is CancellationException) throw e
            e.printStackTrace()
            val errorMsg = when (e) {
                is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                is SocketTimeoutException -> "请求超时，请检查网络连接"
                is IOException -> "请求失败，请检查网络连接"
                is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                else -> "网络异常"
            }
            // The chosen message becomes the body of a 400 error response. It never starts with
            // "{", so it passes through unchanged: a SocketTimeoutException ends as
            // ApiResultError(400, "请求超时，请检查网络连接").
            Response.error<Any>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
        }

        return if (response.isSuccessful) {
            ApiResult2.SendSuccess
        } else {
            val errorBody = response.errorBody()
            // string() reads the body only once, so the text is kept in errorString for the checks
            // below.
            val errorString = errorBody?.string()
            val error = if (errorString.isNullOrEmpty()) {
                Pair(response.code(), "网络错误")
            } else if (errorString.startsWith("{")) {
                try {
                    val jsonObject = JSONObject(errorString)
                    // A JSON body supplies its own code and msg. optInt gives 0 and optString
                    // gives an empty string when a key is missing, so the HTTP status is not used
                    // in this branch.
                    Pair(jsonObject.optInt("code"), jsonObject.optString("msg"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Pair(response.code(), errorString)
                }
            } else {
                Pair(response.code(), errorString)
            }
            ApiResult2.ApiResultError(
                error.first,
                error.second
            )
        }

    }

}

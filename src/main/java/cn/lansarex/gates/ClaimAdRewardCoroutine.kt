/*
 * Checks whether an ad's reward was already claimed and reports the outcome as one Int on the
 * given continuation. Any exception from the repository is replaced by a 400 error response
 * holding a plain-text message, so the response below is never null. A successful Boolean body
 * chooses between "already claimed" (-1) and showing a reward ad whose callback later resumes with
 * 0. Failed or non-Boolean responses resume with -1 after their error body is parsed.
 */
package cn.lansarex.gates

import android.app.Activity
import cn.lansarex.commlib.arouter.IDalsaLiaService
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.showToast
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.CancellableContinuation
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.resume

/**
 * 领取广告视频奖励
 */
suspend fun claimAdRewardCoroutine(
    adId: String?,
    continuation: CancellableContinuation<Int>,
    lastActivity: Activity?,
    scene: String?,
    toUserID: String?,
    roomId: String?
) {
    var response: Response<Boolean>? = null
    try {
        // adId!! throws on null, which the catch turns into the generic network message and a 400
        // response.
        response = CheeseRepository.checkStatusFlag(adId!!)
        if (response.code() == 401) {
            AuthManager.onUnauthorized()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        val errorMsg = when (e) {
            is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
            is SocketTimeoutException -> "请求超时，请检查网络连接"
            is IOException -> "请求失败，请检查网络连接"
            is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
            else -> "网络异常"
        }
        response = Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
    }

    if (response != null && response.isSuccessful() && (response.body() is Boolean)) {
        var body = response.body()
        // true means the reward was already claimed: toast and resume -1 without showing an ad.
        if (body!!) {
            showToast(AppContextHolder.getContext(), "奖励已领取")
            continuation.resume(-1)
        } else {
            // Without an activity or a resolved ad service no ad can be shown, so the caller
            // resumes with -1 at once.
            if (lastActivity != null) {
                val iDalsaLiaService = ARouter.getInstance()
                    .navigation(IDalsaLiaService::class.java)
                if (iDalsaLiaService != null) {
                    iDalsaLiaService.showRewardAd(
                        lastActivity,
                        scene ?: "",
                        toUserID,
                        roomId,
                        adId,
                        ClaimAdRewardCallback(continuation)
                    )
                } else continuation.resume(-1)
            } else continuation.resume(-1)
        }
    }

    //请求失败
    var error: Pair<Int, String?>? = null
    // This is the complement of the success check, so exactly one of the two branches runs for a
    // non-null response.
    if (response != null && ((!response.isSuccessful() || response.body() !is Boolean))) {
        val errorBody = response.errorBody()
        var body = errorBody?.string()
        if (body.isNullOrEmpty()) error = Pair(response.code(), "网络错误")
        else if (body.startsWith("{")) {
            try {
                val jsonObj = JSONObject(body)
                error = Pair(jsonObj.optInt("code"), jsonObj.optString("msg"))
            } catch (e: Exception) {
                e.printStackTrace()
                error = Pair(response.code(), body)
            }
        } else {
            error = Pair(response.code(), body)
        }
    }
    error?.let {
        var (code, msg: String?) = it
        continuation.resume(-1)
    }
}

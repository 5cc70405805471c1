/*
 * Starts a video call back to a user named in a Bundle, after comparing the caller's balance with
 * that user's per-minute charge. dispatchEvaluateBundle reads the target fields, and
 * launchBackCall runs coroutines on the activity's decor view: it fetches the balance, then the
 * charge list, then either shows a pay dialog first or opens the call screen directly, as remote
 * config flags allow. Failed requests become synthetic error Responses from errorResponse, so both
 * fetches pass through the same success check. A successful video call send finishes the activity.
 */
package cn.lansarex.web.util

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.mineModel.BalanceModel
import cn.lansarex.commlib.model.chat.UserChargeInfo
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.gates.calling.ICallingService
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.data.ApiResult2
import com.quavivex.base.ext.launchInView
import com.quavivex.base.ext.parseDoubleOrZero
import com.quavivex.base.net.AuthManager
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

class EvaluateBackCallHelper {

    /**
     * Does nothing when the bundle is null or has no "evaluateTargetId"; avatar and nickname may
     * still be null.
     */
    fun dispatchEvaluateBundle(bundle: Bundle?, activity: FragmentActivity) {
        bundle?.getString("evaluateTargetId")?.let {
            launchBackCall(
                activity,
                it,
                bundle.getString("evaluateTargetAvatar"),
                bundle.getString("evaluateTargetNickName")
            )
        }
    }

    private fun launchBackCall(
        activity: FragmentActivity,
        targetUserId: String,
        targetAvatar: String?,
        targetNickName: String?
    ) {
        // Returns early for a destroyed activity, because its decor view hosts every coroutine
        // launched below.
        if (activity.isDestroyed) {
            return
        }
        val contentView = activity.window.decorView
        contentView.launchInView {
            // These defaults stand when a fetch fails: a failed balance counts as 0.0, and no
            // type-3 charge counts as 0 coins, so 0.0 < 0 is false and the no-pay-dialog branch
            // runs.
            var remainingAmount = 0.0
            var coinsPerMinute = 0

            val remainingAmountResponse = try {
                val response = CheeseRepository.fetchBalance()
                // A 401 calls handleUnauthorized, but the response still flows on; since it is
                // unsuccessful, remainingAmount stays 0.0.
                if (response.code() == 401) {
                    AuthManager.handleUnauthorized()
                }
                response
            } catch (e: Exception) {
                e.printStackTrace()
                // Turns the exception into an unsuccessful Response, so the isSuccessful check
                // below treats it like an HTTP error.
                errorResponse(e)
            }
            if (remainingAmountResponse.isSuccessful && remainingAmountResponse.body() is BalanceModel) {
                val balanceModel = remainingAmountResponse.body() as BalanceModel
                // The balance arrives as a string; "12.5" becomes 12.5, and an unparsable value
                // becomes 0.0.
                balanceModel.zsBalance.availableBalance?.let {
                    remainingAmount = it.parseDoubleOrZero()
                }
            }

            val coinsPerMinuteResponse = try {
                val response = CheeseRepository.fetchUserCharges(targetUserId)
                if (response.code() == 401) {
                    AuthManager.handleUnauthorized()
                }
                response
            } catch (e: Exception) {
                e.printStackTrace()
                errorResponse(e)
            }
            // A failed or non-list charges response stops everything, with no dialog or call,
            // unlike a balance failure, which falls back to zero.
            if (!coinsPerMinuteResponse.isSuccessful || coinsPerMinuteResponse.body() !is List<*>) {
                return@launchInView
            }
            val charges = coinsPerMinuteResponse.body() as List<UserChargeInfo>
            // Every entry is scanned, so when several have type 3, the last one's coins win.
            charges.forEach {
                if (it.type == 3) {
                    coinsPerMinute = it.coins
                }
            }

            // Example: a balance of 5.0 with 10 coins per minute shows the pay dialog, while 10.0
            // with 10 goes to the else branch, since 10.0 < 10 is false.
            if (remainingAmount < coinsPerMinute) {
                // After the pay dialog's callback, the call screen opens only if the config is
                // present and evaluateBackCallNoMoney is true.
                ARouter.getInstance().navigation(IPayService::class.java)?.showPayDialog(activity, targetAvatar) {
                    contentView.launchInView {
                        AppMemory.getApolloBasicConfig()?.let { configModel ->
                            if (configModel.evaluateBackCallNoMoney) {
                                ARouter.getInstance().navigation(ICallService::class.java)?.showCallScreen(
                                    activity,
                                    targetAvatar ?: ""
                                ) {
                                    contentView.launchInView {
                                        val sendSuccess = ARouter.getInstance().navigation(ICallingService::class.java)
                                            ?.callVideo(
                                                activity,
                                                targetUserId,
                                                null,
                                                targetNickName,
                                                targetAvatar,
                                                2
                                            )
                                        // Only a SendSuccess result closes the activity; any other
                                        // result, or a missing calling service, leaves it open.
                                        if (sendSuccess is ApiResult2.SendSuccess) {
                                            activity.finish()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // When the balance covers the charge, evaluateBackCallRich alone decides whether
                // the call screen opens.
                AppMemory.getApolloBasicConfig()?.let { configModel ->
                    if (configModel.evaluateBackCallRich) {
                        ARouter.getInstance().navigation(ICallService::class.java
                            )?.showCallScreen(
                            activity,
                            targetAvatar ?: ""
                        ) {
                            contentView.launchInView {
                                val sendSuccess = ARouter.getInstance().navigation(ICallingService::class.java
                                    )?.callVideo(
                                    activity,
                                    targetUserId,
                                    null,
                                    targetNickName,
                                    targetAvatar,
                                    2
                                )
                                if (sendSuccess is ApiResult2.SendSuccess) {
                                    activity.finish()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //失败
    private fun errorResponse(e: Exception): Response<Any> {
        // Order matters here: SocketTimeoutException extends IOException, so it must be matched
        // before the IOException branch to get its own message.
        val data = when (e) {
            is HttpException -> {
                if (e.code() == 401)
                    "登录超时，请重新授权登录"
                else "${e.code()} ${e.message()}"
            }
            is SocketTimeoutException -> "请求超时，请检查网络连接"
            is IOException -> {
                "请求失败，请检查网络连接"
            }
            is JsonIOException, is JsonParseException, is JsonSyntaxException ->
                "请求数据异常，请稍后再试"
            else -> {
                "网络异常"
            }
        }
        // Retrofit's Response.error yields isSuccessful false and a null body(), so callers see an
        // ordinary failure carrying the message in a JSON-typed error body.
        return Response.error(
            400,
            ResponseBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                data
            )
        )
    }

}

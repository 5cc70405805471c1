/*
 * Shows a first-recharge offer dialog with two avatars and up to three reward cards, and lets the
 * user pay for the chosen recharge item with Alipay or WeChat. Pay channels are loaded when the
 * dialog opens; a channel reveals its button and is later matched by platformType when that button
 * is tapped. A tap opens payment through IWebService.createShareLink, which returns a trade id and
 * later calls onBackFromPayH5. Two seconds after launch, background polling of the trade status
 * starts and stores the outcome in payResult. When the user returns, onBackFromPayH5 reads
 * payResult to report success or failure, or checks the status itself. The paying and
 * waitingPayResult flags block new taps while a payment is in progress.
 */
package cn.lansarex.pay.ui

import android.app.Activity
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.PayChannelModel
import cn.lansarex.commlib.model.PayTradeResult
import cn.lansarex.commlib.model.RechargeItemModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.user.toSquareMiniUrl
import cn.lansarex.commlib.utils.AppInstallUtils
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.web.IWebService
import cn.lansarex.pay.R
import cn.lansarex.pay.databinding.EvaluateFirstPayDialogBinding
import cn.lansarex.pay.databinding.ItemCallFirstPayBinding
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.appendColor
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.showToast
import com.quavivex.base.log.AppLogger
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog
import com.quavivex.base.ui.listener.TouchFeedbackListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.resume

/**
 * reason is passed through to createShareLink. rechargeChoice supplies the product id and the
 * reward list. targetUserId fills the left avatar. onPaySuccess runs once a success is confirmed,
 * just before the dialog dismisses itself.
 */
class EvaluateFirstPayDialog(
    private val reason: String,
    private val rechargeChoice: RechargeItemModel,
    private val targetUserId: String?,
    private val onPaySuccess: () -> Unit
) : CenterBindingDialog<EvaluateFirstPayDialogBinding>() {

    /**
     * Stays null until fetchPayMethods succeeds; a tap before then matches no channel and shows
     * the data-error toast.
     */
    private var payChannels: List<PayChannelModel>? = null
    /**
     * paying is true from a pay tap until onBackFromPayH5 runs; waitingPayResult is then true
     * until a final result or cancellation has been reported.
     */
    private var paying = false
    private var waitingPayResult = false

    //等待网络回调
    private var payResult: Boolean? = null
    /**
     * Holds the value returned by the latest createShareLink call, possibly null or empty;
     * onBackFromPayH5 treats an empty value as a cancelled payment.
     */
    private var tradeId: String? = null
    //轮询交易状态的任务
    private var statusCheckJob: Job? = null

    override fun onBindingReady(activity: Activity, binding: EvaluateFirstPayDialogBinding) {
        super.onBindingReady(activity, binding)

        // The result of let is the builder after both colored segments have been appended, so that
        // builder becomes the text.
        binding.tvDesc.text = SpannableStringBuilder().let {
            it.appendColor(AppContextHolder.getColor(R.color.color_999999), "小芝士发现你们的隐藏的")
            it.appendColor(AppContextHolder.getColor(R.color.color_FF5555), " 匹配度高达99.9%")
        }
        binding.ifvUserLeftAvatar.loadImage(targetUserId.toSquareMiniUrl())
        binding.ifvUserRightAvatar.loadImage(UserManager.getInstance().avatar.toSquareMiniUrl())
        // Reward cards are built synchronously here, while the pay channels arrive later from the
        // coroutine started below.
        showNextInQueue(activity)

        fetchPayMethods()
        bindClickListenersById(
            R.id.ivClose, R.id.ivAlipay, R.id.ivWeChatPay
        )
        binding.ivAlipay.setOnTouchListener(TouchFeedbackListener())
        binding.ivWeChatPay.setOnTouchListener(TouchFeedbackListener())
    }

    private var pendingIndex = -1

    //展示奖励列表中的前三项
    private fun showNextInQueue(activity: Activity) {
        // A null reward list adds no cards, and items past index 2 are skipped. Each card is
        // 105×115 dp, and every card after the first gets a -10 dp left margin so it overlaps its
        // neighbour; three cards span 105*3 − 2*10 = 295 dp.
        rechargeChoice.rewardInfoList?.let { list ->
            list.forEachIndexed { index, item ->
                if (index < 3) {
                    val v = ItemCallFirstPayBinding.inflate(LayoutInflater.from(activity))
                    v.ivRewardImage.loadImage(item.iconImageUrl)
                    v.tvRewardName.text = "${item.text}*${item.count}"
                    v.tvRewardMoney.text = "价值${item.price}"
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.width = dpToPxRounded(105)
                    params.height = dpToPxRounded(115)
                    if (index != 0) {
                        params.leftMargin = -dpToPxRounded(10)
                    }
                    // binding can be null if the dialog's view is already gone, in which case the
                    // card is dropped.
                    binding?.llRewards?.addView(v.root, params)
                }
            }
        }
    }

    override fun dispatchClick(view: View?) {
        super.dispatchClick(view)
        when (view?.id) {
            R.id.ivClose -> {
                dismissWithAnimation()
            }

            // Both pay buttons share one path; only the platformType looked up differs.
            R.id.ivAlipay, R.id.ivWeChatPay -> {
                val productId = rechargeChoice.id
                var channelCode: String? = null
                var platformMode: String? = null
                var platformType: String? = null
                // Every channel is scanned, so if several channels share the tapped button's
                // platformType, the last one wins.
                payChannels?.forEach {
                    if (view?.id == R.id.ivWeChatPay && it.platformType == "WECHAT") {
                        channelCode = it.channelCode
                        platformMode = it.platformMode
                        platformType = it.platformType
                    } else if (view?.id == R.id.ivAlipay && it.platformType == "ALIPAY") {
                        channelCode = it.channelCode
                        platformMode = it.platformMode
                        platformType = it.platformType
                    }
                }
                // All three fields come from the same channel, so they are either all set or all
                // null.
                if (channelCode != null && platformMode != null && platformType != null) {
                    if (platformType == "WECHAT" && !AppInstallUtils.isWeChatInstalled(AppContextHolder.context)) {
                        AppContextHolder.context.showToast("未安装微信")
                        return
                    } else if (platformType == "ALIPAY" && !AppInstallUtils.isAlipayInstalled(
                            AppContextHolder.context
                        )
                    ) {
                        AppContextHolder.context.showToast("未安装支付宝")
                        return
                    }
                    // The install check comes first, so a missing app is reported even while a
                    // payment is in progress.
                    if (paying) {
                        AppContextHolder.context.showToast("正在唤起支付")
                        return
                    }
                    if (waitingPayResult) {
                        AppContextHolder.context.showToast("等待支付结果中，请稍后")
                        return
                    }
                    // payResult is cleared so that onBackFromPayH5 cannot read a result left over
                    // from an earlier trade.
                    paying = true
                    payResult = null
                    scope.launch {
                        // If the service lookup returns null, newTradeId is null, no polling
                        // starts and only the callback path can finish the flow.
                        val newTradeId = LinkHelper.service(IWebService::class.java)
                            ?.createShareLink(
                                productId,
                                channelCode!!,
                                platformMode!!,
                                platformType!!,
                                reason,
                                "余额不足弹窗",
                                "余额不足充值弹窗",
                                ::onBackFromPayH5
                            )
                        tradeId = newTradeId
                        if (!newTradeId.isNullOrEmpty()) {
                            // After 2 s, polling starts only if the user has not returned yet
                            // (paying is still true) and no later tap has replaced tradeId.
                            delay(2000)
                            if (paying && tradeId == newTradeId) startCheckTradeStatus(newTradeId)
                        }
                    }
                } else {
                    AppContextHolder.context.showToast("数据错误")
                }
            }
        }
    }

    /**
     * Each exception becomes a synthetic 400 response whose body is a readable message, so the
     * error branch below handles network failures and server errors the same way. A real 401 also
     * triggers AuthManager.onUnauthorized.
     */
    private fun fetchPayMethods() {
        scope.launch {
            val result: Response<*> = try {
                val response = CheeseRepository.instance.fetchPayChannels()
                if (response.code() == 401) {
                    AuthManager.onUnauthorized()
                }
                response
            } catch (e: Exception) {
                e.printStackTrace()
                val errorMsg = when (e) {
                    is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                Response.error<Any>(
                    400,
                    ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                )
            }
            // The body type is checked only as List<*>, so the cast to PayChannelModel is
            // unchecked.
            if (result.isSuccessful && result.body() is List<*>) {
                result.body()?.let {
                    payChannels = it as List<PayChannelModel>
                    // A button is revealed when either platformType or the channel name matches;
                    // the click handler matches by platformType only.
                    it.forEach { channel ->
                        if (channel.platformType == "WECHAT" || channel.channelName?.contains("微信") == true) {
                            binding?.ivWeChatPay?.visibility = View.VISIBLE
                        } else if (channel.platformType == "ALIPAY" || channel.channelName?.contains(
                                "支付宝"
                            ) == true
                        ) {
                            binding?.ivAlipay?.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                // The toast text is the JSON "msg" field if the body starts with "{", otherwise
                // the raw body, or "网络错误" when the body is empty. A synthetic timeout body such as
                // "请求超时，请检查网络连接" does not start with "{", so it is shown unchanged.
                result.errorBody()?.string().let {
                    var errDesc: String = "网络错误"
                    if (!it.isNullOrEmpty()) {
                        errDesc = if (it.startsWith("{")) {
                            //如果错误体以"{"打头，说明是Json，则解析Json
                            try {
                                JSONObject(it).optString("msg")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                it
                            }
                        } else {
                            it
                        }
                    }
                    // The toast is posted on the main dispatcher because this coroutine's
                    // dispatcher is not fixed here.
                    scope.launch(Dispatchers.Main) {
                        AppContextHolder.context.showToast(errDesc)
                    }
                }
            }
        }
    }

    /**
     * Called when the user comes back from the payment page. It branches on what background
     * polling has already stored in payResult: true, false or still unknown.
     */
    private fun onBackFromPayH5() {
        paying = false
        waitingPayResult = true
        // Polling has already confirmed success; a short delay is added before reporting it and
        // dismissing.
        if (payResult == true) {
            scope.launch {
                //回调顺序可能是
                //1.startCheckTradeStatus回调
                //2.onBackFromPayH5()回调
                delay(500)
                waitingPayResult = false
                AppContextHolder.context.showToast("支付成功")
                onPaySuccess()
                dismissWithAnimation(false)
            }
        } else if (payResult == false) {
            //回调顺序可能是
            //1.onBackFromPayH5()回调
            //2.startCheckTradeStatus回调
            waitingPayResult = false
            // Polling has already reported failure, so it is shown at once and a new tap is
            // allowed.
            AppContextHolder.context.showToast("支付失败")
        } else {
            //回调顺序可能是
            //1.onBackFromPayH5()回调
            //2.startCheckTradeStatus超时
            statusCheckJob?.cancel()
            // There is no result yet, so the background polling is stopped and the status is
            // checked directly here instead.
            if (tradeId.isNullOrEmpty()) {
                waitingPayResult = false
                AppContextHolder.context.showToast("支付取消")
            } else {
                // At most three direct checks are made. Count 1 and count 2 are each followed by a
                // 1 s wait; count 3 breaks without waiting. A true or false result ends the loop
                // early and is reported there.
                scope.launch {
                    var count = 0
                    //最多查询三次交易状态
                    while (!tradeId.isNullOrEmpty()) {
                        payResult = fetchTradePaySuccessOrNot(tradeId!!)
                        if (payResult == true) {
                            AppContextHolder.context.showToast("支付成功")
                            onPaySuccess()
                            dismissWithAnimation(false)
                            waitingPayResult = false
                            break
                        } else if (payResult == false) {
                            AppContextHolder.context.showToast("充值失败")
                            waitingPayResult = false
                            break
                        }
                        count++
                        if (count < 3) delay(1000)
                        if (payResult != null || count >= 3) break
                    }
                    // This is reached on every exit from the loop. The final toast appears only
                    // when all checks returned unknown.
                    waitingPayResult = false
                    if (payResult == null) AppContextHolder.context.showToast("支付失败或已取消支付")
                }
            }
        }
    }

    /**
     * Each attempt waits 1 s, then queries once. An unknown result starts a new attempt and
     * replaces statusCheckJob, so the cancel in onBackFromPayH5 always reaches the live attempt.
     * Polling ends only on a definite result or on cancellation.
     */
    private fun startCheckTradeStatus(tradeId: String) {
        statusCheckJob = scope.launch {
            delay(1000)
            val payResult = fetchTradePaySuccessOrNot(tradeId)
            if (payResult != null) {
                // Only the shared field is written here; onBackFromPayH5 acts on it when the user
                // returns.
                this@EvaluateFirstPayDialog.payResult = payResult
            } else {
                startCheckTradeStatus(tradeId)
            }
        }
    }

    /**
     * Wraps a request launched in scope as a suspend call. It yields true for status 9, false for
     * status 2 or 4, and null for any other status.
     */
    private suspend fun fetchTradePaySuccessOrNot(tradeId: String): Boolean? {
        return suspendCancellableCoroutine { continuation ->
            scope.launch {
                val result: Response<*> = try {
                    val response = CheeseRepository.instance.fetchPayTradeResult(tradeId)
                    if (response.code() == 401) {
                        AuthManager.onUnauthorized()
                    }
                    response
                } catch (e: Exception) {
                    e.printStackTrace()
                    val errorMsg = when (e) {
                        is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                        is SocketTimeoutException -> "请求超时，请检查网络连接"
                        is IOException -> "请求失败，请检查网络连接"
                        is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                        else -> "网络异常"
                    }
                    Response.error<Any>(
                        400,
                        ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                    )
                }
                // Exceptions are turned into a synthetic 400 response, just as in fetchPayMethods,
                // so they fall through to the else branch.
                if (result.isSuccessful && result.body() is PayTradeResult) {
                    result.body()?.let {
                        it as PayTradeResult
                        AppLogger.Log2.log("status = ${it.status}")
                        val payResult =
                            //支付成功
                            if (it.status == 9) true
                            //支付失败
                            else if (it.status == 2 || it.status == 4) false
                            //继续轮询
                            else null
                        continuation.resume(payResult)
                    }
                } else {
                    result.errorBody()?.string().let {
                        if (!it.isNullOrEmpty() && it.startsWith("{")) {
                            //如果错误体以"{"打头，说明是Json，则解析Json
                            try {
                                JSONObject(it)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        } else {
                            null
                        }
                    }
                    // Every failed or non-PayTradeResult response resumes with null, which both
                    // callers treat as still pending.
                    continuation.resume(null)
                }
            }
        }
    }
}

/*
 * Shows a non-cancelable bottom sheet for a first-time recharge and drives one payment attempt
 * from tap to outcome. On bind it adds up to three reward cards and loads the pay channels, which
 * reveal the payment buttons. A tap resolves the channel, creates a trade through
 * IWebService.createShareLink and, after two seconds, starts polling the trade status once per
 * second. The flags paying, waitingPayResult, payResult and tradeId are shared by the click
 * handler, the polling jobs and the onBack callback, and that callback settles the result or
 * retries the status query itself.
 */
package cn.lansarex.pay.ui

import android.app.Activity
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.lansarex.commlib.model.PayChannelModel
import cn.lansarex.commlib.model.PayTradeResult
import cn.lansarex.commlib.model.RechargeItemModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.AppInstallUtils
import cn.lansarex.gates.web.IWebService
import cn.lansarex.pay.R
import cn.lansarex.pay.databinding.CallFirstPayDialogBinding
import cn.lansarex.pay.databinding.ItemCallFirstPayBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.showToast
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.binding.BottomBindingDialog
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.resume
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

/**
 * 首次拨打
 */
class CallFirstPayDialog(
    private val reason: String, //充值原因
    private val rechargeChoice: RechargeItemModel,
    private val tipHtml: String?, //需要承载多样式文本，需要解析html
    private val showTip: Boolean
) : BottomBindingDialog<CallFirstPayDialogBinding>() {

    /**
     * Stays null until fetchPayMethods succeeds. A tap before then matches no channel, so the user
     * sees the data error toast.
     */
    private var payChannels: List<PayChannelModel>? = null
    /**
     * True from the tap until the payment page calls back. It rejects repeat taps, and the delayed
     * polling start checks it.
     */
    private var paying: Boolean = false
    /**
     * True from the callback until a final outcome is known, so new taps are rejected while the
     * result is still being resolved.
     */
    private var waitingPayResult: Boolean = false
    /**
     * Null means unknown, true success and false failure. The background poll writes it and
     * onBackFromPayH5 reads it.
     */
    private var payResult: Boolean? = null
    /**
     * Holds the id from the latest createShareLink call. After the two-second delay it is compared
     * with the launch's own id, so an older launch does not start polling.
     */
    private var tradeId: String? = null
    /**
     * Replaced on every polling round, so a single cancel stops whichever round is currently live.
     */
    private var checkJob: Job? = null
    private var selectedIndex = -1

    override fun bindContent(activity: Activity, binding: CallFirstPayDialogBinding) {

        // With this flag the dialog closes only through the close button or a successful payment,
        // both via dismissWithAnimation.
        isCancelable = false

        //展示充值奖励
        showNextInQueue(activity)

        //刷新一次支付方式 并获取
        fetchPayMethods()

        // These clicks go to dispatchClick. The touch listener only adds press feedback to the two
        // pay buttons.
        bindClickListenersById(R.id.ivClose, R.id.ivAlipay, R.id.ivWeChatPay)
        binding.ivAlipay.setOnTouchListener(TouchFeedbackListener())
        binding.ivWeChatPay.setOnTouchListener(TouchFeedbackListener())

        binding.tvDesc.text = Html.fromHtml(tipHtml)

        //是否显示关闭按钮
        binding.ivClose.visibility = if (showTip) View.VISIBLE else View.GONE

    }

    /**
     * 展示充值奖励（最多3个）
     */
    private fun showNextInQueue(context: Activity) {
        // Entries past index 2 are skipped but still iterated. A null list adds no cards.
        rechargeChoice.rewardInfoList?.forEachIndexed { index, itemModel ->
            if (index < 3) {
                val itemBinding =
                    ItemCallFirstPayBinding.inflate(LayoutInflater.from(context))
                // 设置 ImageView 的图片（根据需要动态加载）
                itemBinding.ivRewardImage.loadImage(itemModel.iconImageUrl)
                itemBinding.tvRewardName.text = itemModel.text + "*" + itemModel.count
                itemBinding.tvRewardMoney.text = "价值" + itemModel.price
                // 设置 LayoutParams
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Each card is fixed at 105×115 dp, which overrides the WRAP_CONTENT values it was
                // created with.
                layoutParams.width = dpToPxRounded(105)
                layoutParams.height = dpToPxRounded(115)
                // From the second card on, a −10 dp left margin makes each card overlap the
                // previous one. Three cards span 3×105 − 2×10 = 295 dp.
                if (index != 0) {
                    layoutParams.leftMargin = -dpToPxRounded(10)
                }
                // 动态添加到 LinearLayout 中
                getBinding()?.llRewards?.addView(itemBinding.root, layoutParams)
            }
        }
    }

    override fun dispatchClick(view: View?) {
        super.dispatchClick(view)

        when (view?.id) {
            R.id.ivClose -> {
                dismissWithAnimation()
            }
            // Both buttons share one flow that differs only in which platformType it picks.
            R.id.ivWeChatPay, R.id.ivAlipay -> {
                // 处理购买逻辑
                val rechargeId = rechargeChoice.id
                var channelCode: String? = null
                var platformMode: String? = null
                var platformType: String? = null

                // If several channels share the platformType, the last match in the list wins.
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

                // All three fields must be set. Otherwise nothing is launched and the data error
                // toast is shown.
                if (channelCode != null && platformMode != null && platformType != null) {

                    // The app-installed check runs before the busy checks, so a missing app is
                    // reported even while a payment is in progress.
                    if ("WECHAT" == platformType) {
                        if (AppInstallUtils.isWeChatInstalled(AppContextHolder.context)) {
                            //微信
                        } else {
                            AppContextHolder.context.showToast("未安装微信")
                            return
                        }
                    } else if ("ALIPAY" == platformType) {
                        if (AppInstallUtils.isAlipayInstalled(AppContextHolder.context)) {
                            //支付宝
                        } else {
                            AppContextHolder.context.showToast("未安装支付宝")
                            return
                        }
                    }

                    if (paying) {
                        AppContextHolder.context.showToast("正在唤起支付")
                        return
                    }

                    if (waitingPayResult) {
                        AppContextHolder.context.showToast("等待支付结果中，请稍后")
                        return
                    }

                    // Set before the coroutine starts, so a quick second tap is rejected at once.
                    // Clearing payResult keeps a result from an earlier attempt out of this one.
                    paying = true
                    payResult = null

                    scope.launch {

                        // The service is looked up through ARouter. If none is found, newTradeId
                        // is null and no polling starts.
                        val iWebService = ARouter.getInstance().navigation(IWebService::class.java) as IWebService?

                        val newTradeId = iWebService?.createShareLink(
                          id = rechargeId,
                          channelCode = channelCode!!,
                          platformMode = platformMode!!,
                          platformType = platformType!!,
                          type = reason,
                          typeDesc = "余额不足弹窗",
                          intervalInfo = "余额不足充值弹窗",
                          onBack = {
                              onBackFromPayH5()
                          }
                        )
                        // Stored before the delay so that the equality check below can tell
                        // whether a later tap replaced this trade.
                        tradeId = newTradeId

                        // After two seconds, polling starts only if the payment page has not yet
                        // called back (paying is still true) and no newer trade exists.
                        if (!newTradeId.isNullOrEmpty()) {
                            delay(2000)
                            if (paying && tradeId == newTradeId) startCheckTradeStatus(newTradeId)
                        }
                    }
                } else {
                    AppContextHolder.context.showToast("数据错误")
                    return
                }
            }
        }
    }

    /**
     * 刷新一次支付方式
     */
    private fun fetchPayMethods() {
        scope.launch {
            val response = try {
                // A 401 response triggers the re-authorization handling before its body is
                // examined.
                CheeseRepository.instance.fetchPayChannels().apply {
                    if (code() == 401) {
                        AuthManager.handleUnauthorized()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val message = when (e) {
                    is HttpException -> if (e.code() == 401) {
                        "登录超时，请重新授权登录"
                    } else {
                        "${e.code()} ${e.message()}"
                    }

                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException,
                    is JsonParseException,
                    is JsonSyntaxException -> "请求数据异常，请稍后再试"

                    else -> "网络异常"
                }
                // Turns any thrown exception into a 400 response whose body is the message, so the
                // error branch below handles network and server failures the same way.
                Response.error<List<PayChannelModel>>(
                    400,
                    ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), message)
                )
            }

            // On success the list is kept for dispatchClick and drives which buttons appear.
            val errorDesc = if (response.isSuccessful && response.body() is List<PayChannelModel>) {

                val channels = response.body() as List<PayChannelModel>
                payChannels = channels

                // 根据可用的支付方式显示对应按钮
                channels.filter {
                    when {
                        // A channel counts as a match by platformType or by a substring of its
                        // name. Buttons are only made visible here and never hidden.
                        it.platformType == "WECHAT" || it.channelName?.contains("微信") == true -> {
                            getBinding()?.ivWeChatPay?.visibility = View.VISIBLE
                            true
                        }

                        it.platformType == "ALIPAY" || it.channelName?.contains("支付宝") == true -> {
                            getBinding()?.ivAlipay?.visibility = View.VISIBLE
                            true
                        }

                        else -> false
                    }
                }
                null
            } else {
                // An empty body yields a generic message. A body starting with "{" is read for its
                // code and msg fields, and any other body is shown as it is.
                val errorBody = response.errorBody()?.string()
                if (errorBody.isNullOrEmpty()) {
                    Pair(response.code(), "网络错误")
                } else if (errorBody.startsWith("{")) {

                    try {
                        JSONObject(errorBody).run {
                            Pair(
                                optInt("code"),
                                optString("msg")
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Pair(response.code(), errorBody)
                    }
                } else {
                    Pair(response.code(), errorBody)
                }
            }

            // Only the message part of the pair is shown, and it is posted to the main dispatcher
            // for the toast.
            errorDesc?.let { (_, msg) ->
                scope.launch(Dispatchers.Main) {
                    AppContextHolder.context.showToast(msg)
                }
            }
        }
    }

    /**
     * Called when the payment page returns. It ends the paying state and holds new taps until the
     * outcome is settled.
     */
    private fun onBackFromPayH5() {
        paying = false
        waitingPayResult = true
        //已经通过交易详情接口获取到结果
        if (payResult == true) {
            // If the poll already reported success, the toast and dismissal wait 500 ms.
            scope.launch {
                //补偿等待一刻
                delay(500)
                waitingPayResult = false
                AppContextHolder.context.showToast("支付成功")
                dismissWithAnimation(false)
            }

            return
        } else if (payResult == false) {
            //已经通过交易详情接口获取到结果
            waitingPayResult = false
            AppContextHolder.context.showToast("支付失败")
            return
        } else {
            //没有获取到结果 尝试3次交易接口
            checkJob?.cancel()
            // The background poll was cancelled just above so it cannot write payResult while this
            // retry loop runs. With no trade id, the attempt is treated as cancelled.
            if (tradeId.isNullOrEmpty()) {
                waitingPayResult = false
                AppContextHolder.context.showToast("支付取消")
                return
            } else scope.launch {
                // Makes at most three queries with a one-second wait between them. For example, if
                // all three return null: attempt 1 brings retryCount to 1, waits and continues;
                // attempt 2 brings it to 2, waits and continues; attempt 3 brings it to 3 and
                // breaks without waiting.
                var retryCount = 0
                while (tradeId.isNullOrEmpty().not()) {
                    payResult = fetchTradePaySuccessOrNot(tradeId!!)
                    if (payResult == true) {
                        AppContextHolder.context.showToast("支付成功")
                        dismissWithAnimation(false)
                        break
                    } else {
                        if (payResult == false) {
                            AppContextHolder.context.showToast("充值失败")
                            break
                        }
                    }
                    retryCount++
                    if (retryCount < 3) {
                        delay(1000)
                    }
                    if (payResult == null && retryCount < 3) {
                        continue
                    } else {
                        break
                    }
                }
                // Reached after every exit from the loop. A null result after the retries gets a
                // combined failure-or-cancel toast.
                waitingPayResult = false
                if (payResult == null) {
                    AppContextHolder.context.showToast("支付失败或已取消支付")
                }
            }
        }
    }

    /**
     * Each round waits one second and queries once. A non-null result is stored and ends polling,
     * while null launches another round with no upper limit until the job is cancelled.
     */
    private fun startCheckTradeStatus(tradeId: String) {
        checkJob = scope.launch {
            delay(1000)
            val result = fetchTradePaySuccessOrNot(tradeId)

            if (result != null) {
                payResult = result
            } else {
                startCheckTradeStatus(tradeId)
            }
        }
    }

    /**
     * Bridges a query launched in scope to a suspend call. The result is true or false for a
     * settled trade and null for a pending one or any failed request.
     */
    private suspend fun fetchTradePaySuccessOrNot(tradeId: String): Boolean? =
        suspendCancellableCoroutine { continuation ->
            scope.launch {
                val response = try {
                    CheeseRepository.instance.fetchPayTradeResult(tradeId).apply {
                        if (code() == 401) {
                            AuthManager.handleUnauthorized()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    val message = when (e) {
                        is HttpException -> if (e.code() == 401) {
                            "登录超时，请重新授权登录"
                        } else {
                            "${e.code()} ${e.message()}"
                        }

                        is SocketTimeoutException -> "请求超时，请检查网络连接"
                        is IOException -> "请求失败，请检查网络连接"
                        is JsonIOException,
                        is JsonParseException,
                        is JsonSyntaxException -> "请求数据异常，请稍后再试"

                        else -> "网络异常"
                    }
                    Response.error<PayTradeResult>(
                        400,
                        ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), message)
                    )
                }


                if (response.isSuccessful && response.body() is PayTradeResult) {
                    val result = response.body() as PayTradeResult
                    AppLogger.Log2.log("status = ${result.status}")
                    // Status 9 maps to success, 2 or 4 to failure, and every other status to null
                    // so that callers keep asking.
                    val success = when (result.status) {
                        9 -> true
                        2, 4 -> false
                        else -> null
                    }
                    continuation.resume(success)
                } else {
                    // The error pair is built the same way as in fetchPayMethods but is not
                    // returned. The caller only sees null and retries.
                    val errorBody = response.errorBody()?.string()
                    val errorMsg = if (errorBody.isNullOrEmpty()) {
                        Pair(response.code(), "网络错误")
                    } else if (errorBody.startsWith("{")) {

                        try {
                            JSONObject(errorBody).run {
                                Pair(
                                    optInt("code"),
                                    optString("msg")
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(response.code(), errorBody)
                        }
                    } else {
                        Pair(response.code(), errorBody)
                    }
                    continuation.resume(null)
                }
            }
        }
}

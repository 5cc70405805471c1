/*
 * Bottom dialog that lets the user pick one of at most three recharge packages, pay through a
 * WeChat or Alipay channel loaded from the server, and then learn whether the payment went
 * through. onBindingReady builds the package row and calls fetchPayMethods, which shows the pay
 * buttons. dispatchClick creates a trade through LinkHelper.web() and stores its tradeId. Two
 * paths then settle the trade: startCheckTradeStatus polls while the pay page is open and writes
 * payResult, and onBackFromPayH5, run on return, reads payResult or queries up to three times
 * itself. The payInProgress and awaitingPayResult flags block a second payment until the first is
 * settled.
 */
package cn.lansarex.pay.ui

import android.app.Activity
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import cn.lansarex.commlib.model.PayChannelModel
import cn.lansarex.commlib.model.PayTradeResult
import cn.lansarex.commlib.model.RechargeItemModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.AppInstallUtils
import cn.lansarex.gates.LinkHelper
import cn.lansarex.pay.R
import cn.lansarex.pay.databinding.CallRechargeDialogBinding
import cn.lansarex.pay.databinding.ItemCallRechargeBinding
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.ext.dpToPxRounded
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
 * 余额不足时弹出的充值弹窗
 */
class CallRechargeDialog(
    private val reason: String,
    private val rechargeItems: List<RechargeItemModel>?,
    private val tipText: String?,
    private val showIcon: Boolean,
) : BottomBindingDialog<CallRechargeDialogBinding>() {

    /**
     * Filled only by a successful fetchPayMethods; stays null until then, so dispatchClick finds
     * no channel and shows "数据错误".
     */
    private var payChannels: List<PayChannelModel>? = null
    /**
     * Always holds the most recent polling coroutine, because startCheckTradeStatus reassigns it
     * each round, so cancelling it stops the current poll.
     */
    private var statusJob: Job? = null
    private var tradeId: String? = null//交易id，用于主动查询
    /**
     * Tri-state outcome: true paid, false failed, null unknown. It is reset to null before each
     * payment and written by both the poll and the return-time queries.
     */
    private var payResult: Boolean? = null
    /**
     * True from the pay tap until onBackFromPayH5 runs; blocks repeat taps and tells the delayed
     * poll start whether the user is still on the pay page.
     */
    private var payInProgress: Boolean = false
    /**
     * True from return off the pay page until a result or give-up message is shown, so a new
     * payment can't start while the old one is being checked.
     */
    private var awaitingPayResult: Boolean = false
    /**
     * Set to -1 until a package view exists; becomes 0 when the first item is built and the tapped
     * index afterwards.
     */
    private var selectedIndex: Int = -1

    override fun onBindingReady(activity: Activity, binding: CallRechargeDialogBinding) {

        // Back presses and outside touches won't dismiss the dialog. It closes through ivClose,
        // hidden when showIcon is false, or through dismissWithAnimation after a confirmed
        // payment.
        setCancelable(false)

        // Builds the package views before the pay buttons are wired, so a default selection exists
        // by the time a pay button can be tapped.
        showNextInQueue(activity)

        //获取支付方式列表
        fetchPayMethods()

        bindClickListenersById(
            R.id.ivClose,
            R.id.ivAlipay,
            R.id.ivWeChatPay
        )

        binding.ivAlipay.setOnTouchListener(TouchFeedbackListener())
        binding.ivWeChatPay.setOnTouchListener(TouchFeedbackListener())

        binding.tvDesc.text = Html.fromHtml(tipText)

        binding.ivClose.visibility = if (showIcon) View.VISIBLE else View.GONE
    }

    /**
     * Adds one view per package for indices 0..2 only; later items are ignored and a null list
     * adds nothing. Example: five items give three views, the first preselected, each 95x60 dp,
     * and the second and third offset 10 dp to the left.
     */
    private fun showNextInQueue(activity: Activity) {
        this.rechargeItems?.forEachIndexed { index, rechargeItemModel ->
            if (index < 3) {
                val childBinding = ItemCallRechargeBinding.inflate(LayoutInflater.from(activity))
                childBinding.tvGoldNum.text = rechargeItemModel.coins.toString()
                childBinding.tvPayMoney.text = "¥${rechargeItemModel.price}"
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Overrides the WRAP_CONTENT values given to the constructor with a fixed size.
                params.width = dpToPxRounded(95)
                params.height = dpToPxRounded(60)

                if (index != 0) params.leftMargin = dpToPxRounded(10)
                else {
                    selectedIndex = 0
                    childBinding.container.background =
                        AppContextHolder.getDrawable(R.drawable.call_item_select_bg)
                }
                // The click updates every child in llRewards, so exactly one llBg carries the
                // selected background after any tap.
                childBinding.root.setOnClickListener {
                    selectedIndex = index
                    // 遍历 LinearLayout 的所有子 View，更新选中状态
                    binding?.llRewards?.children?.forEach { risingView ->
                        val llBg = risingView.findViewById<LinearLayout>(R.id.llBg)

                        // 判断当前遍历到的是不是刚刚点中的那个
                        if (risingView == childBinding.root) {
                            // 是点中的那个 -> 选中样式
                            llBg.background = AppContextHolder
                                .getDrawable(R.drawable.call_item_select_bg)
                        } else {
                            // 没点中的 -> 未选中样式
                            llBg.background = AppContextHolder
                                .getDrawable(R.drawable.call_item_unselect_bg)
                        }
                    }
                }
                binding?.llRewards?.addView(childBinding.root, params)
            }
        }
    }

    override fun dispatchClick(v: View?) {
        super.dispatchClick(v)
        // ivClose passes true to dismissWithAnimation, while a confirmed payment passes false.
        when (v?.id) {

            R.id.ivClose -> {
                dismissWithAnimation(true)
            }

            R.id.ivAlipay, R.id.ivWeChatPay -> {

                if (selectedIndex < 0) {
                    showToast(AppContextHolder.getContext(), "请选择充值金额")
                    return
                }
                // getOrNull yields null when the list is null or shorter than the index, which
                // ends in the "数据错误" toast below.
                val productId = rechargeItems?.getOrNull(selectedIndex)?.id

                var channelCode: String? = null
                var platformMode: String? = null
                var platformType: String? = null
                // Matches on platformType only. If several channels share a type, the last one in
                // the list wins.
                payChannels?.forEach { channel ->
                    if (v?.id == R.id.ivWeChatPay && channel.platformType == "WECHAT") {
                        channelCode = channel.channelCode
                        platformMode = channel.platformMode
                        platformType = channel.platformType
                    } else if (v?.id == R.id.ivAlipay && channel.platformType == "ALIPAY") {
                        channelCode = channel.channelCode
                        platformMode = channel.platformMode
                        platformType = channel.platformType
                    }
                }
                // Captured vars that are reassigned inside the lambda above can't be smart-cast,
                // which is why the launch block still needs !! after this null check.
                if (productId != null && channelCode != null && platformMode != null && platformType != null) {
                    if ("WECHAT" == platformType && !AppInstallUtils.isWeChatInstalled(
                            AppContextHolder.getContext()
                        )
                    ) {
                        showToast(AppContextHolder.getContext(), "未安装微信")
                        return
                    }
                    if ("ALIPAY" == platformType && !AppInstallUtils.isAlipayInstalled(
                            AppContextHolder.getContext()
                        )
                    ) {
                        showToast(AppContextHolder.getContext(), "未安装支付宝")
                        return
                    }
                    // Checked only after the install checks, so a missing app is reported first
                    // even while a payment is pending.
                    if (payInProgress) {
                        showToast(AppContextHolder.getContext(), "正在唤起支付")
                        return
                    }
                    if (awaitingPayResult) {
                        showToast(AppContextHolder.getContext(), "等待支付结果中，请稍后")
                        return
                    }
                    // Set before the coroutine starts, so a second tap during the suspending
                    // createShareLink call is rejected. Clearing payResult keeps a previous
                    // trade's outcome from being read for this one.
                    payInProgress = true
                    payResult = null
                    scope.launch {

                        val webService = LinkHelper.web()
                        val newTradeId = webService?.createShareLink(
                            productId,
                            channelCode!!,
                            platformMode!!,
                            platformType!!,
                            reason,
                            "余额不足弹窗", "余额不足充值弹窗"
                        ) {
                            //支付h5页面返回时，会回调到此处
                            onBackFromPayH5()
                        }
                        // Stored even when null or empty. In that case no polling starts, and the
                        // return callback shows "支付取消"; without the web service no page opens, so
                        // it is called here.
                        tradeId = newTradeId
                        if (webService == null) onBackFromPayH5()

                        // Polling waits 2 s, then starts only if the user hasn't returned yet and
                        // no newer trade has replaced this one. Otherwise onBackFromPayH5 does the
                        // querying.
                        if (!newTradeId.isNullOrEmpty()) {
                            delay(2000)
                            if (payInProgress && tradeId == newTradeId) startCheckTradeStatus(newTradeId)
                        }
                    }

                } else showToast(AppContextHolder.getContext(), "数据错误")
            }
        }
    }

    /**获取支付列表信息
     **/
    private fun fetchPayMethods() {
        // Exceptions are turned into a synthetic 400 response whose error body is a readable
        // message, so failed calls and HTTP errors share the single error branch below.
        scope.launch {

            val result = try {
                CheeseRepository.fetchPayChannels().also {
                    // A 401 still reaches the error branch after the unauthorized handler runs, so
                    // the user also gets a toast.
                    if (it.code() == 401) AuthManager.handleUnauthorized()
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
                Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
            }
            val rawBody = result.body()
            // 获取数据失败时，弹出toast进行提示
            if (result.isSuccessful && rawBody is List<*>) {
                // Only sets buttons VISIBLE and never hides them. A button shown here through a
                // channelName match can still lead to "数据错误" in dispatchClick, which matches on
                // platformType alone.
                payChannels = rawBody as List<PayChannelModel>

                // 根据返回的支付方式显示对应的支付按钮
                payChannels?.forEach { item ->
                    if (item.platformType == "WECHAT" || item.channelName?.contains("微信") == true) {
                        binding?.ivWeChatPay?.visibility = View.VISIBLE
                    } else if (item.platformType == "ALIPAY" || item.channelName?.contains("支付宝") == true) {
                        binding?.ivAlipay?.visibility = View.VISIBLE
                    }
                }
            } else {
                val errorText = result.errorBody()?.string()

                // Example: a body of {"msg":"余额不足"} toasts 余额不足. A non-JSON body, such as the
                // synthetic message from the catch block, is toasted as-is. Invalid JSON falls
                // back to the raw text.
                val errorMsg = if (errorText.isNullOrEmpty()) {
                    "网络错误"
                } else if (errorText.startsWith("{")) {

                    try {
                        JSONObject(errorText).optString("msg")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        errorText
                    }
                } else errorText

                // The toast is posted on Dispatchers.Main.
                scope.launch(Dispatchers.Main) {
                    showToast(
                        AppContextHolder.getContext(), errorMsg
                    )
                }
            }
        }
    }

    /**
     * 从充值H5页面返回时调用
     * 支付结果未知时主动查询交易状态
     */
    private fun onBackFromPayH5() {

        // Runs when the pay page returns or when no web service exists. A known result is reported
        // at once; otherwise polling is cancelled and the trade is queried directly.
        payInProgress = false
        awaitingPayResult = true
        if (payResult == true) {
            scope.launch {

                // On success the toast and dismissal wait 500 ms. awaitingPayResult stays true
                // until then, so taps in that gap are rejected.
                delay(500)

                awaitingPayResult = false

                showToast(AppContextHolder.getContext(), "支付成功")
                dismissWithAnimation(false)

            }
        } else if (payResult == false) {
            awaitingPayResult = false
            showToast(AppContextHolder.getContext(), "支付失败")
        } else {
            //支付结果未知
            statusJob?.cancel() //取消轮询

            // Up to three queries with a 1 s gap between them and no wait after the last. Example:
            // null, null, null runs queries at about 0 s, 1 s and 2 s plus request time, then
            // shows the give-up toast.
            if (tradeId != null && tradeId?.isNotEmpty() == true) {
                scope.launch {
                    var i = 0
                    while (i < 3) {
                        //主动查支付结果
                        val currentTradeId = tradeId
                        if (currentTradeId.isNullOrEmpty()) break
                        payResult = fetchTradePaySuccessOrNot(currentTradeId)
                        if (payResult == true) {
                            showToast(AppContextHolder.getContext(), "支付成功")
                            dismissWithAnimation(false)
                            awaitingPayResult = false
                            // Setting i to 3 ends the loop, since break is used only for a missing
                            // tradeId.
                            i = 3
                        } else if (payResult == false) {
                            awaitingPayResult = false
                            showToast(AppContextHolder.getContext(), "充值失败")
                            i = 3
                        } else {
                            //仍未查到结果，稍后重试
                            i++
                            if (i < 3) delay(1000)
                        }
                    }

                    // Cleared on every exit from the loop, including a break when tradeId has gone
                    // empty.
                    awaitingPayResult = false
                    //多次查询仍无结果
                    if (payResult == null)
                        showToast(AppContextHolder.getContext(), "支付失败或已取消支付")
                }
            } else {
                //没有交易id
                awaitingPayResult = false
                showToast(AppContextHolder.getContext(), "支付取消")
            }
        }
    }

//轮询交易状态，直到查到结果
    private  fun startCheckTradeStatus(tradeId: String) {

        // Each round waits 1 s, queries once, and on a null result launches a fresh round that
        // replaces statusJob. It has no retry limit: it stops only on a definite result or when
        // onBackFromPayH5 cancels it. It reports nothing itself and only writes payResult.
        statusJob = scope.launch {
            // Together with the 2 s wait in dispatchClick, the first status query comes about 3 s
            // after the trade is created.
            delay(1000L)
            val resultFlag = fetchTradePaySuccessOrNot(tradeId)
            if (resultFlag != null) {
                payResult = resultFlag
            } else startCheckTradeStatus(tradeId)
        }
    }

    /**
     * Wraps a request launched in scope as a suspend call. Every branch resumes exactly once:
     * status 2 or 4 gives false, 9 gives true, any other status, failed response or exception
     * gives null.
     */
    private suspend fun fetchTradePaySuccessOrNot(tradeId: String): Boolean? =

        suspendCancellableCoroutine { continuation ->
            scope.launch {

                val result = try {
                    CheeseRepository.fetchPayTradeResult(tradeId).also {
                        if (it.code() == 401) AuthManager.handleUnauthorized()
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
                    // Exceptions become a 400 response, so they end in the null result below like
                    // any other failed call.
                    Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
                }
                val rawBody = result.body()
                if (result.isSuccessful && rawBody is PayTradeResult) {
                    AppLogger.log("status = ${rawBody.status}")
                    when (rawBody.status) {
                        2 -> continuation.resume(false)
                        4 -> continuation.resume(false)
                        9 -> continuation.resume(true)
                        else -> continuation.resume(null)
                    }
                } else {
                    //返回错误
                    val rawError = result.errorBody()?.string()

                    if (!rawError.isNullOrEmpty() && rawError.startsWith("{")) {
                        try {
                            JSONObject(rawError)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Any error, whether parsed or not, resolves as unknown, so callers keep
                    // retrying or fall back to their give-up message.
                    continuation.resume(null)
                }
            }
        }
}

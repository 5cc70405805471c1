/*
 * Shows a time-limited VIP purchase offer in a centered dialog, lets the user pick one of up to
 * two payment channels, and drives the purchase to a result. Channels are requested as soon as the
 * dialog object is built and arrive through channelList, which the binding observer turns into two
 * channel rows and a default selection. A buy click requests an order. The flow then either
 * finishes at once, opens a payment URL, or opens a web payment page while a background job polls
 * the trade status. The flags paying, waitingPayResult and payResult are shared by the click
 * handler, the poller and the return callback. Together they block repeated payments and decide
 * which outcome is shown.
 */
package cn.lansarex.pay.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import cn.lansarex.commlib.model.DecorateItemModel
import cn.lansarex.commlib.model.PayChannelModel
import cn.lansarex.commlib.model.PayTradeResult
import cn.lansarex.commlib.model.RechargeVipSendModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.AppInstallUtils
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.web.IWebService
import cn.lansarex.pay.R
import cn.lansarex.pay.databinding.PayRechargeVipDialogBinding
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.ext.hide
import com.quavivex.base.ext.loadUrlWrapHeight
import com.quavivex.base.ext.setDrawables
import com.quavivex.base.ext.show
import com.quavivex.base.ext.showToast
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog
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
 * Takes the offer model: due sets the countdown length in seconds, and goods supplies the item id,
 * price, unit and days used on the buy button and in the order request.
 */
class RechargeVipDialog(private val rechargeVipSendModel: RechargeVipSendModel) : CenterBindingDialog<PayRechargeVipDialogBinding>() {

    /**
     * Set true once a buy click passes every check. It is cleared on the order failure paths, when
     * launching the payment URL throws, and on return from the payment page.
     */
    private var paying = false // 是否在拉起支付界面
    /**
     * True only from onBackFromPayH5 until it settles an outcome. While it is set, a new buy click
     * is rejected with a toast.
     */
    private var waitingPayResult = false // 是否在等待支付结果
    /**
     * Null means not known yet. The buy click resets it to null, the status poller stores the
     * first definite answer here, and onBackFromPayH5 reads it.
     */
    private var payResult: Boolean? = null // 支付结果

    /**
     * Trade id of the latest order that carried both a trade id and payment data. onBackFromPayH5
     * reads it to decide whether to query the trade.
     */
    private var tradeId: String? = null

    /**
     * Fixed at construction on the monotonic clock, so wall-clock changes do not affect it. For
     * example, due = 90 ends 90000 ms after the dialog object is created.
     */
    private val expireTime = SystemClock.elapsedRealtime() + rechargeVipSendModel.due * 1000 // 福利倒计时的结束时间
    private var statusCheckJob: Job? = null

    /**
     * Filled only by fetchPayMethods, holding WeChat and Alipay channels. Index 0 feeds the top
     * row and index 1 the bottom row.
     */
    private val channelList = MutableLiveData<List<PayChannelModel>>()
    /**
     * -1 means nothing is chosen. The observer may preselect a channel whose option is 1, and row
     * clicks set 0 or 1 to match the row.
     */
    private var selectedIndex = -1 // 选中的支付渠道

    /**
     * Starts the channel request before any view exists. LiveData keeps the posted list, so the
     * observer added in onBindingReady still receives it.
     */
    init {
        fetchPayMethods()
    }

    /**
     * Semi-transparent black backdrop behind the dialog content.
     */
    override fun getBackgroundColor() = Color.parseColor("#CC000000")

    override fun onBindingReady(activity: Activity, binding: PayRechargeVipDialogBinding) {
        super.onBindingReady(activity, binding)

        binding.buyText.setOnTouchListener(TouchFeedbackListener())

        bindClickListeners(binding.payTopText, binding.payBottomText, binding.buyText)
        binding.titleImage.loadUrlWrapHeight(rechargeVipSendModel.bgImage)
        (rechargeVipSendModel.goods)?.let { goods ->
            when (goods.unit) {
                // Unit 1 shows salePrice unchanged in the app currency named by app_money_name. It
                // is also the unit for which the buy flow completes without any payment page.
                1 -> binding.buyText.text =
                    "立即开通 ${goods.salePrice}${AppContextHolder.getString(R.string.app_money_name)}/${goods.vipDays}天"

                // Unit 2 divides salePrice by 100 for display: salePrice 1990 with vipDays 30
                // reads "立即开通 19.9元/30天". Any other unit leaves the button text from the layout.
                2 -> binding.buyText.text =
                    "立即开通 ${goods.salePrice / 100f}元/${goods.vipDays}天"
            }
        }

        startCountDown()

        // Runs for each posted channel list while the dialog is the lifecycle owner. The first
        // channel fills the top row and the second the bottom row. A default is set only while
        // selectedIndex is still -1, and the top row is checked first, so if both channels have
        // option 1 the top one wins.
        channelList.observe(this) { channels ->
            channels.getOrNull(0)?.let { channelModel ->
                binding.payTopText.text = channelModel.channelName
                binding.payTopText.setDrawables(left = channelModel.drawableRes)
                binding.payTopText.show()
                if (selectedIndex == -1) {
                    if (channelModel.option == 1) selectedIndex = 0
                }
            } ?: kotlin.run {
                binding.payTopText.hide()
                binding.payBottomText.hide()
                return@observe
            }

            channels.getOrNull(1)?.let { channelModel ->
                binding.payBottomText.text = channelModel.channelName
                binding.payBottomText.setDrawables(left = channelModel.drawableRes)
                binding.payBottomText.show()
                if (selectedIndex == -1) {
                    if (channelModel.option == 1) selectedIndex = 1
                }
            } ?: kotlin.run {
                binding.payBottomText.hide()
                updateSelectionIcons()
                return@observe
            }

            updateSelectionIcons()
        }
    }

    /**
     * Each pass computes the whole seconds left, updates the label, and relaunches itself after
     * one second rather than looping. Integer division rounds down, so with 999 ms left seconds is
     * 0 and the dialog dismisses. For example, 125 s left shows "2分5秒" and 45 s shows "45秒".
     */
    private fun startCountDown() {
        scope.launch {
            val seconds = (expireTime - SystemClock.elapsedRealtime()) / 1000
            if (seconds <= 0) {
                dismissWithAnimation(true)
            } else {
                val showText = if (seconds >= 60) {
                    "福利倒计时：${seconds / 60}分${seconds % 60}秒"
                } else {
                    "福利倒计时：${seconds}秒"
                }
                // If the binding is gone, the safe calls skip the label update while the countdown
                // keeps going.
                binding?.countDownText?.text = showText

                delay(1000)
                startCountDown()
            }
        }
    }

    /**
     * Marks only the row matching selectedIndex as selected. With -1, both rows show the
     * unselected icon.
     */
    private fun updateSelectionIcons() {
        binding?.payTopText.setDrawables(right = if (selectedIndex == 0) R.drawable.pay_recharge_vip_select else R.drawable.pay_recharge_vip_unselect)
        binding?.payBottomText.setDrawables(right = if (selectedIndex == 1) R.drawable.pay_recharge_vip_select else R.drawable.pay_recharge_vip_unselect)
    }

    /**
     * Row clicks change the selection and repaint the icons, ignoring a click on the row already
     * selected. Ids other than the three buttons go to the base dialog.
     */
    override fun dispatchClick(v: View?) {
        when (v?.id) {
            R.id.tvPayTop -> {
                if (selectedIndex == 0) return
                selectedIndex = 0
                updateSelectionIcons()
            }
            R.id.tvPayBottom -> {
                if (selectedIndex == 1) return
                selectedIndex = 1
                updateSelectionIcons()
            }
            // The buy flow checks, in order: the selected channel and goods carry every field the
            // request needs; WeChat is installed for a WeChat channel; no payment is opening or
            // awaiting a result. Only then is paying set and payResult cleared before the order
            // request.
            R.id.tvBuy -> {
                val payDueId = rechargeVipSendModel.goods?.id
                val selectedItem = channelList.value?.getOrNull(selectedIndex)
                val payMethod = selectedItem?.channelCode
                val platType = selectedItem?.platformMode
                val channelType = selectedItem?.platformType

                if (selectedItem == null || payDueId == null || payMethod == null || platType == null || channelType == null) {
                    showToast(AppContextHolder.getContext(), "数据错误")
                    return
                }

                // 如果是微信则检查微信是否安装
                if ((channelType == "WECHAT") || (selectedItem.channelName?.contains("微信") == true)) {
                    if (!AppInstallUtils.isWechatInstalled(AppContextHolder.getContext())) {
                        showToast(AppContextHolder.getContext(), "未安装微信")
                        return
                    }
                }

                // 防支付重复点击
                if (paying) {
                    showToast(AppContextHolder.getContext(), "正在唤起支付")
                    return
                }
                if (waitingPayResult) {
                    showToast(AppContextHolder.getContext(), "等待支付结果中，请稍后")
                    return
                }
                paying = true
                payResult = null

                scope.launch {
                    // Any exception from the order request becomes a synthetic 400 response whose
                    // error body is a readable message. The failure path below therefore treats
                    // thrown errors and HTTP errors alike. A 401 clears the stored auth, but the
                    // response is still used.
                    val response: Response<DecorateItemModel> = try {
                        val result = CheeseRepository.fetchDecorateItem(payDueId.toString(), channelCode = payMethod)
                        if (result.code() == 401) {
                            AuthManager.clear()
                        }
                        result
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
                    val model = response.body()

                    // model 为空时解析错误数据并提示
                    if (model == null) {
                        paying = false
                        val errorResult: Pair<Int, String>? = if (response.isSuccessful && response.body() is DecorateItemModel) {
                            null
                        } else {
                            val errorBody = response.errorBody()?.string()
                            if (errorBody.isNullOrEmpty()) {
                                Pair(response.code(), "网络错误")
                            } else {
                                // A body that looks like JSON is read for its code and msg fields,
                                // and msg is toasted. The synthetic messages from the catch never
                                // start with "{", so they are shown as they are.
                                if (errorBody.startsWith("{")) {
                                    try {
                                        val jsonObj = JSONObject(errorBody)
                                        val code = jsonObj.optInt("code")
                                        val msg = jsonObj.optString("msg")
                                        Pair(code, msg)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        Pair(response.code(), errorBody)
                                    }
                                } else {
                                    Pair(response.code(), errorBody)
                                }
                            }
                        }
                        if (errorResult != null) {
                            showToast(AppContextHolder.getContext(), errorResult.second)
                        }
                        return@launch
                    }

                    // unit 为 1 时无需拉起支付，直接视为购买成功
                    if (rechargeVipSendModel.goods?.unit == 1) {
                        // No trade id or payment page is involved on this path; the dialog closes
                        // directly with a success result.
                        payResult = true
                        dismissWithAnimation(false)
                        return@launch
                    }
                    // Both the trade id and attachResponse, which is later opened as the payment
                    // page or URL, are required. If either is missing, the attempt ends with the
                    // same toast and buying is allowed again.
                    val tradeId = model.payResp?.tradeId
                    val payStr = model.payResp?.attachResponse
                    if (tradeId.isNullOrEmpty()) {
                        paying = false
                        showToast(AppContextHolder.getContext(), "购买失败，无交易信息")
                        return@launch
                    }
                    if (payStr.isNullOrEmpty()) {
                        paying = false
                        showToast(AppContextHolder.getContext(), "购买失败，无交易信息")
                        return@launch
                    }
                    // Stored so that onBackFromPayH5 can query this trade once the user returns.
                    this@RechargeVipDialog.tradeId = tradeId
                    // For CHINAUMS, no poller is started and onBackFromPayH5 is never registered.
                    // The dialog closes once the external view is launched.
                    if (model.payResp?.channelType == "CHINAUMS") {
                        // CHINAUMS 渠道直接打开支付链接
                        openPayUrl(payStr)
                        return@launch
                    }
                    // Other channels open the payload through the web service, whose callback
                    // onBackFromPayH5 settles the result when the user comes back. If no
                    // IWebService is found, the safe call opens nothing, but the polling below
                    // still starts.
                    LinkHelper.navigation<IWebService>()?.checkWebPermission(payStr) { onBackFromPayH5() }

                    // 延迟 2 秒后开始轮询交易状态
                    statusCheckJob = scope.launch {
                        delay(2000)
                        startCheckTradeStatus(tradeId)
                    }
                }
            }
            else -> {
                super.dispatchClick(v)
            }
        }
    }

    /**
     * The URL is launched only when the container context is an AppCompatActivity; otherwise
     * nothing starts, but the dialog still dismisses. If startActivity throws, for example when no
     * app handles the URL, the dialog stays open, paying is cleared so the user can retry, and a
     * toast explains.
     */
    private fun openPayUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(url))
            (containerView?.context as? AppCompatActivity)?.startActivity(intent)
            dismissWithAnimation(false)
        } catch (e: Exception) {
            e.printStackTrace()
            paying = false
            showToast(AppContextHolder.getContext(), "无法打开支付链接")
        }
    }

    /**
     * 开始拉取对应的支付方式
     */
    private fun fetchPayMethods() {
        // Runs on the IO dispatcher, so the list is delivered with postValue and the error toast
        // is switched to Main.
        scope.launch(Dispatchers.IO) {
            val response: Response<List<PayChannelModel>> = try {
                val result = CheeseRepository.fetchPayChannels()
                if (result.code() == 401) {
                    AuthManager.clear()
                }
                result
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
            // Keeps only WeChat and Alipay channels, in server order, and gives each kept model
            // its row icon. A channel is matched by platformType or by a name containing the
            // wallet name. Because the WeChat name check comes before the ALIPAY type check, a
            // model with type ALIPAY but a name containing 微信 gets the WeChat icon.
            if (response.isSuccessful && response.body() is List<*>) {
                val list = response.body() as List<PayChannelModel>
                val result = mutableListOf<PayChannelModel>()
                list.forEach { model ->
                    if (model.platformType == "WECHAT") {
                        // 微信支付
                        result.add(model)
                        model.drawableRes = R.drawable.pay_icon_wx
                    } else if (model.channelName?.contains("微信") == true) {
                        // 微信支付
                        result.add(model)
                        model.drawableRes = R.drawable.pay_icon_wx
                    } else if (model.platformType == "ALIPAY") {
                        // 支付宝支付
                        result.add(model)
                        model.drawableRes = R.drawable.pay_icon_ali
                    } else if (model.channelName?.contains("支付宝") == true) {
                        // 支付宝支付
                        result.add(model)
                        model.drawableRes = R.drawable.pay_icon_ali
                    }
                }
                channelList.postValue(result)
            }
            // Same error reading as the buy path: JSON code and msg, else the raw body, else a
            // generic text. A successful list yields no toast.
            val errorResult: Pair<Int, String>? = if (response.isSuccessful && response.body() is List<*>) {
                null
            } else {
                val errorBody = response.errorBody()?.string()
                if (errorBody.isNullOrEmpty()) {
                    Pair(response.code(), "网络错误")
                } else {
                    if (errorBody.startsWith("{")) {
                        try {
                            val jsonObj = JSONObject(errorBody)
                            val code = jsonObj.optInt("code")
                            val msg = jsonObj.optString("msg")
                            Pair(code, msg)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(response.code(), errorBody)
                        }
                    } else {
                        Pair(response.code(), errorBody)
                    }
                }
            }
            errorResult?.let { err ->
                scope.launch(Dispatchers.Main) {
                    showToast(AppContextHolder.getContext(), err.second)
                }
            }
        }
    }

    // 从支付 H5 页面返回后，根据支付结果进行处理
    private fun onBackFromPayH5() {
        // Decides the outcome from what the poller has already stored. A success closes the dialog
        // after a 500 ms pause, and a failure allows buying again. An unknown result stops the
        // poller and switches to a bounded query.
        paying = false // 已离开支付页面

        // 等待支付结果期间不允许再次发起支付
        waitingPayResult = true

        if (payResult == true) {
            scope.launch {
                delay(500)
                waitingPayResult = false
                showToast(AppContextHolder.getContext(), "支付成功")
                dismissWithAnimation(false)
            }
        } else if (payResult == false) {
            waitingPayResult = false
            showToast(AppContextHolder.getContext(), "支付失败")
        } else {
            statusCheckJob?.cancel() // 停止定时轮询，改为下面的有限次查询

            val tradeId = this.tradeId
            if (tradeId.isNullOrEmpty()) {
                waitingPayResult = false
                showToast(AppContextHolder.getContext(), "支付取消")
            } else {
                // Trace of the loop: query 1, i=1, wait 1 s; query 2, i=2, wait 1 s; query 3, i=3,
                // no wait, break. That is three queries over about 2 s, each returning early on a
                // definite answer. The loop also stops if the tradeId field becomes empty.
                scope.launch {
                    // 最多查询三次
                    var i = 0
                    while (!this@RechargeVipDialog.tradeId.isNullOrEmpty()) {
                        payResult = fetchTradePaySuccessOrNot(this@RechargeVipDialog.tradeId!!)
                        if (payResult == true) {
                            showToast(AppContextHolder.getContext(), "支付成功")
                            dismissWithAnimation(false)
                            waitingPayResult = false
                            return@launch
                        } else if (payResult == false) {
                            waitingPayResult = false
                            showToast(AppContextHolder.getContext(), "充值失败")
                            return@launch
                        }
                        i += 1
                        if (i < 3) {
                            delay(1000)
                        }
                        if (payResult != null || i >= 3) {
                            break
                        }
                    }
                    // Reached only when every query was inconclusive or tradeId became empty;
                    // buying is allowed again.
                    waitingPayResult = false
                    if (payResult == null) {
                        showToast(AppContextHolder.getContext(), "支付失败或已取消支付")
                    }
                }
            }
        }
    }

    /**
     * 定时轮询检测交易是否支付成功
     */
    private fun startCheckTradeStatus(tradeId: String) {
        // 每隔一秒检测一次，直到拿到明确的支付结果
        statusCheckJob = scope.launch {
            // Each pass waits one second, queries once, and relaunches itself on an unknown
            // answer, rewriting statusCheckJob so a cancel hits the live pass. A definite answer
            // is only stored in payResult; acting on it is left to onBackFromPayH5.
            delay(1000)
            val payResult = fetchTradePaySuccessOrNot(tradeId)
            if (payResult != null) {
                this@RechargeVipDialog.payResult = payResult
            } else {
                startCheckTradeStatus(tradeId)
            }
        }
    }

    /**
     * Wraps a launched request in a suspending call. It yields true for status 9, false for status
     * 2 or 4, and null for any other status, a failed response or an exception, and each branch
     * resumes once. For example, status 4 stops polling and leads onBackFromPayH5 to report
     * failure, while status 1 keeps polling.
     */
    private suspend fun fetchTradePaySuccessOrNot(tradeId: String): Boolean? {
        return suspendCancellableCoroutine { continuation ->
            scope.launch {
                val response: Response<PayTradeResult> = try {
                    val result = CheeseRepository.fetchPayTradeResult(tradeId)
                    if (result.code() == 401) {
                        AuthManager.clear()
                    }
                    result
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
                val tradeResult = response.body() as? PayTradeResult
                if (response.isSuccessful && (tradeResult != null)) {
                    AppLogger.Log.log("status = ${tradeResult.status}")
                    val result = when (tradeResult.status) {
                        2, 4 -> false

                        9 -> true

                        else -> null
                    }
                    continuation.resume(result)
                } else {
                    val errorBody = response.errorBody()?.string()
                    if (!errorBody.isNullOrEmpty() && errorBody.startsWith("{")) {
                        try {
                            JSONObject(errorBody)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    continuation.resume(null)
                }
            }
        }
    }
}

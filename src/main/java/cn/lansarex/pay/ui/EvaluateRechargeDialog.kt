/*
 * Shows a centered recharge dialog listing up to three coin packages with WeChat and Alipay
 * buttons, and runs an H5 payment for the chosen package. When the binding is ready, it fills in
 * the header text and the two avatars, builds the package rows with the first one preselected, and
 * fetches the pay channels; only buttons that match a returned channel are made visible. A pay tap
 * checks the selection, the channel and that the app is installed, then asks the web service for a
 * share link and passes onBackFromPayH5 as the callback. That link is kept as tradeId, and a
 * background poller writes the trade outcome into payResult. The flags paying, waitingPayResult
 * and payResult are shared by the click handler, the poller and the callback, and onPaySuccess
 * runs only once the trade is confirmed as paid.
 */
package cn.lansarex.pay.ui

import android.app.Activity
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.children
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.PayChannelModel
import cn.lansarex.commlib.model.PayTradeResult
import cn.lansarex.commlib.model.RechargeItemModel
import cn.lansarex.commlib.retrofit.CheeseRepository as ApiRepository
import cn.lansarex.commlib.user.toSquareMiniUrl
import cn.lansarex.commlib.utils.AppInstallUtils
import cn.lansarex.gates.web.IWebService
import cn.lansarex.pay.R
import cn.lansarex.pay.databinding.EvaluateRechargeDialogBinding
import cn.lansarex.pay.databinding.ItemEvaluateRechargeBinding
import com.alibaba.android.arouter.launcher.ARouter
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
 * 评测充值弹窗
 *
 * @param reason 弹窗原因
 * @param rechargeItems 充值金额选项的列表
 * @param userId 左侧头像所属用户
 */
class EvaluateRechargeDialog(
    private val reason: String,
    private val rechargeItems: List<RechargeItemModel>?,
    private val userId: String?,
    private val onPaySuccess: () -> Unit
) : CenterBindingDialog<EvaluateRechargeDialogBinding>() {

    /**
     * Filled only when the channel fetch succeeds; while it is null, every pay tap ends in the
     * "数据错误" toast.
     */
    private var payChannels: List<PayChannelModel>? = null

    /**
     * Set when a payment is launched and cleared only in onBackFromPayH5, so a second tap before
     * the user returns only shows a toast.
     */
    private var paying = false

    /**
     * True from the moment the user returns from the H5 page until one of its outcomes (success,
     * failure, cancel or polling exhausted) is reported.
     */
    private var waitingPayResult = false

    /**
     * Three states: null means the result is not known yet, true means paid, false means failed.
     * The poller and onBackFromPayH5 both write it.
     */
    private var payResult: Boolean? = null

    /**
     * Holds the link returned by createShareLink, which is also the id passed to the trade-result
     * query.
     */
    private var tradeId: String? = null

    /**
     * Always points at the newest poll coroutine, because each poll step replaces it.
     */
    private var checkJob: Job? = null

    //已选中的充值项索引，-1 为未选中
    private var selectedIndex: Int = -1

    /**
     * Runs the setup in order: the header and avatars, then the package rows, then the channel
     * fetch. The Alipay and WeChat buttons stay hidden until fetchPayMethods finds a matching
     * channel.
     */
    override fun onBindingReady(activity: Activity, binding: EvaluateRechargeDialogBinding) {
        super.onBindingReady(activity, binding)
        binding.apply {
            tvDesc.text = SpannableStringBuilder()
                .appendColor(AppContextHolder.getColor(R.color.color_999999), "小芝士发现你们的隐藏的")
                .appendColor(
                    AppContextHolder.getColor(R.color.color_FF5555),
                    " 匹配度高达99.9%"
                )
            ifvUserLeftAvatar.loadImage(userId.toSquareMiniUrl())
            ifvUserRightAvatar.loadImage(UserManager.getInstance().avatar.toSquareMiniUrl())

            //充值金额列表，最多显示前 3 项
            showNextInQueue(activity)
        }

        //底部支付方式
        fetchPayMethods()
        // These three ids are the ones that dispatchClick handles.
        bindClickListenersById(R.id.ivClose, R.id.ivAlipay, R.id.ivWeChatPay)

        binding.ivAlipay.setOnTouchListener(TouchFeedbackListener())
        binding.ivWeChatPay.setOnTouchListener(TouchFeedbackListener())
    }

    /**
     * Walks the whole list but inflates rows only for indices 0–2. A null or empty list adds no
     * rows and leaves selectedIndex at -1, so a later pay tap stops at the "请选择充值金额" toast.
     */
    private fun showNextInQueue(activity: Activity) {
        rechargeItems?.forEachIndexed { index, itemData ->
            if (index < 3) {
                //创建 ItemBinding
                val itemBinding = ItemEvaluateRechargeBinding.inflate(LayoutInflater.from(activity))

                //设置数据
                itemBinding.goldNum.text = itemData.coins.toString()
                itemBinding.payMoney.text = "¥${itemData.price}"

                //设置布局参数
                val layoutParams =
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The fixed 250×44 dp size replaces the WRAP_CONTENT values given to the
                        // constructor.
                        width = dpToPxRounded(250)
                        height = dpToPxRounded(44)
                        if (index != 0) {
                            // Rows after the first get an 8 dp gap above them.
                            topMargin = dpToPxRounded(8)
                        } else {
                            // Index 0 is preselected so that paying works without tapping a row
                            // first.
                            selectedIndex = 0
                            itemBinding.rechargeLayout.background =
                                AppContextHolder.getDrawable(R.drawable.call_item_select_bg)
                        }
                    }
                //给 itemView 添加点击事件
                itemBinding.root.setOnClickListener { view ->
                    onRechargeItemClick(index, itemBinding, view)
                }
                // Each row is added with its own layout params, so the rows appear in list order.
                binding?.llRewards?.addView(itemBinding.root, layoutParams)
            }
        }
    }

    /**
     * Records the index and restyles every child of llRewards. The llBg view of the tapped row
     * gets the selected background, and every other row gets the unselected one.
     */
    private fun onRechargeItemClick(index: Int, itemBinding: ItemEvaluateRechargeBinding, view: View?) {
        selectedIndex = index
        binding?.llRewards?.children?.forEach { itemView ->
            val background = if (itemView == itemBinding.root) {
                R.drawable.call_item_select_bg
            } else {
                R.drawable.call_item_unselect_bg
            }
            itemView.findViewById<View>(R.id.llBg)
                .background = AppContextHolder.getDrawable(background)
        }
    }

    override fun dispatchClick(view: View?) {
        super.dispatchClick(view)

        // 根据不同的视图 ID 执行相应的操作
        when (view?.id) {
            R.id.ivClose -> dismissWithAnimation()

            // The checks run in order: a package is selected, a channel matches the button, the
            // app is installed, and no payment is already being launched or awaited. The first
            // check that fails shows a toast and stops.
            R.id.ivAlipay, R.id.ivWeChatPay -> {
                if (selectedIndex < 0) {
                    showToast(AppContextHolder.context, "请选择充值金额")
                    return
                }

                val productId = rechargeItems?.getOrNull(selectedIndex)?.id
                var channelCode: String? = null
                var platformType: String? = null
                var platformMode: String? = null
                // A channel matches WeChat by platformType "WECHAT" or by a name containing "微信",
                // and Alipay likewise. When several channels match, the last one in the list wins,
                // because each match overwrites the three values.
                payChannels?.forEach {
                    if (view?.id == R.id.ivWeChatPay && (it.platformType == "WECHAT" || it.channelName?.contains("微信") == true)) {
                        channelCode = it.channelCode
                        platformType = it.platformType
                        platformMode = it.platformMode
                    } else if (view?.id == R.id.ivAlipay && (it.platformType == "ALIPAY" || it.channelName?.contains("支付宝") == true)) {
                        channelCode = it.channelCode
                        platformType = it.platformType
                        platformMode = it.platformMode
                    }
                }

                if (productId == null || channelCode == null || platformType == null || platformMode == null) {
                    showToast(AppContextHolder.context, "数据错误")
                    return
                }

                // The install checks look only at platformType, so a channel matched by name alone
                // with some other platformType goes on without an install check.
                if ("WECHAT" == platformType && !AppInstallUtils.isWeChatInstalled(
                        AppContextHolder.context
                    )
                ) {
                    showToast(AppContextHolder.context, "未安装微信")
                    return
                }

                if ("ALIPAY" == platformType && !AppInstallUtils.isAlipayInstalled(
                        AppContextHolder.context
                    )
                ) {
                    showToast(AppContextHolder.context, "未安装支付宝")
                    return
                }

                if (paying) {
                    showToast(AppContextHolder.context, "正在唤起支付")
                    return
                }

                if (waitingPayResult) {
                    showToast(AppContextHolder.context, "等待支付结果中，请稍后")
                    return
                }

                paying = true
                // Clears any result from an earlier attempt so that onBackFromPayH5 does not act
                // on a stale value.
                payResult = null

                // 启动协程拉起支付
                checkJob = scope.launch {
                    // The callback reference is handed to the web service, which is what later
                    // calls onBackFromPayH5. The returned link becomes tradeId for polling.
                    val shareLink = ARouter.getInstance().navigation(IWebService::class.java)
                        ?.createShareLink(
                            productId,
                            channelCode!!,
                            platformMode!!,
                            platformType!!,
                            reason,
                            "余额不足弹窗",
                            "余额不足充值弹窗",
                            this@EvaluateRechargeDialog::onBackFromPayH5
                        )
                    tradeId = shareLink

                    // With no link there is nothing to poll, and paying stays true until
                    // onBackFromPayH5 runs.
                    if (shareLink.isNullOrEmpty()) {
                        return@launch
                    }

                    //延迟 2 秒后开始检查支付状态
                    delay(2000)
                    // Together with the 1 s delay inside each poll step, the first status query
                    // goes out about 3 s after the link is created.
                    startCheckTradeStatus(shareLink)
                }
            }
        }
    }

    /**
     * Any exception is turned into a synthetic 400 response whose body is a readable message, so a
     * thrown error and a server error both go through the same errorPair path below.
     */
    private fun fetchPayMethods() {
        scope.launch {
            val response = try {
                ApiRepository.fetchPayChannels().apply {
                    // A 401 that comes back as a response triggers re-authorization, and the
                    // response is still handled as an error below.
                    if (code() == 401) {
                        AuthManager.handleUnauthorized()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val errorMsg = when (e) {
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
                // Example: a SocketTimeoutException becomes a 400 response with the body
                // "请求超时，请检查网络连接". That text does not start with "{", so it is shown as it is.
                Response.error<List<PayChannelModel>>(
                    400,
                    ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                )
            }
            if (response.isSuccessful && response.body() is List<*>) {
                val data = response.body() as List<PayChannelModel>
                payChannels = data
                // The filter is used only for its side effect: each matching channel makes its
                // button visible. Its returned list is not kept.
                data.filter {
                    if (it.platformType == "WECHAT" || it.channelName?.contains(
                            "微信"
                        ) == true
                    ) {
                        binding?.ivWeChatPay?.visibility = View.VISIBLE
                        true
                    } else if (it.platformType == "ALIPAY" || it.channelName?.contains(
                            "支付宝"
                        ) == true
                    ) {
                        binding?.ivAlipay?.visibility = View.VISIBLE
                        true
                    } else {
                        false
                    }
                }
            }
            val errorPair: Pair<Int, String>? = if (response.isSuccessful && response.body() is List<*>) {
                null
            } else {
                // The error body is read once here. If it is empty, the generic "网络错误" is shown.
                val errorBody = response.errorBody()?.string()
                if (errorBody.isNullOrEmpty()) {
                    Pair(response.code(), "网络错误")
                } else if (errorBody.startsWith("{")) {
                    try {
                        val json = JSONObject(errorBody)
                        Pair(json.optInt("code"), json.optString("msg"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Pair(response.code(), errorBody)
                    }
                } else {
                    Pair(response.code(), errorBody)
                }
            }

            // Only the message is shown, and the toast is posted on the main dispatcher.
            errorPair?.let { (_, errDesc) ->
                scope.launch(Dispatchers.Main) {
                    showToast(AppContextHolder.context, errDesc)
                }
            }
        }
    }

    /**
     * Runs when the user comes back from the H5 page. It moves the state from launching to
     * awaiting the result, then branches on whatever payResult the poller has recorded so far.
     */
    private fun onBackFromPayH5() {
        paying = false
        waitingPayResult = true

        when (payResult) {
            true -> {
                // 支付成功
                scope.launch {
                    // Success waits 500 ms before the toast, the onPaySuccess call and the
                    // dismiss.
                    delay(500)
                    waitingPayResult = false
                    showToast(AppContextHolder.context, "支付成功")
                    onPaySuccess()
                    dismissWithAnimation(false)
                }
            }

            false -> {
                // 支付失败
                waitingPayResult = false
                showToast(AppContextHolder.context, "支付失败")
            }

            else -> {
                // Stops the open-ended poller so that it cannot write payResult while the bounded
                // loop below is running.
                checkJob?.cancel()
                // No tradeId means no link was created, so the attempt is reported as cancelled.
                if (tradeId.isNullOrEmpty()) {
                    waitingPayResult = false
                    showToast(AppContextHolder.context, "支付取消")
                    return
                }

                scope.launch {
                    // Counts the queries. At most three are made, with 1 s pauses after the first
                    // and second. Example: three null answers give three requests, about 2 s of
                    // waiting, and then the "支付失败或已取消支付" toast.
                    var scores = 0
                    while (!tradeId.isNullOrEmpty()) {
                        payResult = fetchTradePaySuccessOrNot(tradeId!!)
                        if (payResult == true) {
                            showToast(AppContextHolder.context, "支付成功")
                            onPaySuccess()
                            dismissWithAnimation(false)
                            waitingPayResult = false
                            break
                        } else if (payResult == false) {
                            showToast(AppContextHolder.context, "充值失败")
                            waitingPayResult = false
                            break
                        }
                        scores++
                        if (scores < 3) delay(1000)
                        // Ends the loop after the third query when no result has come back.
                        if (payResult != null || scores >= 3) break
                    }

                    // When the loop breaks on a known result, payResult is no longer null, so no
                    // second toast follows.
                    waitingPayResult = false
                    if (payResult == null) {
                        showToast(AppContextHolder.context, "支付失败或已取消支付")
                    }
                }
            }
        }
    }

    /**
     * 拉起微信或支付宝 H5 支付后，轮询 H5 支付结果
     * 如果获取到成功失败则停止，否则每隔 1 秒继续请求
     */
    private fun startCheckTradeStatus(tradeId: String) {
        // Each step waits 1 s, queries once, and on a null answer launches a fresh step that
        // replaces checkJob. A known result is only stored in payResult, and onBackFromPayH5 acts
        // on it.
        checkJob = scope.launch {
            delay(1000)
            // The result is stored through the qualified property; the local val of the same name
            // holds the answer only until it is copied over.
            val payResult = fetchTradePaySuccessOrNot(tradeId)
            if (payResult != null) {
                this@EvaluateRechargeDialog.payResult = payResult
            } else {
                // payResult == null 继续请求，并且无限循环
                startCheckTradeStatus(tradeId)
            }
        }
    }

    /**
     * 获取微信或支付宝 H5 支付结果
     */
    private suspend fun fetchTradePaySuccessOrNot(tradeId: String): Boolean? =
        suspendCancellableCoroutine { continuation ->
            scope.launch {
                // Exceptions are turned into a synthetic 400 response here as well, so any failure
                // resumes the continuation with null.
                val response = try {
                    ApiRepository.fetchPayTradeResult(tradeId).apply {
                        if (code() == 401) {
                            AuthManager.handleUnauthorized()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    val errorMsg = when (e) {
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
                        ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                    )
                }

                // Status 9 resumes with true, statuses 2 and 4 resume with false, and any other
                // status resumes with null so that polling goes on.
                if (response.isSuccessful && response.body() is PayTradeResult) {
                    val data = response.body() as PayTradeResult
                    AppLogger.log("status = ${data.status}")
                    when (data.status) {
                        2 -> continuation.resume(false)
                        4 -> continuation.resume(false)
                        9 -> continuation.resume(true)
                        else -> continuation.resume(null)
                    }
                }

                // A successful response whose body is not a PayTradeResult, for example a null
                // body, also falls into this branch. Its error body is null, so the continuation
                // resumes with null.
                val errorPair: Pair<Int, String>? = if (response.isSuccessful && response.body() is PayTradeResult) {
                    null
                } else {
                    val errorBody = response.errorBody()?.string()
                    if (errorBody.isNullOrEmpty()) {
                        Pair(response.code(), "网络错误")
                    } else if (errorBody.startsWith("{")) {
                        try {
                            val json = JSONObject(errorBody)
                            Pair(json.optInt("code"), json.optString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(response.code(), errorBody)
                        }
                    } else {
                        Pair(response.code(), errorBody)
                    }
                }

                // Every error path gives null, so callers treat a failed request the same as a
                // pending result.
                errorPair?.let {
                    continuation.resume(null)
                }
            }
        }
}

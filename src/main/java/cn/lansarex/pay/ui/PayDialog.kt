/*
 * A bottom sheet that lets the user pick a recharge amount and one of the first two pay channels,
 * then starts a trade through the IWebService found by ARouter and tracks the outcome. Pay
 * channels are requested when the dialog is constructed and arrive through channelList, whose
 * observer fills the two channel buttons. The balance is fetched once the binding is ready, and so
 * are the recharge items when none were passed in. Tapping pay creates a trade and starts
 * background polling. Returning from the pay page reads payResult or checks the status itself,
 * while launching and awaitingResult keep a second trade from starting.
 */
package cn.lansarex.pay.ui

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cn.lansarex.commlib.model.PayChannelModel
import cn.lansarex.commlib.model.PayTradeResult
import cn.lansarex.commlib.model.RechargeItemModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.AppInstallUtils
import cn.lansarex.gates.web.IWebService
import cn.lansarex.pay.R
import cn.lansarex.pay.databinding.ItemCallRechargeBinding
import cn.lansarex.pay.databinding.PayBottomDialogBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.ext.appendDrawable
import com.quavivex.base.ext.appendSpace
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.hide
import com.quavivex.base.ext.parseDoubleOrZero
import com.quavivex.base.ext.show
import com.quavivex.base.ext.showToast
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.dialog.binding.BottomBindingDialog
import java.io.IOException
import java.net.SocketTimeoutException
import java.text.DecimalFormat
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
 * 余额不足时的充值弹窗：选择充值项和支付方式后唤起支付
 * Without a list passed in, the recharge items are fetched when the dialog shows.
 */
class PayDialog(
  private val reason: String, //充值原因
  private var rechargeChoices: List<RechargeItemModel>? = null) :
  BottomBindingDialog<PayBottomDialogBinding>() {

  /**
   * Runs once the binding exists. The channel fetch started in init may finish before or after
   * this, and LiveData hands its latest list to a newly added observer either way.
   */
  override fun onBindingReady(activity: Activity, binding: PayBottomDialogBinding) {
    // Paired with removeObserver in onDismissed, as in FirstPayDialog.
    channelList.observeForever(channelObserver)

    bindClickListeners(
      binding.payLeftText,
      binding.payRightText,
      binding.payText)

    fetchBalance()

    // Copied to a local so the null check smart-casts, because rechargeChoices is a var.
    val choices = rechargeChoices
    if (choices == null) {
      fetchRechargeChoices(activity)
    } else {
      showChoices(activity, choices)
    }
  }

  override fun dispatchClick(view: View?) {
    when (view?.id) {
      R.id.tvPayLeft -> {
        // Tapping the channel that is already selected does nothing.
        if (selectedIndex == 0) {
          return
        }
        selectedIndex = 0
        refreshChannelSelection()
        return
      }

      R.id.tvPayRight -> {
        if (selectedIndex == 1) {
          return
        }
        selectedIndex = 1
        refreshChannelSelection()
        return
      }

      R.id.tvPay -> {
        // rechargeChoices is null until the items load, and selectedChoice is -1 for an empty
        // list. In either case getOrNull gives null and the amount toast shows.
        val rechargeChoice = rechargeChoices?.getOrNull(selectedChoice)
        if (rechargeChoice == null) {
          showToast(AppContextHolder.context, "请选择充值金额")
          return
        }
        // selectedIndex stays -1 when neither shown channel had option 1 and the user has not
        // tapped one.
        if (selectedIndex < 0) {
          showToast(AppContextHolder.context, "请选择支付方式")
          return
        }
        val paymentChannelModel = channelList.value?.getOrNull(selectedIndex)
        val paymentChannelId = paymentChannelModel?.channelCode
        val partnerIdentifier = paymentChannelModel?.platformMode
        val payPlatformType = paymentChannelModel?.platformType

        // Every field the trade needs must be present. A missing channel entry also lands here,
        // for example selectedIndex 1 when only one channel arrived.
        if (paymentChannelModel == null ||
          paymentChannelId == null ||
          partnerIdentifier == null ||
          payPlatformType == null) {
          showToast(AppContextHolder.context, "数据错误")
          return
        }
        val channelName = paymentChannelModel.channelName
        // A channel counts as WeChat by its platform type or by its name, the same test
        // applyChannelIcon uses. Such a channel is refused before any trade when the WeChat app is
        // absent.
        if (payPlatformType == "WECHAT" || (channelName != null && channelName.contains("微信"))) {
          if (!AppInstallUtils.isWeChatInstalled(AppContextHolder.context)) {
            showToast(AppContextHolder.context, "未安装微信")
            return
          }
        }
        // Same guards as the other pay dialogs: one trade at a time.
        if (launching) {
          showToast(AppContextHolder.context, "正在唤起支付")
          return
        }
        if (awaitingResult) {
          showToast(AppContextHolder.context, "等待支付结果中，请稍后")
          return
        }
        // Set before the coroutine starts, so a second tap during trade creation hits the guard
        // above. onBackFromPayH5 clears it.
        launching = true
        // Clears the outcome of an earlier trade so onBackFromPayH5 cannot read a stale result.
        payResult = null
        scope.launch {
          val iWebService: IWebService? = ARouter.getInstance().navigation(IWebService::class.java)
          // createShareLink receives onBackFromPayH5 as the callback for returning from the pay
          // page, and its return value is kept as the trade id.
          val newRequest =
            iWebService?.createShareLink(
              rechargeChoice.id,
              paymentChannelId,
              partnerIdentifier,
              payPlatformType,
              reason,
              "余额不足弹窗",
              "余额不足充值弹窗",
              this@PayDialog::onBackFromPayH5)

          tradeId = newRequest

          // With no id there is nothing to poll, and onBackFromPayH5 later sees the empty tradeId
          // and reports a cancel.
          if (!newRequest.isNullOrEmpty()) {
            // Polling starts two seconds after the trade is created.
            checkJob =
              scope.launch {
                delay(2000)
                startCheckTradeStatus(newRequest)
              }
          }
        }
        return
      }
    }

    super.dispatchClick(view)
  }

  override fun onDismissed(fromUser: Boolean) {
    super.onDismissed(fromUser)
    channelList.removeObserver(channelObserver)
  }

  /**
   * True from the pay tap until the pay page hands control back.
   */
  private var launching = false

  /**
   * True while onBackFromPayH5 waits for a trade outcome, and it blocks new trades meanwhile.
   */
  private var awaitingResult = false

  /**
   * The trade outcome: true means paid, false means failed or timed out, and null means unknown.
   * It is written by background polling and by onBackFromPayH5.
   */
  private var payResult: Boolean? = null

  /**
   * The id of the current trade from createShareLink, or null or empty when none was created.
   */
  private var tradeId: String? = null

  /**
   * The latest polling job. onBackFromPayH5 cancels it before checking the status itself.
   */
  private var checkJob: Job? = null

  /**
   * Channels are requested at construction, before the binding exists, and are delivered later
   * through channelList.
   */
  init {
    fetchPayMethods()
  }

  private val channelList = MutableLiveData<List<PayChannelModel>>()

  /**
   * The chosen channel among the two buttons: -1 for none, 0 for the left one, 1 for the right
   * one.
   */
  private var selectedIndex = -1

  /**
   * The index into rechargeChoices of the chosen amount, or -1 while nothing is chosen.
   */
  private var selectedChoice = -1

  /**
   * Only the first two channels are shown, as in FirstPayDialog; one with option 1 starts
   * selected.
   */
  private val channelObserver =
    Observer<List<PayChannelModel>> { paymentList ->
      val payItem0 = paymentList.getOrNull(0)
      // With no channels both buttons are hidden and the current selection is left as it is.
      if (payItem0 == null) {
        binding?.payLeftText?.hide()

        binding?.payRightText?.hide()
        return@Observer
      }
      binding?.payLeftText?.show()

      val builder0 = SpannableStringBuilder()

      AppContextHolder.getDrawable(payItem0.drawableRes)?.let(builder0::appendDrawable)

      builder0.appendSpace(5.dpToPxRounded()).append(payItem0.channelName)

      binding?.payLeftText?.text = builder0

      // Only an empty selection is filled, so a choice the user already made survives a new list.
      // If both items have option 1, the left one wins because the right check needs -1.
      if (selectedIndex == -1 && payItem0.option == 1) {
        selectedIndex = 0
      }

      val payItem1 = paymentList.getOrNull(1)
      // With a single channel the right button is hidden, but the highlight is still refreshed.
      if (payItem1 == null) {
        binding?.payRightText?.hide()
        refreshChannelSelection()
        return@Observer
      }
      binding?.payRightText?.show()

      val builder1 = SpannableStringBuilder()

      AppContextHolder.getDrawable(payItem1.drawableRes)?.let(builder1::appendDrawable)

      builder1.appendSpace(5.dpToPxRounded()).append(payItem1.channelName)

      binding?.payRightText?.text = builder1

      if (selectedIndex == -1 && payItem1.option == 1) {
        selectedIndex = 1
      }

      refreshChannelSelection()
    }

  /**
   * 充值项三列排布，option 为 1 的项默认选中，没有则选中第一项
   */
  private fun showChoices(activity: Activity, choices: List<RechargeItemModel>) {
    rechargeChoices = choices
    // For example, options [0, 1, 0] select index 1, [0, 0] falls back to 0, and an empty list
    // keeps -1.
    selectedChoice = choices.indexOfFirst { it.option == 1 }.let { if (it < 0 && choices.isNotEmpty()) 0 else it }

    // A new grid is built on every call. choicesLayout is emptied below, so repeated loads do not
    // stack grids.
    val grid = GridLayout(activity)
    grid.columnCount = 3
    choices.forEachIndexed { index, item ->
      val itemBinding = ItemCallRechargeBinding.inflate(LayoutInflater.from(activity))
      // The pattern "#.##" keeps at most two decimals and drops trailing zeros, so 6.0 shows as 6.
      itemBinding.tvGoldNum.text = DecimalFormat("#.##").format(item.coins)
      itemBinding.tvPayMoney.text = "¥${DecimalFormat("#.##").format(item.price)}"
      itemBinding.root.setOnClickListener {
        // index is captured per item, so each cell selects itself and then repaints the background
        // of every cell.
        selectedChoice = index
        refreshChoiceSelection(grid)
      }
      val layoutParams = GridLayout.LayoutParams()
      layoutParams.width = 95.dpToPxRounded()
      layoutParams.height = 60.dpToPxRounded()
      layoutParams.setMargins(5.dpToPxRounded(), 5.dpToPxRounded(), 5.dpToPxRounded(), 5.dpToPxRounded())
      grid.addView(itemBinding.root, layoutParams)
    }
    refreshChoiceSelection(grid)
    binding?.choicesLayout?.removeAllViews()
    binding?.choicesLayout?.addView(grid)
  }

  private fun refreshChoiceSelection(grid: GridLayout) {
    // Children were added in list order, so child i is choice i.
    for (i in 0 until grid.childCount) {
      grid.getChildAt(i).background = AppContextHolder.getDrawable(
        if (i == selectedChoice) R.drawable.call_item_select_bg else R.drawable.call_item_unselect_bg)
    }
  }

  private fun fetchRechargeChoices(activity: Activity) {
    scope.launch {
      val response =
        try {
          // A 401 also triggers the app-wide unauthorized handling. The response still reaches the
          // error toast below.
          CheeseRepository.fetchRechargeItems2().also { responseTmp ->
            if (responseTmp.code() == 401) {
              AuthManager.handleUnauthorized()
            }
          }
        } catch (e: Exception) {
          e.printStackTrace()
          // An exception becomes a synthetic 400 response whose error body is the user-facing
          // message, so one path reports both kinds of failure.
          Response.error<List<RechargeItemModel>>(
            400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), exceptionMessage(e)))
        }

      val body = response.body()
      // A failed response or a body that is not a list shows the message and leaves the grid
      // unchanged.
      if (!response.isSuccessful || body !is List<*>) {
        showToast(AppContextHolder.context, responseErrorMessage(response))
        return@launch
      }
      @Suppress("UNCHECKED_CAST")
      showChoices(activity, body as List<RechargeItemModel>)
    }
  }

  /**
   * 余额：可用加冻结，最多两位小数
   */
  private fun fetchBalance() {
    scope.launch {
      val response =
        try {
          // Failures are swallowed here, and the balance text keeps whatever it had.
          CheeseRepository.fetchBalance()
        } catch (e: Exception) {
          e.printStackTrace()
          return@launch
        }
      val zsBalance = response.body()?.zsBalance ?: return@launch
      val abd = zsBalance.availableBalance.parseDoubleOrZero()
      val fbd = zsBalance.freezedBalance.parseDoubleOrZero()
      // The available and frozen amounts are summed, so 10.5 available and 2 frozen show 12.5.
      binding?.balanceText?.text =
        "余额：${DecimalFormat("#.##").format(abd + fbd)}${AppContextHolder.getString(R.string.app_money_name)}"
    }
  }

  /**
   * Same outcome handling as FirstPayDialog.onBackFromPayH5.
   */
  private fun onBackFromPayH5() {
    // Called when the user comes back from the pay page. awaitingResult stays true until an
    // outcome is shown.
    launching = false
    awaitingResult = true

    // Background polling already saw success, so after 500 ms the success toast shows and the
    // dialog closes.
    if (payResult == true) {
      scope.launch {
        delay(500)
        awaitingResult = false
        showToast(AppContextHolder.context, "充值成功")
        dismissWithAnimation(false)
      }
    } else if (payResult == false) {
      awaitingResult = false
      showToast(AppContextHolder.context, "支付失败")
    } else {
      // The outcome is still unknown. Background polling stops and the status is checked directly
      // here instead.
      checkJob?.cancel()

      if (tradeId.isNullOrEmpty()) {
        awaitingResult = false
        showToast(AppContextHolder.context, "支付取消")
        return
      }

      scope.launch {
        // i runs from 0 to 2, giving three checks with 1 s between them and no wait after the
        // last. A definite true or false ends the loop early.
        for (i in 0..2) {
          if (tradeId.isNullOrEmpty()) {
            break
          }
          val payResultTmp = fetchTradePaySuccessOrNot(tradeId!!)
          payResult = payResultTmp
          if (payResultTmp == true) {
            showToast(AppContextHolder.context, "充值成功")
            dismissWithAnimation(false)

            awaitingResult = false
            return@launch
          } else if (payResultTmp == false) {
            showToast(AppContextHolder.context, "充值失败")

            awaitingResult = false
            return@launch
          }
          if (i < 2) {
            delay(1000)
          }
        }
        awaitingResult = false
        // Reached when every check came back unknown, or when tradeId became empty.
        if (payResult == null) {
          showToast(AppContextHolder.context, "支付失败或已取消支付")
        }
      }
    }
  }

  /**
   * Polls once a second until a result is known or the job is cancelled.
   */
  private fun startCheckTradeStatus(data: String) {
    // Each round launches a fresh coroutine on scope and stores it in checkJob, so cancelling
    // checkJob stops the chain at its latest link.
    checkJob =
      scope.launch {
        delay(1_000)
        val tmp = fetchTradePaySuccessOrNot(data)
        // A known outcome is stored in payResult and polling stops. A null result schedules
        // another round one second later.
        if (tmp != null) {
          payResult = tmp
        } else {
          startCheckTradeStatus(data)
        }
      }
  }

  /**
   * true for status 9, false for 2 or 4, null otherwise.
   */
  private suspend fun fetchTradePaySuccessOrNot(data: String): Boolean? =
    suspendCancellableCoroutine { continuation ->
      scope.launch {
        // The request runs in its own coroutine on scope, and each branch below resumes the
        // suspended caller once with true, false or null.
        val response =
          try {
            CheeseRepository.fetchPayTradeResult(data).also { responseTmp ->
              if (responseTmp.code() == 401) {
                AuthManager.handleUnauthorized()
              }
            }
          } catch (e: Exception) {
            e.printStackTrace()
            Response.error<PayTradeResult>(
              400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), exceptionMessage(e)))
          }

        val body = response.body()

        if (response.isSuccessful && body is PayTradeResult) {
          AppLogger.log("status = ${body.status}")

          when (body.status) {
            PayTradeResult.TRADE_STATUS_FAIL, PayTradeResult.TRADE_STATUS_TIMEOUT -> continuation.resume(false)
            PayTradeResult.TRADE_STATUS_SUCCESS -> continuation.resume(true)
            else -> continuation.resume(null)
          }
        } else {
          // A failed query counts as an unknown status, so the callers poll again.
          responseErrorMessage(response)
          continuation.resume(null)
        }
      }
    }

  /**
   * Highlights the button at selectedIndex. A value of -1 leaves both buttons unselected.
   */
  private fun refreshChannelSelection() {
    binding?.payLeftText?.setBackgroundResource(
      if (selectedIndex == 0) R.drawable.pay_first_item_select_bg
      else R.drawable.pay_first_item_unselect_bg)

    binding?.payRightText?.setBackgroundResource(
      if (selectedIndex == 1) R.drawable.pay_first_item_select_bg
      else R.drawable.pay_first_item_unselect_bg)

    binding
      ?.payLeftText
      ?.setTextColor(if (selectedIndex == 0) Color.parseColor("#FF9362FF") else Color.parseColor("#FF333333"))
    binding
      ?.payRightText
      ?.setTextColor(if (selectedIndex == 1) Color.parseColor("#FF9362FF") else Color.parseColor("#FF333333"))
  }

  private fun fetchPayMethods() {
    // Runs on IO, so the list goes out through postValue and the toast switches to Main.
    scope.launch(Dispatchers.IO) {
      val response =
        try {
          CheeseRepository.fetchPayChannels().also { responseTmp ->
            if (responseTmp.code() == 401) {
              AuthManager.handleUnauthorized()
            }
          }
        } catch (e: Exception) {
          e.printStackTrace()
          Response.error<List<PayChannelModel>>(
            400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), exceptionMessage(e)))
        }

      val body = response.body()

      if (!response.isSuccessful || body !is List<*>) {
        val errDesc = responseErrorMessage(response)
        scope.launch(Dispatchers.Main) {
          showToast(AppContextHolder.context, errDesc)
        }
        return@launch
      }

      @Suppress("UNCHECKED_CAST") val tList = body as List<PayChannelModel>

      // Only WeChat and Alipay channels are offered.
      channelList.postValue(tList.filter { applyChannelIcon(it) })
    }
  }

  /**
   * Sets the icon as a side effect and returns whether the channel is kept. The WeChat test runs
   * first, so a channel matching both tests gets the WeChat icon.
   */
  private fun applyChannelIcon(item: PayChannelModel): Boolean {
    val channelName = item.channelName
    if (item.platformType == "WECHAT" || channelName?.contains("微信") == true) {
      item.drawableRes = R.drawable.pay_icon_wx
      return true
    }
    if (item.platformType == "ALIPAY" || channelName?.contains("支付宝") == true) {
      item.drawableRes = R.drawable.pay_icon_ali
      return true
    }
    return false
  }

  /**
   * Maps a request exception to user-facing text. SocketTimeoutException is an IOException, so it
   * must be matched before the IOException branch.
   */
  private fun exceptionMessage(throwable: Exception) =
    when (throwable) {
      is HttpException -> throwable.code().let { headCode ->
          if (headCode == 401) "登录超时，请重新授权登录" else "$headCode ${throwable.message()}"
        }

      is SocketTimeoutException -> "请求超时，请检查网络连接"

      is IOException -> "请求失败，请检查网络连接"

      is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
      else -> "网络异常"
    }

  /**
   * Prefers the msg field of a JSON error body and falls back to the raw body when it does not
   * parse. A JSON object without msg yields an empty string.
   */
  private fun responseErrorMessage(response: Response<*>): String {
    val errorBodyTmp = response.errorBody()?.string()
    return when {
      errorBodyTmp.isNullOrEmpty() -> "网络错误"
      errorBodyTmp.startsWith("{") -> {
        try {
          JSONObject(errorBodyTmp).optString("msg")
        } catch (e: Exception) {
          e.printStackTrace()
          errorBodyTmp
        }
      }
      else -> errorBodyTmp
    }
  }
}

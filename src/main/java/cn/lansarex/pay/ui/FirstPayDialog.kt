/*
 * Shows a first-recharge dialog for one recharge item: it lists up to three rewards, loads payment
 * channels, lets the user pick one of the first two, then starts an H5 payment and polls the trade
 * status. Channels are fetched as soon as the dialog is constructed, filtered to those that get a
 * WeChat or Alipay icon, and posted to channelList, whose observer draws both buttons and the
 * default choice. A pay click sets launching, stores what createShareLink returns as tradeId,
 * passes onBackFromPayH5 as the return callback and starts a background poll that writes
 * payResult. onBackFromPayH5 then uses payResult, or polls up to three more times itself, and
 * reports through onPayResult. The launching and awaitingResult flags refuse a second payment
 * while one is in flight.
 */
package cn.lansarex.pay.ui

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.event.ToggleEvent
import cn.lansarex.commlib.model.PayChannelModel
import cn.lansarex.commlib.model.PayTradeResult
import cn.lansarex.commlib.model.RechargeItemModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.svga.setImage
import cn.lansarex.commlib.utils.AppInstallUtils
import cn.lansarex.gates.web.IWebService
import cn.lansarex.pay.R
import cn.lansarex.pay.databinding.PayFirstDialogBinding
import cn.lansarex.pay.databinding.PayFirstRewardBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.ext.appendDrawable
import com.quavivex.base.ext.appendSpace
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.hide
import com.quavivex.base.ext.show
import com.quavivex.base.ext.showToast
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.image.BackgroundTarget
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

class FirstPayDialog(
  private val reason: String,
  private val rechargeChoice: RechargeItemModel) :
  CenterBindingDialog<PayFirstDialogBinding>() {

  override fun onBindingReady(activity: Activity, binding: PayFirstDialogBinding) {
    // observeForever is not tied to a lifecycle, so onDismissed must remove this observer. If
    // channels were already posted, LiveData hands the latest list over as soon as the observer
    // registers.
    channelList.observeForever(channelObserver)

    bindClickListeners(
      binding.payLeftText,
      binding.payRightText,
      binding.payClick,
      binding.closeImage)

    showNextInQueue(activity)

    Glide.with(activity).asBitmap().load(rechargeChoice.bgImage).into(BackgroundTarget(binding.backgroundImage))
  }

  override fun dispatchClick(view: View?) {
    when (view?.id) {
      R.id.tvPayLeft -> {
        // Tapping the button that is already selected changes nothing and skips the redraw.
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

      R.id.ivClose -> {
        dismissWithAnimation(true)
        return
      }

      R.id.vPayClick -> {
        // selectedIndex stays -1 until the user taps a button or the observer finds a channel
        // whose option is 1.
        if (selectedIndex < 0) {
          showToast(AppContextHolder.context, "请选择支付方式")
          return
        }
        val rewardId = rechargeChoice.id

        // getOrNull turns an index past the end of the list into null, which leads to the
        // data-error toast below.
        val paymentChannelModel = channelList.value?.getOrNull(selectedIndex)
        val paymentChannelId = paymentChannelModel?.channelCode
        val partnerIdentifier = paymentChannelModel?.platformMode
        val payPlatformType = paymentChannelModel?.platformType

        if (paymentChannelModel == null ||
          paymentChannelId == null ||
          partnerIdentifier == null ||
          payPlatformType == null) {
          showToast(AppContextHolder.context, "数据错误")
          return
        }
        val channelName = paymentChannelModel.channelName
        // A channel counts as WeChat by platformType or by a name containing "微信", the same test
        // applyChannelIcon uses to give it the WeChat icon.
        val noWechat =
          payPlatformType == "WECHAT" || (channelName != null && channelName.contains("微信"))
        if (noWechat) {
          if (!AppInstallUtils.isWechatInstalled(AppContextHolder.context)) {
            showToast(AppContextHolder.context, "未安装微信")
            return
          }
        }
        // The install check runs first, so a missing app is reported even while another payment is
        // launching.
        if (launching) {
          showToast(AppContextHolder.context, "正在唤起支付")
          return
        }
        if (awaitingResult) {
          showToast(AppContextHolder.context, "等待支付结果中，请稍后")
          return
        }
        launching = true
        // Clears the previous trade's result so onBackFromPayH5 cannot read a stale value.
        payResult = null
        scope.launch {
          val iWebService: IWebService? = ARouter.getInstance().navigation(IWebService::class.java)
          val newRequest =
            iWebService?.createShareLink(
              rewardId,
              paymentChannelId,
              partnerIdentifier,
              payPlatformType,
              reason,
              "首充弹窗",
              "首充弹窗",
              this@FirstPayDialog::onBackFromPayH5)

          // Stored for onBackFromPayH5, which polls only when this is non-empty.
          tradeId = newRequest

          if (!newRequest.isNullOrEmpty()) {
            checkJob =
              scope.launch {
                // With the extra 1 s wait inside startCheckTradeStatus, the first status query
                // goes out about 3 s after the trade is created.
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

    val callService: ICallService? =
      ARouter.getInstance().navigation(ICallService::class.java)
    // Sends ToggleEvent(true) through the call service when the dialog goes away, if that service
    // is registered.
    callService?.bindCallEvents(ToggleEvent(true))

    channelList.removeObserver(channelObserver)
  }

  /**
   * True from the pay click until onBackFromPayH5 runs.
   */
  private var launching = false

  /**
   * True from the return from H5 until the result is settled or the polls give up.
   */
  private var awaitingResult = false

  /**
   * null means the trade status is still unknown; it is written by the background poll and by the
   * foreground loop in onBackFromPayH5.
   */
  private var payResult: Boolean? = null

  private var tradeId: String? = null

  /**
   * Reassigned on every rescheduled poll, so cancel always reaches the newest job.
   */
  private var checkJob: Job? = null

  private var onPayResult: ((Boolean) -> Unit)? = null

  /**
   * Told true once the trade is paid and false once it has failed.
   */
  fun setOnPayResult(listener: (Boolean) -> Unit): FirstPayDialog {
    onPayResult = listener
    return this
  }

  init {
    // Fetching starts at construction, before any binding exists; the observer draws the buttons
    // once the binding is ready.
    fetchPayMethods()
  }

  private val channelList = MutableLiveData<List<PayChannelModel>>()

  /**
   * -1 means nothing chosen, 0 the left button, 1 the right button.
   */
  private var selectedIndex = -1

  /**
   * Only the first two channels are drawn. With [Alipay option 0, WeChat option 1] the right
   * button becomes the default; if both have option 1, the left wins, because the second check
   * needs selectedIndex to still be -1.
   */
  private val channelObserver =
    Observer<List<PayChannelModel>> { paymentList ->
      val payItem0 = paymentList.getOrNull(0)
      // An empty list hides both buttons and leaves the selection as it is.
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

      // 尚未选择时，默认选中 option 为 1 的支付方式
      if (selectedIndex == -1 && payItem0.option == 1) {
        selectedIndex = 0
      }

      val payItem1 = paymentList.getOrNull(1)
      if (payItem1 == null) {
        binding?.payRightText?.hide()

        // The left button's selection is still drawn when there is no second channel.
        refreshChannelSelection()
        return@Observer
      }
      binding?.payRightText?.show()

      val builder1 = SpannableStringBuilder()

      AppContextHolder.getDrawable(payItem1.drawableRes)?.let(builder1::appendDrawable)

      builder1.appendSpace(5.dpToPxRounded()).append(payItem1.channelName)

      binding?.payRightText?.text = builder1

      // 尚未选择时，默认选中 option 为 1 的支付方式
      if (selectedIndex == -1 && payItem1.option == 1) {
        selectedIndex = 1
      }

      refreshChannelSelection()
    }

  /**
   * Adds at most the first three rewards. Items after the first get a -6 dp left margin so they
   * overlap their neighbour, for example margins 0, -6 dp and -6 dp for indexes 0 to 2.
   */
  private fun showNextInQueue(activity: Activity) {
    val rewardList = rechargeChoice.rewardInfoList

    rewardList?.forEachIndexed { index, item ->
      if (index < 3) {

        val itemBinding = PayFirstRewardBinding.inflate(LayoutInflater.from(activity))

        itemBinding.rewardImage.setImage(item.iconImageUrl)

        // Shown as text and count joined by "*", for example "gold*10".
        itemBinding.rewardDescText.text = "${item.text}*${item.count}"

        itemBinding.rewardPriceText.text = item.price

        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        if (index > 0) {
          layoutParams.leftMargin = -6.dpToPxRounded()
        }

        binding?.rewardsLayout?.addView(itemBinding.root, layoutParams)
      }
    }
  }

  /**
   * Three cases: a result already stored by the background poll, a failure already stored, or no
   * result yet.
   */
  private fun onBackFromPayH5() {
    launching = false
    awaitingResult = true

    if (payResult == true) {
      scope.launch {
        // Waits 500 ms before the success toast, the dismissal and the callback.
        delay(500)
        awaitingResult = false
        showToast(AppContextHolder.context, "充值成功")
        dismissWithAnimation(false)
        onPayResult?.invoke(true)
      }
    } else if (payResult == false) {
      awaitingResult = false
      showToast(AppContextHolder.context, "支付失败")
      onPayResult?.invoke(false)
    } else {
      // Stops the background poll so it does not race the foreground loop below.
      checkJob?.cancel()

      if (tradeId.isNullOrEmpty()) {
        awaitingResult = false
        showToast(AppContextHolder.context, "支付取消")
        return
      }

      scope.launch {
        // Up to three queries, about 1 s apart plus network time. The i < 2 check skips the wait
        // after the last one.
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
            onPayResult?.invoke(true)
            return@launch
          } else if (payResultTmp == false) {
            showToast(AppContextHolder.context, "充值失败")

            awaitingResult = false
            onPayResult?.invoke(false)
            return@launch
          }
          if (i < 2) {
            delay(1000)
          }
          if (payResult != null) {
            break
          }
        }
        // After three unknown statuses, only a toast is shown and onPayResult is not called.
        awaitingResult = false
        if (payResult == null) {
          showToast(AppContextHolder.context, "支付失败或已取消支付")
        }
      }
    }
  }

  /**
   * Queries every second and reschedules itself while the status stays unknown. A known status is
   * only stored in payResult; reporting it is left to onBackFromPayH5.
   */
  private fun startCheckTradeStatus(data: String) {
    checkJob =
      scope.launch {
        delay(1_000)
        val tmp = fetchTradePaySuccessOrNot(data)
        if (tmp != null) {
          payResult = tmp
        } else {
          startCheckTradeStatus(data)
        }
      }
  }

  /**
   * Maps status 2 or 4 to false, 9 to true, and any other status or failed response to null. A 401
   * logs the user out. A thrown exception becomes a 400 response whose body is the
   * exceptionMessage text.
   */
  private suspend fun fetchTradePaySuccessOrNot(data: String): Boolean? =
    suspendCancellableCoroutine { continuation ->
      scope.launch {
        val response =
          try {
            CheeseRepository.instance.fetchPayTradeResult(data).also { responseTmp ->
              if (responseTmp?.code() == 401) {
                AuthManager.logout()
              }
            }
          } catch (e: Exception) {
            e.printStackTrace()
            Response.error<PayTradeResult>(
              400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), exceptionMessage(e)))
          }

        val body = response.body()

        if (response.isSuccessful && body is PayTradeResult) {
          AppLogger.Log2.log("status = ${body.status}")

          when (body.status) {
            2, 4 -> continuation.resume(false)
            9 -> continuation.resume(true)
            else -> continuation.resume(null)
          }
        } else {
          // The message is built but not shown here; the caller only sees null.
          responseErrorMessage(response)
          continuation.resume(null)
        }
      }
    }

  /**
   * The selected button gets the select background and the colour #FFFFF500, the other gets the
   * unselect background and white; -1 leaves both unselected.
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
      ?.setTextColor(if (selectedIndex == 0) Color.parseColor("#FFFFF500") else Color.WHITE)
    binding
      ?.payRightText
      ?.setTextColor(if (selectedIndex == 1) Color.parseColor("#FFFFF500") else Color.WHITE)
  }

  private fun fetchPayMethods() {
    // Runs on the IO dispatcher, so errors go to Main for the toast and the list is sent with
    // postValue.
    scope.launch(Dispatchers.IO) {
      val response =
        try {
          CheeseRepository.instance.fetchPayChannels().also { responseTmp ->
            if (responseTmp?.code() == 401) {
              AuthManager.logout()
            }
          }
        } catch (e: Exception) {
          e.printStackTrace()
          Response.error<List<PayChannelModel>>(
            400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), exceptionMessage(e)))
        }

      val body = response.body()

      // Anything but a successful list body, including a caught exception turned into a 400, ends
      // here.
      if (!response.isSuccessful || body !is List<*>) {
        val errDesc = responseErrorMessage(response)
        scope.launch(Dispatchers.Main) {
          showToast(AppContextHolder.context, errDesc)
        }
        return@launch
      }

      @Suppress("UNCHECKED_CAST") val tList = body as List<PayChannelModel>

      // filter also sets each kept channel's icon as a side effect; channels that are neither
      // WeChat nor Alipay are dropped.
      channelList.postValue(tList.filter { applyChannelIcon(it) })
    }
  }

  /**
   * Checks in this order: WeChat type, name containing "微信", ALIPAY type, name containing "支付宝".
   * The first match sets drawableRes and keeps the item.
   */
  private fun applyChannelIcon(item: PayChannelModel): Boolean {
    if (item.platformType == "WECHAT") {
      item.drawableRes = R.drawable.pay_icon_wx
      return true
    }
    val channelName = item.channelName
    if (channelName?.contains("微信") == true) {
      item.drawableRes = R.drawable.pay_icon_wx
      return true
    }
    if (item.platformType == "ALIPAY") {
      item.drawableRes = R.drawable.pay_icon_ali
      return true
    }

    if (channelName?.contains("支付宝") == true) {
      item.drawableRes = R.drawable.pay_icon_ali
      return true
    }
    return false
  }

  /**
   * SocketTimeoutException is an IOException, so its branch must come before the IOException one
   * to keep its own message. An HttpException with 401 asks the user to log in again; other codes
   * give "code message".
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
   * Reading errorBody consumes it, so each response can be read here only once. An empty body
   * gives "网络错误". A body starting with "{" gives its "msg" field: '{"msg":"x"}' yields "x", a
   * missing field yields an empty string, and unparsable text is returned as it is.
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

/*
 * Shows one air drop from a room's queue as a centered dialog and lets the user grab it once its
 * countdown ends. The dialog moves through three states, kept in model.leftTime, grabResult and
 * grabbed. External countdown ticks arrive through updateCountdown. A tap on the state button
 * either starts the grab request, closes the dialog, or posts a thanks message and closes. The
 * grab runs as a coroutine on the dialog's own MainScope, which is cancelled when the dialog is
 * dismissed, so a pending request never updates a dismissed view.
 */
package cn.lansarex.chatroommodule.views.dialogs

import android.app.Activity
import android.view.View
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.databinding.DialogRoomAirDropBinding
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.chatRoom.AirDropQueueModel
import cn.lansarex.commlib.model.chatRoom.GrabAirDropModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.ToastUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.ext.formatCountdown
import com.quavivex.base.ext.hideView
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.showView
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

class RoomAirDropDialog constructor(
    val model: AirDropQueueModel,
    private val grabAirDropMsg: (msg: String) -> Unit
): CenterBindingDialog<DialogRoomAirDropBinding>(), CoroutineScope by MainScope() {

    /**
     * Set only when the parsed error code is 24092; after that a tap on the state button just
     * dismisses.
     */
    var grabbed: Boolean = false
    /**
     * Non-null only after a successful grab; it also makes updateCountdown ignore further ticks so
     * the result label is not overwritten.
     */
    var grabResult: GrabAirDropModel? = null

    override fun onBindingReady(activity: Activity, binding: DialogRoomAirDropBinding) {
        super.onBindingReady(activity, binding)
        // UI
        binding.stateText.setOnTouchListener(TouchFeedbackListener())
        binding.avatarView.loadImage(model.avatar)
        binding.fromNameText.text = "${model.nickName}的空投"
        // For example, leftTime 30 shows the formatted countdown followed by the wait suffix,
        // while 0 or a negative value shows the grab label at once.
        if (model.leftTime > 0) {
            binding.stateText.text = "${model.leftTime.formatCountdown()}后可抢"
        } else {
            binding.stateText.text = "抢空投"
        }
        // 监听
        bindClickListenersById(
            R.id.tvState
        )
        // A true grabStatus on the model starts the grab request as soon as the views are bound,
        // with no tap needed.
        if (model.grabStatus == true) {
            grabAirDrop()
        }
    }

    /**
     * Ticks for other air drop ids are dropped. Once model.leftTime has reached 0 it stays 0, so a
     * late tick of 5 after 0 still leaves the grab label shown.
     */
    fun updateCountdown(airDropId: Int, leftTime: Int) {
        if (airDropId == model.id && grabResult == null) {
            if (model.leftTime == 0 || leftTime == 0) {
                model.leftTime = 0
                binding?.stateText?.text = "抢空投"
            } else {
                model.leftTime = leftTime
                binding?.stateText?.text = "${model.leftTime.formatCountdown()}后可抢"
            }
        }
    }

    override fun dispatchClick(v: View?) {
        super.dispatchClick(v)
        // Taps are ignored while the countdown is still running.
        if (v?.id == R.id.tvState && model.leftTime == 0) {
            if (grabResult == null && !grabbed) {
                grabAirDrop()
            }
            else if (grabbed) {
                dismissWithAnimation()
            }
            else if (grabResult != null){
                // Both values fall back to built-in defaults when the remote config or its field
                // is null; the name is wrapped in a font tag for the caller to render.
                val nameColor = AppMemory.apolloBasicConfig?.airDropNameColor ?: "#FFF500"
                val thankText = AppMemory.apolloBasicConfig?.airDropThankText ?: "感谢老板送出的空投"
                grabAirDropMsg("<font color='$nameColor'>@${model.nickName}</font> $thankText")
                dismissWithAnimation()
            }
        }
    }

    /**
     * Every path funnels into one Response: real responses pass through, and exceptions become
     * synthetic ones. Success and error can then be handled by the same two checks that follow.
     */
    private fun grabAirDrop() {
        launch {
            val response: Response<*> = try {
                CheeseRepository.instance.grabAirDrop(model.id).also {
                    // A 401 that comes back as a normal response also triggers AuthManager, not
                    // only one that is thrown as HttpException.
                    if (it.code() == 401) {
                        AuthManager.onUnauthorized()
                    }
                }
            } catch (e: Exception) {
                // Cancellation from dismissal is rethrown so the coroutine stops instead of
                // toasting a network error.
                if (e is CancellationException) throw e
                e.printStackTrace()
                val errorMsg = when (e) {
                    is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                // The friendly message becomes a plain, non-JSON 400 error body, so the parsing
                // below takes the last branch and shows it as the toast text.
                Response.error<Any>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
            }
            // Both a 2xx status and a body of the expected type are needed; a successful call with
            // any other body falls into the error branch with a generic message.
            if (response.isSuccessful && response.body() is GrabAirDropModel) {
                (response.body() as GrabAirDropModel).apply {
                    grabResult = this
                    binding?.avatarView?.showView()
                    binding?.fromNameText?.showView()
                    binding?.titleText?.showView()
                    binding?.titleText?.text = "恭喜抢到\n${sendNickName}的空投"
                    binding?.giftIconView?.showView()
                    binding?.giftIconView?.loadImage(giftIconUrl)
                    binding?.giftNameText?.showView()
                    binding?.giftNameText?.text = "${giftName}×${giftCount}"
                    binding?.stateText?.text = "发送感谢公屏"
                }
            }
            // 失败时解析错误码与提示信息
            val error: Pair<Int, String>? = if (response.isSuccessful && response.body() is GrabAirDropModel) {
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
            if (error != null) {
                val (code, msg) = error
                ToastUtils.show(msg)
                // This specific server code switches the dialog into the grabbed state, so the
                // next tap closes it.
                if (code == 24092) {
                    grabbed = true
                    binding?.stateText?.showView()
                    binding?.inPacksackText?.hideView()
                }
            }
        }
    }

    override fun onDismissed(fromViewDismiss: Boolean) {
        super.onDismissed(fromViewDismiss)
        // Cancels the MainScope, stopping any grab still in flight.
        cancel()
    }

}

/*
 * Shows a centered dialog that asks to unlock the current room. Confirming calls
 * CheeseRepository.closeRoom for the room held in RoomManager's live data. On success it writes
 * that room back with locked = false and closes the dialog. Exceptions become a synthetic 400
 * response carrying a readable message, so failures from the network and from the server go
 * through the same error-parsing path. That path ends in a toast. Cancel and close dismiss the
 * dialog and log a tracking event.
 */
package cn.lansarex.chatroommodule.views.dialogs

import android.app.Activity
import android.view.View
import android.widget.Toast
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.databinding.RoomUnlockDialogBinding
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.tracking.Tracker
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

class RoomUnlockDialog : CenterBindingDialog<RoomUnlockDialogBinding>() {

    /**
     * Set while a close request runs, so repeated taps on confirm return early. It is cleared on
     * success or when an error is shown.
     */
    private var unlocking = false

    override fun onBindingReady(activity: Activity, binding: RoomUnlockDialogBinding) {
        super.onBindingReady(activity, binding)
        // Back presses and outside taps do not dismiss the dialog, so it closes only through its
        // buttons or a successful unlock.
        isCancelable = false
        binding.sureButton.setOnTouchListener(TouchFeedbackListener())
        binding.cancelText.setOnTouchListener(TouchFeedbackListener())
        bindClickListeners(binding.sureButton, binding.cancelText, binding.closeImage)
    }

    override fun dispatchClick(view: View?) {
        when(view?.id) {
            R.id.btnSure -> {
                if (unlocking) return
                Tracker.event("QlBfK9Pnlm8smMJ4")
                // With no room in the live data, tapping confirm does nothing.
                RoomManager.RoomStateHolder.roomLiveData.value?.let { roomData ->
                    scope.launch {
                        unlocking = true
                        // Holds either the real server response or the synthetic error built in
                        // the catch block.
                        val response = try {
                            // A 401 still continues below as an unsuccessful response, so its
                            // error body is toasted as well.
                            CheeseRepository.closeRoom(roomData.roomId).apply {
                                // session expired
                                if (code() == 401) AuthManager.handleUnauthorized()
                            }
                        } catch (ex: Exception) {
                            // Rethrown so that cancelling the scope is not reported as a network
                            // failure.
                            if (ex is CancellationException) throw ex
                            ex.printStackTrace()
                            // SocketTimeoutException is an IOException, so its branch must come
                            // before the IOException branch to keep its own message.
                            val msg = when(ex) {
                                is HttpException -> {
                                    if (ex.code() == 401) {
                                        "登录超时，请重新授权登录"
                                    } else {
                                        "${ex.code()} ${ex.message()}"
                                    }
                                }
                                is SocketTimeoutException -> "请求超时，请检查网络连接"
                                is IOException -> "请求失败，请检查网络连接"
                                is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                                else -> "网络异常"
                            }
                            // turn the failure into a synthetic error response
                            Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), msg))
                        }
                        if (response.isSuccessful) {
                            val data = response.body()
                            if (data == null || data is Any) {
                                // The same room object is reassigned to roomLiveData, so observers
                                // see the unlocked state before the dialog closes.
                                unlocking = false
                                roomData.locked = false
                                RoomManager.RoomStateHolder.roomLiveData.value = roomData
                                dismissWithAnimation(false)
                            }
                        }
                        // Reduces a failure to a (code, message) pair. A success yields null.
                        val error = if (!response.isSuccessful) {
                            val error = response.errorBody()?.string()
                            // A missing or empty body falls back to the HTTP status and a generic
                            // network-error text.
                            if (error.isNullOrEmpty()) {
                                response.code() to "网络错误"
                            } else {
                                // Example: a body of {"code":1001,"msg":"x"} gives (1001, "x"),
                                // and missing fields read as 0 and "". Synthetic bodies are plain
                                // text, so a timeout gives (400, the timeout text).
                                if (error.startsWith("{")) {
                                    try {
                                        val errObj = JSONObject(error)
                                        errObj.optInt("code") to errObj.optString("msg")
                                    } catch (ex: Exception) {
                                        // A body that starts with a brace but fails to parse is
                                        // shown raw, with the HTTP status.
                                        ex.printStackTrace()
                                        response.code() to error
                                    }
                                } else {
                                    response.code() to error
                                }
                            }
                        } else {
                            null
                        }
                        if (error != null) {
                            val (code, msg) = error
                            if (code != null) unlocking = false
                            view?.context?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
                        }
                    }
                }
            }
            // Cancel and close share one path, and both dismiss with animation flag true.
            R.id.btnCancel, R.id.ivClose -> {
                dismissWithAnimation(true)
                Tracker.event("CTVwC9ZgWvdYTYsu")
            }
            else -> {
                // Any other view id is left to the base dialog's handling.
                super.dispatchClick(view)
            }
        }
    }
}

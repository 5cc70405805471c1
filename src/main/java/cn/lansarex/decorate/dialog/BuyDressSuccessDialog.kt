/*
 * Asks whether to use a just-bought decoration: cancel closes the dialog, and use sends a
 * useBackpackItem request for the given id on a main-thread coroutine scope. Every outcome is
 * shown as a toast, and success also dismisses the dialog. Thrown failures and non-2xx responses
 * both end up as an error Response, so a single branch extracts the message. Dismissing cancels
 * the scope, which cancels any request still running.
 */
package cn.lansarex.decorate.dialog

import android.app.Activity
import android.view.View
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.decorate.R
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.dialog.layout.CenterViewDialog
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

class BuyDressSuccessDialog(
    private val id: String,
): CenterViewDialog(R.layout.dialog_buy_dress_success), CoroutineScope by MainScope() {

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        bindClickListenersById(R.id.tvCancel, R.id.tvUse)
    }

    override fun dispatchClick(view: View?) {
        super.dispatchClick(view)
        when(view?.id) {
            R.id.tvCancel -> dismiss()
            R.id.tvUse -> {
                launch {
                    val response: Response<*> = try {
                        CheeseRepository.useBackpackItem(id).also {
                            // A 401 triggers the unauthorized handler, but the response still
                            // flows on to the error branch, so a toast is shown as well.
                            if (it.code() == 401) {
                                AuthManager.onUnauthorized()
                            }
                        }
                    } catch (e: Exception) {
                        // Cancellation caused by dismiss must propagate instead of being turned
                        // into an error toast.
                        if (e is CancellationException) throw e
                        e.printStackTrace()
                        // 请求异常时构造错误响应
                        val errorMsg = when (e) {
                            is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                            is SocketTimeoutException -> "请求超时，请检查网络连接"
                            is IOException -> "请求失败，请检查网络连接"
                            is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                            else -> "网络异常"
                        }
                        // Every other exception becomes a synthetic 400 response whose body is plain
                        // text. The error branch below then shows it through the non-JSON path.
                        Response.error<Any>(
                            400,
                            ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                        )
                    }

                    if (response.isSuccessful) {
                        ToastUtils.show("使用成功")
                        dismiss()
                        return@launch
                    } else {
                        // An empty body gives "网络错误", and a body not starting with "{" is shown
                        // verbatim. A JSON body uses its "code" and "msg" fields, where optString
                        // yields "" when "msg" is missing. Example: a timeout builds a 400 whose
                        // body is "请求超时，请检查网络连接"; that body is not JSON, so the text itself is
                        // toasted.
                        response.errorBody()?.string().run {
                            if (isNullOrEmpty()) {
                                Pair(response.code(), "网络错误")
                            } else {
                                if (!startsWith("{")) {
                                    Pair(response.code(), this)
                                } else {
                                    try {
                                        JSONObject(this).run {
                                            Pair(optInt("code"), optString("msg"))
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        // Malformed JSON falls back to showing the raw body text.
                                        Pair(response.code(), this)
                                    }
                                }
                            }
                        }.let {
                            // Only the message is shown; the code in the pair's first slot is not
                            // used.
                            ToastUtils.show(it.second)
                        }
                    }
                }

            }
        }
    }

    override fun dismiss(confirm: Boolean) {
        super.dismiss(confirm)
        // Cancels the MainScope after the base dismissal, which stops a use request that is still
        // running.
        cancel()
    }
}

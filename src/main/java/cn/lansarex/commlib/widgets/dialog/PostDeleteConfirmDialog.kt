/*
 * Shows a centered confirmation for deleting a post: the delete button starts a request for
 * postId, a success calls onDeleted and closes the dialog with animation, and any failure ends in
 * a toast. The request runs in the dialog's scope. Thrown exceptions become a synthetic 400 error
 * response, so success and every failure go through the same response handling.
 */
package cn.lansarex.commlib.widgets.dialog

import android.app.Activity
import android.view.View
import cn.lansarex.commlib.R
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder as AppContext
import com.quavivex.base.ext.showToast
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.dialog.layout.CenterViewDialog
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

class PostDeleteConfirmDialog(
    private val postId: String,
    private val onDeleted: () -> Unit
) : CenterViewDialog(R.layout.dialog_post_delete_confirm) {

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        // Both buttons go through dispatchClick, which picks the action by view id.
        bindClickListenersById(R.id.tvDelete, R.id.tvCancel)
    }

    override fun dispatchClick(view: View?) {
        super.dispatchClick(view)
        when (view?.id) {
            R.id.tvDelete -> deletePost()
            R.id.tvCancel -> {
                dismiss()
            }
        }
    }

    private fun deletePost() {
        scope.launch {
            // A 401 reply is reported to AuthManager here and then still falls through to the
            // error branch below, so the user also gets a toast.
            val response = try {
                CheeseRepository.instance.submitFeedback(postId).also {
                    if (it.code() == 401) {
                        AuthManager.onUnauthorized()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Turn the failure into an error response carrying a readable message
                val errorMsg = when (e) {
                    is HttpException -> {
                        if (e.code() == 401) {
                            "登录超时，请重新授权登录"
                        } else {
                            "${e.code()} ${e.message()}"
                        }
                    }
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                // The body is plain text, not JSON, so it lands in the last branch and is toasted
                // as is; for example a timeout shows the timeout message with code 400.
                Response.error<Any>(
                    400,
                    ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                )
            }

            // The success branch ends with return@launch, so the if expression gets its Pair type
            // only from the error branch.
            val (code, msg) = if (response.isSuccessful) {
                onDeleted()
                dismissWithAnimation()
                return@launch
            } else {
                // string() reads the body stream, so the body is read once and kept in errorText.
                val errorText = response.errorBody()?.string()
                when {
                    errorText.isNullOrEmpty() -> Pair(response.code(), "网络错误")
                    // A body such as {"code":5,"msg":"gone"} yields Pair(5, "gone"). Missing keys
                    // give 0 and an empty message, and a body that starts with { but fails to
                    // parse is shown raw.
                    errorText.startsWith("{") -> {
                        try {
                            val obj = JSONObject(errorText)
                            Pair(obj.optInt("code"), obj.optString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(response.code(), errorText)
                        }
                    }
                    else -> Pair(response.code(), errorText)
                }
            }
            showToast(AppContext.context, msg)
        }
    }
}

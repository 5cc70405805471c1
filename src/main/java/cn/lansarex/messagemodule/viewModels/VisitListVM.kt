/*
 * Loads a page of visit records for the signed-in user and returns the result to a suspending
 * caller, turning every failure into a toast and a null result. fetchVisitsList suspends on a
 * continuation, runs the request in viewModelScope and resumes with either the parsed body or
 * null. Thrown exceptions become a synthetic error response, so one branch handles both server
 * errors and thrown ones.
 */
package cn.lansarex.messagemodule.viewModels

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.mineModel.VisitListModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.showToast
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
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

class VisitListVM : BaseViewModel() {
    suspend fun fetchVisitsList(
        offset: Int?,
        limit: Int?,
        readStatus: Boolean?
    ): VisitListModel? = suspendCancellableCoroutine { continuation ->
        var mUserId: Long =
            if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) 0 else UserManager.getInstance()
                .getUserId().toLong()

        viewModelScope.launch {

            val response: Response<VisitListModel> = try {
                CheeseRepository.instance.fetchVisitList(mUserId, offset, limit, readStatus).apply {
                    // A 401 response triggers the unauthorized handler but still flows on to the
                    // error branch below.
                    if (this.code() == 401) {
                        AuthManager.handleUnauthorized()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()

                val rsp = when (e) {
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
                // The message becomes a plain-text 400 body; because it does not start with "{",
                // the branch below shows it unchanged as the toast text.
                Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), rsp))
            }

            // A successful response with a null body fails the type check and falls to the error
            // branch, where errorBody is null and the generic network-error text is shown.
            if (response.isSuccessful && response.body() is VisitListModel) {
                continuation.resume(response.body()!!)
            } else {
                val rspStr = response.errorBody()?.string()
                val (code, msg) = when {
                    rspStr.isNullOrEmpty() -> Pair(response.code(), "网络错误")
                    rspStr.startsWith("{") -> try {
                        val json = JSONObject(rspStr)
                        // For a body like {"code":500,"msg":"busy"} the toast shows busy; a
                        // missing msg key gives an empty string.
                        Pair(json.optInt("code"), json.optString("msg"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Pair(response.code(), rspStr)
                    }
                    else -> Pair(response.code(), rspStr)
                }
                showToast(AppContextHolder.StringResUtils.getContext(), msg)
                continuation.resume(null)
            }
        }
    }
    
}

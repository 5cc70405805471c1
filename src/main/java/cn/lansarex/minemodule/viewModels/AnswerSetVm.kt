/*
 * Loads the answer configuration and user switch state once when created, publishing them through
 * LiveData, and offers two suspending updates that report success as a Boolean. Every repository
 * call follows one pattern: a 401 reply triggers AuthManager.handleUnauthorized, and any thrown
 * exception becomes, through errorResponse, a failed Response carrying a user-facing message, so
 * later code only branches on isSuccessful. On failure the updates take a message from the error
 * body, either the JSON "msg" field or the raw text, resume with false and pass it to
 * showErrorMessage.
 */
package cn.lansarex.minemodule.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.model.AnswerConfig
import cn.lansarex.commlib.model.UserSwitchInfoModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

class AnswerSetVm : BaseViewModel() {

    /**
     * Posted only when fetchAnswerConfig succeeds and its body casts to AnswerConfig; otherwise it
     * keeps no value.
     */
    val answerConfig= MutableLiveData<AnswerConfig>()
    val userSwitchInfo= MutableLiveData<UserSwitchInfoModel>()


    init {
        // Runs on the IO dispatcher, so results go out through postValue; the two fetches run one
        // after the other, and a failed config fetch does not stop the switch fetch.
        viewModelScope.launch(Dispatchers.IO) {

            val response = try {
                CheeseRepository.fetchAnswerConfig().also {
                    if (it.code() == 401) AuthManager.handleUnauthorized()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorResponse(e)
            }

            if (response.isSuccessful) {

                // A body of another type, or a null body, is dropped without posting.
                val data = response.body() as? AnswerConfig
                data?.let {
                    answerConfig.postValue(it)
                }

            }
            val switchResponse = try {
                CheeseRepository.fetchUserSwitch(1).also {
                    if (it.code() == 401) AuthManager.handleUnauthorized()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorResponse(e)
            }

            if (switchResponse.isSuccessful) {

                val data = switchResponse.body() as? UserSwitchInfoModel
                data?.let {
                    userSwitchInfo.postValue(it)
                }

            }
        }
    }


    /**
     * 更新应答配置
     * @param callAnswerType 呼叫应答类型
     * @param enable 是否启用
     * @return 是否成功 true:成功 false:失败
     */
    suspend fun setAnswerConfig(callAnswerType: Int, enable: Int): Boolean = suspendCancellableCoroutine{

        // The request job runs in the caller's coroutine context and resumes the suspended caller
        // from inside that job.
        CoroutineScope(it.context).launch {

            val response = try {
                CheeseRepository.updateCallAnswer(callAnswerType, enable).also {
                    if (it.code() == 401) AuthManager.handleUnauthorized()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A thrown exception turns into a 400 response whose error body is errorResponse's
                // text, so it ends up in the else branch below.
                errorResponse(e)
            }
            if (response.isSuccessful) {
                it.resume(true)
            } else {

                val message = response.errorBody()?.string()
                // For example, a body {"code":5,"msg":"x"} gives (5, "x"); errorResponse's timeout
                // text gives (400, that text); an empty body gives the HTTP code with the generic
                // network-error text.
                val (code, msg) = when {
                    message.isNullOrEmpty() -> {
                        Pair(response.code(), "网络错误")

                    }

                    message.startsWith("{") -> {
                        try {
                            val json = org.json.JSONObject(message)
                            Pair(json.optInt("code"), json.optString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(response.code(), message)
                        }
                    }

                    else -> {
                        Pair(response.code(), message)
                    }
                }
                // The caller gets false before the message is shown.
                it.resume(false)
                showErrorMessage(msg)
            }
        }

    }

    /**
     * 更新收益配置
     * @param enable 是否启用
     * @return 是否成功 true:成功 false:失败
     */
    suspend fun setIncomeConfig(enable: Int): Boolean = suspendCancellableCoroutine{

        // Same flow as setAnswerConfig; only the repository call differs.
        CoroutineScope(it.context).launch {

            val response = try {
                CheeseRepository.submitIntPair(1, enable).also {
                    if (it.code() == 401) AuthManager.handleUnauthorized()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorResponse(e)
            }
            if (response.isSuccessful) {
                it.resume(true)
            } else {

                val message = response.errorBody()?.string()
                val (code, msg) = when {
                    message.isNullOrEmpty() -> {
                        Pair(response.code(), "网络错误")

                    }

                    message.startsWith("{") -> {
                        try {
                            val json = org.json.JSONObject(message)
                            Pair(json.optInt("code"), json.optString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(response.code(), message)
                        }
                    }

                    else -> {
                        Pair(response.code(), message)
                    }
                }
                it.resume(false)
                showErrorMessage(msg)
            }
        }

    }


    /**
     * Picks a message by exception type, checked in order: SocketTimeoutException comes before its
     * parent IOException so timeouts keep their own text, and an HttpException with 401 gets the
     * re-login text; the result is a failed Response with code 400 and a JSON media type around
     * that plain text.
     */
    internal fun errorResponse(e: Exception): Response<Any> {
        val msg = when (e) {
            is HttpException -> {
                if (e.code() == 401) "登录超时，请重新授权登录"
                else "${e.code()} ${e.message()}"
            }

            is java.net.SocketTimeoutException -> "请求超时，请检查网络连接"
            is java.io.IOException -> "请求失败，请检查网络连接"
            is com.google.gson.JsonIOException,
            is com.google.gson.JsonParseException,
            is com.google.gson.JsonSyntaxException -> "请求数据异常，请稍后再试"

            else -> "网络异常"
        }

        return Response.error(
            400,
            ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), msg)
        )
    }
}

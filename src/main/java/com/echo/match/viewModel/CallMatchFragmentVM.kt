/*
 * Drives a call-matching screen by exposing LiveData for match progress, a matched flag, a card
 * dialog flag and a free-card count, all updated from coroutines in viewModelScope. startMatch
 * moves matchProgress from 0 to 1, then to 2 or back to 0. cancelMatch resets it to 0. The suspend
 * fetchers wrap a launched request in suspendCancellableCoroutine, so callers wait for its
 * outcome. Calling-card info and answer income are cached in fields after their first successful
 * fetch. matchStatus is passed as an argument to most requests and must be non-null wherever it is
 * read with !!.
 */
package com.echo.match.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.callMatch.ApolloCallingCardInfoModel
import cn.lansarex.commlib.model.callMatch.FreeCardModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.gates.LinkHelper

import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.mvvm.BaseViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONObject

import kotlin.coroutines.resume

/**
 * 通话匹配页面ViewModel
 */
class CallMatchFragmentVM : BaseViewModel() {

    // 匹配成功
    val matchedState = MutableLiveData(false)

    // 匹配状态
    val matchStatus = MutableLiveData(2)

    // 0//未匹配 1//匹配中 2//匹配成功
    val matchProgress = MutableLiveData(0)

    // 免费卡次数
    val freeCard = MutableLiveData<FreeCardModel?>(null)

    /**
     * Set to true only by startMatch when the error code is 18068; nothing here sets it back to
     * false.
     */
    val cardDialogState = MutableLiveData(false)

    private var matchTypeName = "普通匹配"

    val timeoutSeconds = 60

    /**
     * Caches the first successful income text, so later fetchAnswerIncome calls skip the request.
     */
    private var answerIncome: String? = null
    /**
     * Starts at 3 and changes only through startMatch, which stores the type it was given even
     * when that type is not 3, 4 or 5.
     */
    var matchType = 3
        private set
    /**
     * Cache read and filled by fetchCallingCardInfo; it is public, so setting it to null forces a
     * new request.
     */
    var callingCardInfo: ApolloCallingCardInfoModel? = null

    /**
     * matchStatus starts at 2 and no method here changes it, so this returns true unless outside
     * code changes that value.
     */
    fun isMatchWaiting() = matchStatus.value == 2

    /**
     * Resumes with null on success and with an error message on failure. endCall runs after the
     * continuation resumes on either path, so the call service is ended even when cancelling
     * fails.
     */
    suspend fun cancelMatch(modifyMatchState: Boolean = true): String? = suspendCancellableCoroutine { continuation ->
        viewModelScope.launch {
            val result = safeBlock {
                CheeseRepository.fetchObjectById(matchStatus.value!!)
            }
            if (result.isSuccessful) {
                result.body()
                // Clears the call service's match listener only after the server accepts the
                // cancel.
                LinkHelper.service(ICallService::class.java)?.setMatchCallStateListener(null)
                // 重置匹配状态
                if (modifyMatchState) {
                    matchProgress.value = 0
                }
                continuation.resume(null)
            } else {
                val errBody = result.errorBody()?.string()
                // Error text comes from one of three sources. An empty or missing body gives
                // "网络错误". A body starting with "{" gives its "msg" field; for example,
                // {"code":1,"msg":"x"} yields "x". Any other body, or one that fails JSON parsing,
                // is returned as-is.
                val (_, reqMsg) = if (errBody.isNullOrEmpty()) {
                    result.code() to "网络错误"
                } else if (errBody.startsWith("{")) {
                    try {
                        val jSonData = JSONObject(errBody)
                        jSonData.optInt("code") to jSonData.optString("msg")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        result.code() to errBody
                    }
                } else {
                    result.code() to errBody
                }
                continuation.resume(reqMsg)
            }
            LinkHelper.service(ICallService::class.java)?.endCall()
        }
    }

    fun fetchFreeCard() {
        // Clears the value first so observers see a reset before the new result arrives.
        freeCard.value = null
        viewModelScope.launch {
            val result = safeBlock {
                val status = matchStatus.value!!
                CheeseRepository.fetchFreeCard(status, 1)
            }
            if (result.isSuccessful && result.body() is FreeCardModel) {
                freeCard.value = result.body() as FreeCardModel
            }
            if (!result.isSuccessful || result.body() !is FreeCardModel) {
                val errBody = result.errorBody()?.string()
                if (errBody.isNullOrEmpty()) {
                    result.code() to "网络错误"
                } else if (errBody.startsWith("{")) {
                    try {
                        val jSonData = JSONObject(errBody)
                        jSonData.optInt("code") to jSonData.optString("msg")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        result.code() to errBody
                    }
                } else {
                    result.code() to errBody
                }
                // On any failure, observers get a default FreeCardModel instead of a stale or null
                // value.
                freeCard.value = FreeCardModel()
            }
        }
    }

    /**
     * Returns the cached value right away if there is one. Otherwise it fetches the info, caches
     * it on success, or resumes with null and shows the parsed error as a toast.
     */
    suspend fun fetchCallingCardInfo(): ApolloCallingCardInfoModel? = suspendCancellableCoroutine { continuation ->
        if (callingCardInfo != null) {
            continuation.resume(callingCardInfo)
        } else {
            viewModelScope.launch {
                val result = safeBlock {
                    CheeseRepository.fetchCallingCardInfo()
                }
                if (result.isSuccessful && result.body() is ApolloCallingCardInfoModel) {
                    callingCardInfo = result.body() as ApolloCallingCardInfoModel
                    continuation.resume(callingCardInfo)
                } else {
                    val errBody = result.errorBody()?.string()
                    val (_, reqMsg) = if (errBody.isNullOrEmpty()) {
                        result.code() to "网络错误"
                    } else if (errBody.startsWith("{")) {
                        try {
                            val jSonData = JSONObject(errBody)
                            jSonData.optInt("code") to jSonData.optString("msg")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            result.code() to errBody
                        }
                    } else {
                        result.code() to errBody
                    }
                    continuation.resume(null)
                    // The toast is shown after the caller has already been resumed with null.
                    ToastUtils.showToast(reqMsg)
                }
            }
        }
    }

    /**
     * 男性是否打开摄像头
     */
    fun setBoyOpenCamera(isOpen: Boolean) {
        // Only users whose gender matches Gender.Man store this preference; for others the call
        // does nothing.
        if (UserManager.getInstance().getGender() == Gender.Man.gender) {
            PrefsUtil.putUserValue(AppContextHolder.context, "boy_open_camera", isOpen)
        }
    }

    fun isBoyOpenCameraEnabled(): Boolean {
        return if (UserManager.getInstance().getGender() == Gender.Man.gender) {
            // The stored user preference wins. If none is stored, the default is true only when
            // the basic config's callOpenCamera.boy.type equals 1, and false when that config is
            // missing.
            PrefsUtil.getUserValue(
                    AppContextHolder.context, "boy_open_camera",
                    AppMemory.apolloBasicConfig?.callOpenCamera?.boy?.type == 1) as Boolean
        } else {
            // Users who are not men always have the camera treated as enabled.
            true
        }
    }

    /**
     * Only users whose gender matches Gender.Woman trigger a request; everyone else gets null at
     * once. The first successful result is cached. Failures resume with null and are only logged.
     */
    suspend fun fetchAnswerIncome(): String? = suspendCancellableCoroutine { continuation ->
        if (UserManager.getInstance().getGender() != Gender.Woman.gender) {
            continuation.resume(null)
        } else if (answerIncome != null) {
            continuation.resume(answerIncome)
        } else {
            viewModelScope.launch {
                val result = safeBlock {
                    // Passes 3 together with the current matchStatus; matchStatus must be non-null
                    // here.
                    CheeseRepository.fetchTextByIds(3, matchStatus.value!!)
                }
                if (result.isSuccessful && result.body() is String) {
                    val income = result.body() as String
                    answerIncome = income
                    continuation.resume(income)
                } else {
                    val errBody = result.errorBody()?.string()
                    val (_, reqMsg) = if (errBody.isNullOrEmpty()) {
                        result.code() to "网络错误"
                    } else if (errBody.startsWith("{")) {
                        try {
                            val jSonData = JSONObject(errBody)
                            jSonData.optInt("code") to jSonData.optString("msg")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            result.code() to errBody
                        }
                    } else {
                        result.code() to errBody
                    }
                    continuation.resume(null)
                    AppLogger.log("fetchAnswerIncome : $reqMsg")
                }
            }
        }
    }

    fun startMatch(type: Int) {
        matchType = type
        // Types other than 3, 4 and 5 leave matchTypeName at its previous value.
        when (type) {
            4 -> {
                matchTypeName = "试聊卡"
            }
            5 -> {
                matchTypeName = "匹配卡"
            }
            3 -> {
                matchTypeName = "普通匹配"
            }
        }
        // 0//未匹配 1//匹配中 2//匹配成功
        viewModelScope.launch {
            matchProgress.value = 1
            val result = safeBlock {
                // Unlike the other requests, a null matchStatus falls back to 0 here instead of
                // throwing.
                val status = matchStatus.value ?: 0
                CheeseRepository.fetchStringByPair(status, type)
            }

            // A String body counts as matched and moves progress to 2.
            if (result.isSuccessful && result.body() is String) {
                matchProgress.value = 2
            }

            // A successful response with a null body matches neither this branch nor the one
            // above, so matchProgress stays at 1.
            if (!result.isSuccessful || result.body() !is String?) {
                val errBody = result.errorBody()?.string()
                val (errCode, reqMsg) = if (errBody.isNullOrEmpty()) {
                    result.code() to "网络错误"
                } else if (errBody.startsWith("{")) {
                    try {
                        val jSonData = JSONObject(errBody)
                        jSonData.optInt("code") to jSonData.optString("msg")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        result.code() to errBody
                    }
                } else {
                    result.code() to errBody
                }
                matchProgress.value = 0
                // The code comes from the JSON body when there is one, otherwise from the HTTP
                // status. For example, {"code":18068} raises the card dialog, while an HTTP 500
                // with a plain-text body shows that text as a toast.
                when (errCode) {
                    18064 -> {
                        matchedState.value = true
                    }
                    18068 -> {
                        cardDialogState.value = true
                    }
                    else -> {
                        ToastUtils.showToast(reqMsg)
                    }
                }
            }

        }
    }

    companion object
}

/*
 * Implements the match-call service: it opens the match page after server checks, reacts when a
 * match succeeds, and reports or stops the matching state. joinMatchCall runs the join check and
 * then startMatchActivity, which fetches tab flags before launching CallMatchActivity; both calls
 * go through safeCall, and failures are shown with parseErrorMessage. onMatchSuccess stores the
 * other user in matchingUserId and starts a 10-second timer in matchJob. It registers a one-shot
 * call-state listener, and on the calling side it checks the call and sends an invite. Matching
 * state is read from the activity stack and from the floating window registered as
 * floating_call_match.
 */
package com.echo.match.provider

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.lansarex.commlib.call.CallInviteSignal
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.callMatch.BackMoneyDialogModel
import cn.lansarex.commlib.model.callMatch.CheckJoinMatchModel
import cn.lansarex.commlib.model.callMatch.MatchSuccessModel
import cn.lansarex.commlib.model.callMatch.ShowMatchTabModel
import cn.lansarex.commlib.model.chatRoom.AVCallCheckModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.routermatch.IMatchCallService
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.gates.chat.IChatService
import com.alibaba.android.arouter.launcher.ARouter
import com.echo.match.activity.CallMatchActivity
import com.echo.match.dialog.BackMoneyDialog
import com.echo.match.dialog.MatchCallFreeInfoDialog
import com.echo.match.dialog.MatchCallMatchOtherSuccessDialog
import com.echo.match.dialog.MatchCallMatchSuccessDialog
import com.echo.match.floating.CallMatchFloatViewHolder
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.ApiResult2 as ApiResult
import com.quavivex.base.ext.callerInfo
import com.quavivex.base.ext.launchWhenAttached
import com.quavivex.base.ext.showToast
import com.quavivex.base.log.AppLogger
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.floating.FloatingWindowManager
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

class MatchCallServiceImpl : IMatchCallService {

    /**
     * Set by each joinMatchCall, including null. It is read back by currentMatchId, by the call
     * check in onMatchSuccess and by the re-join started from onMatchStarted.
     */
    private var matchId: Int? = null
    var matchingUserId: String? = null
        set(value) {
            field = value
            AppLogger.log("value = $value")
            if (value.isNullOrEmpty()) {
                AppLogger.log("cancel call from = ${this.callerInfo()}")
                matchJob?.cancel()
                matchJob = null
            }
        }

    fun setMatchId(matchId: Int?) {
        this.matchId = matchId
    }

    fun getMatchId(): Int? {
        return matchId
    }

    override fun init(context: Context?) {
    }

    private fun callService() = ARouter.getInstance().navigation(ICallService::class.java)

    private fun errorMessage(exception: Exception?): String {
        // Order matters: SocketTimeoutException is a subclass of IOException, so it must be
        // matched first to get its own message. A 401 gets a fixed login-timeout text, and any
        // other HTTP error becomes code and message, for example "500 Internal Server Error".
        return when (exception) {
            is HttpException -> {
                return if (exception.code() == 401) {
                    "登录超时，请重新授权登录"
                } else {
                    "${exception.code()} ${exception.message()}"
                }
            }

            is SocketTimeoutException -> "请求超时，请检查网络连接"
            is IOException -> "请求失败，请检查网络连接"
            is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
            else -> "网络异常"
        }
    }

    /**
     * Never throws except to pass on cancellation: any other exception becomes a 400 error Response whose body is the plain-text
     * message from errorMessage(). Callers can therefore always read isSuccessful and body(), and
     * parseErrorMessage() shows that text through its non-"{" branch. A 401 still triggers
     * handleUnauthorized(), but the response is returned to the caller unchanged.
     */
    private suspend fun safeCall(block: suspend () -> Response<*>): Response<*> {
        return try {
            val result = block()
            if (result.code() == 401) {
                AuthManager.handleUnauthorized()
            }
            result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            val errorMessage = errorMessage(e)
            val errorResponse = Response.error<Any>(
                400,
                ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMessage)
            )
            return errorResponse
        }
    }

    private fun parseErrorMessage(response: Response<*>): Pair<Int, String?> {
        // string() reads the body, and it can only be read once, so each response is parsed at
        // most once. A successful response has no error body, so one whose body has the wrong type
        // falls to the "网络错误" case with its HTTP code.
        val errorJson = response.errorBody()?.string()
        return when {
            errorJson.isNullOrEmpty() -> Pair(response.code(), "网络错误")
            // A JSON error body such as {"code":1001,"msg":"x"} gives (1001, "x"). Missing keys
            // give 0 and an empty string. Bodies that are not JSON, including the plain text that
            // safeCall builds, are returned as they are with the HTTP code.
            errorJson.startsWith("{") -> {
                try {
                    val jsonObject = JSONObject(errorJson)
                    val code = jsonObject.optInt("code")
                    val msg = jsonObject.optString("msg")
                    Pair(code, msg)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Pair(response.code(), errorJson)
                }
            }

            else -> Pair(response.code(), errorJson)
        }
    }

    /**
     * Returns true and shows a toast when the floating match window exists; it does not check
     * which match type it runs.
     */
    override fun isFloatingMatchRunning(): Boolean {
        // 当前是否已经有悬浮层的速配
        val floatingWindow = FloatingWindowManager.getFloatingWindow("floating_call_match")
        if (floatingWindow is CallMatchFloatViewHolder) {
            ToastUtils.show("当前正在速配中，无法使用该功能")
            return true
        }
        return false
    }


    /**
     * Timer that clears matchingUserId 10 seconds after a match succeeds. It is cancelled by the
     * matchingUserId setter and replaced on each onMatchSuccess.
     */
    private var matchJob:Job? = null

    override suspend fun joinMatchCall(activity: Activity, callType: Int, matchId: Int?): Boolean {
        // The id is stored before the floating-window check, so it is updated even when no new
        // match page is opened.
        setMatchId(matchId);
        // 当前是否已经有悬浮层的速配
        val floatingWindow = FloatingWindowManager.getFloatingWindow("floating_call_match")
        // A floating match that is already running takes precedence. If it has the same type, it
        // is brought back to the foreground and counts as success; a different type is refused
        // with a toast.
        if (floatingWindow is CallMatchFloatViewHolder) {
            return if(floatingWindow.callMatchType == callType){
                floatingWindow.startActivity(false)
                return true
            }else{
                ToastUtils.show("当前正在速配中，无法使用该功能")
                false
            }
        }

        val response = safeCall {
            CheeseRepository.fetchMatchJoinCheck(callType)
        }
        val data = response.body()
        if (response.isSuccessful) {
            // Returns true once the join check passes, even if startMatchActivity then fails its
            // tab fetch, because that method shows its own toast.
            if (data is CheckJoinMatchModel) {
                startMatchActivity(activity, callType, data)
                return true
            }
        }
        ToastUtils.show(parseErrorMessage(response).second)
        return false
    }

    private suspend fun startMatchActivity(
        activity: Activity,
        callType: Int,
        model: CheckJoinMatchModel
    ) {
        val response = safeCall {
            CheeseRepository.fetchMatchTab()
        }
        val data = response.body()
        if (response.isSuccessful) {
            if (data is ShowMatchTabModel) {
                val intent = Intent(activity, CallMatchActivity::class.java)
                intent.putExtra("callMatchType", callType)
                intent.putExtra("joinModel", model)
                // Only types 2 (voice) and 3 (video) put an isShowTab extra; any other type opens
                // the page without it.
                when {
                    callType == 2 -> {
                        // 语音速配
                        intent.putExtra("isShowTab", data.voice)
                    }

                    callType == 3 -> {
                        // 视屏速配
                        intent.putExtra("isShowTab", data.video)
                    }

                    else -> {}
                }
                activity.startActivity(intent)
            }
        }

        // Covers both a failed request and a successful one whose body is not a ShowMatchTabModel,
        // so in either case the page is not opened and a toast is shown.
        if (!response.isSuccessful || data !is ShowMatchTabModel) {
            ToastUtils.show(parseErrorMessage(response).second)
        }
    }

    override fun onMatchSuccess(activity: Activity, model: MatchSuccessModel) {
        if (activity is CallMatchActivity && model.isMatchingUser) {
            activity.setFirstPageEnabled(true)
        }
        var isAnswer = false
        // True when the current user started the match. Only that side runs the call check and the
        // invite below.
        var isFromUser = model.fromUserId == UserManager.getInstance().userId
        if (model.isMatchingUser || isFromUser) {
            // The listener handles a single onMatchStarted and then clears itself. onMatchInvite
            // sets isAnswer first, and that value decides how the match page is restored.
            callService()?.setMatchCallStateListener(object : ICallService.MatchCallStateListener {
                override fun onMatchStarted() {
                    // The return leaves onMatchStarted from inside forEach: when a match page
                    // exists, only its first-page visibility is set, and no re-join is started.
                    ActivityStack.getInstance().activities.forEach {
                        if (it is CallMatchActivity) {
                            it.setFirstPageVisible(isAnswer)
                            callService()?.setMatchCallStateListener(null)
                            return
                        }
                    }
                    // With no match page on the stack, an answered invite reopens matching from
                    // the top activity with the same type and the stored matchId.
                    if (isAnswer) {
                        val lastActivity = ActivityStack.getInstance().topActivity
                        if (lastActivity != null)
                            GlobalScope.launch(Dispatchers.Main){
                                //启动匹配页面
                                joinMatchCall(lastActivity, model.type, matchId)
                            }
                    }
                    callService()?.setMatchCallStateListener(null)
                }

                override fun onMatchInvite(callInviteSignal: CallInviteSignal) {
                    isAnswer = true
                    MatchCallMatchOtherSuccessDialog(model.type!!, callInviteSignal).showInActivity(activity)
                    if (activity is CallMatchActivity) {
                        activity.setFirstPageEnabled(true)
                    }
                }
            })
        }
        // The other party: the target for the starter, the starter for everyone else. The previous
        // timer is cancelled only after the new id is stored, and a fresh 10-second timer replaces
        // it.
        matchingUserId = if(isFromUser) model.toUserId else model.fromUserId
        matchJob?.cancel()
        matchJob = GlobalScope.launch {
            //10s之后自动取消
            delay(10000L)
            matchingUserId = null
        }
        if (isFromUser) {
            // Skips the check and invite while the call service already reports a match call.
            if (callService()?.isMatching() == true) {
                return
            }
            // The block is a suspend scope (it calls safeCall and launch), started through the
            // decor view of the activity that shows the dialogs.
            activity.window.decorView.launchWhenAttached {
                val response = safeCall {
                    CheeseRepository.fetchAVCallCheckDetailed(model.toUserId, model.type, model.callType, matchId)
                }
                val data = response.body()
                if (response.isSuccessful) {
                    if (data is AVCallCheckModel) {
                        // A matching user gets the success dialog for the checked room. Any other
                        // target is invited directly: type 3 with a silent invite, anything else
                        // with a normal one.
                        if (model.isMatchingUser) {
                            isAnswer = true
                            MatchCallMatchSuccessDialog(
                                true,
                                null,
                                model.type,
                                model.toUserId,
                                model.toNickname,
                                model.toAvatar,
                                data.roomId,
                                null,
                            ) {

                            }.showInActivity(activity)
                        } else {
                            launch {
                                val callService = callService()
                                val ringing: String = data.ringing ?: ""
                                val result = if (model.type == 3) {
                                    callService?.sendSilentInvite(
                                        model.toUserId,
                                        model.toNickname,
                                        model.toAvatar,
                                        data.roomId,
                                        ringing,
                                        model.callDuration
                                    )
                                } else {
                                    callService?.sendInvite(
                                        model.toUserId,
                                        model.toNickname,
                                        model.toAvatar,
                                        data.roomId,
                                        ringing,
                                        model.callDuration
                                    )
                                }
                                // Clearing the id through the setter also cancels the 10-second
                                // timer, whatever the invite result.
                                matchingUserId = null
                                if (result is ApiResult.ApiResultError) {
                                    AppContextHolder.getContext().showToast(result.msg)
                                }
                            }
                        }
                    }
                }
                if (!response.isSuccessful || data !is AVCallCheckModel) {
                    AppContextHolder.getContext().showToast(parseErrorMessage(response).second)
                }
            }
        }
        GlobalScope.launch {
            //开启速配，默认解锁对方
            val id = if (UserManager.getInstance().userId == model.fromUserId) {
                model.toUserId
            } else {
                model.fromUserId
            }
            // Match type 2 maps to unlock type 10, and every other type maps to 11.
            val type = if (model.type == 2) 10 else 11
            launch {
                val accostId = try {
                    // A null or non-numeric id falls back to 0 instead of aborting the unlock
                    // request. The response is not read.
                    id!!.toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                    0L
                }
                safeCall {
                    CheeseRepository.fetchUnlockedUsers(type, listOf(accostId))
                }
            }
        }
    }

    override fun showBackMoneyDialog(activity: Activity, model: BackMoneyDialogModel) {
        // Type 2 uses the voice dialogs and any other type uses video. userType 1 selects the
        // abort variant and any other value selects the short one. Both branches send the same
        // tracking event.
        if (model.callType == 2) {
            Tracker.eventWithParams(
                "eQI2uoboXHRiIGZJ", EventParams()
                    .put("Triggerscenario", model.sceneName)
                    .put("Quantityofcheese", model.returnCoins)
            )
            if (model.userType == 1) {
                BackMoneyDialog(BackMoneyDialog.VOICE_ABORT_TYPE)
                    .showInActivity(activity)
            } else {
                BackMoneyDialog(BackMoneyDialog.VOICE_SHORT_TYPE)
                    .showInActivity(activity)
            }
        } else {
            Tracker.eventWithParams(
                "eQI2uoboXHRiIGZJ", EventParams()
                    .put("Triggerscenario", model.sceneName)
                    .put("Quantityofcheese", model.returnCoins)
            )
            if (model.userType == 1) {
                BackMoneyDialog(BackMoneyDialog.VIDEO_ABORT_TYPE)
                    .showInActivity(activity)
            } else {
                BackMoneyDialog(BackMoneyDialog.VIDEO_SHORT_TYPE)
                    .showInActivity(activity)
            }
        }
    }

    override fun showMatchFreeInfoDialog(activity: Activity, title: String?, devName: String?) {
        MatchCallFreeInfoDialog(title, devName).showInActivity(activity)
    }

    override fun currentMatchId(): Int? {
        return matchId
    }

    //判断是否正在速配
    override fun isMatching(): Boolean {
        var activityIsMatch = false
        // Only the first CallMatchActivity found on the stack is consulted. The floating match
        // window counts as matching even when no such page is active.
        for (activity in ActivityStack.getInstance().activities) {
            if (activity is CallMatchActivity) {
                activityIsMatch = activity.isFirstPageActive()
                break
            }
        }
        val floatingWindow = FloatingWindowManager.getFloatingWindow("floating_call_match")
        return (activityIsMatch || floatingWindow is CallMatchFloatViewHolder)
    }

    //当前匹配的用户id
    override fun currentMatchUserId(): String? {
        return matchingUserId
    }

    override suspend fun stopMatching(isFinishActivity: Boolean): Boolean {
        // Only the first match page is finished, and only when asked. The floating window, if
        // present, is always stopped and removed, and the result is always true.
        for (activity in ActivityStack.getInstance().activities) {
            if (activity is CallMatchActivity) {
                if (isFinishActivity) {
                    activity.finish()
                }
                break
            }
        }
        val floatingWindow = FloatingWindowManager.getFloatingWindow("floating_call_match")
        if (floatingWindow is CallMatchFloatViewHolder) {
            floatingWindow.stopMatching()
            FloatingWindowManager.removeFloatingWindow(floatingWindow)
        }
        return true
    }

    override fun sendEarningsMessage(toUserId: String, isEarnings: Boolean, element: Activity?) {
        // Without an explicit activity the previous activity is used. If there is none,
        // useActivity stays null.
        var useActivity = element
        if (element == null) {
            ActivityStack.getInstance().previousActivity?.let {
                useActivity = it
            }
        }
        val mainStr = if (isEarnings) "速配收益" else "聊天收益"
        // Only a match earnings dialog shown over a match page resets that page's first page when
        // it ends.
        if (isEarnings && useActivity is CallMatchActivity) {
            val chatService = ARouter.getInstance().navigation(IChatService::class.java)
            chatService?.showGirlIncomeDialog(mainStr, toUserId, useActivity) {
                (useActivity as CallMatchActivity).resetFirstPage()
            }
        } else {
            val chatService = ARouter.getInstance().navigation(IChatService::class.java)
            chatService?.showGirlIncomeDialog(mainStr, toUserId, useActivity)
        }
    }

    /**
     * The user a match call is expected from; CallSignalManager lets only that user's invite
     * through while it is set.
     */
    override fun getMatchCallingUser(): String? {
        return matchingUserId
    }

    /**
     * The current call came from a match (a silent or match invite).
     */
    override fun isInMatchCall(): Boolean {
        return callService()?.isMatching() == true
    }

    /**
     * A match is being searched, on the match page or in its floating window.
     */
    override fun isMatchingCall(): Boolean {
        return isMatching()
    }

    /**
     * Stops the running match and its floating window, e.g. to answer another call.
     */
    override suspend fun endMatchCall(isFinishActivity: Boolean) {
        stopMatching(isFinishActivity)
    }

    /**
     * After a call: a call that came from a match goes back to matching, and the earnings message
     * is sent to the other user.
     */
    override fun startMatchCall(targetId: String, isSilent: Boolean, activity: Activity) {
        if (isSilent) {
            // Only a silent call resumes matching. isSilent is also passed as isEarnings, so it
            // selects the match-earnings label.
            startMatchCall(activity)
        }
        sendEarningsMessage(targetId, isSilent, activity)
    }

    /**
     * Opens video matching from a plain context, e.g. the video list's speed-dating entry.
     */
    override fun startMatch(context: Context) {
        // Contexts that are not activities are ignored. The join result is dropped.
        if (context is Activity) {
            GlobalScope.launch(Dispatchers.Main) {
                joinMatchCall(context, 3, null)
            }
        }
    }

    /**
     * Opens matching of matchType (2 voice, 3 video); true once the match page opens.
     */
    override suspend fun startMatch(activity: Activity, matchType: Int, source: Int?): Boolean {
        return joinMatchCall(activity, matchType, null)
    }

    /**
     * Always reopens video matching, type 3, with the continue flag. It goes straight to the page
     * without the join check or tab fetch that joinMatchCall does, so no joinModel or isShowTab
     * extra is set.
     */
    override fun startMatchCall(activity: Context) {
        val context = activity
        val toMatchIntent = Intent(context, CallMatchActivity::class.java)
        toMatchIntent.putExtra("isContinueMatch", true) //是否是继续匹配的标记
        toMatchIntent.putExtra("callMatchType", 3)
        context.startActivity(toMatchIntent)
    }
}

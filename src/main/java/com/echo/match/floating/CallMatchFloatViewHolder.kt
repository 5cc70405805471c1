/*
 * Shows a small draggable floating badge for a running call match that counts elapsed seconds and
 * returns to CallMatchActivity when tapped or when the wait passes the timeout. Construction
 * starts a one-second Timer whose ticks raise mTimeInterval and then, on the main-thread
 * MainScope, refresh tvMatchTime once createView has set it. It also registers a silent-call
 * listener with ICallService: an invite shows MatchCallMatchSuccessDialog, and a started call
 * sends the repository request and clears the listeners. startActivity cancels the timer, hands
 * the match state back through an Intent and removes the window, while stopMatching is the suspend
 * path that sends the request and ends the call.
 */
package com.echo.match.floating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.lansarex.commlib.call.CallInviteSignal
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.call.isVideoCall
import cn.lansarex.commlib.media.MediaPlayerManager
import cn.lansarex.commlib.model.callMatch.CheckJoinMatchModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.tracking.TrackingState
import cn.lansarex.commlib.utils.DateUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.echo.match.R
import com.echo.match.activity.CallMatchActivity
import com.echo.match.dialog.MatchCallMatchSuccessDialog
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.touch.DragTouchListener
import com.quavivex.base.ui.floating.FloatingWindowItem
import com.quavivex.base.ui.floating.FloatingWindowManager

import java.io.IOException
import java.io.Serializable
import java.net.SocketTimeoutException
import java.util.Timer
import java.util.TimerTask

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.MediaType
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException
import retrofit2.Response

/**
 * mTimeInterval is the starting elapsed-second count and keeps growing with each tick, and timeout
 * is the tick count it must exceed before the match is treated as failed; callMatchType 2 means
 * voice, and any other value is shown as video.
 */
class CallMatchFloatViewHolder(
    val callMatchType: Int,
    private val playerManager: MediaPlayerManager,
    private var mTimeInterval: Int,
    private var timeout: Int,
    private val mJoinMatchModel: CheckJoinMatchModel?,
    private val isNow: Boolean,
    private val callUseType: Int
) : FloatingWindowItem("floating_call_match") {

    // 创建独立的协程作用域
    private val scope = MainScope()
    /**
     * Stays null until createView runs, so timer ticks before the view exists only advance the
     * counter.
     */
    private var tvMatchTime: TextView? = null
    /**
     * A java.util.Timer cannot be scheduled again after cancel, so once startActivity or
     * stopMatching cancels it, this holder no longer counts.
     */
    private var mTimer: Timer = Timer()

    init {
        // Asking the player to resume on every completion keeps the match sound going until one of
        // the stop calls below.
        playerManager.setCompletionListener { mp: MediaPlayer? ->
            playerManager.resume()
        }
        // 启动匹配计时器
        mTimer.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the Timer thread, not the main thread; only the UI work is moved into
                // scope, which is on the main dispatcher.
                mTimeInterval++
                // 在协程中执行UI更新操作
                scope.launch {
                    // With timeout 30 and a start of 0, the 31st tick (about 31 s) makes
                    // mTimeInterval 31 > 30, so playback stops, the failure event is tracked and
                    // the activity is reopened.
                    if (mTimeInterval > timeout) {
                        playerManager.stop()
                        Tracker.eventWithParams(
                            if (callMatchType == 2) "q3K6fGxUnULx3UTq" else "3fMqh6jwpIn69hNz", EventParams()
                                .put("Speedinitiationtype", TrackingState.pageName)
                                .put("Matchingtype", TrackingState.matchType)
                                .put("Matchingresults", "匹配失败")
                                .put("Matchingduration", timeout)
                        )

                        // Passing true makes the Intent carry isTiming = false, so the reopened
                        // screen is told timing has ended.
                        startActivity(true)
                    }
                    // Guards against ticks that arrive before createView has inflated the layout.
                    if (tvMatchTime != null) {
                        tvMatchTime!!.text = DateUtils.formatDuration(mTimeInterval)
                    }
                }
            }
        }, 1000, 1000)


        val callService = ARouter.getInstance().navigation(
            ICallService::class.java
        )
        // Receiving a silent invite is treated as a successful match, and this listener drives the
        // dialog and the cleanup.
        callService?.setReceiveSilentCallListener(object : ICallService.ReceiveSilentCallListener {
            override fun onSilentInvite(inviteInfo: CallInviteSignal) {
                val topActivity: Activity? = ActivityStack.getInstance()
                        .topActivity
                // With no top activity there is nowhere to attach the dialog, so the invite is
                // dropped, but the listener is still cleared below.
                if (topActivity == null) {
                    //异常情况
                } else {
                    // Uses the same codes as callMatchType, where 2 is voice and 3 is video.
                    val callType = if (inviteInfo.isVideoCall()) 3 else 2
                    val matchSuccess = MatchCallMatchSuccessDialog(
                        false,
                        inviteInfo.inviteId,
                        callType,
                        inviteInfo.inviteSenderId ?: "",
                        inviteInfo.data?.senderName,
                        inviteInfo.data?.senderAvatar,
                        inviteInfo.data?.roomID ?: 0,
                        inviteInfo
                    ) { }
                    // Shown on whichever activity is on top of ActivityStack, not only on
                    // CallMatchActivity.
                    matchSuccess.showInActivity(topActivity)
                }

                //接收到了静默呼叫
                //此时认为匹配成功
                val callService = ARouter.getInstance().navigation(
                    ICallService::class.java
                )
                // Clearing the listener after the first invite means later silent invites do not
                // open a second dialog.
                callService?.setReceiveSilentCallListener(null)
            }

            override fun onSilentCallStarted() {
                //已接受呼叫
                playerManager.stop()
                // Runs detached from scope, so the request and the listener cleanup still finish
                // after onDetach cancels scope.
                GlobalScope.launch {
                    try {
                        val response = CheeseRepository.instance.fetchObjectById(callMatchType)
                        // A 401 reply counts as an expired login and signs the user out.
                        if (response.code() == 401) {
                            AuthManager.signOut()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Turns the exception type into a user-facing message; for example, a
                        // SocketTimeoutException gives the timeout message and any other
                        // IOException gives the network-failure message.
                        val errorMsgStr: String = when (e) {
                            is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                            is SocketTimeoutException -> "请求超时，请检查网络连接"
                            is IOException -> "请求失败，请检查网络连接"
                            is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                            else -> "网络异常"
                        }
                        Response.error<Any>(
                            400,
                            ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsgStr)
                        )
                    }

                    val callService = ARouter.getInstance().navigation(
                        ICallService::class.java
                    )
                    // Runs whether the request succeeded or threw, so both listeners are cleared
                    // after an accepted call.
                    callService?.setMatchCallStateListener(null)
                    val silentCallService = ARouter.getInstance().navigation(
                        ICallService::class.java
                    )
                    silentCallService?.setReceiveSilentCallListener(null)
                }
            }

            // Only the match-state listener is cleared here; the silent listener was already
            // cleared when the invite or the call started.
            override fun onSilentCallEnded() {
                val callService = ARouter.getInstance().navigation(
                    ICallService::class.java
                )
                callService?.setMatchCallStateListener(null)
            }
        })
    }


    override fun canShowOn(activity: Activity): Boolean {
        // Reports true only for CallMatchActivity.
        return activity is CallMatchActivity
    }

    override fun createView(context: Context): View {
        // Inflated with no parent because the manager attaches it using createLayoutParams.
        val view = LayoutInflater.from(context).inflate(R.layout.call_match_float_view, null)
        tvMatchTime = view.findViewById(R.id.tvMatchTime)
        // Shows the current count at once instead of waiting for the next tick.
        tvMatchTime?.text = DateUtils.formatDuration(mTimeInterval)
        val tvMatchType = view.findViewById<TextView>(R.id.tvMatchType)
        tvMatchType.text = if (isVoiceMatch()) "语音速配" else "视频速配"
        val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
        ivIcon.setImageDrawable(
            context.resources.getDrawable(
                if (isVoiceMatch()) R.drawable.call_voice_match_float_icon else R.drawable.call_video_match_float_icon
            )
        )
        // A tap returns to the match screen with timing still running, because
        // startActivity(false) puts isTiming = true.
        view.setOnClickListener { v: View? ->
            startActivity(false)
        }
        view.setOnTouchListener(DragTouchListener(view, 0f))
        return view
    }

    private fun isVoiceMatch() = callMatchType == 2

    /**
     * The timeout flag only sets isTiming to its opposite; timeSecond carries mTimeInterval so the
     * activity can go on counting from the same value.
     */
    fun startActivity(timeout: Boolean) {
        mTimer.cancel()
        val activityIntent = Intent(
            AppContextHolder.context,
            CallMatchActivity::class.java
        )
        activityIntent.putExtra("callMatchType", callMatchType)
        // The cast selects the Serializable putExtra overload, so a null model is sent as a null
        // extra.
        activityIntent.putExtra("joinModel", mJoinMatchModel as Serializable?)
        activityIntent.putExtra("isShowTab", isNow)
        activityIntent.putExtra("isTiming", !timeout)
        activityIntent.putExtra("timeSecond", mTimeInterval)
        activityIntent.putExtra("callUseType", callUseType)
        // Needed because the activity is started from AppContextHolder.context, not from an
        // Activity.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContextHolder.context?.startActivity(activityIntent)
        // Taken off the manager after the Intent is sent, so the badge does not stay over the
        // reopened screen.
        FloatingWindowManager.remove(this)
    }

    override fun onDetach() {
        super.onDetach()

        // Cancels pending main-thread tick updates so they no longer touch the detached view.
        scope.cancel()
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        // A 115 × 55 dp box fixed to the right edge, 166 dp from the top and 16 dp in from the
        // right.
        val layoutParams =
            FrameLayout.LayoutParams(dpToPxRounded(115), dpToPxRounded(55))
        layoutParams.gravity = Gravity.RIGHT
        layoutParams.topMargin = dpToPxRounded(166)
        layoutParams.rightMargin = dpToPxRounded(16)

        return layoutParams
    }

    // 停止匹配方法
    /**
     * 停止匹配方法
     * @return 成功时为 null，失败时为错误信息
     */
    suspend fun stopMatching(): Any? {
        // Bridges the callback-style launch into a suspend result: null on success, otherwise a
        // message string. mTimer is cancelled right after the launch, before the request returns.
        return suspendCancellableCoroutine { continuation ->
            CoroutineScope(continuation.context).launch {
                // Every failure becomes a Response, so the code below handles thrown errors and
                // HTTP errors the same way.
                val response = try {
                    // 调用仓库方法停止匹配
                    val stopResponse = CheeseRepository.instance.fetchObjectById(callMatchType)
                    // 处理登录过期（401）状态码
                    if (stopResponse.code() == 401) {
                        AuthManager.signOut()
                    }
                    stopResponse
                } catch (e: Exception) {
                    e.printStackTrace()
                    // 生成错误信息字符串
                    val errorMsgStr: String = when (e) {
                        is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                        is SocketTimeoutException -> "请求超时，请检查网络连接"
                        is IOException -> "请求失败，请检查网络连接"
                        is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                        else -> "网络异常"
                    }

                    // 用 Retrofit 的 Response.error() 包装错误信息
                    Response.error<Any>(
                        400,
                        ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsgStr)
                    )
                }

                // Success resumes with null, which callers read as "stopped".
                if (response.isSuccessful) {
                    continuation.resume(null)
                } else {
                    val errorBody = response.errorBody()?.string()
                    // An empty or missing body falls back to a generic network-error message
                    // paired with the HTTP code.
                    val errorMsg = if (errorBody.isNullOrEmpty()) {
                        Pair(response.code(), "网络错误")
                    } else if (errorBody.startsWith("{")) {
                        try {
                            JSONObject(errorBody).let { obj ->
                                Pair(obj.optInt("code"), obj.optString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A body that starts with "{" but fails to parse is returned as it is.
                            Pair(response.code(), errorBody)
                        }
                    } else {
                        // Plain-text bodies land here, such as the messages built in the catch
                        // above, since they do not start with "{".
                        Pair(response.code(), errorBody)
                    }
                    // Only the message half of the Pair is returned; the code is not used.
                    continuation.resume(errorMsg.second)
                }
                // 关闭呼叫服务
                (ARouter.getInstance().navigation(
                    ICallService::class.java
                ))?.endCall()
            }
            // 取消计时器
            mTimer.cancel()
        }
    }
}

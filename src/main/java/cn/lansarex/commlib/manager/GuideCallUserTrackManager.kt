/*
 * Counts user actions per guide type and times how long a page stays open. When a server rule for
 * that type is met, and the daily dialog cap is not yet reached, it asks the server for a guide
 * dialog and shows it over the top activity. The dialog's callback then starts a video or voice
 * call through ICallService. The rule map and daily cap are cached in this object after the first
 * successful fetch. Click counters and the daily dialog counter live in per-user prefs as
 * "dayOfYear~count" strings. The job, type and user id of the single active time track are also
 * held here, and only updateCurrentUserId and stopTimeTrack act on them after startTimeTrack.
 */
package cn.lansarex.commlib.manager

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.commlib.call.CallDailModel
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.certify.CertifyDialog
import cn.lansarex.commlib.dialog.GuideCallUserDialog
import cn.lansarex.commlib.dialog.GuideUserSendMsgDialog
import cn.lansarex.commlib.model.GuideCallUserDialogModel
import cn.lansarex.commlib.model.GuideCallUserRuleModel
import cn.lansarex.commlib.model.RuleModel
import cn.lansarex.commlib.provider.IGuideCallService
import cn.lansarex.commlib.retrofit.CheeseRepository as ApiRepository
import cn.lansarex.commlib.routermatch.IMatchCallService
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.tracking.TrackingInfo
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.commlib.utils.permissions.requestPermissionsWithRationale
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.ApiResult2
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.ext.showToast
import com.quavivex.base.log.AppLogger
import com.quavivex.base.net.AuthManager
import com.quavivex.video.cache.VideoCache
import java.util.Calendar
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

object GuideCallUserTrackManager {

    /**
     * Per-type click counters use the key prefix + "_" + type, e.g. type 7 gives
     * "guide_call_user_track_7". The day's dialog count is kept under SP_KEY_SHOW_DIALOG. Both
     * store "dayOfYear~count".
     */
    val SP_KEY_PREFIX = "guide_call_user_track"
    val SP_KEY_SHOW_DIALOG = SP_KEY_PREFIX + "_show_dialog"

    /**
     * Type codes are the keys of ruleMap, matched against RuleModel.type from the server, and they
     * are also the suffix of the click-counter pref keys.
     */
    val TYPE_1 = 1
    val TYPE_2 = 2
    val TYPE_3 = 3
    val TYPE_4 = 4
    val TYPE_5 = 5
    val TYPE_6 = 6
    val TYPE_PROFILE = 7//访问个人主页
    val TYPE_8 = 8

    //拨打通话时长
    val TYPE_CALL_DURATION = 9
    val TYPE_10 = 10

    /**
     * Set by startTimeTrack. currentUserId is read only after the timer delay ends, so
     * updateCurrentUserId can still change which user the dialog request is sent for.
     */
    private var currentType: Int? = null
    private var currentUserId: String? = null//时间追踪结束后请求弹窗时传给接口的用户 id
    /**
     * Holds the one running time track; startTimeTrack cancels a still-active job before starting
     * a new one.
     */
    private var trackJob: Job? = null

    /**
     * Null until a rule fetch succeeds with non-null conditions. Once set, fetchGuideCallUserRule
     * returns it without another request. A later entry with the same type overwrites an earlier
     * one.
     */
    var ruleMap: MutableMap<Int, RuleModel>? = null//规则
    /**
     * While null, for example before the first successful fetch, shouldShowGuide applies no daily
     * cap.
     */
    private var countOfDay: Int? = null//一天几个弹窗

    fun clickTrack(type : Int) {
        clickTrack(type, null, 0)
    }

    /**
     * 弹窗需要指定用户 uid
     */
    fun clickTrackForUser(type : Int,userId: String?) {
        clickTrack(type, userId, 0)
    }

    fun clickTrackWithTalkTime(type : Int, talkTime: Int) {
        clickTrack(type, null, talkTime)
    }

    /**
     * 点击统计
     */
    fun clickTrack(type : Int, userId: String?, talkTime: Int) {
        AppLogger.log("GuideCallUserTrackManager clickTrack : $type")
        if (!shouldShowGuide()) {
            return
        }

        GlobalScope.launch(Dispatchers.Main) {
            runClickTrack(type, userId, talkTime)
        }
    }


    /**
     * 页面存在统计
     *
     */
    fun startTimeTrack(type : Int, userId: String? = null) {
        AppLogger.log("GuideCallUserTrackManager 开始时间追踪 : $type  $userId")
        // Only one timer runs at a time. currentType and currentUserId are then overwritten, but
        // only if shouldShowGuide passes; otherwise they keep their old values.
        trackJob?.let {
            if (it.isActive) {
                stopTimeTrack()
            }
        }

        if (!shouldShowGuide()) {
            return
        }

        currentType = type
        currentUserId = userId
        trackJob = GlobalScope.launch(Dispatchers.Main) {
            runTimeTrack(type )
        }
    }

    /**
     * Cancelling the job during runTimeTrack's delay ends it before any dialog request. The dialog
     * display itself is launched separately in GlobalScope, so it is not tied to this job.
     */
    fun stopTimeTrack() {
        AppLogger.log("GuideCallUserTrackManager 停止时间追踪 : $currentType")
        trackJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
    }

    /**
     * Ignored unless a time track is active and was started for the same type.
     */
    fun updateCurrentUserId(type: Int, userId: String?) {
        trackJob?.let {
            if (it.isActive && currentType == type) {
                currentUserId = userId
            }
        }
    }

    /**
     * Blocks the guide while in a call, in a match call or in a chat room. With countOfDay 3 and
     * stored "120~3" on day 120, 3 < 3 fails and no guide is shown.
     */
    private fun shouldShowGuide(): Boolean {
        val inCall = ARouter.getInstance().navigation(ICallService::class.java).isInCall()
        if (inCall) {
            return false
        }

        val inMatchCall = ARouter.getInstance().navigation(IMatchCallService::class.java).isInMatchCall()
        if (inMatchCall) {
            return false
        }

        if (ChatRoomManager.getInstance().currentRoom != null) {
            return false
        }

        countOfDay?.let {
            return getTodayCallCount() < it
        }

        return true
    }

    /**
     * Parses the "day~count" value written by fetchGuideCallDialogDisplay. A value stored on
     * another day of the year counts as 0, so the cap restarts each day.
     */
    private fun getTodayCallCount(): Int {
        val spGuideTrack = PrefsUtil.getUserValue(AppContextHolder.context, SP_KEY_SHOW_DIALOG, "")
        return if (spGuideTrack != "" && spGuideTrack.isNotEmpty()) {
            val split = spGuideTrack.split("~")
            if (split[0].toInt() == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
                split[1].toInt()
            } else {
                0
            }
        } else {
            0
        }
    }

    /**
     * Text passed into TrackingInfo for the dialog; types outside the listed constants give null.
     */
    private fun getTypeText(type: Int): String? {
        when (type) {
            TYPE_1 -> {
                return ""
            }

            TYPE_2 -> {
                return ""
            }

            TYPE_3 -> {
                return ""
            }

            TYPE_4 -> {
                return ""
            }

            TYPE_5 -> {
                return ""
            }

            TYPE_6 -> {
                return ""
            }

            TYPE_PROFILE -> {
                return "访问个人主页"
            }

            TYPE_8 -> {
                return ""
            }

            TYPE_CALL_DURATION -> {
                return "拨打通话时长"
            }

            TYPE_10 -> {
                return ""
            }

            else -> return null
        }
    }

    /**
     * Needs the remote guideCall switch on and a rule map. It then reads today's click count for
     * the type, updates it, and requests a dialog once the rule's triggerValue is reached.
     */
    private suspend fun runClickTrack(type: Int, userId: String?, talkTime: Int) {
        val config = AppMemory.getApolloBasicConfig()
        if (config?.guideCall?.isOpen != true) {
            return
        }

        val map = fetchGuideCallUserRule()
        if (map == null) {
           return
        }

        // The count only carries over if it was stored today; an older day's value restarts from
        // 0.
        val key = SP_KEY_PREFIX + "_" + type
        val spGuideTrack = PrefsUtil.getUserValue(AppContextHolder.context, key, "")
        var count = 0
        if (spGuideTrack != "" && spGuideTrack.isNotEmpty()) {
            val split = spGuideTrack.split("~")
            if (split[0].toInt() == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
                count = split[1].toInt()
            }
        }

        AppLogger.log("GuideCallUserTrackManager clickTrack : $type   $count")

        //更新次数
        if (type == TYPE_CALL_DURATION) {
            val model = ruleMap!![type]
            model?.let {
                if (it.triggerValue > talkTime) {
                    val fetchGuideCallDialogDisplay = fetchGuideCallDialogDisplay(type, userId,it.id)
                    fetchGuideCallDialogDisplay?.let {
                        GlobalScope.launch(Dispatchers.Main) {
                            showGuideCallDialog(it,type)
                        }
                    }
                }
            }
        } else {
            // E.g. stored "120~2" on day 120 becomes "120~3".
            count++
            PrefsUtil.putUserValue(AppContextHolder.context, key, Calendar.getInstance().get(Calendar.DAY_OF_YEAR).toString() + "~" + count)
        }

        //判断是否满足触发条件
        val model = ruleMap!![type]
        model ?: return

        // With triggerValue 3, the third click of the day (count 3) passes; the counter is cleared
        // once a dialog is returned.
        if (count < model.triggerValue) {
            return
        }

        val fetchGuideCallDialogDisplay = fetchGuideCallDialogDisplay(type, userId,model.id)
        fetchGuideCallDialogDisplay?.let {
            GlobalScope.launch(Dispatchers.Main) {
                showGuideCallDialog(it,type)
            }
        }
    }

    /**
     * Waits triggerValue seconds, e.g. 15 gives a 15000 ms delay, then requests the dialog for
     * whatever currentUserId holds at that moment. stopTimeTrack during the delay cancels it.
     */
    private suspend fun runTimeTrack(type: Int) {
        val config = AppMemory.getApolloBasicConfig()
        if (config?.guideCall?.isOpen != true) {
            return
        }

        val map = fetchGuideCallUserRule()
        if (map == null) {
           return
        }

        val model = ruleMap!![type]
        model ?: return

        delay((model.triggerValue * 1000).toLong())

        val fetchGuideCallDialogDisplay = fetchGuideCallDialogDisplay(type, currentUserId,model.id)
        fetchGuideCallDialogDisplay?.let {
            GlobalScope.launch(Dispatchers.Main) {
                showGuideCallDialog(it,type)
            }
        }
    }

    /**
     * The video is preloaded before the gating checks, so the cache warms even when the dialog is
     * then skipped. The dialog is not shown if AppMemory forbids it, there is no top activity, or
     * another guide dialog is already showing.
     */
    private suspend fun showGuideCallDialog(bean: GuideCallUserDialogModel,type: Int) {
        if (!TextUtils.isEmpty(bean.videoShow)) {
            VideoCache.preloadVideo(AppContextHolder.context,bean.videoShow!!)
        }
        if (!AppMemory.canShowGuideDialog()) {
            return
        }
        val topActivity = ActivityStack.getInstance().getTopActivity() ?: return

        val provider = ARouter.getInstance().navigation(IGuideCallService::class.java)
        if (provider.isDialogShowing(topActivity)) {
            //当前有弹窗显示，不运行显示
            return
        }


        // The callback casts the top activity to FragmentActivity. The isTypeCard flag chooses the
        // video path; otherwise the voice path is taken.
        val dialog = GuideCallUserDialog(bean, TrackingInfo(getTypeText(type))) { userId, isTypeCard, useCallCardType, welfareCardName,trackParams -> // 打电话
                if (isTypeCard) {
                    callVideo(topActivity as FragmentActivity,userId,useCallCardType,welfareCardName,trackParams)
                } else {
                    callVoice(topActivity as FragmentActivity,userId,useCallCardType,welfareCardName,trackParams)
                }
            }
        dialog.showInActivity(topActivity)
    }

    /**
     * 获取规则
     */
    private suspend fun fetchGuideCallUserRule(): Map<Int, RuleModel>? = suspendCancellableCoroutine { continuation ->
        if (ruleMap != null) {
            // The cached map is returned without a network request.
            continuation.resume(ruleMap)
        } else {
            // Launched in the caller's coroutine context, so cancelling the caller, e.g. the
            // time-track job, cancels the request too.
            CoroutineScope(continuation.context).launch {
                // A 401 response goes to AuthManager. Thrown exceptions become a synthetic 400
                // response, so success and failure are both handled by the single check below.
                val response: Response<*> = try {
                    val result = ApiRepository.fetchGuideCallRule()
                    if (result.code() == 401) {
                        AuthManager.handleUnauthorized()
                    }
                    result
                } catch (e: Exception) {
                    e.printStackTrace()
                    val errorMsg = if (e is HttpException) {
                        if (e.code() == 401) "" else e.code().toString() + " " + e.message()
                    } else {
                        ""
                    }
                    Response.error<Any>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
                }

                if (response.isSuccessful && response.body() is GuideCallUserRuleModel) {
                    val body = response.body() as GuideCallUserRuleModel
                    // If conditions is null, ruleMap stays as it was while countOfDay is still
                    // updated. When ruleMap was null, the resumed value is null and callers stop.
                    body.conditions?.let {
                        ruleMap = mutableMapOf()
                        it.forEach{
                            ruleMap?.put(it.type,it)
                        }
                    }
                    countOfDay = body.countOfDay

                    AppLogger.log("GuideCallUserTrackManager fetchGuideCallUserRule : " +GsonHolder.getGson().toJson(body))
                    continuation.resume(ruleMap)
                } else {
                    // A JSON error body provides code and msg; otherwise the HTTP code and raw
                    // text are used. The error is only logged, and the caller receives null.
                    val errorBody = response.errorBody()?.string()
                    val error = if (errorBody.isNullOrEmpty()) {
                        Pair(response.code(), "")
                    } else if (errorBody.startsWith("{")) {
                        try {
                            JSONObject(errorBody).let {
                                Pair(it.optInt("code"), it.optString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(response.code(), errorBody)
                        }
                    } else {
                        Pair(response.code(), errorBody)
                    }
                    AppLogger.log("GuideCallUserTrackManager fetchGuideCallUserRule : ${error.first}  ${error.second}")
                    continuation.resume(null)
                }
            }
        }
    }

    /**
     * 获取弹窗
     */
    private suspend fun fetchGuideCallDialogDisplay(type : Int, userId: String?,triggerId: Int?): GuideCallUserDialogModel? = suspendCancellableCoroutine { continuation ->
        AppLogger.log("GuideCallUserTrackManager fetchGuideCallDialogDisplay : $type  $userId")
        // Uses the same request, 401 and error handling pattern as the rule fetch; a null userId
        // is sent as "".
        CoroutineScope(continuation.context).launch {
            val response: Response<*> = try {
                val result = ApiRepository.fetchGuideCallDialog(userId ?: "", triggerId)
                if (result.code() == 401) {
                    AuthManager.handleUnauthorized()
                }
                result
            } catch (e: Exception) {
                e.printStackTrace()
                val errorMsg = if (e is HttpException) {
                    if (e.code() == 401) "" else e.code().toString() + " " + e.message()
                } else {
                    ""
                }
                Response.error<Any>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
            }

            // On success, the type's click counter is cleared and today's dialog count goes up by
            // one, e.g. "120~1" becomes "120~2". This happens at fetch time, whether or not a
            // dialog is actually displayed later.
            if (response.isSuccessful && response.body() is GuideCallUserDialogModel) {
                val body = response.body() as GuideCallUserDialogModel

                //重置点击次数
                PrefsUtil.removeUserValue(AppContextHolder.context, SP_KEY_PREFIX + "_" + type)

                //更新当日弹窗次数
                PrefsUtil.putUserValue( AppContextHolder.context, SP_KEY_SHOW_DIALOG, Calendar.getInstance().get(Calendar.DAY_OF_YEAR).toString()+
                    "~" + (getTodayCallCount() + 1))

                AppLogger.log("GuideCallUserTrackManager fetchGuideCallDialogDisplay : " +GsonHolder.getGson().toJson(body))

                if (body.callType == 3) {
                    //callType 为 3 时在此直接弹出发消息弹窗，不返回弹窗数据
                    val activity = ActivityStack.getInstance().getTopActivity()
                    // With no top activity, or with a guide dialog already open, the message
                    // dialog is skipped, but the counters above are already updated.
                    if (activity != null) {
                        val iGuideCallService = ARouter.getInstance().navigation(IGuideCallService::class.java)
                        if ( iGuideCallService.isDialogShowing(activity)) {
                            continuation.resume(null)
                            return@launch
                        }
                        GuideUserSendMsgDialog(body).prepareVideoAndShow(activity)
                    }
                    continuation.resume(null)
                } else {
                    continuation.resume(body)
                }
            } else {
                val errorBody = response.errorBody()?.string()
                val error = if (errorBody.isNullOrEmpty()) {
                    Pair(response.code(), "")
                } else if (errorBody.startsWith("{")) {
                    try {
                        JSONObject(errorBody).let {
                            Pair(it.optInt("code"), it.optString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Pair(response.code(), errorBody)
                    }
                } else {
                    Pair(response.code(), errorBody)
                }
                AppLogger.log("GuideCallUserTrackManager fetchGuideCallDialogDisplay : ${error.first}  ${error.second}")
                continuation.resume(null)
            }
        }
    }


    /**
     * The call runs only after the permission callback reports granted; a denial shows a toast and
     * starts nothing.
     */
    private fun callVideo(activity: FragmentActivity, userId: String, useCallCardType: Int, welfareCardName: String?,trackParams : TrackingInfo) {
        activity.requestPermissionsWithRationale(arrayOf()) { granted: Boolean ->
            if (!granted) {
                showToast(AppContextHolder.context, "无麦克风或摄像头权限")
            } else {
                GlobalScope.launch (Dispatchers.Main) {
                    runGuideCall(true,userId,useCallCardType, welfareCardName,activity,trackParams)
                }
            }
        }
    }

    /**
     * Same flow as callVideo, but it leads to an audio call.
     */
    private  fun callVoice(activity: FragmentActivity, userId: String, useCallCardType: Int, welfareCardName: String?,trackParams : TrackingInfo) {
        activity.requestPermissionsWithRationale(arrayOf()) { granted: Boolean ->
            if (!granted) {
                showToast(AppContextHolder.context, "无麦克风权限")
            } else {
                GlobalScope.launch (Dispatchers.Main){
                  runGuideCall(false,userId,useCallCardType, welfareCardName,activity,trackParams)
                }
            }
        }
    }

    /**
     * Builds a video or audio dial model for the user with the card type, tracker source and
     * welfare card name, then asks ICallService to start the call.
     */
    private suspend fun runGuideCall(isVideo: Boolean, userId: String, useCallCardType: Int, welfareCardName: String?,activity: FragmentActivity,trackParams : TrackingInfo) {
        var callDailModel = if (isVideo) {
             CallDailModel.CREATOR.createVideoCall(userId, 6)
        } else {
             CallDailModel.CREATOR.createAudioCall(userId, 6)
        }
        callDailModel = callDailModel
            .withUseCardType(useCallCardType)
            .withTrackerSource(2)
            .withWelfareCard(welfareCardName)

        // If the service cannot be resolved, the result is null, no error branch runs, and the
        // tracking event is still sent.
        val result = ARouter.getInstance().navigation(ICallService::class.java)?.startCall(activity, callDailModel)
        // The event is sent right after startCall returns, before the result is checked, so it is
        // sent whether the call succeeded or failed.
        trackBootResult(trackParams)
        if (result is ApiResult2.ApiResultError){
            when (result.code){
                // For this code, the certify dialog is shown only when onTrigger returns one, and
                // confirming it opens the real-name route.
                18064 -> {
                    CertifyDialog.VideoChatInvite.onTrigger()?.let {
                        val message = if (isVideo) "视频聊天-呼叫方" else "语音聊天-呼叫方"
                        it.show(activity, message) {
                            ARouter.getInstance().build("/mine/RealMeAuthActivity")
                                .navigation()
                        }
                    }
                }
                18068 -> {
                    ARouter.getInstance().navigation(IPayService::class.java)?.showPay(activity, "")
                }
                // This code and any other unlisted error code simply toast the server's message.
                18074 -> {
                    showToast(AppContextHolder.context, result.msg)
                }
                else -> {
                    showToast(AppContextHolder.context, result.msg)
                }
            }

        }

    }

    /**
     *  邀约呼叫结果
     */
    private fun trackBootResult(trackParams : TrackingInfo) {
        // Copies the TrackingInfo fields into the event parameters under fixed keys.
        Tracker.eventWithParams( "", EventParams()
            .put("Boottriggercondition", trackParams.eventName)
            .put("Triggerscenario", trackParams.refPage)
            .put("Boottype", trackParams.refId)
            .put("Bootrusers", trackParams.extra)
            .put("BootScreensaver", trackParams.source)
            .put("Callresult", "")
            )
    }
}

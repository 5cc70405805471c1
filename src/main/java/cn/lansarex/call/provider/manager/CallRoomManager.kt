/*
 * Runs a one-to-one audio or video call over the Tencent TRTC SDK. Before joining,
 * checkBeforeEnterRoom gets a room token from the server and then registers the audio or video
 * join. enterRoom stores the invite signal, sets up encoding and audio, registers trtcListener and
 * enters the TRTC room and group. The listener reacts to SDK events: it starts the call timer,
 * reports duration when the remote side leaves, and triggers teardown. inviteSignal,
 * callStartTime, callMode and the listeners are shared mutable state, and exitRoom resets them.
 */
package cn.lansarex.call.provider.manager

import android.os.Bundle
import android.os.SystemClock
import androidx.core.util.Pair
import cn.lansarex.commlib.R
import cn.lansarex.commlib.call.CallInviteSignal
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.call.isSilentCall
import cn.lansarex.commlib.call.isVideoCall
import cn.lansarex.commlib.constants.ApiConfig
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.BaseModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.web.IWebService
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.getCaller
import com.quavivex.base.log.AppLogger
import com.quavivex.base.net.AuthManager
import com.quavivex.base.net.ResponseResult
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.resume
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

/**
 * 音视频会议类型房间 (单聊)
 */
object CallRoomManager {

    /**
     * Notified through onSilentCallEnded near the end of every exitRoom; exitRoom does not clear
     * it.
     */
    private var silentCallListener: ICallService.ReceiveSilentCallListener? = null

    /**
     * Receives onMatchStarted on every exitRoom, whatever the call type.
     */
    private var matchCallStateListener: ICallService.MatchCallStateListener? = null

    /**
     * Target of the room events that trtcListener forwards. exitRoom sets it to null, so the page
     * must call setRoomListener again before each call.
     */
    private var roomListener: CallRoomListener? = null

    /**
     * Set by enterRoom, read by every SDK callback and cleared by exitRoom; null means no call is
     * being tracked.
     */
    private var inviteSignal: CallInviteSignal? = null

    /**
     * A value of 0 means timing has not started. Otherwise it holds the elapsedRealtime reading
     * from when the timer was started by onEnterRoom (receiver) or onRemoteUserEnterRoom (sender).
     */
    private var callStartTime: Long = 0//正式通话开始时间
    /**
     * Only stored and returned here; exitRoom resets it to 0.
     */
    private var callMode = 0

    //初始化TRTCCloud全局单例
    private val trtcCloud: TRTCCloud = TRTCCloud.sharedInstance(AppContextHolder.getContext())


    //腾讯云实时音视频AppId
    private val trtcAppId = if (ApiConfig.isProduction) {
        // Evaluated once, when the object is first initialised, so a later change to
        // ApiConfig.isProduction has no effect.
        AppContextHolder.getContext().resources.getInteger(R.integer.trtc_app_id_prod)
    } else {
        AppContextHolder.getContext().resources.getInteger(R.integer.trtc_app_id_test)
    }

    /**
     * Runs once, when the singleton is first touched.
     */
    init {
        TRTCCloud.setLogLevel(2)
    }

    fun setOnReceiveSilentCallListener(listener: ICallService.ReceiveSilentCallListener?) {
        silentCallListener = listener
    }

    fun setMatchCallStateListener(listener: ICallService.MatchCallStateListener?) {
        matchCallStateListener = listener
    }

    fun setRoomListener(listener: CallRoomListener?) {
        roomListener = listener
    }

    fun getRoomListener(): CallRoomListener? {
        return roomListener
    }

    fun getInviteSignal(): CallInviteSignal? {
        return inviteSignal
    }

    fun setCallMode(callMode: Int) {
        this.callMode = callMode
    }

    fun getCallMode(): Int {
        return callMode
    }

    /**
     * Role is inverted for silent or match invites. For a normal call the sender is the caller,
     * but for those invites the receiver is. Example: a silent invite with isInviteSender = true
     * gives false. With no signal the result is false.
     */
    fun isCaller(): Boolean {
        return inviteSignal?.let {
            if (it.isSilentCall() || it.isMatchInvite()) {
                !it.isInviteSender
            } else {
                it.isInviteSender
            }
        } ?: false
    }

    /**
     * Chinese label derived only from isCaller.
     */
    fun getCallRole(): String {
        return if (isCaller()) {
            "呼叫方"
        } else {
            "接听方"
        }
    }

    /**
     * Registered on trtcCloud by enterRoom before entering the room. All callbacks read the shared
     * inviteSignal, so they act on whichever call enterRoom stored last.
     */
    private val trtcListener: TRTCCloudListener = object : TRTCCloudListener() {

        /**
         * SDK 错误回调
         *
         * @param errCode 错误码
         * @param errMsg  错误信息
         * @param extraInfo 扩展信息字段
         */
        override fun onError(errCode: Int, errMsg: String, extraInfo: Bundle) {
            // Passes SDK errors to the page unchanged.
            AppLogger.instance.log("errCode = $errCode msg = $errMsg")
            roomListener?.onRoomError(errCode, errMsg)
        }

        /**
         * 进入房间的事件回调
         * @param result < 0 进入房间失败，> 0 进入房间耗时（ms）
         */
        override fun onEnterRoom(result: Long) {
            AppLogger.instance.log("result = $result")

            // A negative result is passed as the error code with an empty message, and none of the
            // steps below run.
            if (result < 0) {
                // result < 0 表示进房失败
                roomListener?.onRoomError(result.toInt(), "")
            } else {
                // Receiver side only; `== false` also excludes a null signal. The receiver starts
                // timing as soon as its own entry succeeds, while the sender starts in
                // onRemoteUserEnterRoom.
                if (inviteSignal?.isInviteSender == false) {
                    //修改信令状态为已接受
                    inviteSignal?.inviteId?.let {
                        CallSignalManager.acceptInvite(it)
                    }

                    callStartTime = SystemClock.elapsedRealtime()

                    //通知页面开始正式通话计时
                    roomListener?.onCallSignalReceived(inviteSignal!!)
                }

                // Caches the room ID as a string and an int picked by video versus audio. exitRoom
                // resets only the string.
                UserManager.getInstance().setCachedString(inviteSignal?.data?.roomID?.toString())
                UserManager.getInstance().setCachedInt((if (inviteSignal?.isVideoCall() == true) "9" else "8").toInt())

                // Paired with disableScreenSecurity in exitRoom, which checks the same video flag.
                if (inviteSignal?.isVideoCall() == true) {
                    //开启屏幕安全
                    CallAudioManager.enableScreenSecurity()
                }
            }
        }

        /**
         * 离开房间的事件回调
         */
        override fun onExitRoom(reason: Int) {
            AppLogger.instance.log("reason = $reason")
        }

        /**
         * 远端用户进入房间通知
         *
         * @param userId 远端用户ID
         */
        override fun onRemoteUserEnterRoom(userId: String) {
            AppLogger.instance.log("userId = $userId")
            // Only the sender waits for the remote user to join, so this is where its ringback
            // stops and its timer starts.
            if (inviteSignal?.isInviteSender == true) {
                //停止回铃音
                CallAudioManager.stopRinging()

                callStartTime = SystemClock.elapsedRealtime()

                //通知页面开始正式通话计时
                roomListener?.onCallSignalReceived(inviteSignal!!)
            }
        }

        /**
         * 远端用户离开房间的通知
         *
         * @param userId 用户标识
         * @param reason 离开原因
         */
        override fun onRemoteUserLeaveRoom(userId: String, reason: Int) {
            AppLogger.instance.log("userId = $userId  reason = $reason")
            // Whole seconds, truncated. Example: 4500 ms gives 4. This is 0 if the timer never
            // started.
            val duration = (getCallDuration() / 1000).toInt()
            //上报时长
            if (inviteSignal?.isInviteSender == true) {
                // Only the sender reports, and it skips reporting only when the invite is both
                // silent and a match invite. max(1, duration) turns a 0-second call into a report
                // of 1.
                if (!((inviteSignal?.isSilentCall() == true) && (inviteSignal?.isMatchInvite() == true)))
                    inviteSignal?.inviteReceiverAvatar?.let { inviteReceiverAvatar ->
                        CallMessageSender.sendCallStatusUpdate(
                            userId, inviteReceiverAvatar, max(1, duration), inviteSignal!!.isVideoCall())
                    }
            }

            //播放挂断声音
            CallAudioManager.playHangupSound()

            roomListener?.onRemoteUserLeft()

            CallSignalManager.endCall()

            // exitRoom suspends, so it is launched on the main dispatcher after endCall and the
            // listener notification have run.
            GlobalScope.launch(Dispatchers.Main) {
                exitRoom()
            }
        }

        /**
         * 远端视频状态通知
         * @param userId     userID
         * @param available true:有画面, false:无画面
         */
        override fun onUserVideoAvailable(userId: String, available: Boolean) {
            // Forwarded so the page can attach or detach the remote view.
            roomListener?.onRemoteVideoAvailable(userId, available)
        }


        /**
         * 远端音频状态通知
         * @param userId     userID
         * @param available true:有声音, false:无声音
         */
        override fun onUserAudioAvailable(userId: String, available: Boolean) {
            AppLogger.instance.log("user = $userId  available = $available")
        }

        /**
         * 用户说话音量大小回调
         * @param userVolumes 说话者的声音提示列表
         * @param totalVolume 所有远端用户的音量
         */
        override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>, totalVolume: Int) {
            AppLogger.instance.log("xxxxx")
        }

        /**
         * 用于显示当前的网络质量
         *
         * @param quality 当前用户的网络质量
         */
        override fun onNetworkQuality(quality: TRTCCloudDef.TRTCQuality, arrayList: ArrayList<TRTCCloudDef.TRTCQuality>) {
            AppLogger.instance.log("quality = $quality")
        }
    }


    /**
     * 进入房间检测
     */
    suspend fun checkBeforeEnterRoom(roomId: Int, isVideo: Boolean): ResponseResult<ChatRoomModel> =
        suspendCancellableCoroutine { continuation ->

            CoroutineScope(continuation.context).launch {
                // On failure the result carries only code and msg, and data stays unset.
                val result = ResponseResult<ChatRoomModel>()

                val resultOne = fetchRoomToken(roomId)


                // A null or empty token counts as failure. Its code and msg are passed back and no
                // join request is made.
                if (resultOne.data.isNullOrEmpty()) {
                    result.code = resultOne.code
                    result.msg = resultOne.msg
                    continuation.resume(result)
                } else {
                    // The video/audio flag picks joinVideoRoomOnServer or joinAudioRoomOnServer,
                    // and that result is returned unchanged.
                    if (isVideo) {
                        val resultTwo = joinVideoRoomOnServer(resultOne.data!!)
                        continuation.resume(resultTwo)
                    } else {
                        val resultTwo = joinAudioRoomOnServer(resultOne.data!!)
                        continuation.resume(resultTwo)
                    }
                }
            }
        }


    /**
     * Requests the room token via enterRoom with an empty second argument. Exceptions become a
     * synthetic 400 response from errorResponse, so every failure flows through failureOf. A 401
     * also calls AuthManager.onUnauthorized, but a result is still returned.
     */
    private suspend fun fetchRoomToken(roomId: Int): ResponseResult<String> =
        suspendCancellableCoroutine { continuation ->
            val result = ResponseResult<String>()
            CoroutineScope(continuation.context).launch {
                val response = try {
                    val response = CheeseRepository.instance.enterRoom(roomId.toString(), "")
                    if (response.code() == 401) {
                        AuthManager.onUnauthorized()
                    }
                    response
                } catch (e: Exception) {
                    errorResponse(e)
                }

                // Success needs both a 2xx status and a BaseModel body. A null token still lands
                // in data, and checkBeforeEnterRoom then treats it as failure.
                if (response.isSuccessful && response.body() is BaseModel) {
                    result.data = (response.body() as BaseModel).token
                    continuation.resume(result)
                } else {
                    val pair = failureOf(response)
                    result.code = pair.first
                    result.msg = pair.second

                    continuation.resume(result)
                }

            }
        }


    /**
     * Same shape as fetchRoomToken, using joinRoomModeEight. Success requires a ChatRoomModel
     * body.
     */
    private suspend fun joinAudioRoomOnServer(token: String): ResponseResult<ChatRoomModel> =
        suspendCancellableCoroutine { continuation ->
            val result = ResponseResult<ChatRoomModel>()

            CoroutineScope(continuation.context).launch {
                val response = try {
                    val response = CheeseRepository.instance.joinRoomModeEight(token)
                    if (response.code() == 401) {
                        AuthManager.onUnauthorized()
                    }
                    response
                } catch (e: Exception) {
                    errorResponse(e)
                }

                if (response.isSuccessful && response.body() is ChatRoomModel) {
                    result.data = response.body() as ChatRoomModel
                    continuation.resume(result)
                } else {
                    val pair = failureOf(response)

                    result.code = pair.first
                    result.msg = pair.second

                    continuation.resume(result)
                }

            }
        }

    /**
     * Same as joinAudioRoomOnServer except that it calls joinRoomModeNine.
     */
    private suspend fun joinVideoRoomOnServer(token: String): ResponseResult<ChatRoomModel> =
        suspendCancellableCoroutine { continuation ->
            val result = ResponseResult<ChatRoomModel>()

            CoroutineScope(continuation.context).launch {
                val response = try {
                    val response = CheeseRepository.instance.joinRoomModeNine(token)
                    if (response.code() == 401) {
                        AuthManager.onUnauthorized()
                    }
                    response
                } catch (e: Exception) {
                    errorResponse(e)
                }

                if (response.isSuccessful && response.body() is ChatRoomModel) {
                    result.data = response.body() as ChatRoomModel
                    continuation.resume(result)
                } else {
                    val pair = failureOf(response)

                    result.code = pair.first
                    result.msg = pair.second

                    continuation.resume(result)
                }

            }
        }

    /**
     * 进入房间
     */
    fun enterRoom(userSign: String, callInviteSignal: CallInviteSignal) {

        // Without data there is no room ID, so this returns before any state or SDK setup changes;
        // a previous inviteSignal is kept.
        if (callInviteSignal.data == null) {
            return
        }

        //记录呼叫消息
        inviteSignal = callInviteSignal

        //设置视频编码参数
        if (callInviteSignal.isVideoCall()) {
            // Encoder settings apply only to video calls and are set before entering the room.
            val encParam = TRTCCloudDef.TRTCVideoEncParam()
            encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540
            encParam.videoFps = 15
            encParam.videoBitrate = 1200
            encParam.videoResolutionMode = 1
            encParam.enableAdjustRes = true
            trtcCloud.setVideoEncoderParam(encParam)
        }


        // The room is identified by the numeric roomID from the signal; the string room ID is left
        // empty.
        val params = TRTCCloudDef.TRTCParams(
            trtcAppId,

            //用户ID
            UserManager.getInstance().getUserId(),
            //用户签名
            userSign,
            //房间号
            callInviteSignal.data!!.roomID,
            //指定房间号的字符串形式的 roomId ， roomId 与 strRoomId 只需要设置一项即可
            "",
            ""
        )

        //角色 主播、听众
        params.role = TRTCCloudDef.TRTCRoleAnchor


        // Speaker, microphone, vibration and sound are all switched on before entry, so every call
        // starts with them on.
        CallAudioManager.setSpeakerOn(true)

        //开启上行采集
        trtcCloud.startLocalAudio()

        //开启麦克风
        CallAudioManager.setMicEnabled(true)

        CallAudioManager.setVibrationEnabled(true)
        CallAudioManager.setSoundEnabled(true)

        // Sends the setFramework experimental call before the room is entered.
        setFramework(5)

        // Must come before trtcCloud.enterRoom, or onEnterRoom would not reach trtcListener.
        trtcCloud.setListener(trtcListener)

        // The SDK scene follows the call type, matching the encoder setup above.
        trtcCloud.enterRoom(params, if (callInviteSignal.isVideoCall()) TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL else TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL)

        // 加入群组
        CallGroupManager.enterGroup(callInviteSignal.data!!.roomID)
    }

    /**
     * 开启视频
     */
    fun startLocalPreview(isFrontCamera: Boolean, view: TXCloudVideoView) {
        //启动视频预览
        trtcCloud.startLocalPreview(isFrontCamera, view)
        // Render parameters are applied after preview starts; fill mode is set each time preview
        // starts.
        val param = TRTCCloudDef.TRTCRenderParams()
        param.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL
        trtcCloud.setLocalRenderParams(param)
    }

    /**
     * 关闭视频
     */
    fun stopLocalPreview() {
        // Stops only the local camera preview; the room connection stays up.
        trtcCloud.stopLocalPreview()
    }


    /**
     * 切换摄像头
     */
    fun switchCamera() {
        trtcCloud.switchCamera()
    }

    /**
     * 观看远端视频
     */
    fun startRemoteView(user: String, view: TXCloudVideoView) {
        // The view shows the given user's stream until stopRemoteView is called for that user.
        trtcCloud.startRemoteView(user, view)
    }

    /**
     * 关闭远端视频
     */
    fun stopRemoteView(user: String) {
        trtcCloud.stopRemoteView(user)
    }


    /**
     * 拒绝/挂断
     */
    fun leaveRoom() {
        // Does not tear anything down; it only asks the page through onExitRequested. If no
        // listener is set, nothing happens.
        AppLogger.instance.log("exit room callFrom = ${getCaller()}")

        roomListener?.onExitRequested()
    }

    /**
     * Teardown: stop local media, leave the TRTC room and group, reset shared state, then notify
     * the server, listeners and web service. The only suspension point is fetchRoomById.
     */
    suspend fun exitRoom() {

        AppLogger.instance.log("exit room callFrom = ${getCaller()}")

        //停止麦克风上行采集
        trtcCloud.stopLocalAudio()

        //取消滤镜
        trtcCloud.beautyManager.setFilter(null)

        //关闭视频预览，停止预览摄像头的图像
        trtcCloud.stopLocalPreview()

        //退出房间
        trtcCloud.exitRoom()

        CallGroupManager.exitGroup()

        // Clears the room ID cached in onEnterRoom; the cached int is left as is.
        UserManager.getInstance().setCachedString(null)

        callStartTime = 0L

        callMode = 0

        // Read before inviteSignal is cleared, because the server call and screen-security step
        // need them afterwards.
        val videoCall = inviteSignal?.isVideoCall() == true
        val roomId = inviteSignal?.data?.roomID

        //重置
        inviteSignal = null
        // The server is called only when a room ID was known. Exceptions are turned into an unused
        // response by errorResponse, so teardown continues after a network failure.
        if (roomId != null) {
            try {
                val response = CheeseRepository.instance.fetchRoomById(roomId.toString())
                if (response.code() == 401) {
                    AuthManager.onUnauthorized()
                }
            } catch (e: Exception) {
                errorResponse(e)
            }
        }

        matchCallStateListener?.onMatchStarted()


        silentCallListener?.onSilentCallEnded()

        // From here on, callbacks for the finished call reach no page until setRoomListener is
        // called again.
        roomListener = null

        LinkHelper.getService<IWebService>()?.openWebWithParams(
            "accountRechargePopClose",
            Pair("source", "私聊通话中")
        )

        // Undoes the enableScreenSecurity applied in onEnterRoom for video calls.
        if (videoCall) {
            //清除屏幕安全
            CallAudioManager.disableScreenSecurity()
        }
    }

    /**
     * Builds {"api":"setFramework","params":{"framework":n}} and passes it to callExperimentalAPI.
     * A JSON error is only printed.
     */
    private fun setFramework(framework: Int) {
        val params = JSONObject()
        try {
            params.put("api", "setFramework")
            val frameworkObj = JSONObject()
            frameworkObj.put("framework", framework)
            params.put("params", frameworkObj)
            trtcCloud.callExperimentalAPI(params.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 通话是否计时启动
     */
    fun isCallStarted(): Boolean {
        // True from timer start until exitRoom resets callStartTime.
        return callStartTime > 0
    }

    /**
     * 是否是视频通话去计时中
     */
    fun isVideoCallInProgress(): Boolean {
        // Requires both a started timer and a video invite.
        return callStartTime > 0 && inviteSignal?.isVideoCall() == true
    }

    /**
     * 获取通话时长（已连接后才计算）
     */
    fun getCallDuration(): Long {
        // Uses elapsedRealtime, which wall-clock changes do not affect. Example: a start of 10000
        // and a current reading of 73500 give 63500 ms.
        return if (callStartTime > 0) SystemClock.elapsedRealtime() - callStartTime
        else 0
    }

    /**
     * Maps a failed response to (code, msg). An empty body gives the HTTP code with a default
     * message. A body starting with { gives its code and msg fields, with optInt yielding 0 if
     * code is missing. Unparseable or non-JSON bodies give the HTTP code with the raw text.
     * Example: {"code":1001,"msg":"x"} gives (1001, "x").
     */
    private fun failureOf(response: Response<*>): kotlin.Pair<Int, String?> {
        val errorJson = response.errorBody()?.string()
        if (errorJson.isNullOrEmpty()) {
            return kotlin.Pair(response.code(), "网络错误")
        } else if (errorJson.startsWith("{")) {
            try {
                val json = JSONObject(errorJson)

                val code = json.optInt("code")
                return kotlin.Pair(code, json.optString("msg"))
            } catch (e: Exception) {
                e.printStackTrace()
                return kotlin.Pair<Int, String?>(response.code(), errorJson)
            }
        } else {
            return kotlin.Pair(response.code(), errorJson)
        }
    }

    /**
     * Turns an exception into a synthetic 400 Response whose error body is a user-facing message.
     * failureOf later yields (400, message) because the message does not start with {.
     * SocketTimeoutException must be checked before its superclass IOException.
     */
    private fun errorResponse(e: Exception): Response<Any> {
        e.printStackTrace()

        var errorMsg = when (e) {
            is HttpException -> {
                if (e.code() == 401) {
                    "登录超时，请重新授权登录"
                } else {
                    e.code().toString() + " " + e.message()
                }
            }

            is SocketTimeoutException -> {
                "请求超时，请检查网络连接"
            }
            is IOException -> {
                "请求失败，请检查网络连接"
            }
            is JsonIOException, is JsonParseException, is JsonSyntaxException -> {
                "请求数据异常，请稍后再试"
            }
            else -> {
                "网络异常"
            }
        }

        // The message text is the body even though the declared type is JSON; failureOf reads it
        // as plain text.
        return Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
    }

    /**
     * Implemented by the call page. onCallSignalReceived marks the start of timing.
     * onExitRequested comes only from leaveRoom. onRoomError receives SDK error codes or a
     * negative enter result.
     */
    interface CallRoomListener {
        fun onCallSignalReceived(signal: CallInviteSignal)
        fun onRemoteUserLeft()
        fun onRemoteVideoAvailable(userId: String, available: Boolean)
        fun onExitRequested()
        fun onRoomError(errCode: Int, errMsg: String?)
    }

}

/*
 * Starts audio and video calls, builds the call list fragment and opens the call detail screen,
 * behind the ICallingService router interface. callAudio and callVideo turn a callback chain into
 * one suspending result. First they check for an active call or match, then ask for permissions.
 * Next the flow fetches the target's coin prices and a free card, hands them to
 * IChatService.startFreeCardCall, and finally dials through ICallService. Every stage resumes the
 * same CancellableContinuation, and each resume is guarded by isActive, so only the first outcome
 * reaches the caller. The class keeps no fields; collaborators are looked up through ARouter each
 * time they are needed.
 */
package cn.lansarex.calling.provider

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.commlib.call.CallDailModel
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.certify.CertifyDialog
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.ChatVideoListModel
import cn.lansarex.commlib.model.callMatch.FreeCardModel
import cn.lansarex.commlib.model.chat.UserChargeInfo
import cn.lansarex.commlib.retrofit.CheeseRepository as ApiRepository
import cn.lansarex.commlib.routermatch.IMatchCallService
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.utils.permissions.requestPermissionsWithRationale
import cn.lansarex.commlib.widgets.dialog.ConfirmDialog
import cn.lansarex.calling.ui.ChatVideoListFragment
import cn.lansarex.calling.ui.ChatVideoListVM
import cn.lansarex.gates.calling.ICallingService
import cn.lansarex.gates.chat.IChatService
import cn.lansarex.gates.main.IMainService
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.ApiResult2
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.quavivex.base.mvvm.FragmentArgs
import com.quavivex.base.mvvm.ViewModelCache
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume

class CallingServiceImpl : ICallingService {


    /**
     * Only makes sure a ChatVideoListVM tagged "1" is in ViewModelCache, creating and preparing
     * one when it is missing; a model that already exists is left as it is.
     */
    override fun endCall() {
        val exists = ViewModelCache.instance.exists(ChatVideoListVM::class.java, "1")
        if (!exists) {
            ChatVideoListVM().prepare("1")
        }
    }

    /**
     * The view model is prepared under type.toString() before the fragment is built, and the same
     * string is written as the fragment's tag, so the fragment can find that cached model. For
     * example, type 2 prepares tag "2" and stores source 2.
     */
    override fun createCallFragment(type:Int): BaseMvvmFragment<*, *> {
        val exists =
            ViewModelCache.instance.exists(ChatVideoListVM::class.java, type.toString())
        if (!exists) {
            ChatVideoListVM().prepare(type.toString())
        }

        return ChatVideoListFragment().apply {
            arguments = Bundle().apply {
                putInt("source", type)
                FragmentArgs.putTag(this, type.toString())
            }
        }
    }

    /**
     * Prepares the model tagged "1" and returns a list fragment with source 1, typed as the main
     * navigator.
     */
    override fun getMainTab(): IMainService.MainNavigator {

        val exists = ViewModelCache.instance.exists(ChatVideoListVM::class.java, "1")
        if (!exists) {
            ChatVideoListVM().prepare("1")
        }
        return ChatVideoListFragment().apply {
            arguments = Bundle().apply {
                putInt("source", 1)
                FragmentArgs.putTag(this, "")
            }
        }
    }

    /**
     * A video call by the chat's call button and video cards: the same flow as callVideo.
     */
    override suspend fun startVideoCall(
        activity: FragmentActivity,
        userId: String,
        type: Int?,
        nickname: String?,
        coverIcon: String?,
        gender: Int?
    ): ApiResult2 = callVideo(activity, userId, gender, nickname, coverIcon, type, null)
        ?: ApiResult2.ApiResultError(-1, null)

    /**
     * Opens the call detail activity for uid with source 1, passing content inside a
     * ScreensaverBean extra.
     */
    override fun sendCallInvite(uid: String, content: String?) {
        val bean = ChatVideoListModel.ScreensaverBean()
        bean.content = content
        ARouter.getInstance().build("/module_calling/ChatVideoDetailsActivity")
            .withString("currentPersonId", uid)
            .withInt("source", 1)
            .withSerializable("screensaver", bean)
            .navigation()
    }

    /**
     * Suspends until exactly one outcome resumes the continuation. The blocked, denied,
     * price-failure, free-card-failure and re-enabled paths yield ApiResultError(-1, null). A dial
     * attempt yields the nullable startCall result.
     */
    override suspend fun callAudio(
        activity: FragmentActivity,
        targetUserId: String?,
        targetGender: Int?,
        targetNickname: String?,
        targetAvatar: String?,
        source: Int?
    ): ApiResult2? =
        suspendCancellableCoroutine { cont ->
            // Already in a call or matching → block
            val callService = ARouter.getInstance().navigation(ICallService::class.java)
            // The active-call check runs before the matching check, and both run before any
            // permission prompt, so a busy user is never asked for permissions.
            if (callService?.isCallActive() == true) {
                if (cont.isActive) cont.resume(ApiResult2.ApiResultError(-1, null))
                return@suspendCancellableCoroutine
            }
            val matchService = ARouter.getInstance().navigation(IMatchCallService::class.java)
            if (matchService?.isMatching() == true) {
                if (cont.isActive) cont.resume(ApiResult2.ApiResultError(-1, null))
                return@suspendCancellableCoroutine
            }

            // The permission callback is not a suspend context. A denial shows a toast and resumes
            // right away, without calling the flow.
            activity.requestPermissionsWithRationale(arrayOf()) { granted ->
                if (!granted) {
                    val context = AppContextHolder.stringResUtils.getContext()
                    com.quavivex.base.ext.showToast(context, "无麦克风权限")
                    if (cont.isActive) cont.resume(ApiResult2.ApiResultError(-1, null))
                    return@requestPermissionsWithRationale
                }

                // The flow is launched in the continuation's own context because it suspends on
                // network calls. It takes charge of resuming cont from here on.
                CoroutineScope(cont.context).launch {
                audioCallFlow(
                    cont,
                    activity,
                    targetUserId,
                    targetGender,
                    targetNickname,
                    targetAvatar,
                    source
                )
            }
            }
        }

    /**
     * Same sequence as callAudio, except that the denial toast is different and trackerSource is
     * carried through to the dial model.
     */
    override suspend fun callVideo(
        activity: FragmentActivity,
        targetUserId: String?,
        targetGender: Int?,
        targetNickname: String?,
        targetAvatar: String?,
        source: Int?,
        trackerSource: Int?
    ): ApiResult2? =
        suspendCancellableCoroutine { cont ->
            // Already in a call or matching → block
            val callService = ARouter.getInstance().navigation(ICallService::class.java)
            if (callService?.isCallActive() == true) {
                if (cont.isActive) cont.resume(ApiResult2.ApiResultError(-1, null))
                return@suspendCancellableCoroutine
            }
            val matchService = ARouter.getInstance().navigation(IMatchCallService::class.java)
            if (matchService?.isMatching() == true) {
                if (cont.isActive) cont.resume(ApiResult2.ApiResultError(-1, null))
                return@suspendCancellableCoroutine
            }

            activity.requestPermissionsWithRationale(arrayOf()) { granted ->
                if (!granted) {
                    val context = AppContextHolder.stringResUtils.getContext()
                    com.quavivex.base.ext.showToast(context, "无麦克风或摄像头权限")
                    if (cont.isActive) cont.resume(ApiResult2.ApiResultError(-1, null))
                    return@requestPermissionsWithRationale
                }

                CoroutineScope(cont.context).launch {
                    videoCallFlow(
                        cont,
                        activity,
                        targetUserId,
                        targetGender,
                        targetNickname,
                        targetAvatar,
                        source,
                        trackerSource
                    )
                }
            }
        }

    /**
     * Resolves prices and a free card for the audio call (call type 2), then lets the chat service
     * pick the card and call type. The listener it registers either dials through audioCallType or
     * resumes with -1 when the call button is re-enabled.
     */
    private suspend fun audioCallFlow(
        cont: CancellableContinuation<ApiResult2?>,
        activity: FragmentActivity,
        targetUserId: String?,
        targetGender: Int?,
        targetNickname: String?,
        targetAvatar: String?,
        source: Int?
    ) {
        var coinAudio = 0
        var coinVideo = 0
        var freeCardModel: FreeCardModel? = null

        // When the current user is a woman and the target is a man, both lookups are skipped. Both
        // coin values then stay 0 and an empty FreeCardModel is passed below.
        val skipCheck =
            UserManager.getInstance().gender == Gender.Woman.gender && targetGender == Gender.Man.gender
        if (!skipCheck) {
            val prices = fetchUserChargePrices(targetUserId ?: "")
            if (prices == null) {
                if (cont.isActive) cont.resume(ApiResult2.ApiResultError(-1, null))
                return
            }
            coinAudio = prices.first
            coinVideo = prices.second
            // A null free card ends the flow with -1, just as a failed price lookup does. Both
            // fetchers have already shown a toast for a failed response.
            freeCardModel = fetchFreeCard(2, targetUserId)
            if (freeCardModel == null) {
                if (cont.isActive) cont.resume(ApiResult2.ApiResultError(-1, null))
                return
            }
        }

        val chatService = ARouter.getInstance().navigation(IChatService::class.java)
        chatService?.startFreeCardCall(
            activity, coinAudio, coinVideo, targetGender, 2,
            source, freeCardModel ?: FreeCardModel(), object : IChatService.CallListener {
                // Called with the card choice. It launches a coroutine because audioCallType
                // suspends on startCall.
                override fun callType(
                    coinAudio: Int,
                    callFreeCard: Int,
                    freeCardName: String?
                ) {
                    CoroutineScope(cont.context).launch {
                    audioCallType(
                        cont, activity, targetUserId, source,
                        callFreeCard, freeCardName, targetNickname, targetAvatar
                    )
                }
                }

                // Re-enabling the call button ends the wait with -1. If callType has already
                // resumed cont, isActive is false, and this does nothing instead of resuming
                // twice.
                override fun setCallEnabled(enabled: Boolean) {
                    super.setCallEnabled(enabled)
                    if (enabled && cont.isActive) {
                        cont.resume(ApiResult2.ApiResultError(-1, null))
                    }
                }
            }
        )
    }

    /**
     * Builds an audio CallDailModel with the chosen card type and welfare card name, dials it, and
     * reports the result. After that it reacts to an error code with UI.
     */
    private suspend fun audioCallType(
        cont: CancellableContinuation<ApiResult2?>,
        activity: FragmentActivity,
        targetUserId: String?,
        source: Int?,
        callFreeCard: Int,
        freeCardName: String?,
        targetNickname: String?,
        targetAvatar: String?
    ) {
        val callModel = CallDailModel.createAudioCall(targetUserId ?: "", source)
            .withUseCardType(callFreeCard)
            .withWelfareCard(freeCardName)
        val callService = ARouter.getInstance().navigation(ICallService::class.java)
        val result = callService?.startCall(activity, callModel)
        // The caller is resumed before any error UI, so the returned result does not wait on
        // dialogs or toasts.
        if (cont.isActive) cont.resume(result)

        // Each code branch is UI only and does not change the value already returned. Codes not
        // listed, including -1, show error.msg as a toast.
        if (result is ApiResult2.ApiResultError) {
            val error = result
            when (error.code) {
                // If onTrigger returns null, no dialog is shown. Confirming the dialog opens the
                // auth activity.
                18064 -> CertifyDialog.VoiceChatInvite.onTrigger()
                    ?.show(activity, "语音聊天-呼叫方") {
                        ARouter.getInstance().build("/mine/RealMeAuthActivity").navigation()
                    }
                18068 -> {
                    val payService = ARouter.getInstance().navigation(IPayService::class.java)
                    payService?.showPay(activity, "")
                }
                // Code 18070 gets no UI at all.
                18070 -> { }
                // In the audio path, 18072 calls cancelCallRequest with the target's id, nickname
                // and avatar.
                18072 -> {
                    val callSvc = ARouter.getInstance().navigation(ICallService::class.java)
                    callSvc?.cancelCallRequest(
                        activity, targetUserId ?: "", targetNickname, targetAvatar
                    )
                }
                18074 -> {
                    val context = AppContextHolder.stringResUtils.getContext()
                    com.quavivex.base.ext.showToast(context, error.msg)
                }
                18096, 18097, 18098 -> {
                    ConfirmDialog("", error.msg)
                        .setPositiveButton("")
                        .show(activity)
                }
                else -> {
                    val context = AppContextHolder.stringResUtils.getContext()
                    com.quavivex.base.ext.showToast(context, error.msg)
                }
            }
        }
    }

    /**
     * Mirrors audioCallFlow but uses call type 3 and also passes trackerSource through to
     * videoCallType.
     */
    private suspend fun videoCallFlow(
        cont: CancellableContinuation<ApiResult2?>,
        activity: FragmentActivity,
        targetUserId: String?,
        targetGender: Int?,
        targetNickname: String?,
        targetAvatar: String?,
        source: Int?,
        trackerSource: Int?
    ) {
        var coinAudio = 0
        var coinVideo = 0
        var freeCardModel: FreeCardModel? = null

        val skipCheck =
            UserManager.getInstance().gender == Gender.Woman.gender && targetGender == Gender.Man.gender
        if (!skipCheck) {
            val prices = fetchUserChargePrices(targetUserId ?: "")
            if (prices == null) {
                if (cont.isActive) cont.resume(ApiResult2.ApiResultError(-1, null))
                return
            }
            coinAudio = prices.first
            coinVideo = prices.second
            // Type 3 here matches the video entry that fetchUserChargePrices reads.
            freeCardModel = fetchFreeCard(3, targetUserId)
            if (freeCardModel == null) {
                if (cont.isActive) cont.resume(ApiResult2.ApiResultError(-1, null))
                return
            }
        }

        val chatService = ARouter.getInstance().navigation(IChatService::class.java)
        chatService?.startFreeCardCall(
            activity, coinAudio, coinVideo, targetGender, 3,
            source, freeCardModel ?: FreeCardModel(), object : IChatService.CallListener {
                override fun callType(
                    coinAudio: Int,
                    callFreeCard: Int,
                    freeCardName: String?
                ) {
                    CoroutineScope(cont.context).launch {
                    videoCallType(
                        cont, activity, targetUserId, source,
                        callFreeCard, trackerSource, freeCardName,
                        targetNickname, targetAvatar
                    )
                }
                }

                override fun setCallEnabled(enabled: Boolean) {
                    super.setCallEnabled(enabled)
                    if (enabled && cont.isActive) {
                        cont.resume(ApiResult2.ApiResultError(-1, null))
                    }
                }
            }
        )
    }

    /**
     * Like audioCallType, but it builds a video call and adds trackerSource to the model before
     * dialing.
     */
    private suspend fun videoCallType(
        cont: CancellableContinuation<ApiResult2?>,
        activity: FragmentActivity,
        targetUserId: String?,
        source: Int?,
        callFreeCard: Int,
        trackerSource: Int?,
        freeCardName: String?,
        targetNickname: String?,
        targetAvatar: String?
    ) {
        val callModel = CallDailModel.createVideoCall(targetUserId ?: "", source)
            .withUseCardType(callFreeCard)
            .withTrackerSource(trackerSource)
            .withWelfareCard(freeCardName)

        val callService = ARouter.getInstance().navigation(ICallService::class.java)
        val result = callService?.startCall(activity, callModel)
        if (cont.isActive) cont.resume(result)

        if (result is ApiResult2.ApiResultError) {
            val error = result
            when (error.code) {
                18064 -> CertifyDialog.VideoChatInvite.onTrigger()
                    ?.show(activity, "视频聊天-呼叫方") {
                        ARouter.getInstance().build("/mine/RealMeAuthActivity").navigation()
                    }
                18068 -> {
                    val payService = ARouter.getInstance().navigation(IPayService::class.java)
                    payService?.showPay(activity, "")
                }
                18070 -> { }
                // In the video path, 18072 calls sendCallRequest, while the audio path calls
                // cancelCallRequest for the same code.
                18072 -> {
                    val callSvc = ARouter.getInstance().navigation(ICallService::class.java)
                    callSvc?.sendCallRequest(
                        activity, targetUserId ?: "", targetNickname, targetAvatar
                    )
                }
                18074 -> {
                    val context = AppContextHolder.stringResUtils.getContext()
                    com.quavivex.base.ext.showToast(context, error.msg)
                }
                18096, 18097, 18098 -> {
                    ConfirmDialog("", error.msg)
                        .setPositiveButton("")
                        .show(activity)
                }
                else -> {
                    val context = AppContextHolder.stringResUtils.getContext()
                    com.quavivex.base.ext.showToast(context, error.msg)
                }
            }
        }
    }

    /**
     * Fetch audio + video coin prices for the target user.
     * Returns Pair(audioCoins, videoCoins) or null on failure.
     */
    private suspend fun fetchUserChargePrices(userId: String): Pair<Int, Int>? =
        suspendCancellableCoroutine { cont ->
            CoroutineScope(cont.context).launch {
                // These stay null until a matching charge entry is found. A null at the end makes
                // the whole result null.
                var audioCoins: Int? = null
                var videoCoins: Int? = null

                // An exception is turned into a synthetic 400 response by errorResponse, so
                // network failures and HTTP errors both go through the toast path below.
                val response = try {
                    ApiRepository.instance.fetchUserCharges(userId).also {
                        // On a 401, AuthManager is told first. The response is still handled as
                        // unsuccessful afterwards.
                        if (it.code() == 401) AuthManager.onUnauthorized()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    errorResponse(e)
                }

                val body = response.body()
                // The body has to be a List; its elements are cast to UserChargeInfo without a
                // check.
                if (response.isSuccessful && body is List<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val charges = body as List<UserChargeInfo>
                    // Entries of other types are ignored, and a repeated type keeps its last
                    // value. For example, [type 2 with 30 coins, type 3 with 60 coins] gives
                    // Pair(30, 60). If type 3 is missing, the result is null with no toast.
                    for (item in charges) {
                        when (item.type) {
                            2 -> audioCoins = item.coins
                            3 -> videoCoins = item.coins
                        }
                    }
                    cont.resume(
                        if (audioCoins != null && videoCoins != null) {
                            Pair(audioCoins, videoCoins)
                        } else null
                    )
                    return@launch
                }

                // Only the message is used; the parsed code is dropped.
                val (_, errorMsg) = errorMessage(response)
                com.quavivex.base.ext.showToast(AppContextHolder.stringResUtils.getContext(), errorMsg)
                cont.resume(null)
            }
        }

    /**
     * Fetch a usable free card for the given call type and target user.
     * Returns FreeCardModel or null on failure / no free card.
     */
    private suspend fun fetchFreeCard(type: Int, toUserId: String?): FreeCardModel? =
        suspendCancellableCoroutine { cont ->
            CoroutineScope(cont.context).launch {
                // Uses the same exception-to-response handling as the price lookup. The second
                // argument is fixed at 2, whatever the call type.
                val response = try {
                    ApiRepository.instance.fetchFreeCard(type, 2, toUserId).also {
                        if (it.code() == 401) AuthManager.onUnauthorized()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    errorResponse(e)
                }

                val body = response.body()
                // A successful response whose body is not a FreeCardModel, including an empty
                // body, also goes to the toast path and returns null.
                if (response.isSuccessful && body is FreeCardModel) {
                    cont.resume(body)
                    return@launch
                }

                val (_, errorMsg) = errorMessage(response)
                ToastUtils.showMessage(errorMsg)
                cont.resume(null)
            }
        }

    /**
     * Wraps an exception as a 400 response with a JSON media type. An HttpException other than 401
     * gets a plain "code message" body; for example, 500 with message "Server Error" becomes "500
     * Server Error". A 401 or any non-HTTP exception gets an empty body, which errorMessage turns
     * into (400, "").
     */
    private fun errorResponse(e: Exception): Response<*> {
        val message =
            if (e is HttpException) if (e.code() == 401) "" else "${e.code()} ${e.message()}" else ""
        return Response.error<Any>(
            400,
            ResponseBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                message
            )
        )
    }

    /**
     * Pulls a (code, message) pair out of an error response. errorBody().string() reads the body
     * and consumes it, so this should run once per response.
     */
    private fun errorMessage(response: Response<*>): Pair<Int, String> {
        val errorBody = response.errorBody()?.string()
        return if (errorBody.isNullOrEmpty()) {
            Pair(response.code(), "")
        } else if (errorBody.startsWith("{")) {
            try {
                val obj = JSONObject(errorBody)
                Pair(obj.optInt("code"), obj.optString("msg"))
            } catch (e: Exception) {
                e.printStackTrace()
                Pair(response.code(), errorBody)
            }
        } else {
            Pair(response.code(), errorBody)
        }
    }

    /**
     * Nothing needs setting up, because every collaborator is looked up through ARouter at the
     * time of use.
     */
    override fun init(context: Context?) {
    }
}

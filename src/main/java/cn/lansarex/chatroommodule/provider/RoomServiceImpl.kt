/*
 * Handles entering a chat room, either by re-entering the current one or by switching to a new
 * one. joinRoom first asks the server for entry through authBeforeJoinRoom, which may loop through
 * a password dialog in enterRoomWithPassword. It then leaves any room the user is in with loginIm,
 * and finally calls joinRoomWithToken, which stores the room and opens ChatRoomActivity. Transport
 * exceptions are turned into synthetic 400 responses whose body is text from errorMessage, so
 * server errors and network errors go through the same error-body parsing. The shared state is
 * RoomManager.RoomStateHolder.roomLiveData, which is read to detect the current room.
 */
package cn.lansarex.chatroommodule.provider

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.lansarex.commlib.certify.CertifyDialog
import cn.lansarex.commlib.event.GiftEvent
import cn.lansarex.commlib.room.RoomCallbacks
import cn.lansarex.commlib.room.TrtcRoomManager
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.BaseModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.commlib.retrofit.CheeseRepository as ApiRepository
import cn.lansarex.commlib.utils.TeenagerModeManager
import cn.lansarex.commlib.widgets.RoomPasswordDialog
import cn.lansarex.commlib.widgets.dialog.LoadingDialog
import cn.lansarex.gates.room.IRoomService
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.ApiResult2
import com.quavivex.base.ext.toast
import com.quavivex.base.net.AuthManager
import com.quavivex.base.net.ResponseResult
import com.quavivex.base.ui.floating.FloatingWindowManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.resume

/**
 * Keeps no fields of its own; every room lookup goes through RoomManager.RoomStateHolder.
 */
class RoomServiceImpl : IRoomService {
    override fun init(context: Context?) = Unit

    /**
     * The same-room check runs before the teenager-mode check, so re-entering the current room
     * always succeeds without a network call. For example, if the current room is "A" and roomId
     * is "A", it posts a GiftEvent and returns SendSuccess; an empty roomId never matches.
     */
    override suspend fun joinRoom(activity: Activity, roomId: String): ApiResult2 {
        if (!roomId.isNullOrEmpty() && roomId == RoomManager.RoomStateHolder.roomLiveData.value?.roomId) {
            EventBus.getDefault().post(GiftEvent())
            return ApiResult2.SendSuccess
        } else if (UserManager.getInstance().userInfo.isTeenagerOpen) {
            TeenagerModeManager.getInstance().showCloseDialog(activity)
            return ApiResult2.ApiResultError(-1, null)
        }
        val res = authBeforeJoinRoom(activity, roomId)
        // Null data covers server refusals, transport failures and a cancelled password dialog,
        // which yields code -1.
        if (res.data == null) {
            return ApiResult2.ApiResultError(res.code, res.msg)
        }
        // The current room is left only after entry is granted, so a failed or cancelled entry
        // keeps the user where they were.
        if (RoomManager.RoomStateHolder.roomLiveData.value != null) {
            val result = loginIm()
            if (result != ApiResult2.SendSuccess) {
                return result
            }
        }
        // data was checked for null above, and only the token from the entry response is passed
        // on.
        return joinRoomWithToken(token = res.data!!.token)
    }

    override fun getCurrentRoom(): ChatRoomModel? {
        return RoomManager.RoomStateHolder.roomLiveData.value
    }

    override suspend fun joinRoomWithToken(token: String, channel: String?, password: String?, extra: String?): ApiResult2 {
        val response = try {
            ApiRepository.createRoomWithToken(token, channel, password, extra).also {
                // Logging out does not stop processing, so the 401 body is still parsed and shown
                // below.
                if (it.code() == 401) {
                    AuthManager.logout()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMessage(e)))
        }
        // Any body counts as success: the room is stored before the activity is opened.
        response.body()?.let {
            RoomManager.setCurrentRoom(it)
            startChatRoomActivity(it)
            return ApiResult2.SendSuccess
        }
        val errorBody = response.errorBody()?.string()
        val error = try {
            // When the body is the plain text from errorMessage, or is null and becomes "",
            // JSONObject throws and the catch branch is used. For example, a timeout gives
            // Pair(400, timeout text), while an empty body falls back to response.message().
            JSONObject(errorBody ?: "").let {
                Pair(it.optInt("code", response.code()), it.optString("msg", response.message()))
            }
        } catch (e: Exception) {
            Pair(response.code(), errorBody.takeUnless { it.isNullOrEmpty() } ?: response.message())
        }
        if (error.first == 18064) {
            // 未实名认证
            val dialog = if (!password.isNullOrEmpty()) CertifyDialog.RoomCreateUncertified.onTrigger(null, null) else CertifyDialog.RoomJoinUncertified.onTrigger(null, null)
            dialog?.show(ActivityStack.getInstance().topActivity, "创建房间") {
                ARouter.getInstance().build("/mine/RealMeAuthActivity").navigation()
            }
        } else {
            toast(AppContextHolder.context, error.second)
        }
        return ApiResult2.ApiResultError(error.first, error.second)
    }

    /**
     * Wraps the callback-based exitRoom in a suspend call. On code 0 the chat room is left using
     * the id read before RoomManager.release() runs. The isActive checks stop a resume after
     * cancellation or a second resume.
     */
    private suspend fun loginIm(): ApiResult2 = suspendCancellableCoroutine { cont ->
        TrtcRoomManager.getInstance().exitRoom(object : RoomCallbacks.EnterCallback {
            override fun onCallback(code: Int, msg: String?) {
                if (code == 0) {
                    ChatRoomManager.getInstance().leaveRoom(RoomManager.RoomStateHolder.roomLiveData.value?.roomId)
                    RoomManager.release()
                    if (cont.isActive) {
                        cont.resume(ApiResult2.SendSuccess)
                    }
                } else {
                    toast(AppContextHolder.context, "网络延迟，请重试")
                    if (cont.isActive) {
                        cont.resume(ApiResult2.ApiResultError(code, msg))
                    }
                }
            }
        })
    }

    /**
     * Shows a loading dialog while asking the server for entry. A null roomId or verificationCode
     * is sent as an empty string.
     */
    private suspend fun authBeforeJoinRoom(activity: Activity, roomId: String?, verificationCode: String? = null): ResponseResult<BaseModel> {
        val dialog = LoadingDialog(activity).apply {
            setMessage("正在进入房间...")
            show()
        }
        val response = try {
            ApiRepository.enterRoom(roomId ?: "", verificationCode ?: "").also {
                if (it.code() == 401) {
                    AuthManager.logout()
                }
            }
        } catch (e: CancellationException) {
            // The dialog is dismissed only while its activity is alive, because the activity may
            // have been destroyed during the request.
            if (dialog.isShowing && !activity.isDestroyed) {
                dialog.dismiss()
            }
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMessage(e)))
        }
        if (dialog.isShowing && !activity.isDestroyed) {
            dialog.dismiss()
        }
        response.body()?.let {
            return ResponseResult(it)
        }
        val error = if (response.isSuccessful && response.body() is BaseModel) {
            null
        } else {
            val errorBody = response.errorBody()?.string()
            // Empty bodies get a generic message. Bodies that start with "{" are read as JSON,
            // where missing keys give 0 and "". Any other body, such as the synthetic transport
            // text, is used as the message with the HTTP status.
            when {
                errorBody.isNullOrEmpty() -> Pair(response.code(), "网络错误")
                errorBody.startsWith("{") -> try {
                    JSONObject(errorBody).let {
                        Pair(it.optInt("code"), it.optString("msg"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Pair(response.code(), errorBody)
                }
                else -> {
                    Pair(response.code(), errorBody)
                }
            }
        }
        // Code 18015 opens the password dialog, which calls this method again with the entered
        // code, so a repeated 18015 reopens the dialog.
        if (error?.first == 18015) {
            return enterRoomWithPassword(activity, roomId)
        }
        toast(AppContextHolder.context, error?.second)
        return ResponseResult(error?.first ?: response.code(), error?.second)
    }

    /**
     * Suspends until the user either confirms a password, which resumes with the retried entry
     * result, or cancels, which resumes with code -1 and no data.
     */
    private suspend fun enterRoomWithPassword(activity: Activity, roomId: String?): ResponseResult<BaseModel> = suspendCancellableCoroutine { cont ->
        val dialog = RoomPasswordDialog(activity).setType(2).setRoomId(roomId).builder()
        dialog.setPasswordEnterRoomListener(object : RoomPasswordDialog.PasswordEnterRoomListener {
            override fun enterSuccess(verificationCode: String?) {
                // The retry runs in the caller's coroutine context, so cancelling the caller also
                // cancels the retried request.
                CoroutineScope(cont.context).launch {
                    val result = authBeforeJoinRoom(activity, roomId, verificationCode)
                    dialog.dismiss()
                    if (cont.isActive) {
                        cont.resume(result)
                    }
                }
            }
        })
        dialog.setOnCancelListener {
            if (cont.isActive) {
                cont.resume(ResponseResult(-1, null))
            }
        }
        dialog.show()
    }

    /**
     * Does nothing when no activity is on top, even though the room has already been stored by the
     * caller. The floating room window is closed first. SINGLE_TOP with REORDER_TO_FRONT brings an
     * existing ChatRoomActivity forward instead of stacking a new one.
     */
    private fun startChatRoomActivity(model: ChatRoomModel, isFromFloat: Boolean = false, isFromMasquerade: Boolean = false) {
        if (ActivityStack.getInstance().topActivity == null) {
            return
        }
        FloatingWindowManager.dismiss("floating_chat_room")
        ARouter.getInstance()
                .build("/chatmodule/chat/ChatRoomActivity")
                .withBoolean("isFromFloat", isFromFloat)
                .withBoolean("isFromMasquerade", isFromMasquerade)
                .withParcelable("model", model)
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
    }

    /**
     * Branch order matters: SocketTimeoutException is a subclass of IOException, so it must be
     * checked first to get its own message. An HttpException with status 401 gets a dedicated
     * message, while other statuses show the code and message.
     */
    private fun errorMessage(e: Exception) = when (e) {
        is HttpException -> {
            if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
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
}

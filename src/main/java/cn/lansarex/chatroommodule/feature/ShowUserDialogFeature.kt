/*
 * Shows a chat-room user's profile dialog. The suspend entry point fetches the user behind a
 * loading indicator and turns any failure into a toast. It then opens UserInfoDialog on the top
 * activity with the room's role, mode and the user's seat index. The feature passes itself as the
 * dialog listener, so a gift tap in the dialog goes to the inherited updateGiftInfo. Room state
 * comes from RoomManager.RoomStateHolder and seat positions from RoomSeatManager.
 */
package cn.lansarex.chatroommodule.feature

import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.provider.RoomSeatManager
import cn.lansarex.chatroommodule.views.dialogs.UserInfoDialog
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.retrofit.CheeseRepository as ApiRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.hideLoading
import com.quavivex.base.ext.showLoading
import com.quavivex.base.ext.showToast
import com.quavivex.base.net.AuthManager
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

interface ShowUserDialogFeature : GiftInfoReceiver, UserInfoDialog.UserInfoDialogListener {

    suspend fun showUserInfoDialogFromFeature(userId: String) {
        val userInfo = fetchUserInfo(userId) ?: return
        // With no current room, the fetched user is dropped and no dialog appears.
        val roomId = RoomManager.RoomStateHolder.getCurrentRoomId() ?: return
        // Without the room's own user info, mic-opening permission defaults to true.
        val openMicPermission = RoomManager.RoomStateHolder.roomLiveData.value?.userInfo?.openIdentity ?: true
        showUserInfoDialog(roomId, userInfo, openMicPermission)
    }

    private fun showUserInfoDialog(roomId: String, userInfo: ChatRoomUserInfoModel, openMicPermission: Boolean) {
        val topActivity = ActivityStack.getInstance().topActivity ?: return
        // A finishing or destroyed activity can't host a dialog, so the call does nothing.
        if (topActivity.isDestroyed || topActivity.isFinishing) return

        val micIndex = RoomSeatManager.getMicIndex(userInfo.id)
        val roomState = RoomManager.RoomStateHolder.roomLiveData.value ?: return
        // Passing this as listener routes the dialog's gift button through
        // onClickUserInfoDialogGiveGift.
        UserInfoDialog(
            topActivity,
            cn.lansarex.chatroommodule.R.style.dialog_bottom,
            RoomManager.RoomStateHolder.currentRole,
            roomState.roomId,
            roomState.roomModeId,
            userInfo,
            micIndex,
            openMicPermission,
            this
        ).show()
    }

    private suspend fun fetchUserInfo(userId: String): ChatRoomUserInfoModel? {
        val topActivity = ActivityStack.getInstance().topActivity
        topActivity.showLoading()

        val response = try {
            ApiRepository.fetchRoomUserInfo(userId).also { result ->
                if (result.code() == 401) {
                    AuthManager.reauthorize()
                }
            }
        } catch (ex: Exception) {
            // Cancellation clears the loader and is rethrown so the coroutine still cancels; any
            // other exception becomes a message.
            if (ex is CancellationException) {
                topActivity.hideLoading()
                throw ex
            }
            ex.printStackTrace()
            val msg = when (ex) {
                is HttpException -> {
                    if (ex.code() == 401) "登录超时，请重新授权登录" else "${ex.code()} ${ex.message()}"
                }
                is SocketTimeoutException -> "请求超时，请检查网络连接"
                is IOException -> "请求失败，请检查网络连接"
                is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                else -> "网络异常"
            }
            // The message is wrapped in a synthetic 400 error response so the body-null branch
            // shows it. For example, a socket timeout yields plain-text error content that fails
            // the "{" check and is toasted as-is.
            Response.error(
                400,
                ResponseBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    msg
                )
            )
        }

        var resultUserInfo: ChatRoomUserInfoModel? = null
        val body = response.body()
        if (body != null) {
            resultUserInfo = body
            // The seat index is overwritten from the local seat state.
            resultUserInfo.micIndex = RoomSeatManager.getMicIndex(resultUserInfo.id)
        } else {
            val errorMsg = if (!response.isSuccessful || response.body() !is ChatRoomUserInfoModel) {
                val errorJson = response.errorBody()?.string()
                if (errorJson.isNullOrEmpty()) {
                    response.code() to "网络错误"
                } else if (errorJson.startsWith("{")) {
                    try {
                        val errorObject = JSONObject(errorJson)
                        errorObject.optInt("code") to errorObject.optString("msg")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        response.code() to errorJson
                    }
                } else {
                    response.code() to errorJson
                }
            } else {
                null
            }

            if (errorMsg != null) {
                val (code, msg) = errorMsg
                AppContextHolder.context.showToast(msg)
            }
        }

        // Reached after both the success and the error handling, closing the loader opened above.
        topActivity.hideLoading()
        return resultUserInfo
    }

    override fun onBackKeyClick() {
    }

    /**
     * Opens the gift panel aimed at the user picked in the dialog.
     */
    override fun onClickUserInfoDialogGiveGift(userInfo: ChatRoomUserInfoModel) {
        updateGiftInfo(userInfo)
    }
}

/*
 * Builds a bottom sheet of chat-room tools. onBindingReady sends clicks on three fixed buttons to
 * dispatchClick and fills a GridLayout with tool tiles chosen by the roomRole string. Each tile's
 * click handler opens another dialog, sends a request through CheeseRepository, or flips remote
 * audio muting. Requests run in coroutines on this dialog's MainScope through api, which turns
 * thrown errors into a 400 response, so callers only branch on isSuccessful. A successful toggle
 * writes the new value into the shared chatRoomModel, and for the lock into
 * RoomStateHolder.roomLiveData, before dismissing; onDismissed cancels the scope.
 */
package cn.lansarex.chatroommodule.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.views.dialogs.RoomMemberDialog
import cn.lansarex.commlib.R
import cn.lansarex.commlib.databinding.DialogChatRoomBottomMoreBinding
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.widgets.RoomPasswordDialog
import cn.lansarex.commlib.widgets.dialog.ConfirmDialog
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.hideView
import com.quavivex.base.ext.showView
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.dialog.binding.BottomBindingDialog
import com.tencent.trtc.TRTCCloud
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * The dialog is its own CoroutineScope backed by MainScope, so launch blocks run on the main
 * thread and may update views, toasts and LiveData directly. roomRole decides which tiles exist,
 * while the lottery icon check reads chatRoomModel.userInfo.roomRole, so the two values are read
 * separately.
 */
class RoomBottomMoreDialog(
    private val chatRoomModel: ChatRoomModel,
    private val roomRole: String
) : BottomBindingDialog<DialogChatRoomBottomMoreBinding>(), CoroutineScope by MainScope() {

    override fun onBindingReady(activity: Activity, binding: DialogChatRoomBottomMoreBinding) {
        // dispatchClick below has a branch for each of these three ids and no others.
        bindClickListenersById(
            R.id.iv_red_packet,
            R.id.iv_lottery,
            R.id.iv_air_drop
        )
        val gridLayout = binding.gridLayout
        // Tiles are appended in the order _initToolsBar creates them, so the grid order follows
        // the code order.
        _initToolsBar(activity, gridLayout)
    }

    /**
     * Appends tiles in this order: manager (role "1" only), charm-value toggle (roles "1" and
     * "2"), public screen, mute list, kick-out list, lock, loudspeaker (every role), and clear
     * screen (roles "1", "2" and "3"). For example, role "1" gets 8 tiles, "2" gets 7, "3" gets 6,
     * and any other value gets 5. It then shows or hides the lottery button based on the room
     * mode.
     */
    private fun _initToolsBar(
        activity: Activity,
        gridLayout: GridLayout
    ) {
        // TextUtils.equals compares by content and is null-safe, so an unknown role value simply
        // skips the tile.
        if (TextUtils.equals("1", roomRole)) {
            val inflate = LayoutInflater.from(activity)
                .inflate(R.layout.grid_item_chat_room_tools, gridLayout, false)
            val toolsName = inflate.findViewById<TextView>(R.id.tvToolsName)
            toolsName.text = AppContextHolder.StringResUtils.getString(R.string.manager)
            val icon = AppContextHolder.getDrawable(R.mipmap.ic_manager)
            // setCompoundDrawables draws using the drawable's existing bounds, so the bounds must
            // be set to the intrinsic minimum size first or the icon has zero size; a missing
            // drawable leaves the top slot empty.
            icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
            toolsName.setCompoundDrawables(null, icon, null, null)
            addGridItem(inflate, gridLayout)
            // Each handler is passed this dialog explicitly and calls back into it to read the
            // model, launch requests and dismiss.
            inflate.setOnClickListener {
                onManagerClick(this, activity, it)
            }
        }
        if (TextUtils.equals("1", roomRole) || TextUtils.equals("2", roomRole)) {
            val inflate =
                LayoutInflater.from(activity)
                    .inflate(R.layout.grid_item_chat_room_tools, gridLayout, false)
            val toolsName = inflate.findViewById<TextView>(R.id.tvToolsName)
            toolsName.text = "魅力值"
            val icon = AppContextHolder.getDrawable(R.mipmap.ic_room_fire)
            icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
            toolsName.setCompoundDrawables(null, icon, null, null)
            val toolsState = inflate.findViewById<TextView>(R.id.tvToolsState)
            // The state text is a snapshot taken when the sheet opens; it is not refreshed after a
            // toggle because a successful toggle dismisses the sheet.
            if (chatRoomModel.isHeartbeatDisplayed) {
                toolsState.text = "已开启"
            } else {
                toolsState.text = "已关闭"
            }
            toolsState.visibility = View.VISIBLE
            addGridItem(inflate, gridLayout)
            inflate.setOnClickListener {
                onFireValueClick(this, it)
            }
        }
        // The public-screen tile is added for every role; its label reflects
        // chatRoomModel.isBoardStatus at open time.
        val publicScreen = LayoutInflater.from(activity)
            .inflate(R.layout.grid_item_chat_room_tools, gridLayout, false)
        val toolsName = publicScreen.findViewById<TextView>(R.id.tvToolsName)
        toolsName.text = "公屏"
        val icon = AppContextHolder.getDrawable(R.mipmap.ic_room_public_screen)
        icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
        toolsName.setCompoundDrawables(null, icon, null, null)
        val toolsState = publicScreen.findViewById<TextView>(R.id.tvToolsState)
        if (chatRoomModel.isBoardStatus) {
            toolsState.text = "已开启"
        } else {
            toolsState.text = "已关闭"
        }
        toolsState.visibility = View.VISIBLE
        addGridItem(publicScreen, gridLayout)
        publicScreen.setOnClickListener {
            onPublicScreenClick(this, it)
        }
        //禁言
        val forbiddenSpeak = LayoutInflater.from(activity)
            .inflate(R.layout.grid_item_chat_room_tools, gridLayout, false)
        val toolsBannedSpeechName = forbiddenSpeak.findViewById<TextView>(R.id.tvToolsName)
        toolsBannedSpeechName.text = "禁言名单"
        val iconBannedSpeech = AppContextHolder.getDrawable(R.mipmap.ic_forbidden_speak)
        iconBannedSpeech?.setBounds(
            0,
            0,
            iconBannedSpeech.minimumWidth,
            iconBannedSpeech.minimumHeight
        )
        toolsBannedSpeechName.setCompoundDrawables(null, iconBannedSpeech, null, null)
        // Mute-list and kick-out tiles have no state label, so tvToolsState keeps whatever
        // visibility the item layout gives it.
        addGridItem(forbiddenSpeak, gridLayout)
        forbiddenSpeak.setOnClickListener {
            onForbiddenSpeakClick(activity, this, it)
        }

        //踢出名单
        val kickOut = LayoutInflater.from(activity)
            .inflate(R.layout.grid_item_chat_room_tools, gridLayout, false)
        val itemKickOutViewName = kickOut.findViewById<TextView>(R.id.tvToolsName)
        itemKickOutViewName.text = "踢出名单"
        val iconKickOut = AppContextHolder.getDrawable(R.mipmap.ic_kick_out)
        iconKickOut?.setBounds(0, 0, iconKickOut.minimumWidth, iconKickOut.minimumHeight)
        itemKickOutViewName.setCompoundDrawables(null, iconKickOut, null, null)
        addGridItem(kickOut, gridLayout)
        kickOut.setOnClickListener {
            onKickOutClick(activity, this, it)
        }

        //锁定房间
        val lockedRoom = LayoutInflater.from(activity)
            .inflate(R.layout.grid_item_chat_room_tools, gridLayout, false)
        val itemLockRoomViewName = lockedRoom.findViewById<TextView>(R.id.tvToolsName)
        val itemLockRoomViewState = lockedRoom.findViewById<TextView>(R.id.tvToolsState)
        itemLockRoomViewState.visibility = View.VISIBLE
        // The label, state text and icon all come from chatRoomModel.locked as it is when the
        // sheet opens; onLockRoomClick branches on the same flag.
        if (!chatRoomModel.locked) {
            itemLockRoomViewState.text = "已开启"
            itemLockRoomViewName.text = "解锁房间"
            val iconLockRoom = AppContextHolder.getDrawable(R.mipmap.ic_room_unlocked)
            iconLockRoom?.setBounds(0, 0, iconLockRoom.minimumWidth, iconLockRoom.minimumHeight)
            itemLockRoomViewName.setCompoundDrawables(null, iconLockRoom, null, null)
        } else {
            itemLockRoomViewState.text = "已锁定"
            itemLockRoomViewName.text = "锁定房间"
            val iconLockRoom = AppContextHolder.getDrawable(R.mipmap.ic_room_tools_lock)
            iconLockRoom?.setBounds(0, 0, iconLockRoom.minimumWidth, iconLockRoom.minimumHeight)
            itemLockRoomViewName.setCompoundDrawables(null, iconLockRoom, null, null)
        }
        addGridItem(lockedRoom, gridLayout)
        lockedRoom.setOnClickListener {
            onLockRoomClick(this, activity, it)
        }
        //扬声器
        val loudspeaker = LayoutInflater.from(activity)
            .inflate(R.layout.grid_item_chat_room_tools, gridLayout, false)
        val itemLoudSpeakerName = loudspeaker.findViewById<TextView>(R.id.tvToolsName)
        itemLoudSpeakerName.text = "扬声器"
        val itemLoudSpeakerState = loudspeaker.findViewById<TextView>(R.id.tvToolsState)
        itemLoudSpeakerState.visibility = View.VISIBLE
        // The loudspeaker state is read from the ChatRoomManager singleton, not from
        // chatRoomModel, so it survives this dialog and is the same value onLoudspeakerClick
        // flips.
        if (ChatRoomManager.getInstance().isBgmEnabled) {
            itemLoudSpeakerState.text = "已开启"
            val iconLoudSpeaker = AppContextHolder.getDrawable(R.mipmap.ic_loudspeaker_open)
            iconLoudSpeaker?.setBounds(
                0,
                0,
                iconLoudSpeaker.minimumWidth,
                iconLoudSpeaker.minimumHeight
            )
            itemLoudSpeakerName.setCompoundDrawables(null, iconLoudSpeaker, null, null)
        } else {
            itemLoudSpeakerState.text = "已关闭"
            val iconLoudSpeaker = AppContextHolder.getDrawable(R.mipmap.ic_loudspeaker_close)
            iconLoudSpeaker?.setBounds(
                0,
                0,
                iconLoudSpeaker.minimumWidth,
                iconLoudSpeaker.minimumHeight
            )
            itemLoudSpeakerName.setCompoundDrawables(null, iconLoudSpeaker, null, null)
        }
        addGridItem(loudspeaker, gridLayout)
        loudspeaker.setOnClickListener {
            onLoudspeakerClick(activity, this, it)
        }
        if (TextUtils.equals("1", roomRole) || TextUtils.equals("2", roomRole)
            || TextUtils.equals("3", roomRole)
        ) {
            //清空公屏
            val screen = LayoutInflater.from(activity)
                .inflate(R.layout.grid_item_chat_room_tools, gridLayout, false)
            val itemClearScreenName = screen.findViewById<TextView>(R.id.tvToolsName)
            itemClearScreenName.text = "清空公屏"
            val iconClearScreen = AppContextHolder.getDrawable(R.mipmap.ic_clear_screen)
            iconClearScreen?.setBounds(
                0,
                0,
                iconClearScreen.minimumWidth,
                iconClearScreen.minimumHeight
            )
            itemClearScreenName.setCompoundDrawables(null, iconClearScreen, null, null)
            // Here the listener is set before the tile is added, unlike the other tiles; the order
            // has no effect because the view is not clickable until shown.
            screen.setOnClickListener {
                onClearScreenClick(activity, this, it)
            }
            addGridItem(screen, gridLayout)
        }
        // Room modes "5" and "10" hide the lottery button and its text; any other mode shows both.
        // binding is nullable in the base class, hence the safe calls.
        if ("5" == chatRoomModel.roomModeId
            || "10" == chatRoomModel.roomModeId
        ) {
            hideView(binding?.ivLottery)
            hideView(binding?.tvLottery)
            // The icon is chosen from userInfo.roomRole: roles "1", "2" or "3" get the normal
            // lottery image and any other role gets the disabled one, even though the button is
            // hidden in this branch.
            if (TextUtils.equals("1", chatRoomModel.userInfo.roomRole)
                || TextUtils.equals("2", chatRoomModel.userInfo.roomRole)
                || TextUtils.equals("3", chatRoomModel.userInfo.roomRole)
            ) {
                binding?.ivLottery?.setImageResource(R.mipmap.ic_lottery)
            } else {
                binding?.ivLottery?.setImageResource(R.mipmap.ic_lottery_disable)
            }
        } else {
            showView(binding?.ivLottery)
            showView(binding?.tvLottery)
        }
    }

    /**
     * Cancelling the MainScope stops any request still running, and any launch made after this
     * point is cancelled at once, so a dismissed instance cannot start new requests.
     */
    override fun onDismissed(isNotBlock: Boolean) {
        super.onDismissed(isNotBlock)
        cancel()
    }

    /**
     * Every branch posts a RoomPlayShowModel to playShowLiveData and dismisses. For red packet and
     * air drop the flag is true only when the room mode is "5" or "10" and isPlayEnabled() returns
     * true; for example, mode "7" always yields false. The lottery branch always passes true.
     * Setting value is valid here because clicks arrive on the main thread.
     */
    override fun dispatchClick(view: View?) {
        super.dispatchClick(view)
        when (view?.id) {
            R.id.iv_red_packet -> {
                val playShowModel = RoomManager.RoomPlayShowModel(
                    0,
                    ("5" == chatRoomModel.roomModeId
                            || "10" == chatRoomModel.roomModeId)
                            && RoomManager.RoomStateHolder.isPlayEnabled()
                )
                RoomManager.RoomStateHolder.playShowLiveData.value = playShowModel
                dismiss()
            }
            R.id.iv_lottery -> {
                val playShowModel = RoomManager.RoomPlayShowModel(
                    2,
                    true
                )
                RoomManager.RoomStateHolder.playShowLiveData.value = playShowModel
                dismiss()
            }
            R.id.iv_air_drop -> {
                val playShowModel = RoomManager.RoomPlayShowModel(
                    1,
                    ("5" == chatRoomModel.roomModeId
                            || "10" == chatRoomModel.roomModeId)
                            && RoomManager.RoomStateHolder.isPlayEnabled()

                )
                RoomManager.RoomStateHolder.playShowLiveData.value = playShowModel
                dismiss()
            }
        }

    }

    /**
     * Every tile gets its own fresh LayoutParams, because LayoutParams must not be shared between
     * views. GridLayout.UNDEFINED lets the grid place the view in the next free cell, and weight
     * 1f on both axes spreads spare space equally across the columns and rows the gridLayout is
     * configured with.
     */
    private fun addGridItem(view: View, gridLayout: GridLayout) {
        val params = GridLayout.LayoutParams()
        val columnSpec =
            GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
        val rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
        params.columnSpec = columnSpec
        params.rowSpec = rowSpec
        view.layoutParams = params
        gridLayout.addView(view)
    }

    /**
     * Runs a request; on 401 notifies [AuthManager], and turns any exception
     * into a 400 error response carrying a readable message.
     */
    private inline fun <T> api(request: () -> Response<T>): Response<T> {
        // Because api is inline, the request lambda is inlined into the caller's coroutine, so
        // suspend calls inside it are allowed.
        return try {
            val response = request()
            // A 401 response is still returned unchanged after AuthManager is notified, so the
            // caller also takes its non-successful path.
            if (response.code() == 401) {
                AuthManager.onTokenExpired()
            }
            response
        } catch (e: Exception) {
            // CancellationException is rethrown so that cancelling the scope in onDismissed ends
            // the coroutine instead of being turned into an error toast.
            if (e is CancellationException) throw e
            e.printStackTrace()
            // SocketTimeoutException is a subclass of IOException, so its branch must come before
            // the IOException branch or the timeout message would never be chosen. An
            // HttpException with code 401 gets the re-login message; other codes become "code
            // message", for example "500 Internal Server Error".
            val errorMsg = when (e) {
                is HttpException -> if (e.code() == 401) {
                    "登录超时，请重新授权登录"
                } else {
                    "${e.code()} ${e.message()}"
                }
                is SocketTimeoutException -> "请求超时，请检查网络连接"
                is IOException -> "请求失败，请检查网络连接"
                is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                else -> "网络异常"
            }
            // The synthetic body is the plain message, not JSON, so callers' startsWith("{") check
            // fails and the message is shown as is. For example, a timeout yields a 400 whose body
            // is the timeout text, and that text becomes the toast. This uses OkHttp 3's
            // ResponseBody.create(MediaType, String) signature.
            Response.error(
                400,
                ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
            )
        }
    }

    /**
     * The sheet is dismissed before the member dialog opens. That dialog gets list type 3, an
     * empty first text, the manager string as the second text, and the current user's roomRole
     * from the model.
     */
    private fun onManagerClick(dialog: RoomBottomMoreDialog, activity: Activity, view: View) {
        dialog.dismiss()
        val trackingEvent = EventParams()
        trackingEvent.put("Playsettings", "管理员")
        Tracker.eventWithParams("ikt8v7Je7Jh4nBeB", trackingEvent)
        RoomMemberDialog(
            activity,
            R.style.dialog_bottom,
            dialog.chatRoomModel.roomId,
            3,
            "",
            AppContextHolder.StringResUtils.getString(R.string.manager),
            dialog.chatRoomModel.userInfo.roomRole,
            null
        ).show()
    }

    private fun onFireValueClick(dialog: RoomBottomMoreDialog, view: View) {
        // The handler receives the dialog instance and delegates to it, so the toggle reads and
        // writes that instance's chatRoomModel.
        dialog.micHeartIconDisplayedChanged()
    }

    /**
     * The tracking value names the action about to happen: if the charm value is currently shown
     * it records "关闭" (off), otherwise "开启" (on). isShown holds the inverted flag before launch,
     * so the request and the later model update use the same target. The model changes only after
     * a successful response.
     */
    private fun micHeartIconDisplayedChanged() {
        val trackingEvent = EventParams()
        trackingEvent.put("Playsettings", "火力值")
        if (chatRoomModel.isHeartbeatDisplayed) {
            trackingEvent.put("Firevalue", "关闭")
        } else {
            trackingEvent.put("Firevalue", "开启")
        }
        Tracker.eventWithParams("ikt8v7Je7Jh4nBeB", trackingEvent)
        val isShown = !chatRoomModel.isHeartbeatDisplayed
        launch {
            val response = api {
                CheeseRepository.updateRoomDisplay(
                    chatRoomModel.roomId,
                    isShown
                )
            }

            if (response.isSuccessful) {
                // The toast text and the stored flag both follow isShown; the sheet closes only on
                // success and stays open after a failure.
                if (!isShown) {
                    ToastUtils.showToast("关闭麦位魅力值")
                    chatRoomModel.isHeartbeatDisplayed = false
                } else {
                    ToastUtils.showToast("显示麦位魅力值")
                    chatRoomModel.isHeartbeatDisplayed = true
                }
                dismiss()
            } else {
                // errorBody().string() can be read only once, so it is read into a local. A null
                // or empty body shows a generic network-error toast. A body starting with "{" is
                // parsed and its "msg" field is shown (optString gives "" when the field is
                // missing). If parsing throws, the raw text is shown, as it is for any other body.
                // cancelPassword and boardClean use the same handling.
                val errorBodyStr = response.errorBody()?.string()
                if (errorBodyStr.isNullOrEmpty()) {
                    ToastUtils.showToast("网络错误")
                } else {
                    if (errorBodyStr.startsWith("{")) {
                        try {
                            val errorJsonObject = JSONObject(errorBodyStr)
                            val msg = errorJsonObject.optString("msg")
                            ToastUtils.showToast(msg)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtils.showToast(errorBodyStr)
                        }
                    } else {
                        ToastUtils.showToast(errorBodyStr)
                    }
                }
            }
        }
    }

    private fun onPublicScreenClick(dialog: RoomBottomMoreDialog, view: View) {
        dialog.roomGpBoardSwitch()
    }

    /**
     * Works the same way as micHeartIconDisplayedChanged but for the public screen: it records the
     * coming action, sends the inverted isBoardStatus, and stores it only when the response
     * succeeds.
     */
    private fun roomGpBoardSwitch() {
        val trackingEvent = EventParams()
        trackingEvent.put("Playsettings", "公屏")
        if (chatRoomModel.isBoardStatus) {
            trackingEvent.put("Publicscreen", "关闭")
        } else {
            trackingEvent.put("Publicscreen", "开启")
        }
        Tracker.eventWithParams("ikt8v7Je7Jh4nBeB", trackingEvent)
        val status = !chatRoomModel.isBoardStatus
        launch {
            val response = api {
                CheeseRepository.updateRoomStatus(
                    chatRoomModel.roomId,
                    status
                )
            }

            if (response.isSuccessful) {
                // The model is updated before the toast so that any code reading chatRoomModel
                // after this point sees the new board status.
                chatRoomModel.isBoardStatus = status
                if (status) {
                    ToastUtils.showToast("公屏开启")
                } else {
                    ToastUtils.showToast("公屏关闭")
                }
                dismiss()
            } else {
                val errorBodyStr = response.errorBody()?.string()
                if (errorBodyStr.isNullOrEmpty()) {
                    ToastUtils.showToast("网络错误")
                } else {
                    if (errorBodyStr.startsWith("{")) {
                        try {
                            val errorJsonObject = JSONObject(errorBodyStr)
                            val msg = errorJsonObject.optString("msg")
                            ToastUtils.showToast(msg)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtils.showToast(errorBodyStr)
                        }
                    } else {
                        ToastUtils.showToast(errorBodyStr)
                    }
                }
            }
        }
    }

    /**
     * Opens the member dialog with list type 1 and the no_voice_list string as its first text,
     * then dismisses the sheet; the new dialog is shown first, while the manager handler dismisses
     * first.
     */
    private fun onForbiddenSpeakClick(activity: Activity, dialog: RoomBottomMoreDialog, view: View) {
        val trackingEvent = EventParams()
        trackingEvent.put("Playsettings", "禁言名单")
        Tracker.eventWithParams("ikt8v7Je7Jh4nBeB", trackingEvent)
        RoomMemberDialog(
            activity, R.style.dialog_bottom, dialog.chatRoomModel.roomId,
            1,
            AppContextHolder.StringResUtils.getString(R.string.no_voice_list),
            "",
            dialog.chatRoomModel.userInfo.roomRole,
            null
        ).show()
        dialog.dismiss()
    }

    /**
     * Same flow as the mute list, but with list type 2 and the out_list string.
     */
    private fun onKickOutClick(activity: Activity, dialog: RoomBottomMoreDialog, view: View) {
        val trackingEvent = EventParams()
        trackingEvent.put("Playsettings", "踢出名单")
        Tracker.eventWithParams("ikt8v7Je7Jh4nBeB", trackingEvent)
        RoomMemberDialog(
            activity,
            R.style.dialog_bottom,
            dialog.chatRoomModel.roomId,
            2,
            AppContextHolder.StringResUtils.getString(R.string.out_list),
            "",
            dialog.chatRoomModel.userInfo.roomRole,
            null
        ).show()
        dialog.dismiss()
    }

    /**
     * When the room is unlocked, a RoomPasswordDialog of type 1 collects the password, and the
     * model changes only inside its listener. When the room is locked, cancelPassword sends the
     * unlock request directly, with no confirmation step. The tracking event is sent once at the
     * end of this method in both branches.
     */
    private fun onLockRoomClick(dialog: RoomBottomMoreDialog, activity: Activity, view: View) {
        val trackingEvent = EventParams()
        trackingEvent.put("Playsettings", "房间锁定")
        if (!dialog.chatRoomModel.locked) {
            val passwordDialog = RoomPasswordDialog(activity)
                .setType(1)
                .setRoomId(dialog.chatRoomModel.roomId)
                .builder()
            passwordDialog.show()
            passwordDialog.setPasswordRoomListener {
                // Changing locked in place on the LiveData value does not notify observers, so the
                // value is assigned back to itself to trigger an update. If roomLiveData.value is
                // null, the in-place change is skipped and null is set again.
                dialog.chatRoomModel.locked = true
                val roomLiveData = RoomManager.RoomStateHolder.roomLiveData
                roomLiveData.value?.locked = true
                roomLiveData.value = roomLiveData.value
                trackingEvent.put("Locking", "已上锁")

                // The password dialog is dismissed only while its window is still showing and the
                // activity is alive, to avoid dismissing a dialog whose window is already gone.
                if (passwordDialog.isShowing && !activity.isDestroyed) {
                    passwordDialog.dismiss()
                }
                dialog.dismiss()
            }
        } else {
            trackingEvent.put("Locking", "未上锁")
            dialog.cancelPassword()
        }
        Tracker.eventWithParams("ikt8v7Je7Jh4nBeB", trackingEvent)
    }

    /**
     * Calls closeRoom for the room. On success it clears locked in both chatRoomModel and
     * roomLiveData, reassigning the LiveData value so observers are notified, then dismisses; on
     * failure it shows the error toast and keeps the sheet open.
     */
    private fun cancelPassword() {
        launch {
            val response = api {
                CheeseRepository.closeRoom(chatRoomModel.roomId)
            }
            if (response.isSuccessful) {
                val roomLiveData = RoomManager.RoomStateHolder.roomLiveData
                chatRoomModel.locked = false
                roomLiveData.value?.locked = false
                roomLiveData.value = roomLiveData.value
                dismiss()
            } else {
                val errorBodyStr = response.errorBody()?.string()
                if (errorBodyStr.isNullOrEmpty()) {
                    ToastUtils.showToast("网络错误")
                } else {
                    if (errorBodyStr.startsWith("{")) {
                        try {
                            val errorJsonObject = JSONObject(errorBodyStr)
                            val msg = errorJsonObject.optString("msg")
                            ToastUtils.showToast(msg)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtils.showToast(errorBodyStr)
                        }
                    } else {
                        ToastUtils.showToast(errorBodyStr)
                    }
                }
            }
        }
    }

    /**
     * There is no server call here: the state lives in ChatRoomManager.isBgmEnabled. If it is
     * true, all remote audio is muted through the shared TRTCCloud instance and the flag is set to
     * false; otherwise audio is unmuted and the flag is set to true. The next sheet reads this
     * flag for the tile's label.
     */
    private fun onLoudspeakerClick(activity: Activity, dialog: RoomBottomMoreDialog, view: View) {
        val bgmStatus = ChatRoomManager.getInstance().isBgmEnabled
        if (bgmStatus) {
            val trackingEvent = EventParams()
            trackingEvent.put("Speakerstatus", "开启")
            Tracker.eventWithParams("zO1Qq8jyayCYfM2o", trackingEvent)
            TRTCCloud.sharedInstance(activity).muteAllRemoteAudio(true)
            ChatRoomManager.getInstance().isBgmEnabled = false
        } else {
            val trackingEvent = EventParams()
            trackingEvent.put("Speakerstatus", "关闭")
            Tracker.eventWithParams("zO1Qq8jyayCYfM2o", trackingEvent)
            TRTCCloud.sharedInstance(activity).muteAllRemoteAudio(false)
            ChatRoomManager.getInstance().isBgmEnabled = true
        }
        dialog.dismiss()
    }

    /**
     * Only the positive button starts boardClean; the negative button just closes the
     * confirmation. Inside the lambda, dialog refers to the RoomBottomMoreDialog parameter, not to
     * the ConfirmDialog.
     */
    private fun onClearScreenClick(activity: Activity, dialog: RoomBottomMoreDialog, view: View) {
        ConfirmDialog(
            "确定要清空公屏吗",
            "确定后房间所有公屏记录将被清除"
        )
            .setNegativeButton("取消")
            .setPositiveButton("确定") { dialog.boardClean() }
            .show(activity)
    }

    /**
     * Sends fetchRoomFlag for the room and, on success, only dismisses the sheet; no local state
     * changes. The coroutine runs in this dialog's scope, so it proceeds only if the sheet has not
     * been dismissed before the confirmation is accepted.
     */
    private fun boardClean() {
        launch {
            val response = api {
                CheeseRepository.fetchRoomFlag(chatRoomModel.roomId)
            }
            if (response.isSuccessful) {
                dismiss()
            } else {
                val errorBodyStr = response.errorBody()?.string()
                if (errorBodyStr.isNullOrEmpty()) {
                    ToastUtils.showToast("网络错误")
                } else {
                    if (errorBodyStr.startsWith("{")) {
                        try {
                            val errorJsonObject = JSONObject(errorBodyStr)
                            val msg = errorJsonObject.optString("msg")
                            ToastUtils.showToast(msg)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtils.showToast(errorBodyStr)
                        }
                    } else {
                        ToastUtils.showToast(errorBodyStr)
                    }
                }
            }
        }
    }
}

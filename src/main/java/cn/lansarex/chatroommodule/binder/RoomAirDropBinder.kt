/*
 * Shows a chat room's air-drop indicator and opens a dialog for grabbing the drop. The indicator
 * is an icon with a countdown label, inflated from a stub on first use. Updates come from two
 * sources. Room messages handled in init turn start events into chat items and queue events into
 * indicator updates, and the first non-null room model triggers one queue fetch that may open the
 * dialog. showQueue replaces any running Timer. Each second, CountdownTask decrements leftTime on
 * the timer thread and posts label and dialog updates, which run only while its timer is still the
 * current one.
 */
package cn.lansarex.chatroommodule.binder

import android.graphics.Color
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.models.BaseChatRoomMessageModel
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.viewModels.BaseChatRoomVM
import cn.lansarex.chatroommodule.views.dialogs.RoomAirDropDialog
import cn.lansarex.chatroommodule.widget.UserInfoSpan
import cn.lansarex.commlib.model.chatRoom.AirDropQueueModel
import cn.lansarex.commlib.model.chatRoom.AirDropStartModel
import cn.lansarex.commlib.model.chatRoom.ChatMessageItem
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.commlib.model.chatRoom.SpanBuilder
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.ext.gone
import com.quavivex.base.ext.toCountdownText
import com.quavivex.base.net.AuthManager
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * Registered as a LiveData observer of the room model; every value is cast to ChatRoomModel, so
 * other types would fail the cast.
 */
class RoomAirDropBinder(
    vsMiniAirDrop: ViewStub,
    private val fragment: Fragment,
    baseChatRoomVM: BaseChatRoomVM<*>
) : Observer<Any?> {

    private val airDropStub = vsMiniAirDrop
    private val viewModel = baseChatRoomVM
    private var airDropIcon: ImageView? = null
    private var timeText: TextView? = null
    /**
     * Set only once, by the first non-null model; it blocks later fetches.
     */
    private var roomModel: ChatRoomModel? = null
    private var airDropDialog: RoomAirDropDialog? = null
    /**
     * Latest queue state; the dialog is built from it and CountdownTask decrements its leftTime.
     */
    private var queueModel: AirDropQueueModel? = null
    /**
     * The current timer. CountdownTask compares against it to drop ticks from timers that have
     * been replaced.
     */
    private var countdownTimer: Timer? = null

    init {
        // The handler is registered under the stub view. It returns false for every event,
        // including the two it handles.
        RoomManager.RoomStateHolder.registerMessageHandler(airDropStub, object : RoomManager.MessageHandler {
            override fun handleMessage(messageModel: BaseChatRoomMessageModel): Boolean {
                when (messageModel.msgEvent) {
                    "airdropStart" -> {
                        val startEvent = GsonHolder.gson
                            .fromJson(messageModel.msgBody, AirDropStartModel::class.java)
                        // Builds an icon, a white label, the sender's nickname as a clickable user
                        // span carrying their id, and then the message text.
                        val span = SpanBuilder(R.mipmap.room_msg_air_drop_icon)
                            .appendStyled("空投：", Color.WHITE)
                            .appendClickable(
                                startEvent.nickname!!,
                                UserInfoSpan(
                                    Color.parseColor("#FFFFF500"),
                                    startEvent.userId.toString(),
                                    viewModel
                                )
                            )
                            .appendStyled(startEvent.message.toString(), Color.parseColor("#FFFFFF"))
                        RoomManager.RoomStateHolder.messageData.value = ChatMessageItem(4, span)
                    }
                    "airdropQueue" -> {
                        // An empty queue body means no drop is pending, so the indicator is hidden
                        // and its timer stopped.
                        if (messageModel.msgBody.isNullOrEmpty()) {
                            hideViews()
                        } else {
                            val event = GsonHolder.gson
                                .fromJson(messageModel.msgBody, AirDropQueueModel::class.java)
                            // Pushed updates pass false, so they open the dialog only when the
                            // countdown is already at 0 and the drop is not yet grabbed.
                            showQueue(event, false)
                        }
                    }
                }
                return false
            }
        })
    }

    override fun onChanged(o: Any?) = onRoomModelChanged(o as ChatRoomModel?)

    fun onRoomModelChanged(dataModel: ChatRoomModel?) {
        if (roomModel == null && dataModel != null) {
            roomModel = dataModel
            // Runs on Main so that showQueue can touch views directly after the fetch.
            GlobalScope.launch(Dispatchers.Main) {
                val response = try {
                    val roomId = RoomManager.RoomStateHolder.roomLiveData.value!!.roomId
                    // A 401 response also triggers the auth handler. It is not successful, so
                    // nothing is shown.
                    CheeseRepository.instance.fetchAirDropQueue(roomId)
                        .also { if (it.code() == 401) AuthManager.handleUnauthorized() }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // SocketTimeoutException is an IOException, so it must stay above the
                    // IOException branch to get its own message.
                    val errorMsg = when (e) {
                        is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else
                            "${e.code()} ${e.message()}"
                        is SocketTimeoutException -> "请求超时，请检查网络连接"
                        is IOException -> "请求失败，请检查网络连接"
                        is JsonIOException, is JsonParseException, is JsonSyntaxException ->
                            "请求数据异常，请稍后再试"
                        else -> "网络异常"
                    }
                    // Any failure becomes a 400 response, so the isSuccessful check below skips
                    // it.
                    Response.error<AirDropQueueModel>(
                        400,
                        ResponseBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            errorMsg
                        )
                    )
                }
                if (response.isSuccessful && response.body() is AirDropQueueModel) {
                    showQueue(response.body() as AirDropQueueModel, true)
                }
            }
        }
    }

    private fun hideViews() {
        // The views are null until the stub has been inflated, so hiding before any queue arrives
        // does nothing.
        airDropIcon?.let { it.gone() }
        timeText?.let { it.gone() }
        countdownTimer?.cancel()
        countdownTimer = null
    }

    private fun showQueue(queueModel: AirDropQueueModel, isShowDialog: Boolean) {
        // A ViewStub can be inflated only once, so the cached views decide whether inflation is
        // still needed.
        if (airDropIcon == null || timeText == null) {
            val inflateView = airDropStub.inflate()
            airDropIcon = inflateView.findViewById(R.id.ivAirDrop)
            timeText = inflateView.findViewById(R.id.tvTime)
            airDropIcon?.setOnClickListener { onIconClick(it) }
        }
        this.queueModel = queueModel
        // The old timer is cancelled before a new one starts, so at most one countdown ticks at a
        // time.
        countdownTimer?.cancel()
        countdownTimer = null
        airDropIcon?.visibility = View.VISIBLE
        timeText?.visibility = View.VISIBLE

        if (queueModel.leftTime == 0) {
            timeText?.text = "可开抢"
            // A null grabStatus counts as not grabbed, so the dialog opens.
            if (queueModel.grabStatus != true) {
                showDialog()
            }
        } else {
            timeText?.text = queueModel.leftTime.toCountdownText()
            // Only the initial fetch passes true, so a running countdown opens the dialog just
            // once, when entering the room.
            if (isShowDialog) {
                showDialog()
            }
            val timer = Timer()
            countdownTimer = timer
            // With zero delay, the first tick runs at once. For example, a leftTime of 5 is shown
            // and then becomes 4 almost immediately.
            timer.schedule(CountdownTask(queueModel, timer, this), 0L, 1000L)
        }
    }

    private fun onIconClick(view: View) {
        showDialog()
    }

    private fun showDialog() {
        // Only one dialog at a time. Without a queue model, nothing is shown.
        if (airDropDialog == null) {
            queueModel?.let {
                airDropDialog = RoomAirDropDialog(it) { descInput ->
                    viewModel.onSendTextMessage(descInput, true)
                }
                airDropDialog?.showInFragment(fragment)

                // If the dismissed dialog belongs to the current queue and has a grab result,
                // grabStatus is set to true, so a later 0 countdown will not reopen the dialog.
                airDropDialog?.setOnDismissListener {
                    if (airDropDialog?.model?.id == queueModel?.id) {
                        airDropDialog?.grabResult?.let { queueModel?.grabStatus = true }
                        airDropDialog?.grabResult ?: airDropDialog?.grabbed
                    }
                    airDropDialog = null
                }
            }
        }
    }

    private class CountdownTask(
        private val model: AirDropQueueModel,
        private val timer: Timer,
        private val binder: RoomAirDropBinder
    ) : TimerTask() {
        override fun run() {
            // Runs on the timer thread and changes the same model object held in queueModel.
            model.leftTime -= 1
            binder.timeText?.post {
                // Ticks from a timer that showQueue has replaced do nothing on the UI.
                if (binder.countdownTimer !== timer) return@post
                val dialog = binder.airDropDialog
                dialog?.updateCountdown(model.id, model.leftTime)

                // At 0, the label switches to the ready text, this timer stops, and the dialog
                // opens.
                if (model.leftTime == 0) {
                    binder.timeText?.text = "可开抢"
                    timer.cancel()
                    // 显示dialog让用户可以抢空投
                    binder.showDialog()
                } else {
                    binder.timeText?.text = model.leftTime.toCountdownText()
                }
            }
        }
    }
}

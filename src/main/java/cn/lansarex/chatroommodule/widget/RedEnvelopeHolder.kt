/*
 * Runs a chat room's red-packet features. It fetches a room's pending packets and shows them in a
 * small list whose first item counts down once per second. It plays the rain animation for a
 * chosen packet, sends the tap count when the rain ends, and shows the result panel. Views are
 * inflated on first use from three stubs that bindStubs must supply before any of this can render.
 * Requests run in a MainScope that is cancelled when the owning lifecycle is destroyed, and the
 * countdown handler drops its pending ticks at the same event, so the context must be a
 * LifecycleOwner.
 */
package cn.lansarex.chatroommodule.widget

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.callbacks.RoomEventListener
import cn.lansarex.commlib.model.chatRoom.redPacket.RedPacketListBean
import cn.lansarex.commlib.model.chatRoom.redPacket.RedPacketResultBean
import cn.lansarex.commlib.retrofit.CheeseRepository

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.ext.BaseLoadMoreAdapter
import com.quavivex.base.ext.bindRecyclerView
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.formatCountdown
import com.quavivex.base.net.ResponseResult
import com.quavivex.base.net.onUnauthorized
import com.quavivex.base.ui.stub.SimpleViewStub

import java.io.IOException
import java.net.SocketTimeoutException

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

/**
 * Describe : 红包管理类
 */
class RedEnvelopeHolder(val context: Context, private val iView: MessageView) : RoomEventListener,
    CoroutineScope by MainScope() {

    /**
     * Callback that shows user-facing text, both request error messages and text events passed to
     * onTextEvent.
     */
    interface MessageView {
        fun showMessage(message: String)
    }

    /**
     * Both the convert and the payload-update lambdas only set showText, so notifyItemChanged(0,
     * true) on each tick rewrites just the countdown text.
     */
    private val miniRedPacketAdapter: BaseLoadMoreAdapter<RedPacketListBean, BaseViewHolder> by lazy { BaseLoadMoreAdapter(
        R.layout.room_item_mini_red_packet,
        { holder: BaseViewHolder, item: RedPacketListBean ->
            holder.setText(R.id.tvRainState, item.showText)
        }) { holder: BaseViewHolder, item: RedPacketListBean, _ ->
        holder.setText(R.id.tvRainState, item.showText)
    } }

    /**
     * Set by fetchRedPacketList; grabRedPacket sends nothing while it is still null.
     */
    private var roomId: Int? = null

    /**
     * 红包雨
     */
    private var rainView: RedPacketRainView? = null

    /**
     * 红包雨结果弹框
     */
    private var resultView: RedPacketResultView? = null

    /**
     * 红包列表
     */
    private var listView: RecyclerView? = null

    /**
     * 小迷你图红包icon
     */
    private var miniStub: SimpleViewStub? = null

    /**
     * 红包雨结果弹框含红包倒计时
     */
    private var resultStub: SimpleViewStub? = null

    /**
     * 红包雨
     */
    private var rainStub: SimpleViewStub? = null

    /**
     * 倒计时
     */
    private val what = 11
    /**
     * Delay in milliseconds between countdown ticks; each tick subtracts one second from leftTime.
     */
    private var step = 1000L
    /**
     * Created on first use; casting context to LifecycleOwner throws if the context is not one.
     */
    private val handler: Handler by lazy {
        val owner = context as LifecycleOwner
        CountdownHandler(Looper.getMainLooper()).also {
            val lifecycle = owner.lifecycle
            // An already destroyed lifecycle would send no further events, so pending messages are
            // cleared at once instead of registering an observer.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                it.removeCallbacksAndMessages(null)
            } else {
                // On ON_DESTROY the observer removes itself and drops every pending tick, so no
                // tick touches the list after destruction.
                lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            source.lifecycle.removeObserver(this)
                            it.removeCallbacksAndMessages(null)
                        }
                    }
                })
            }
        }
    }

    /**
     * Ties the coroutine scope to the owner's lifecycle: cancelling it also cancels in-flight
     * fetch and grab requests.
     */
    init {
        val lifecycle = (context as LifecycleOwner).lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            cancel()
        } else {
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        this@RedEnvelopeHolder.cancel()
                    }
                }
            })
        }
    }

    /**
     * Call this before showing the list, the rain or a result; while the stubs are null, that view
     * work is skipped.
     */
    fun bindStubs(
        svsMiniRedPacket: SimpleViewStub,
        svsResultRedPacket: SimpleViewStub,
        svsRedPacketRain: SimpleViewStub
    ) {
        this.miniStub = svsMiniRedPacket
        this.resultStub = svsResultRedPacket
        this.rainStub = svsRedPacketRain
    }

    /**
     * Stores roomId for later grabs, then loads the list in the main scope.
     */
    fun fetchRedPacketList(roomId: Int) {
        this.roomId = roomId
        launch {
            val result: ResponseResult<*> = try {
                CheeseRepository.fetchRedPacketList(roomId).also {
                    // A 401 body code calls onUnauthorized, and the result then fails the 200
                    // check below, so nothing is shown.
                    if (it.code == 401) {
                        onUnauthorized()
                    }
                }
            } catch (e: Exception) {
                // Rethrowing lets the scope's cancellation on destroy end the coroutine instead of
                // being reported as a network error.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // The message is chosen by exception type. An HTTP 401 gets its own text, and
                // other HTTP errors show their code and message.
                val errorMsg = if (e is HttpException) {
                    if (e.code() == 401) "\u767b\u5f55\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u6388\u6743\u767b\u5f55"
                    else "${e.code()} ${e.message()}"
                } else {
                    when (e) {
                        is SocketTimeoutException -> "\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5"
                        is IOException -> "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5"
                        is JsonIOException, is JsonParseException, is JsonSyntaxException ->
                            "\u8bf7\u6c42\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"
                        else -> "\u7f51\u7edc\u5f02\u5e38"
                    }
                }
                // A failure is shown to the user and turned into a code-400 result, so the check
                // below skips the list.
                iView.showMessage(errorMsg)
                ResponseResult<Any>().apply {
                    code = 400
                    msg = errorMsg
                }
            }
            // Only a 200 result whose data is a non-empty list is displayed; an empty list leaves
            // the current display untouched.
            if (result.code == 200 && result.data is MutableList<*>) {
                (result.data as MutableList<RedPacketListBean>).let { list ->
                    if (list.isNotEmpty()) {
                        showRedPacketList(list)
                    }
                }
            }
        }

    }

    /**
     * Callers must pass a non-empty list, because list[0] is read below.
     */
    fun showRedPacketList(list: List<RedPacketListBean>) {
        miniStub?.let {
            list.forEach {
                // Turns the relative leftTime into an absolute deadline in elapsed-realtime
                // seconds, e.g. 500000 ms now plus leftTime 30 gives showRedPacketTime 530.
                it.showRedPacketTime = SystemClock.elapsedRealtime() / 1000 + it.leftTime
            }
            // The RecyclerView is built once; later calls only replace the adapter's data.
            if (listView == null) {
                listView = it.inflate {
                    MaxLimitRecyclerView(context, dpToPx(86), 0).also { rv ->
                        miniRedPacketAdapter.bindRecyclerView(context, rv)
                        // A tap opens the result panel in its success state for that packet,
                        // inflating the panel the first time.
                        miniRedPacketAdapter.setOnItemClickListener { _, _, position ->
                            val data = miniRedPacketAdapter.getItem(position)
                            if (resultView == null) {
                                resultView = resultStub?.inflate {
                                    RedPacketResultView(context)
                                }
                            }
                            resultView?.showRedPacket(RedPacketResultView.getStateSuccess(), data)
                        }
                    }
                }
            }
            // Only the head item counts down. Its time left is recomputed from the deadline and
            // clamped at 0, e.g. deadline 530 at 520 s gives 10, and at 540 s gives 0.
            list[0].apply {
                this.leftTime = if (SystemClock.elapsedRealtime() / 1000 > this.showRedPacketTime) 0
                else (this.showRedPacketTime - SystemClock.elapsedRealtime() / 1000).toInt()
                this.showText = formatCountdown(this.leftTime)
            }
            miniRedPacketAdapter.setList(list)
            // Clearing pending ticks before posting keeps a single countdown loop when the list is
            // shown again.
            handler.removeMessages(what)
            handler.sendEmptyMessageDelayed(what, step)
        }
    }

    /**
     * 显示红包雨，倒计时
     */
    fun showRedPacketRain(data: RedPacketListBean, dataBindingRootView: View) {
        // Records whether the removed packet was the head, the only item being counted down.
        var hasFirst = false
        for (i in 0 until miniRedPacketAdapter.itemCount) {
            // Matches by redEnvelopeId and removes only the first match.
            if (miniRedPacketAdapter.getItem(i).redEnvelopeId == data.redEnvelopeId) {
                // The tick loop stops only when the head is removed; otherwise it keeps counting
                // the unchanged head.
                if (i == 0) {
                    handler.removeMessages(what)
                    hasFirst = true
                }
                miniRedPacketAdapter.removeAt(i)
                break
            }
        }
        // 展示列表中剩余的红包倒计时
        if (hasFirst && miniRedPacketAdapter.itemCount > 0) {
            // The new head gets its time left from its stored deadline, then the loop restarts
            // with one tick.
            miniRedPacketAdapter.getItem(0).apply {
                this.leftTime = if (SystemClock.elapsedRealtime() / 1000 > this.showRedPacketTime) 0
                else (this.showRedPacketTime - SystemClock.elapsedRealtime() / 1000).toInt()
                this.showText = formatCountdown(this.leftTime)
            }
            miniRedPacketAdapter.notifyItemChanged(0, true)
            handler.sendEmptyMessageDelayed(what, step)
        }
        // Removes this packet from the result panel, if one is open, before the rain starts.
        resultView?.removeByEnvelopeId(data.redEnvelopeId)
        // The rain view is sized to the root view only on first inflate, using the root's size at
        // that moment.
        if (rainView == null) {
            rainView = rainStub?.inflate {
                // Passes this holder, a RoomEventListener, to the rain view.
                RedPacketRainView(context, this)
            }
            // 取得根布局的宽度和高度
            val width = dataBindingRootView.width
            val height = dataBindingRootView.height
            rainView?.layoutParams?.width = width
            rainView?.layoutParams?.height = height
            rainView?.requestLayout()
        }
        rainView?.visibility = View.VISIBLE
        // The rain starts with the chosen packet's data each time, even when the view is reused.
        rainView?.redPacketView?.start(data)
    }

    /**
     * Describe : 红包倒计时到时回调方法
     */
    override fun onTimedEvent(clickNum: Int, redEnvelopeId: Long) {
        // Returns without doing anything when the context is not an Activity, because
        // runOnUiThread is needed below.
        if (context !is Activity) return
        // Runs the view changes on the UI thread, whichever thread calls this.
        context.runOnUiThread {
            rainView?.redPacketView?.stop()
            rainView?.visibility = View.GONE
            // Only the id is set; the loading state needs nothing else.
            val item = RedPacketListBean().apply {
                this.redEnvelopeId = redEnvelopeId
            }
            if (resultView == null) {
                resultView = resultStub?.inflate {
                    RedPacketResultView(context)
                }
            }
            resultView?.showRedPacket(RedPacketResultView.getStateLoading(), item)
            // With zero taps no request is sent and the result panel is shown at once; otherwise
            // the taps are sent first.
            if (clickNum != 0) {
                grabRedPacket(clickNum, redEnvelopeId)
            } else {
                showResultPanel(redEnvelopeId)
            }
        }
    }

    /**
     * Describe : 文本消息回调方法
     */
    override fun onTextEvent(msg: String) {
        iView.showMessage(msg)
    }

    /**
     * Shows the panel's result for the packet with no amount (flag false).
     */
    fun showResultPanel(redEnvelopeId: Long) {
        resultView?.showGrabResult(false, redEnvelopeId)
    }

    /**
     * 显示抢红包结果
     */
    fun showGrabResult(data: RedPacketResultBean) {
        // Shows the panel's result with the amount returned for that packet (flag true).
        resultView?.showGrabResult(true, data.redEnvelopeId, data.amount)
    }

    /**
     * 抢红包
     */
    fun grabRedPacket(clickNum: Int, redEnvelopeId: Long) {
        // Without a room from fetchRedPacketList no request is sent, and the loading panel stays
        // as it is.
        if (roomId == null) return
        launch {
            val response: Response<*> = try {
                // A 401 response code calls onUnauthorized; the response still goes through the
                // error handling below.
                CheeseRepository.clickRedEnvelope(roomId!!, clickNum, redEnvelopeId).also {
                    if (it.code() == 401) {
                        onUnauthorized()
                    }
                }
            } catch (e: Exception) {
                // A failure gets the same message mapping as the fetch. It is then wrapped in a
                // synthetic 400 error response with the text as its body, so one path below
                // handles both cases.
                e.printStackTrace()
                val errorMsg = if (e is HttpException) {
                    if (e.code() == 401) "\u767b\u5f55\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u6388\u6743\u767b\u5f55"
                    else "${e.code()} ${e.message()}"
                } else {
                    when (e) {
                        is SocketTimeoutException -> "\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5"
                        is IOException -> "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5"
                        is JsonIOException, is JsonParseException, is JsonSyntaxException ->
                            "\u8bf7\u6c42\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"
                        else -> "\u7f51\u7edc\u5f02\u5e38"
                    }
                }
                Response.error<Any>(
                    400,
                    ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                )
            }
            // Error code and message, null when the request succeeded
            val errorPair: Pair<Int, String>? = if (response.isSuccessful) {
                // A successful response is not read here; only failures update the panel.
                null
            } else {
                // The error body is read once. An empty body falls back to the HTTP code with
                // fixed text.
                val errorBody = response.errorBody()?.string()
                if (errorBody.isNullOrEmpty()) {
                    Pair(response.code(), "\u7f51\u7edc\u9519\u8bef")
                } else if (errorBody.startsWith("{")) {
                    // A JSON body supplies code and msg fields; if it does not parse, the raw body
                    // is kept with the HTTP code.
                    try {
                        val json = JSONObject(errorBody)
                        Pair(json.optInt("code"), json.optString("msg"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Pair(response.code(), errorBody)
                    }
                } else {
                    Pair(response.code(), errorBody)
                }
            }
            // Any failure shows the panel without an amount, the same as a zero-tap round.
            if (errorPair != null) {
                showResultPanel(redEnvelopeId)
            }
        }
    }

    /**
     * Runs on the main looper, so the adapter and panel are only touched on the UI thread.
     */
    inner class CountdownHandler(mLooper: Looper) : Handler(mLooper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Each tick posts the next one first, then decrements the head and refreshes its text.
            // At zero it shows a waiting text and posts nothing more, e.g. leftTime 3 shows 2, 1
            // and 0, then the waiting text on the fourth tick.
            if (msg.what == what && miniRedPacketAdapter.itemCount >= 0) {
                miniRedPacketAdapter.getItem(0).let { beanList ->
                    if (beanList.leftTime > 0) {
                        handler.sendEmptyMessageDelayed(what, step)
                        beanList.leftTime--
                        beanList.showText = formatCountdown(beanList.leftTime)
                        miniRedPacketAdapter.notifyItemChanged(0, true)
                    } else {
                        beanList.showText = "\u7b49\u5f85\u4e2d"
                        miniRedPacketAdapter.notifyItemChanged(0, true)
                    }
                    // Copies the head's current text into the result panel's entry for that
                    // packet.
                    resultView?.showStateText(beanList.redEnvelopeId, beanList.showText)
                }
            }
        }
    }
}

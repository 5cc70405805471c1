/*
 * Shows a centred red-packet dialog for one chat message and lets the receiver open it. When the
 * view is created, the layout's views are looked up. Only if msgBody.mResultSystem is 0 does
 * updateStatus pick a layout from isSelf and msgBody.status (1 unclaimed, 3 claimed, 4 returned),
 * inflating the centre or result ViewStub when first needed. As receiver, tapping the coin runs
 * receiveRedPacket, which calls CheeseRepository.openRedEnvelope in the dialog's coroutine scope.
 * Success writes status 3 into the shared message model, notifies statusListener and plays
 * animateCover, while server codes 111 and 222 rewrite the status and redraw through updateStatus.
 */
package cn.lansarex.chat.im.message.dialog

import android.app.Activity
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.chat.R
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.CustomRedPacketMessageModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.bean.SimpleUserInfo
import com.quavivex.base.ext.constrainBottomTo
import com.quavivex.base.ext.constrainStartTo
import com.quavivex.base.ext.dpToPxFloat
import com.quavivex.base.ext.hide
import com.quavivex.base.ext.layoutParamsOf
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.setUpAnimator
import com.quavivex.base.ext.show
import com.quavivex.base.ext.showToast
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.dialog.layout.CenterViewDialog
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * 聊天界面--红包弹层
 */
open class ChatRedPacketDialog(
    /**
     * 发送者信息
     */
    private val senderInfo: SimpleUserInfo,
    /**
     * 红包信息
     */
    private val chatRedPacket: CustomRedPacketMessageModel,
    /**
     * 消息ID
     */
    private val msgId: String,
) : CenterViewDialog(0, R.layout.chat_dialog_red_packet) {

    /**
     * Views found in onDialogViewCreated; they can be read from outside, but only this class
     * assigns them, and they stay null until the dialog view exists.
     */
    var coverImage: ImageView? = null
        private set
    var resultBgImage: ImageView? = null
        private set
    var closeImage: ImageView? = null
        private set
    /**
     * ViewStubs are inflated at most once, by setResult and showCenterView; after that the
     * inflated views are used instead.
     */
    private var resultStub: ViewStub? = null
    private var bottomBgImage: ImageView? = null
    private var coverCenterStub: ViewStub? = null
    var coverCoinImage: ImageView? = null
        private set
    var statusText: TextView? = null
        private set

    /**
     * Children of the inflated cover-centre stub; they stay null until showCenterView first runs.
     */
    private var centerView: View? = null
    private var centerAvatar: ImageView? = null
    private var centerName: TextView? = null
    private var centerDesc: TextView? = null
    private var centerAmount: TextView? = null

    /**
     * The inflated result layout and its children; they stay null until setResult first runs, and
     * animateCover and onDismissed check them for null.
     */
    var resultView: View? = null
        private set
    private var resultAvatar: ImageView? = null
    private var resultName: TextView? = null
    private var resultDesc: TextView? = null
    private var resultAmount: TextView? = null

    /**
     * 是否本人发出红包
     */
    val isSelf = senderInfo.id == UserManager.getInstance().userId

    /**
     * 状态改变后的回调监听
     */
    var statusListener: RedPacketStatusListener? = null
        private set

    /**
     * Must run before updateStatus, since every view that updateStatus touches is looked up here.
     * Only the close icon goes through bindClickListenersById and dispatchClick; the coin gets its
     * own listener in updateStatus.
     */
    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        coverImage = dialogView.findViewById(R.id.ivCover)
        resultBgImage = dialogView.findViewById(R.id.ivResultBg)
        closeImage = dialogView.findViewById(R.id.ivClose)
        resultStub = dialogView.findViewById(R.id.vsResult)
        bottomBgImage = dialogView.findViewById(R.id.ivBottomBg)
        coverCenterStub = dialogView.findViewById(R.id.vsCoverCenter)
        coverCoinImage = dialogView.findViewById(R.id.ivCoverCoin)
        statusText = dialogView.findViewById(R.id.tvStatus)
        bindClickListenersById(R.id.ivClose)
        // 初始化状态
        if (chatRedPacket.msgBody?.mResultSystem == 0) {
            // Any other mResultSystem value leaves the layout as inflated, with no status applied.
            updateStatus()
        }
    }

    /**
     * 提供设置状态改变监听器的方法
     */
    fun setOnRedPacketStatusChangeListener(listener: RedPacketStatusListener?) {
        // The listener is cleared again in onDismissed.
        statusListener = listener
    }

    /**
     * 更新状态
     */
    private fun updateStatus() {
        // 判断是发出方还是领取方
        if (isSelf) { // 我发出的
            // Sender side: a status other than 1, 3 or 4 matches no branch and changes nothing.
            when (chatRedPacket.msgBody?.status) {
                // 中间栏
                1 -> { //未领取
                    // 显示中间栏
                    showCenterView()
                    // 隐藏领取后视图
                    resultBgImage?.hide()
                    statusText?.text = AppContextHolder.getString(R.string.chat_red_packet_wait_other_open_desc)
                    // States 1 and 4 pin the status text to the coin spacer's start and the bottom
                    // background's bottom. State 3 pins it to sBottomCenter on both edges, as
                    // animateCover also does after opening.
                    statusText?.layoutParamsOf()?.run {
                        constrainStartTo(this, R.id.sCoinCenter)
                        ?.run { constrainBottomTo(this, R.id.ivBottomBg) }
                    }
                }
                // 结果
                3 ->{ //领取后
                    //显示领取后视图
                    setResult()
                    //隐藏未领取界面
                    coverImage?.hide()
                    //显示领取后
                    resultBgImage?.show()
                    statusText?.text =
                        AppContextHolder.getString(R.string.chat_red_packet_other_opened_desc)
                    statusText?.layoutParamsOf()?.run {
                        constrainStartTo(this, R.id.sBottomCenter)
                        ?.run { constrainBottomTo(this, R.id.sBottomCenter) }
                    }
                }
                // Returned: the same centre view as unclaimed, but with the returned coin image
                // and the amount still shown.
                4 -> { //红包被退回
                    //显示中间栏
                    showCenterView()
                    resultBgImage?.hide()
                    coverCoinImage?.setImageResource(R.mipmap.chat_red_packet_backed)
                    statusText?.text = AppContextHolder.getString(R.string.chat_red_packet_back_to_me)
                    statusText?.layoutParamsOf()?.run {
                        constrainStartTo(this, R.id.sCoinCenter)
                        ?.run { constrainBottomTo(this, R.id.ivBottomBg) }
                    }
                }
            }
        } else { // 我收到的
            when (chatRedPacket.msgBody?.status) {
                // Receiver, unclaimed: the amount is hidden, there is no status text, and the coin
                // becomes the open button.
                1 -> { // 未领取
                    // 显示中间栏
                    showCenterView(true)
                    // 隐藏领取后视图
                    resultBgImage?.hide()
                    statusText?.text = null
                    // 为金币添加领红包的点击事件
                    coverCoinImage?.setImageResource(R.mipmap.chat_red_packet_open)
                    // The listener stays on the coin even after a later redraw to status 4 swaps
                    // its image, so receiveRedPacket re-checks the status itself.
                    coverCoinImage?.setOnClickListener { receiveRedPacket() }
                    statusText?.layoutParamsOf()?.run {
                        constrainStartTo(this, R.id.sCoinCenter)
                        ?.run { constrainBottomTo(this, R.id.ivBottomBg) }
                    }
                }
                3 -> { // 已领取
                    setResult()
                    coverImage?.hide()
                    resultBgImage?.show()
                    statusText?.text =
                        AppContextHolder.getString(R.string.chat_red_packet_me_opened_desc)
                    statusText?.layoutParamsOf()?.run {
                        constrainStartTo(this, R.id.sBottomCenter)
                        ?.run { constrainBottomTo(this, R.id.sBottomCenter) }
                    }
                }
                4 -> { //红包被退回
                    showCenterView(true)
                    resultBgImage?.hide()
                    //红包背景
                    coverCoinImage?.setImageResource(R.mipmap.chat_red_packet_backed)
                    statusText?.text = AppContextHolder.getString(R.string.chat_red_packet_back_to_other)
                    statusText?.layoutParamsOf()?.run {
                        constrainStartTo(this, R.id.sCoinCenter)
                        ?.run { constrainBottomTo(this, R.id.ivBottomBg) }
                    }
                }
            }
        }
    }

    /**
     * 是否正在请求
     */
    private var receiving = false

    /**
     * 领取红包
     */
    private fun receiveRedPacket() {
        // receiving blocks a second tap while a request is in flight; both outcome branches reset
        // it before any UI update.
        if (receiving) {
            return
        }
        // The status is re-read from the shared model, so no request is sent when msgBody is null
        // or the packet is already marked 3 or 4.
        if (chatRedPacket.msgBody?.status != 1){
            return
        }
        receiving = true
        scope.launch {
            //调接口
            val result = try {
                // Getting past the status check means msgBody was non-null when checked. A 401
                // response still returns normally, so after AuthManager is told it ends in the
                // error branch below.
                CheeseRepository.openRedEnvelope(msgId, chatRedPacket.msgBody!!.redEnvelopeId).apply {
                    if (code() == 401){
                        AuthManager.onUnauthorized()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val msg = when (e) {
                    is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException,is JsonParseException,is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                // Any thrown exception becomes a synthetic 400 response whose body is the hint
                // text, so both paths meet in one result check. For example, a
                // SocketTimeoutException yields code 400 and a body not starting with "{", which
                // the branch below shows as a toast.
                Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), msg))
            }
            if (result.isSuccessful) {
                receiving = false
                // Writing into the shared model first keeps a later updateStatus call or listener
                // read in line with the opened state.
                chatRedPacket.msgBody?.status = 3 //更新原始数据
                statusListener?.onStatusChanged(3) //回调更新
                // The result views are filled but hidden, so animateCover can slide them in.
                setResult()
                resultView?.hide()
                resultBgImage?.hide()

                // Distance that moves the cover fully above its parent. With top 40 px and height
                // 300 px, the cover, coin and centre view shift up by 340 px, which puts the
                // cover's bottom edge at the parent's top.
                val coverTranHeight: Int = coverImage!!.top + coverImage!!.height
                animateCover(coverTranHeight)
            } else {
                // string() reads and consumes the body, so it is read only once, here.
                val errorBody = result.errorBody()?.string()
                var code = result.code()
                var message:String? = ""
                if (errorBody.isNullOrEmpty()){
                    message = "网络错误"
                }else{
                    // A JSON body such as {"code":222,"msg":"..."} replaces the HTTP code with
                    // 222. optInt gives 0 when code is missing, which falls to the default toast.
                    if (errorBody.startsWith("{")){
                        try {
                            val optJson = JSONObject(errorBody)
                            code = optJson.optInt("code")
                            message = optJson.optString("msg")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            message = errorBody
                        }
                    }else{
                        message = errorBody
                    }

                }
                receiving = false
                // 111 and 222 redraw through updateStatus and notify the listener. The default
                // branch does neither, so the dialog stays unclaimed and the coin can be tapped
                // again.
                when(code){
                    111 -> {    //红包已退回
                        showToast(AppContextHolder.context, message)
                        chatRedPacket.msgBody?.status = 4
                        // 显示已退回
                        updateStatus()
                        // 回调更新状态
                        statusListener?.onStatusChanged(4)
                    }
                    222 -> {    //该红包已经领取
                        showToast(AppContextHolder.context, message)
                        chatRedPacket.msgBody?.status = 3 //更新原始数据
                        // 显示已领取
                        updateStatus()
                        // 回调更新状态
                        statusListener?.onStatusChanged(3)
                    }
                    else ->{
                        //其他错误
                        showToast(AppContextHolder.context, message)
                    }
                }
            }
        }
    }

    /**
     * Only the close icon is routed here, registered in onDialogViewCreated.
     */
    override fun dispatchClick(view: View?) {
        super.dispatchClick(view)
        when(view?.id){
            R.id.ivClose -> {
                dismissWithAnimation()
            }
        }
    }

    /**
     * 显示中间栏
     */
    private fun showCenterView(isUnReceive: Boolean = false) {
        // ViewStub.inflate works only once, so the null check both prevents a second inflate and
        // reuses the found children on later calls.
        if (centerView == null) {
            centerView = coverCenterStub?.inflate()
            centerAvatar = centerView?.findViewById(R.id.ivAvatar)
            centerName = centerView?.findViewById(R.id.tvName)
            centerDesc = centerView?.findViewById(R.id.tvDesc)
            centerAmount = centerView?.findViewById(R.id.tvAmount)
        }
        centerAvatar?.loadImage(senderInfo.avatar)
        centerName?.text = senderInfo.name
        centerDesc?.text = chatRedPacket.msgBody?.message
        // Receivers never see the amount here. The sender's unclaimed and returned views show it,
        // formatted from msgBody.amount.
        if(isUnReceive){
            centerAmount.hide()
        }else{
            centerAmount?.text =
                AppContextHolder.getString(R.string.chat_red_packet_gold_amount)?.format(
                    chatRedPacket.msgBody?.amount
                )
            centerAmount.show()
        }
    }

    /**
     * 设置领取后内容
     */
    private fun setResult() {
        // Same once-only inflate as showCenterView, for the result stub; the avatar and texts are
        // refreshed on every call.
        if (resultView == null) {
            resultView = resultStub?.inflate()
            resultAvatar = resultView?.findViewById(R.id.ivAvatar)
            resultName = resultView?.findViewById(R.id.tvName)
            resultDesc = resultView?.findViewById(R.id.tvDesc)
            resultAmount = resultView?.findViewById(R.id.tvAmount)
        }
        resultAvatar?.loadImage(senderInfo.avatar)
        resultName?.text = senderInfo.name
        resultDesc?.text = chatRedPacket.msgBody?.message
        resultAmount?.text =
            AppContextHolder.getString(R.string.chat_red_packet_gold_amount)?.format(
                chatRedPacket.msgBody?.amount
            )
    }

    /**
     * Listeners are removed before cancel, so cancelling fires no animator callback on a dismissed
     * dialog. statusListener is dropped so the model owner gets no further callbacks.
     */
    override fun onDismissed(withAnimation: Boolean) {
        super.onDismissed(withAnimation)
        statusListener = null
        contentView?.animate()?.setListener(null)?.cancel()
        coverImage?.animate()?.setListener(null)?.cancel()
        coverCoinImage?.animate()?.setListener(null)?.cancel()
        centerView?.animate()?.setListener(null)?.cancel()
        resultBgImage?.animate()?.setListener(null)?.cancel()
        resultView?.animate()?.setListener(null)?.cancel()
    }

    /**
     * 打开红包动画
     */
    fun animateCover(coverTranHeight: Int) {
        // Returns without animating when the content view is missing, so the cover stays in place.
        if (contentView == null) {
            return
        }
        // A 150 ms press down to 97% scale; the rest of the sequence is set up in the block given
        // to setUpAnimator.
        contentView!!
            .animate()
            .scaleX(0.97f)
            .scaleY(0.97f)
            .setDuration(150L)
            .setUpAnimator {
            // Scales back to full size in 150 ms while the cover, coin and centre view move up
            // together by coverTranHeight over 300 ms.
            contentView!!
                .animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(150L)
                .setUpAnimator()
                .start()
            coverImage?.animate()
                ?.translationY(-coverTranHeight.toFloat())
                ?.setDuration(300L)
                ?.setUpAnimator{
                // When the cover's setUpAnimator block runs, the status text switches to the
                // opened wording and to the sBottomCenter anchors used for status 3.
                statusText?.text = AppContextHolder.getString(R.string.chat_red_packet_me_opened_desc)
                statusText?.layoutParamsOf()?.run {
                    constrainStartTo(this, R.id.sBottomCenter)
                    ?.run { constrainBottomTo(this, R.id.sBottomCenter) }
                }
                }?.start()
            coverCoinImage?.animate()
                ?.translationY(-coverTranHeight.toFloat())
                ?.setDuration(300L)
                ?.start()
            centerView?.animate()
                ?.translationY(-coverTranHeight.toFloat())
                ?.setDuration(300L)
                ?.start()
            // The result background and result view start 30 dp lower, are shown, and rise to
            // their resting place in 200 ms, faster than the 300 ms cover slide.
            if (resultBgImage != null) {
                resultBgImage!!.translationY = dpToPxFloat(30)
                resultBgImage!!.show()
                resultBgImage!!.animate()
                    .translationY(0f)
                    .setDuration(200L)
                    .start()
            }
            if (resultView != null) {
                resultView!!.translationY = dpToPxFloat(30)
                resultView.show()
                resultView!!.animate()
                    .translationY(0f)
                    .setDuration(200L)
                    .start()
            }
        }.start()
    }

    /**
     * This class sends 3 after a successful open or a 222 reply, and 4 after a 111 reply; it sends
     * no other value.
     */
    interface RedPacketStatusListener {
        /**
         * 状态改变回调
         */
        fun onStatusChanged(status: Int)
    }

}

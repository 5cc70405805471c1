/*
 * Shows a chat red-packet dialog, built on ChatRedPacketDialog, that lets the user claim a packet
 * and then shows the result. After the base view is set up, it finds its own views and, for
 * another user's packet with status 1, turns the cover coin into an open button that starts the
 * claim. The claim runs in a coroutine on scope. Thrown errors are turned into a made-up 400
 * response, so success and failure are handled on one path. On success the packet is set to status
 * 3, the listener is told, the result stub is inflated and the cover is animated. On failure a
 * toast is shown and the dialog is dismissed.
 */
package cn.lansarex.chat.im.message.dialog

import android.app.Activity
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import cn.lansarex.chat.R
import cn.lansarex.commlib.model.CustomRedPacketMessageModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.widgets.dialog.ConfirmDialog

import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.bean.SimpleUserInfo
import com.quavivex.base.ext.bottomAlignTo
import com.quavivex.base.ext.centerAlignTo
import com.quavivex.base.ext.hide
import com.quavivex.base.ext.layoutParamsOf
import com.quavivex.base.ext.loadImage
import com.quavivex.base.net.AuthManager

import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException
import retrofit2.Response

import java.io.IOException
import java.net.SocketTimeoutException

class SystemRedPacketDialog(private val senderInfo: SimpleUserInfo
                            , private val chatRedPacket: CustomRedPacketMessageModel
                            , private val msgId: String
                            , private val context:Fragment) :
    ChatRedPacketDialog(senderInfo, chatRedPacket, msgId) {
    private var titleView: TextView? = null
    private var resultStub2: ViewStub? = null
    private var resultView2: View? = null
    private var determineImage: ImageView? = null

    private var coinsView: ImageView? = null
    private var descView: TextView? = null
    private var amountView: TextView? = null
    private var meOpenedView:TextView? = null

    /**
     * Set before the request starts and cleared on both the success path and the error path, so
     * repeated taps on the cover coin cannot send a second claim while one is in flight.
     */
    private var receiving = false

    /**
     * Runs the base setup first, then looks up this class's title, result stub and determine
     * image, and registers the determine image for click dispatch.
     */
    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        titleView = dialogView.findViewById(R.id.vsTitle)
        resultStub2 = dialogView.findViewById(R.id.vsResults)
        determineImage = dialogView.findViewById(R.id.imgDetermine)
        bindClickListenersById(R.id.imgDetermine)
        setupOpenState()
    }

    private fun setupOpenState() {
        // Only a packet sent by someone else with status 1 becomes openable. In any other case the
        // cover stays as the base dialog set it up.
        if (!isSelf && chatRedPacket.msgBody?.status == 1) {
            showCenterView(true)
            closeImage?.hide()
            statusText?.text = null
            coverCoinImage?.apply {
                setImageResource(R.mipmap.chat_red_packet_open)
                setOnClickListener { receiveRedPacket() }
            }
            // Re-anchors the now-empty status text to the coin centre and the bottom background,
            // in place of its default position.
            statusText?.layoutParamsOf()
                    ?.centerAlignTo(R.id.sCoinCenter)
                    ?.bottomAlignTo(R.id.ivBottomBg)
        }
    }

    private fun receiveRedPacket() {
        if (receiving) return
        // The status is checked again at click time because a successful claim changes it to 3.
        if (chatRedPacket.msgBody?.status != 1) return
        receiving = true
        scope.launch {
            val result = try {
                CheeseRepository.purchaseItem(msgId).also {
                    // A 401 that comes back as a response, and is not thrown, still triggers
                    // AuthManager.onUnauthorized.
                    if (it.code() == 401) AuthManager.onUnauthorized()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Branch order matters: SocketTimeoutException is an IOException, so it has to be
                // tested before the general IOException branch.
                val error = when (e) {
                    is HttpException ->
                        if (e.code() == 401)
                            "登录超时，请重新授权登录"
                        else
                            "${e.code()} ${e.message()}"
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                // The chosen message becomes the body of a made-up 400 response, so thrown
                // failures reach the same errorBody parsing as failed server responses.
                Response.error<Any>(
                    400,
                    ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), error)
                )
            }

            var error: Pair<Int, String?>? = null
            if (result.isSuccessful) {
                result.body()?.let {
                }
                receiving = false
                chatRedPacket.msgBody?.status = 3
                statusListener?.onStatusChanged(3)
                showResultState()
                resultView?.hide()
                closeImage?.hide()
                titleView?.hide()
                // Animates the cover to the bottom edge of coverImage, which must already be set
                // at this point.
                animateCover(coverImage!!.top + coverImage!!.height)
                determineImage?.visibility = View.VISIBLE
                closeImage?.visibility = View.GONE
            } else {
                error = result.errorBody()?.string().let {
                    when {
                        it.isNullOrEmpty() -> result.code() to "网络错误"
                        it.startsWith("{") -> try {
                            JSONObject(it).let {
                                it.optInt("code") to it.optString("msg")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            result.code() to it
                        }
                        else -> result.code() to it
                    }
                }
            }
            // Only the message part of the pair is shown; the code is ignored.
            error?.let { (_, msg) ->
                ToastUtils.show(msg)
                receiving = false
                dismissWithAnimation(true)
            }
        }
    }

    override fun dispatchClick(view: View?) {
        // The close button goes through updateStatus, which may ask for confirmation, while the
        // determine image always dismisses.
        if (view?.id == R.id.ivClose) {
            updateStatus()
        } else if(view?.id == R.id.imgDetermine){
            dismissWithAnimation(true)
        }
    }

    fun updateStatus(){
        // Needs msgBody to be non-null. When mResultSystem is 1, a ConfirmDialog is shown on the
        // host fragment and only its negative button dismisses; in every other case the dialog
        // dismisses at once.
        if (chatRedPacket.msgBody!!.mResultSystem == 1) {
            ConfirmDialog("提示", "关闭后无法领取奖励金币，确认关闭么")
                    .positiveButton("领奖", {})
                    .negativeButton("放弃奖励") { dismissWithAnimation(true) }
                    .show(context)
        } else {
            dismissWithAnimation(true)
        }
    }

    private fun showCenterView(show: Boolean) {
        titleView?.visibility = View.VISIBLE


    }

    private fun showResultState() {
        // A ViewStub can be inflated only once, so the result views are looked up the first time;
        // later calls only refresh their contents.
        if (resultView2 == null) {
            resultView2 = resultStub2?.inflate()
            coinsView = resultView2?.findViewById(R.id.imgCoins)
            descView = resultView2?.findViewById(R.id.tvDesc)
            amountView = resultView2?.findViewById(R.id.tvAmount)
        }
        coinsView?.loadImage(senderInfo.avatar)
        descView?.text = chatRedPacket.msgBody?.message
        // The amount is followed directly by the app's money-name string, with no separator, for
        // example "10" plus that name.
        amountView?.text = "${chatRedPacket.msgBody?.amount}${AppContextHolder.esString(R.string.app_money_name)}"
        meOpenedView?.text = AppContextHolder.esString(R.string.chat_red_packet_me_opened_desc)
        statusText?.visibility = View.GONE
    }

    override fun onDismissed(outside: Boolean) {
        super.onDismissed(outside)
        // A system reward that is still unclaimed asks for confirmation before it is given up
        if (!outside && chatRedPacket.msgBody!!.mResultSystem == 1) {
            updateStatus()
        }
    }


}

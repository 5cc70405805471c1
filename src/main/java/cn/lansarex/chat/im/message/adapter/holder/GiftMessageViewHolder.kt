/*
 * Renders a chat message that carries a gift, parsed from the custom element's JSON, and lets the
 * user send the same gift back to its sender. convert picks one of two mirrored layouts from
 * item.isRead, loads the avatar and gift icon, fills the gift texts and wires the return button.
 * For the non-read layout the gift background is flipped with a matrix that is built once per
 * holder from the first measured width and reused for every later bind. The return button posts a
 * one-gift request to the sender, opening recharge on one error code and toasting otherwise.
 */
package cn.lansarex.chat.im.message.adapter.holder

import android.app.Activity
import android.graphics.Matrix
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.lansarex.chat.R
import cn.lansarex.chat.im.message.adapter.MessageAdapter
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.commlib.manager.GiftManager
import cn.lansarex.commlib.model.CustomGiftMessageModel
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.retrofit.model.EmptyModel
import cn.lansarex.commlib.utils.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.placeholderDrawable
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.util.ClickThrottle
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.ext.LayoutParamsUtils
import com.quavivex.base.ext.doOnPreDraw
import com.quavivex.base.ext.dpToPxFloatAlt
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.loadImage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.HashMap

class GiftMessageViewHolder(showTimeMessages: Set<ChatMessageInfo2>, private val adapterListener: MessageAdapter.AdapterListener, override val itemViewType: Int = 9, override val layoutId: Int = R.layout.chat_msg_gift) :
    BaseMessageHolder(showTimeMessages, adapterListener) {
    init {
        addChildClickViewIds(*intArrayOf())
    }

    override fun onChildClick(holder: BaseViewHolder, view: View, info: ChatMessageInfo2, position: Int) {
        super.onChildClick(holder, view, info, position)
        if (view.id == R.id.ivAvatar) {
            adapterListener.onAvatarClick(info.text)
        }
    }

    /**
     * Background width in pixels, 0 until the first pre-draw measures it; once set it stays fixed
     * for this holder.
     */
    private var matrixOffset: Int = 0

    // Mirrors the gift background horizontally, shifted by the measured view width
    private val matrixLazy  by lazy {
        Matrix().also {
            it.setScale(-1f, 1f)
            // Scaling x by -1 maps the image to negative x, so translating by the width moves it
            // back into view: with a measured width of 300 px, x in [0, 300] becomes [-300, 0] and
            // then [0, 300] again. Before measurement the 186 dp fallback is used, and because the
            // matrix is lazy, whichever value is read first is kept for good.
            it.postTranslate(if (matrixOffset > 0) matrixOffset.toFloat() else dpToPxFloatAlt(186), 0f)
        }
    }

    override fun convert(helper: BaseViewHolder, item: ChatMessageInfo2) {
        super.convert(helper, item)
        val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
        val ivGiftBg = helper.getView<ImageView>(R.id.ivGiftBg)
        val giftImageView = helper.getView<ImageView>(R.id.ivGift)
        val tvReturnGift = helper.getView<TextView>(R.id.tvReturnGift)

        // Chooses the side: avatar pinned 16 dp from the parent end with the background to its
        // start, and no return button, or the mirror of that with the return button shown.
        if (item.isRead) {
            LayoutParamsUtils.endMargins(LayoutParamsUtils.toParentEnd(LayoutParamsUtils.editParams(ivAvatar)), 0, dpToPx(16))
            LayoutParamsUtils.endToStartOf(LayoutParamsUtils.editParams(ivGiftBg), R.id.ivAvatar, dpToPxRounded(10), true)
            tvReturnGift.visibility = View.GONE
        } else {
            LayoutParamsUtils.startMargins(LayoutParamsUtils.toParentStart(LayoutParamsUtils.editParams(ivAvatar)), 0, dpToPx(16))
            LayoutParamsUtils.startToEndOf(LayoutParamsUtils.editParams(ivGiftBg), R.id.ivAvatar, dpToPxRounded(10), true)
            tvReturnGift.visibility = View.VISIBLE
        }

        val timMessage = item.timMessage
        val customData = timMessage!!.customElem.data
        val jsonString = String(customData)
        // Backslashes are stripped and leading and trailing characters at or below a space are
        // trimmed before Gson parses the text; if parsing yields null, the rest of the binding is
        // skipped.
        val text = jsonString.replace("\\", "").trim { it <= ' ' }
        val giftModel = GsonHolder.getInstance().get().fromJson(text, CustomGiftMessageModel::class.java)
            ?: return
        val faceUrl = item.timMessage.faceUrl
        ivAvatar.loadImage(if (faceUrl.isNullOrEmpty()) "" else faceUrl + "!square_mini", placeholderDrawable)

        if (item.isRead) {
            // Clearing the matrix matters because views are recycled: a view last bound with the
            // mirrored matrix would otherwise stay flipped.
            ivGiftBg.imageMatrix = null
        } else {
            if (matrixOffset > 0) {
                ivGiftBg.imageMatrix = matrixLazy
            } else {
                // On the first bind the width is not known yet, so the matrix is applied only
                // after layout, when the pre-draw callback can read the width.
                ivGiftBg.doOnPreDraw {
                    matrixOffset = it.width
                    ivGiftBg.imageMatrix = matrixLazy
                }
            }
        }

        // With a setGift, the count line shows the set's name and count, the title shows the
        // single gift's name, and the tip appears only when a getGift is present; without one, the
        // count line shows the gift's own name and count and the tip is hidden.
        if (giftModel.msgGiftBean.setGift != null) {
            helper.setText(R.id.tvGiftCount, giftModel.msgGiftBean.setGift!!.name + "" + giftModel.msgGiftBean.setGift!!.count)
            helper.setText(R.id.tvGiftTitle, (if (item.isRead) "" else "") + giftModel.msgGiftBean.gift.name)
            val getGift = giftModel.msgGiftBean.getGift
            if (getGift != null) {
                helper.setVisible(R.id.tvGiftTip, true)
                helper.setText(R.id.tvGiftTip, "恭喜送出的同时" + (if (item.isRead) "" else "") + "" + getGift.name + "" + getGift.count)
            } else {
                helper.setGone(R.id.tvGiftTip, true)
            }
        } else {
            helper.setText(R.id.tvGiftCount, giftModel.msgGiftBean.gift.name + "" + giftModel.msgGiftBean.gift.count)
            helper.setText(R.id.tvGiftTitle, if (item.isRead) "" else "")
            helper.setGone(R.id.tvGiftTip, true)
        }

        loadGiftIcon(giftImageView, giftModel.msgGiftBean.gift.giftId.toString())

        // The listener is set again on every bind so it captures this item's giftModel; clicks
        // within 500 ms of the last allowed one are ignored.
        tvReturnGift.setOnClickListener {
            if (!ClickThrottle.isClickAllowed(500L)) return@setOnClickListener
            sendGift(giftModel)
        }
    }

    private fun loadGiftIcon(ivGift: ImageView?, giftId: String) {
        // Prefers a cached file named after the gift id, e.g. id 42 gives giftDirectory +
        // "42.png"; if that file is absent the icon is loaded from the URL GiftManager returns.
        val iconLocal = GiftManager.giftDirectory + giftId + ".png"
        val file = File(iconLocal)
        if (file.exists()) {
            if (ivGift != null) {
                ivGift.loadImage(file.getAbsolutePath())
            }
        } else {
            if (ivGift != null) {
                ivGift.loadImage(GiftManager.getInstance().getIconUrl(giftId))
            }
        }
    }

    private fun sendGift(giftModel: CustomGiftMessageModel?) {
        if (giftModel == null) return
        //接口调用
        val params: MutableMap<String, Any> = HashMap()
        params["scene"] = 3
        // The current time in milliseconds serves as the batch number, so each click produces a
        // distinct value.
        params["batchNo"] = System.currentTimeMillis().toString() + ""
        params["sortNo"] = 0
        params["finalFlag"] = true
        params["giftId"] = giftModel.msgGiftBean.gift.giftId
        params["giftCount"] = 1
        params["usePackage"] = false
        params["replay"] = true
        val userIds: MutableList<String> = ArrayList()
        if (TextUtils.isEmpty(giftModel.msgGiftBean.gift.giftId.toString())) {
            return
        }
        // The only recipient is the user the original gift came from.
        userIds.add(giftModel.msgGiftBean.from.userId.toString())
        params["userIds"] = userIds
        // The request runs on the IO scheduler and its callbacks on the main thread, so toasts and
        // navigation happen on the UI thread.
        ApiClient.getInstance().sendParamsAlt(HashMap(params)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<EmptyModel>() {
                override fun onSuccess(t: EmptyModel?) {
                    ToastUtils.show(context, "")
                }

                override fun showMessage(code: Int, message: String) {
                    super.showMessage(code, message)
                    // Code 15003 opens the recharge screen from the top activity through the
                    // IPayService found by ARouter, and nothing happens if there is no activity or
                    // service; any other code shows the server message as a toast.
                    if (code == 15003) {
                        val context: Activity? = ActivityStack.getInstance().getTopActivity()
                        if (context != null) {
                            val mPayService: IPayService? = (ARouter.getInstance()
                                .navigation(IPayService::class.java))
                            mPayService?.openRecharge(context,"私聊页面送礼")
                        }
                    } else {
                        ToastUtils.show(context, message)
                    }
                }
            })
    }
}

/*
 * Prices the call for the type in source and lets the user pay either with a free card or at that
 * price. The free-card row is wired only when cards remain, both choice handlers go through
 * choose, and the chosen flag lets the dismiss listener tell a choice from a plain close.
 */
package cn.lansarex.chat.im.message.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import cn.lansarex.chat.R
import cn.lansarex.commlib.model.callMatch.FreeCardModel
import cn.lansarex.gates.chat.IChatService
import com.quavivex.base.ui.dialog.layout.BottomViewDialog

/**
 * 语音/视频通话前的价格确认：有免费通话卡时可用卡拨打，也可按价格直接拨打；source 为通话类型（2 语音，3 视频）
 *
 * 选择后回调 callType(该类型价格, 是否用卡 1/0, 卡名)；不选直接关闭时回调 setCallEnabled(true)。
 */
class AudioCallPriceDialog(
    private val voicePrice: Int,
    private val videoPrice: Int,
    private val targetGender: Int?,
    private val source: Int,
    private val fromUser: Int?,
    private val freeCard: FreeCardModel,
    private val listener: IChatService.CallListener,
) : BottomViewDialog(0, R.layout.chat_dialog_audio_call_price) {

    private var chosen = false
    /**
     * Only source 3 takes the video price and any other value takes the voice price, so voicePrice
     * 20 and videoPrice 50 give 50 for source 3 and 20 for source 2.
     */
    private val price get() = if (source == 3) videoPrice else voicePrice

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        dialogView.findViewById<TextView>(R.id.tvPrice).text =
            activity.getString(if (source == 3) R.string.chat_video_call_price else R.string.chat_audio_call_price, price)
        val tvFreeCard = dialogView.findViewById<TextView>(R.id.tvFreeCard)
        if (freeCard.welfareCardCount > 0) {
            tvFreeCard.visibility = View.VISIBLE
            tvFreeCard.text = activity.getString(R.string.chat_audio_call_free_card, freeCard.welfareCardName ?: "", freeCard.welfareCardCount)
            tvFreeCard.setOnClickListener { choose(1, freeCard.welfareCardName) }
        } else {
            tvFreeCard.visibility = View.GONE
        }
        dialogView.findViewById<View>(R.id.tvCall).setOnClickListener { choose(0, null) }
        dialogView.findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
        setOnDismissListener {
            if (!chosen) {
                listener.setCallEnabled(true)
            }
        }
    }

    private fun choose(useCard: Int, cardName: String?) {
        // Set before dismiss() so the dismiss listener sees that a choice was made and does not
        // re-enable calling as well.
        chosen = true
        dismiss()
        listener.callType(price, useCard, cardName)
    }
}

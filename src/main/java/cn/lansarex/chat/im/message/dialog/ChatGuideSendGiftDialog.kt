/*
 * Fills a bottom dialog with one tappable row per recommended gift. A row tap dismisses the dialog
 * and passes onSend a line formatted with that gift's name, or with empty text when the name is
 * null. onClose is the dismiss listener, so it follows a gift tap as well as the close icon.
 */
package cn.lansarex.chat.im.message.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.lansarex.chat.R
import cn.lansarex.commlib.model.chat.ImSendGiftBean
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ui.dialog.layout.BottomViewDialog

/**
 * 推荐送礼：列出推荐的礼物，点一项发出一句想要这个礼物的话 onSend(text)，关闭时回调 onClose
 */
class ChatGuideSendGiftDialog(
    private val gifts: List<ImSendGiftBean>,
    private val onSend: (String) -> Unit,
    private val onClose: () -> Unit,
) : BottomViewDialog(0, R.layout.chat_dialog_guide_send_gift) {

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        val llGifts = dialogView.findViewById<LinearLayout>(R.id.llGifts)
        // Clearing first keeps rows from doubling if the view is set up again; an empty gift list
        // leaves the container empty.
        llGifts.removeAllViews()
        for (gift in gifts) {
            val item = LayoutInflater.from(activity).inflate(R.layout.chat_item_guide_send_gift, llGifts, false)
            item.findViewById<ImageView>(R.id.ivGift).loadImage(gift.iconUrl)
            item.findViewById<TextView>(R.id.tvGiftName).text = gift.name
            item.setOnClickListener {
                dismiss()
                onSend(activity.getString(R.string.chat_guide_send_gift_text, gift.name ?: ""))
            }
            llGifts.addView(item)
        }
        dialogView.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        setOnDismissListener { onClose() }
    }
}

/*
 * Tells the user that the chat card used was not consumed and went back to their account; the icon
 * and card name depend on cardType and voiceCard, and the single button only closes the dialog.
 */
package cn.lansarex.commlib.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.commlib.R
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

class GuideBackCallCardDialog(private val voiceCard: Boolean, private val cardType: Int): CenterViewDialog(layoutId = R.layout.dialog_guide_back_call_card) {

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        val tvDesc = dialogView.findViewById<TextView>(R.id.tvDesc)
        val ivIcon = dialogView.findViewById<ImageView>(R.id.ivIcon)
        // cardType 8 picks the trial-card icon for voice or video and the title 试聊卡; any other
        // value picks the regular icons with 语音卡 or 视频卡. Example: cardType 3 with voiceCard false
        // sets dialog_back_chat_card_video and the title 视频卡.
        val title = when (cardType) {
            8 -> {//体验卡
                if (voiceCard) {
                    ivIcon.setImageDrawable(AppContextHolder.getDrawable(R.drawable.dialog_back_try_chat_card_voice))
                } else {
                    ivIcon.setImageDrawable(AppContextHolder.getDrawable(R.drawable.dialog_back_try_chat_card_video))
                }
                "试聊卡"
            }
            else -> {//非体验卡
                if (voiceCard) {
                    ivIcon.setImageDrawable(AppContextHolder.getDrawable(R.drawable.dialog_back_chat_card_voice))
                    "语音卡"
                } else {
                    ivIcon.setImageDrawable(AppContextHolder.getDrawable(R.drawable.dialog_back_chat_card_video))
                    "视频卡"
                }
            }
        }
        // The \n splits the text into two lines: first the sentence naming the card, then the note
        // about the account.
        tvDesc.text = "本次使用的$title" +
                        "未消耗\n已存入您的账户可继续使用"
        val tvIKnow = dialogView.findViewById<TextView>(R.id.tvIKnow)
        tvIKnow.setOnClickListener {
            onIKnowClick(it)
        }
    }

    private fun onIKnowClick(view: View) {

        this.dismiss()
    }
}

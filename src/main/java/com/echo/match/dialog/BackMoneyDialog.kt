/*
 * Shows a refund notice whose wording depends on moneyType. The SHORT types tell the user that
 * their own deducted currency is coming back. The ABORT types tell them the other party's
 * deduction was refunded. Both the close icon and the confirm button only dismiss the dialog.
 */
package com.echo.match.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.echo.match.R
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

class BackMoneyDialog(private val moneyType: Int) :
    CenterViewDialog(R.layout.dialog_back_money) {

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        dialogView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismissWithAnimation()
        }
        dialogView.findViewById<TextView>(R.id.tvIKnow).setOnClickListener {
            dismissWithAnimation()
        }
        val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
        val tvFirst = dialogView.findViewById<TextView>(R.id.tvFirst)
        val tvTwo = dialogView.findViewById<TextView>(R.id.tvTwo)
        val appMoney = activity.getString(R.string.app_money_name)
        // Every branch uses the same title built from app_money_name. Types 0 and 2 fill both
        // lines, while types 1 and 3 put all the text in tvFirst and hide tvTwo. A moneyType
        // outside 0 to 3 leaves the layout's own texts in place.
        if (moneyType == VOICE_SHORT_TYPE) {//语音时间过短，退回本人
            tvTitle.text = "${activity.getString(R.string.app_money_name)}退回通知"
            tvFirst.text = "🎉恭喜您被本平台选中为优质用户🎉"
            tvTwo.text =
                "由于本次语音通话时间过短，扣除的${activity.getString(R.string.app_money_name)}将会退回至您的账户，请注意查收"
        } else if (moneyType == VOICE_ABORT_TYPE) {//语音时间过短，退回对方
            tvTitle.text = "${activity.getString(R.string.app_money_name)}退回通知"
            tvFirst.text =
                "由于本次语音通话时间过短，防止恶意套取短分钟通话收益等行为，我们已将对方扣除的${activity.getString(R.string.app_money_name)}退回，为保证用户体验请规范聊天"
            tvTwo.visibility = View.GONE
        } else if (moneyType == VIDEO_SHORT_TYPE) {//视频时间过短，退回本人
            tvTitle.text = "${activity.getString(R.string.app_money_name)}退回通知"
            tvFirst.text = "🎉恭喜您被本平台选中为优质用户🎉"
            tvTwo.text =
                "由于本次视频通话时间过短，扣除的${activity.getString(R.string.app_money_name)}将会退回至您的账户，请注意查收"
        } else if (moneyType == VIDEO_ABORT_TYPE) {//视频时间过短，退回对方
            tvTitle.text = "${activity.getString(R.string.app_money_name)}退回通知"
            tvFirst.text =
                "由于本次视频通话时间过短，防止恶意套取短分钟通话收益等行为，我们已将对方扣除的${activity.getString(R.string.app_money_name)}退回，为保证用户体验请规范聊天"
            tvTwo.visibility = View.GONE
        }

    }

    /**
     * Values for the constructor's moneyType. Voice uses 0 and 1, and video uses 2 and 3. The even
     * value refunds the user, and the odd value refunds the other party.
     */
    companion object {
        val VOICE_SHORT_TYPE = 0//语音时间过短，退回本人

        val VOICE_ABORT_TYPE = 1//语音时间过短，退回对方

        val VIDEO_SHORT_TYPE = 2//视频时间过短，退回本人

        val VIDEO_ABORT_TYPE = 3//视频时间过短，退回对方

    }
}

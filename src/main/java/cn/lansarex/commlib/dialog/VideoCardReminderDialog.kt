/*
 * Shows a centered dialog that fills a title image, a reward image, a name, a description and an
 * "x"-prefixed count from the given model, and closes with an animation when the confirm image is
 * tapped. The class is also its own main-thread coroutine scope. That scope is cancelled once the
 * dialog reports that it was dismissed, so work launched in it does not outlive the dialog.
 */
package cn.lansarex.commlib.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.commlib.R
import cn.lansarex.commlib.model.MsgBoonDialogModel
import com.bumptech.glide.Glide
import com.quavivex.base.ext.loadUrl
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.image.ImageLoadTarget
import com.quavivex.base.ui.dialog.layout.CenterViewDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 视频卡片礼物
 */
class VideoCardReminderDialog constructor(private val model: MsgBoonDialogModel) :
    CenterViewDialog(0, R.layout.dialog_video_card_reminder), CoroutineScope by MainScope() {


    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        // Turns off cancelable dismissal, which leaves the confirm tap below as the visible way to
        // close the dialog.
        setCancelable(false)

        val ivSure = dialogView.findViewById<ImageView>(R.id.ivSure)
        val imTitle = dialogView.findViewById<ImageView>(R.id.imTitle)
        val tvTip = dialogView.findViewById<TextView>(R.id.tvTip)
        val tvName = dialogView.findViewById<TextView>(R.id.tvName)
        val sun = dialogView.findViewById<TextView>(R.id.sun)
        val tvType = dialogView.findViewById<TextView>(R.id.tvType)

        val rewardImage = dialogView.findViewById<ImageView>(R.id.rewardImage)

        model?.title?.let { tvTip.text = it }
        model?.assetsDesc?.let { tvType.text = it }
        Glide.with(activity).asBitmap().load(model.titleIcon).into(ImageLoadTarget(imTitle))
        rewardImage.loadUrl(model.assetsIcon)
        model?.assetsName?.let { tvName.text = it }
        // A count of 3 is shown as "x3". A null field leaves the layout's default text in place.
        model?.assetsCount?.let { sun.text = "x$it" }

        ivSure.setOnTouchListener(TouchFeedbackListener())
        ivSure.setOnClickListener {
            onSureClick(it)
        }


    }


    private fun onSureClick(view: View) {
        dismissWithAnimation()
    }


    override fun onDismissed(cancel: Boolean) {
        super.onDismissed(cancel)
        // The explicit this calls the scope's cancel, which is otherwise shadowed by the Boolean
        // parameter of the same name.
        this.cancel()
    }
}

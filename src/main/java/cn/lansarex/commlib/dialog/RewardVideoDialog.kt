/*
 * Shows a centered reward dialog that lists the gifts from an AdRewardModel and closes itself
 * after a three-second countdown. The scene string picks the title, prompt and button wording. A
 * java.util.Timer ticks each second on its own thread, and each tick moves to the UI thread to
 * update the button or dismiss. The dismiss override stops the timer so no further ticks arrive.
 */
package cn.lansarex.commlib.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.R
import cn.lansarex.commlib.model.AdRewardModel
import cn.lansarex.commlib.svga.setImage
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.BaseLoadMoreAdapter
import com.quavivex.base.ext.adapterDelegate
import com.quavivex.base.ext.attachAdapter
import com.quavivex.base.ui.dialog.layout.CenterViewDialog
import java.util.Timer
import java.util.TimerTask

class RewardVideoDialog(private val mScene: String, private val model: AdRewardModel)
    : CenterViewDialog(R.layout.dialog_reward_video) {
    /**
     * Each gift row shows its icon and a label built from name and count, e.g. name "Rose" with
     * count 2 gives "Rose x2".
     */
    private val adapter: BaseLoadMoreAdapter<AdRewardModel.Gift, BaseViewHolder> by adapterDelegate<AdRewardModel.Gift>(R.layout.item_look_video_reward) { holder, item ->
        holder.getView<ImageView>(R.id.ivGiftIcon).setImage(item.iconUrl)
        holder.setText(R.id.tvGiftNum, item.name + " x" + item.count)
    }

    private var countdownTimer: Timer? = null

    private var secondsLeft = 3

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        val determine = dialogView.findViewById<TextView>(R.id.tvDetermine)
        determine.setOnClickListener {
            dismissWithAnimation()
        }

        val tvDetermineText: String
        // Only the exact scene "faceMatch" gets the first set of texts; every other scene gets the
        // gift texts.
        if (mScene == "faceMatch") {
            dialogView.findViewById<TextView>(R.id.tvTitle).text = "恭喜获得免费心动"
            dialogView.findViewById<TextView>(R.id.tvPrompt).text = "仅限颜值配对使用"
            tvDetermineText = "马上心动"
        } else {
            dialogView.findViewById<TextView>(R.id.tvTitle).text = "恭喜获得免费礼物"
            dialogView.findViewById<TextView>(R.id.tvPrompt).text = "已放入个人礼物背包"
            tvDetermineText = "马上送给Ta"
        }
        attachAdapter(adapter, activity, dialogView.findViewById<RecyclerView>(R.id.rewardRecycler))
        adapter.setData(model.gifts)

        countdownTimer = Timer()
        // The first tick fires after 1000 ms, then one fires every 1000 ms. With secondsLeft at 3,
        // the button reads the chosen text plus " (2s)", then " (1s)". The third tick reaches 0
        // and dismisses, so the dialog closes about three seconds after opening.
        countdownTimer?.schedule(object : TimerTask() {
            override fun run() {
                activity.runOnUiThread {
                    // secondsLeft is only changed inside runOnUiThread, so all reads and writes
                    // happen on the main thread.
                    secondsLeft--
                    if (secondsLeft == 0) {
                        dismissWithAnimation()
                    } else {
                        determine.text = tvDetermineText + " (" + secondsLeft + "s)"
                    }

                }
            }
        }, 1000, 1000)
    }

    override fun dismissWithAnimation(withAnimation: Boolean) {
        super.dismissWithAnimation(withAnimation)
        // Cancelling the timer on dismiss ends the ticks, so none runs against a closed dialog.
        countdownTimer?.cancel()
    }
}

/*
 * Shows a centered sign-in reward dialog that lists the given rewards and plays one sound as it
 * opens. The dialog owns a MainScope created with the instance and exposes it as its coroutine
 * context. onDialogViewCreated sets up the sound and the list, and the confirm image only
 * dismisses. onDismissed releases the SoundPool and cancels the scope, so an instance cannot start
 * coroutines after it is dismissed.
 */
package cn.lansarex.commlib.widgets.dialog

import android.app.Activity
import android.media.AudioManager
import android.media.SoundPool
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.R
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.RewardBean
import com.quavivex.base.activity.AppContextHolder as AppContext
import com.quavivex.base.ext.asDataList
import com.quavivex.base.ext.bindAdapter
import com.quavivex.base.ext.createAdapter
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.layout.CenterViewDialog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class SignIngAwardDialog(private val signType: Int, private val rewards: List<RewardBean>) : CenterViewDialog(0, R.layout.comm_dialog_sinlin), CoroutineScope {
    private var soundPool: SoundPool? = null
    private val mainScope: CoroutineScope = MainScope()
    private val rewardAdapter by createAdapter(R.layout.comm_item_reward) { holder, item: RewardBean ->
        holder.setText(R.id.rewardText, "${item.assetsName}*${item.count}")
        holder.getView<ImageView>(R.id.rewardImage).loadImage(item.iconImage)
        // The VIP badge on every item depends only on signType and is shown when it equals 1. It
        // is set on each bind, so a reused holder keeps no stale visibility.
        holder.getView<ImageView>(R.id.imgVip).visibility =  if(signType == 1) View.VISIBLE else View.GONE
    }

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        // A single stream is enough because only one sound is loaded. The asset comes from the
        // application context, not the activity.
        soundPool = SoundPool(1, AudioManager.STREAM_SYSTEM, 0)
        val soundFetchReward = AppContext.context.assets.openFd("sound_fetch_reward.mp3")
        soundPool?.load(soundFetchReward, 1)
        soundFetchReward.close()
        soundPool?.setOnLoadCompleteListener { soundPool, sampleId, status ->
            onSoundLoadComplete(soundPool, sampleId, status)
        }
        val rvRewards = dialogView.findViewById<RecyclerView>(R.id.rvRewards)
        val ivSure = dialogView.findViewById<ImageView>(R.id.ivSure)
        val tvVipTip = dialogView.findViewById<TextView>(R.id.tvVipTip)
        rewardAdapter.bindAdapter(activity, rvRewards)
        rewardAdapter.setDataList(rewards.asDataList())
        ivSure.setOnTouchListener(TouchFeedbackListener())
        ivSure.setOnClickListener(::onSureClick)
        // This tip follows the user's VIP status, not signType, so the tip and the per-item badges
        // can differ.
        tvVipTip.visibility = if (UserManager.getInstance().getVipStatus() == 1) View.VISIBLE else View.GONE
    }

    private fun onSoundLoadComplete(soundPool: SoundPool?, sampleId: Int, status: Int) {
        // Any sample that finishes loading is played at once, which here means the single reward
        // sound as the dialog appears.
        this.soundPool?.play(sampleId, 1F, 1F, 1, 0, 1F)
    }

    private fun onSureClick(view: View) {
        dismissWithAnimation()
    }

    override fun onDismissed(dismissByUser: Boolean) {
        super.onDismissed(dismissByUser)
        soundPool?.release()
        this@SignIngAwardDialog.cancel()
    }
}

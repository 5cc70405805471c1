/*
 * Shows a centered reward dialog with a title and a list of reward icons, and plays one sound when
 * it opens and another when the confirm image is tapped. onDialogViewCreated builds a SoundPool,
 * loads both asset sounds, and fills the title and list from title and rewards. The load listener
 * starts the opening sound; onSureClick plays the second sound and dismisses; onDismissed releases
 * the pool after a short wait. Coroutines run in mainScope's context, which the class exposes as
 * its own.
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
import cn.lansarex.commlib.model.RewardBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.BaseLoadMoreAdapter
import com.quavivex.base.ext.asDataList
import com.quavivex.base.ext.bindAdapter
import com.quavivex.base.ext.createAdapter
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.layout.CenterViewDialog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * mainScope, rewards and title are lateinit and must be assigned before the view is created or the
 * dialog is dismissed. Reading them earlier throws.
 */
class RewardDialog protected constructor() : CenterViewDialog(R.layout.comm_dialog_reward), CoroutineScope {

    private lateinit var mainScope: CoroutineScope
    private lateinit var rewards: List<RewardBean>
    private lateinit var title: String

    /**
     * Each item shows as assetsName*count; for example, an item named Gold with count 5 reads
     * Gold*5.
     */
    private val rewardAdapter: BaseLoadMoreAdapter<RewardBean, BaseViewHolder> by createAdapter(R.layout.comm_item_reward) { holder, item: RewardBean ->
        holder.setText(R.id.rewardText, "${item.assetsName}*${item.count}")
        holder.getView<ImageView>(R.id.rewardImage).loadImage(item.iconImage)
    }

    private var soundPool: SoundPool? = null

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        // Up to two streams can play at once, one for each loaded sound.
        soundPool = SoundPool(2, AudioManager.STREAM_MUSIC, 0)
        val soundRewardDialog = activity.assets.openFd("sound_reward_dialog.mp3")
        val soundFetchReward = activity.assets.openFd("sound_fetch_reward.mp3")
        // The code relies on this first load getting sample ID 1 and the next one getting ID 2,
        // because the play calls use those IDs directly.
        soundPool?.load(soundRewardDialog, 1)
        soundRewardDialog.close()
        soundPool?.load(soundFetchReward, 1)
        soundFetchReward.close()
        soundPool?.setOnLoadCompleteListener { soundPool, sampleId, status ->
            onSoundLoadComplete(soundPool, sampleId, status)
        }
        val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
        val rvRewards = dialogView.findViewById<RecyclerView>(R.id.rvRewards)
        val ivSure = dialogView.findViewById<ImageView>(R.id.ivSure)
        tvTitle.text = title
        rewardAdapter.bindAdapter(activity, rvRewards)
        rewardAdapter.setDataList(rewards.asDataList())
        ivSure.setOnTouchListener(TouchFeedbackListener())
        ivSure.setOnClickListener(::onSureClick)
    }

    // Sample 1 is the dialog sound; it plays as soon as it is loaded
    private fun onSoundLoadComplete(soundPool: SoundPool?, sampleId: Int, status: Int) {
        if (sampleId == 1) {
            this.soundPool?.play(sampleId, 1F, 1F, 1, 0, 1F)
        }
    }

    private fun onSureClick(view: View) {
        // Plays sample 2, the sound loaded second, before the dismiss animation starts.
        soundPool?.play(2, 1F, 1F, 1, 0, 1F)
        dismissWithAnimation()
    }

    override fun onDismissed(dismissByUser: Boolean) {
        super.onDismissed(dismissByUser)
        launch {
            // The wait gives the confirm sound started in onSureClick time to play before the pool
            // is released.
            delay(500)
            soundPool?.release()
            cancel()
        }
    }
}

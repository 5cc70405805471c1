/*
 * Shows a centered dialog that cannot be cancelled, lists the granted benefits as cards and plays
 * a reward sound. onDialogViewCreated creates the sound pool and starts loading the sound, binds
 * the delegated adapter to the RecyclerView, fills it with the benefits and wires the OK button to
 * dismiss. Dismissing releases the sound pool and cancels the MainScope that the dialog delegates
 * CoroutineScope to.
 */
package cn.lansarex.calling.dialog

import android.app.Activity
import android.media.AudioManager
import android.media.SoundPool
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.model.BenefitsBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.module_calling.R
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.BaseLoadMoreAdapter
import com.quavivex.base.ext.bindAdapterDelegate
import com.quavivex.base.ext.bindAdapterToRecycler
import com.quavivex.base.ext.copyList
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.layout.CenterViewDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class VideoCardRewardDialog(private val benefits: List<BenefitsBean>) :
    CenterViewDialog(0, R.layout.dialog_video_card_reward), CoroutineScope by MainScope() {

    private var soundPool: SoundPool? = null

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        // With cancelling turned off, the OK button below is the dismissal path this class sets
        // up.
        setCancelable(false)
        // The pool is created with a single stream, so it can play only one sample at a time.
        soundPool = SoundPool(1, AudioManager.STREAM_SYSTEM, 0)
        val descriptor = AppContextHolder.context.assets.openFd("sound_fetch_reward.mp3")
        soundPool?.load(descriptor, 1)
        descriptor.close()
        // Play the reward sound as soon as it has finished loading
        soundPool?.setOnLoadCompleteListener { pool, sampleId, status ->
            soundPool?.play(sampleId, 1.0F, 1.0F, 1, 0, 1.0F)
        }
        val rvCard = dialogView.findViewById<RecyclerView>(R.id.rvCard)
        val tvOK = dialogView.findViewById<TextView>(R.id.tvOK)
        rewardAdapter.bindAdapterToRecycler(activity, rvCard)
        rewardAdapter.list = benefits.copyList()
        tvOK.setOnTouchListener(TouchFeedbackListener())
        tvOK.setOnClickListener {
            dismissWithAnimation()
        }
    }

    override fun dismissWithAnimation(animated: Boolean) {
        super.dismissWithAnimation(animated)
        soundPool?.release()
        // This cancels the MainScope the dialog delegates to, which stops any coroutines launched
        // through this dialog.
        cancel()
    }

    /**
     * The delegate builds the adapter from the card item layout and RewardCardBinder, which fills
     * each row.
     */
    private val rewardAdapter: BaseLoadMoreAdapter<BenefitsBean, BaseViewHolder> by bindAdapterDelegate<BenefitsBean, BaseViewHolder>(
        R.layout.comm_item_card, RewardCardBinder,
    )
}

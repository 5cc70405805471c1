/*
 * Drives a stack of swipeable voice cards backed by a list of DynamicModel. A model with a null
 * moment renders as an empty placeholder card, and any other model renders as a voice card. An
 * ItemTouchHelper built with CardCallback reports drag progress and finished swipes back into this
 * adapter, which removes the swiped card and forwards both events to the SwipeListener.
 * Placeholders come from replaceFromModel or appendPlaceholders and are dropped by mergeDynamics
 * when real cards arrive. The play, pause and resource getters act on the first card that has a
 * moment.
 */
package cn.lansarex.voice.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.model.EmptyViewModel
import cn.lansarex.commlib.model.UserStatusInfoModel
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel
import cn.lansarex.commlib.model.mineModel.UserTagModel
import cn.lansarex.commlib.utils.AudioPlayer
import cn.lansarex.voice.card.CardCallback
import cn.lansarex.voice.card.CardSwipeListener
import cn.lansarex.voice.databinding.ItemVoiceBinding
import cn.lansarex.voice.databinding.ItemVoiceEmptyBinding
import cn.lansarex.voice.model.DynamicModel
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexboxLayoutManager
import kotlin.math.abs

class VoiceAdapter(
    private val listener: SwipeListener
) : RecyclerView.Adapter<VoiceAdapter.VoiceHolder>(), CardSwipeListener {

    private var emptyViewType: Int = 0

    private val voiceViewType: Int = 1

    /**
     * The list starts with three default entries, so the stack has items before any data is
     * loaded.
     */
    private val dynamics: MutableList<DynamicModel> = ArrayList<DynamicModel>(3).apply { (0 until 3).forEach { add(DynamicModel()) } }

    /**
     * This adapter is passed in as the CardSwipeListener, so swipe callbacks land in
     * onSwipeProgress and onCardSwiped, while the holders call startSwipe on it directly.
     */
    private val touchHelper: ItemTouchHelper = ItemTouchHelper(CardCallback(this))

    override fun getItemCount(): Int = dynamics.size

    fun getTouchHelper(): ItemTouchHelper = this.touchHelper

    override fun getItemViewType(position: Int): Int = if (dynamics[position].moment == null) emptyViewType else voiceViewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceHolder = if (viewType == emptyViewType) {
        val binding = ItemVoiceEmptyBinding.inflate(LayoutInflater.from(parent.context))
        EmptyViewHolder(binding)
    } else {
        val binding = ItemVoiceBinding.inflate(LayoutInflater.from(parent.context))
        VoiceViewHolder(binding, touchHelper)
    }

    override fun onBindViewHolder(holder: VoiceHolder, position: Int) {
        holder.bind(dynamics[position])
    }

    override fun onSwipeProgress(viewHolder: RecyclerView.ViewHolder, alpha: Float, direction: Int) {
        if (viewHolder is VoiceViewHolder) {
            // Only voice cards push the alpha into their moment, but the listener is told for
            // every card.
            viewHolder.binding.dynamicModel?.moment?.setAlpha(alpha)
        }
        listener.onProgress(alpha, direction)
    }

    override fun onCardSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position: Int = viewHolder.layoutPosition
        // The listener receives the removed model and the already shortened list; for example,
        // swiping the top of three cards leaves two in dynamics.
        val model: DynamicModel = dynamics.removeAt(position)
        notifyItemRemoved(position)
        listener.onSwiped(direction, model, dynamics)
    }

    /**
     * Placeholders are skipped, and the result is null when no card has a moment.
     */
    fun findMomentItem(): DynamicModel? = dynamics.firstOrNull { it.moment != null }

    /**
     * Sets the state on that card and returns it, or returns null and changes nothing.
     */
    fun pauseFirst(): DynamicModel? = findMomentItem()?.also { it.state = DynamicModel.PlayState.Pause }

    fun playFirst(): DynamicModel? = findMomentItem()?.also { it.state = DynamicModel.PlayState.Play }

    fun getFirstResourceUrl(): String? = findMomentItem()?.moment?.resource?.firstOrNull()?.url

    fun getFirstResourceDuration(): Int? = findMomentItem()?.moment?.resource?.firstOrNull()?.duration

    fun getFirstUserInfo(): DynamicMomentModel.UserInfoEntity? = findMomentItem()?.moment?.userInfo

    fun replaceFromModel(model: EmptyViewModel) {
        val itemCount: Int = dynamics.size
        dynamics.clear()
        notifyItemRangeRemoved(0, itemCount)
        appendPlaceholders(model)
    }

    fun replaceDynamics(data: MutableList<DynamicModel>) {
        val itemCount: Int = dynamics.size
        dynamics.clear()
        notifyItemRangeRemoved(0, itemCount)
        mergeDynamics(data)
    }

    /**
     * Removes every placeholder, then appends data after the remaining real cards.
     */
    fun mergeDynamics(data: MutableList<DynamicModel>) {
        val map = SparseArray<DynamicModel>()
        // 找到并移除所有占位符
        var index = 0
        dynamics.forEach {
            if (it.moment == null) map.append(index, it)
            index++
        }
        // The keys are ascending indices in the old list, and each earlier removal shifts later
        // rows up by one, so the notified position is key minus i; placeholders at 1 and 3 are
        // reported at 1 and then at 2.
        map.size().takeIf { it > 0 }?.apply {
            for (i in 0 until this) {
                val positionStart: Int = map.keyAt(i)
                val item = map.valueAt(i)
                dynamics.remove(item)
                notifyItemRemoved(positionStart - i)
            }
        }
        // 添加动态内容
        val positionStart: Int = dynamics.size
        dynamics += data
        notifyItemRangeInserted(positionStart, data.size)
    }

    fun appendPlaceholders(model: EmptyViewModel) {
        // New placeholders go after the existing cards, and all three are built from the same
        // EmptyViewModel.
        val positionStart: Int = dynamics.size
        val appends: MutableList<DynamicModel> = ArrayList(3)
        (0 until 3).forEach { appends += DynamicModel(model) }
        dynamics += appends
        notifyItemRangeInserted(positionStart, appends.size)
    }

    /**
     * For each status, only the first card whose userId converted to a Long matches is updated.
     */
    fun updateUserStatus(data: List<UserStatusInfoModel>) {
        // 遍历数据
        data.forEach { status ->
            // 找到一个 userId 相同的卡片
            dynamics.firstOrNull { model ->
                model.moment?.userInfo?.userId?.toLong() == status.userId
            }?.apply {
                // 更新信息
                moment?.userInfo?.setInfo(status)
            }
        }
    }

    /**
     * isSwipeBlocked is asked before every startSwipe, and onProgress and onSwiped mirror the card
     * callbacks.
     */
    interface SwipeListener {
        fun isSwipeBlocked(): Boolean
        fun onProgress(alpha: Float, direction: Int): Unit
        fun onSwiped(direction: Int, first: DynamicModel, dynamics: List<DynamicModel>): Unit }

    class EmptyViewHolder(private val binding: ItemVoiceEmptyBinding) : VoiceHolder(binding.root) {

        override fun bind(model: DynamicModel) {
            binding.setModel(model.empty)
        }

    }

    /**
     * The class is inner so the touch handlers can ask the adapter's SwipeListener whether swiping
     * is allowed.
     */
    open inner class VoiceViewHolder(val binding: ItemVoiceBinding, private val touchHelper: ItemTouchHelper) : VoiceHolder(binding.root) {
        private var downX: Float = 0f
        /**
         * Set when a swipe was refused, so handleTouch stops retrying and its ACTION_UP does not
         * open the profile.
         */
        private var swipeBlocked: Boolean = false

        init {
            // On a press, only the top card at layout position 0 tries to start a swipe; if the
            // listener reports swiping as blocked, the card is marked blocked instead.
            binding.root.setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (layoutPosition == 0) {
                            swipeBlocked = false
                            listener.run { if (!isSwipeBlocked()) { touchHelper.startSwipe(this@VoiceViewHolder) } else { swipeBlocked = true } }
                        }
                    }
                    MotionEvent.ACTION_UP -> view.performClick()
                    else -> {}
                }
                // 同一卡片的所有事件均需消费
                true
            }
            binding.recyclerView.adapter = LabelAdapter()
            (binding.recyclerView.layoutManager as? FlexboxLayoutManager)?.setFlexDirection(0)
        }

        /**
         * The tag list is unfrozen, its tags are replaced with tagInterList followed by tagList,
         * and the posted task freezes it again 100 ms later.
         */
        override fun bind(model: DynamicModel) {
            binding.dynamicModel = model
            binding.setViewHolder(this)
            binding.recyclerView.suppressLayout(false)
            binding.svgaImage.startAnimation()
            val tags = mutableListOf<UserTagModel>()
            model.moment?.userInfo?.tagInterList?.let { tags.addAll(it) }
            model.moment?.userInfo?.tagList?.let { tags.addAll(it) }
            (binding.recyclerView.adapter as? LabelAdapter)?.replaceTags(tags)
            binding.recyclerView.postDelayed({ binding.recyclerView.suppressLayout(true) }, 100L)
        }

        fun openProfile(view: View) {
            // Navigation happens only when a userId exists, and the id is passed as a string
            // extra.
            binding.dynamicModel?.moment?.userInfo?.userId?.apply {
                ARouter.getInstance()
                        .build("/minemodule/personal/PersonalActivity")
                        .withString("currentPersonId", this.toString())
                        .navigation()
            }
        }

        /**
         * A press records x and clears the block. A move is compared with that press point; for
         * example, down at 100 and a move to 112 gives 12 and starts a swipe, while a move to 105
         * gives 5 and does nothing.
         */
        fun handleTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    swipeBlocked = false
                }
                MotionEvent.ACTION_MOVE -> {
                    // 横向移动超过阈值后才开始滑动卡片
                    if (abs(downX - event.x) > 10f && !swipeBlocked) {
                        listener.run { if (!isSwipeBlocked()) { touchHelper.startSwipe(this@VoiceViewHolder) } else { swipeBlocked = true } }
                    }
                    // 移动事件不消费
                    return false
                }
                // A release opens the profile unless this gesture's swipe was refused.
                MotionEvent.ACTION_UP -> if (!swipeBlocked) openProfile(view)
                else -> { }
            }
            return true
        }

        /**
         * Only sets the model's state from the shared AudioPlayer: if it is playing the state
         * becomes Pause, otherwise Play.
         */
        fun toggleMusic(view: View) {
            binding.dynamicModel?.run {
                state = if (AudioPlayer.getInstance().isPlaying)
                    DynamicModel.PlayState.Pause
                else DynamicModel.PlayState.Play
            }
        }

    }

    /**
     * A common base lets onBindViewHolder call bind on either card type.
     */
    abstract class VoiceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(model: DynamicModel)

    }

}

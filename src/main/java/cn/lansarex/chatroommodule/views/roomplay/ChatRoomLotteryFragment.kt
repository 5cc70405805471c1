/*
 * Shows a room lottery setup page where the user picks one winning range and one winner count from
 * server-supplied lists, then starts the lottery. The config comes from the view model's
 * lotteryConfig LiveData, fetched by the current room id in initData, and it fills the two
 * adapters. Two fragment-held indices mark the chosen rows, and the adapters' bind callbacks
 * compare each row's position against them to pick a background. Pressing send reads the config
 * entries at those indices, calls startLottery in the view model's scope and then tells
 * resultCallback to reset its slide.
 */
package cn.lansarex.chatroommodule.views.roomplay

import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.databinding.FragmentRoomLotteryBinding
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.viewModels.roomplay.ChatRoomLotteryVM
import cn.lansarex.commlib.model.LotteryConfigItem
import cn.lansarex.commlib.tracking.Tracker
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.bindAdapter
import com.quavivex.base.ext.setupRecyclerView
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.quavivex.base.ui.listener.TouchFeedbackListener
import kotlinx.coroutines.launch

class ChatRoomLotteryFragment : BaseMvvmFragment<FragmentRoomLotteryBinding, ChatRoomLotteryVM>() {

    private val viewCache = mutableMapOf<Int, View>() // 用于缓存视图
    private var lotteryTag: String? = null

    // Notified once a lottery has been started
    var resultCallback: ChatRoomPlayFragment.PageScrollListener? = null

    fun setLotteryTagValue(lotteryTag: String?) {
        this.lotteryTag = lotteryTag
    }

    /**
     * Indices into config.range and config.amounts. They start at 0, so the first item of each
     * list shows as selected, and they are kept when setItems replaces the lists.
     */
    private var selectedRangeIndex = 0
    private var selectedAmountIndex = 0

    /**
     * The full bind sets the text and the background. The payload bind runs for
     * notifyItemChanged(pos, 0) and only swaps the background, leaving the text as it was.
     */
    private val rangeAdapter by bindAdapter<LotteryConfigItem>(this, // 中奖范围
        R.layout.room_lottery_item_range,
        { holder, item ->
            holder.getView<TextView>(R.id.tvRange).apply {
                text = item.name
                // For example, with selectedRangeIndex 2, row 2 gets the select background and
                // every other row gets the unselect one.
                if (holder.absoluteAdapterPosition == selectedRangeIndex) {
                    setBackgroundResource(R.drawable.room_lottery_config_select_bg)
                } else {
                    setBackgroundResource(R.drawable.room_lottery_config_unselect_bg)
                }
            }
        },
        { holder, item, payload ->
            holder.getView<TextView>(R.id.tvRange).apply {
                if (holder.absoluteAdapterPosition == selectedRangeIndex) {
                    setBackgroundResource(R.drawable.room_lottery_config_select_bg)
                } else {
                    setBackgroundResource(R.drawable.room_lottery_config_unselect_bg)
                }
            }
        })

    /**
     * Same two-callback scheme as rangeAdapter, keyed on selectedAmountIndex.
     */
    private val amountAdapter by bindAdapter<LotteryConfigItem>(this,
        R.layout.room_lottery_item_count,
        { holder, item ->
            holder.getView<TextView>(R.id.tvWinnerCount).apply {
                text = item.name
                if (holder.absoluteAdapterPosition == selectedAmountIndex) {
                    setBackgroundResource(R.drawable.room_lottery_config_select_bg)
                } else {
                    setBackgroundResource(R.drawable.room_lottery_config_unselect_bg)
                }
            }
        },
        { holder, item, payload ->
            holder.getView<TextView>(R.id.tvWinnerCount).apply {
                if (holder.absoluteAdapterPosition == selectedAmountIndex) {
                    setBackgroundResource(R.drawable.room_lottery_config_select_bg)
                } else {
                    setBackgroundResource(R.drawable.room_lottery_config_unselect_bg)
                }
            }
        })

    override fun initView() {
        super.initView()

        binding.sendText.setOnTouchListener(TouchFeedbackListener())

        // The adapters are attached to their RecyclerViews only while a context is available.
        context?.let {
            rangeAdapter.setupRecyclerView(it, binding.rangeList)
            amountAdapter.setupRecyclerView(it, binding.winnerCountList)
        }

        // A null config is ignored. Each non-null emission replaces both lists.
        viewModel.lotteryConfig.observe(this) {
            it?.let {
                rangeAdapter.setItems(it.range)
                amountAdapter.setItems(it.amounts)
            }
        }

        rangeAdapter.setOnItemClickListener { adapter, view, position ->
            val old = selectedRangeIndex
            // Tapping the row that is already selected does nothing and fires no tracking event.
            if (position == old) {
                return@setOnItemClickListener
            }
            selectedRangeIndex = position
            rangeAdapter.notifyItemChanged(old, 0)
            rangeAdapter.notifyItemChanged(position, 0)
            Tracker.event("TivwPaoJ7TfDGT5p")
        }

        amountAdapter.setOnItemClickListener { adapter, view, position ->
            val old = selectedAmountIndex
            if (position == old) {
                return@setOnItemClickListener
            }
            selectedAmountIndex = position
            amountAdapter.notifyItemChanged(old, 0)
            amountAdapter.notifyItemChanged(position, 0)
            Tracker.event("QeIkDdVQg0TJefEk")
        }

        setOnClickListeners(R.id.tvSend)
    }

    override fun initData() {
        super.initData()
        // With no current room id, nothing is fetched, so lotteryConfig stays empty and send does
        // nothing.
        RoomManager.RoomStateHolder.roomLiveData.value?.roomId?.let {
            viewModel.fetchRoomLotteryConfig(it)
        }
    }

    override fun onClick(id: Int) {
        super.onClick(id)
        if (id == R.id.tvSend) {
            viewModel.lotteryConfig.value?.let {
                // Only the chosen entries' value fields are sent. Their display names are used
                // just for the row text.
                val range = it.range[selectedRangeIndex].value
                val amount = it.amounts[selectedAmountIndex].value
                // Runs in the view model's scope, not the fragment's. onSlideReset follows the
                // startLottery call in the same coroutine and still runs when no room id is found.
                viewModel.viewModelScope.launch {
                    RoomManager.RoomStateHolder.roomLiveData.value?.roomId?.let {
                        viewModel.startLottery(range, amount, it)
                    }

                    resultCallback?.onSlideReset()
                }
            }
        }
    }

    /**
     * 清除缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Empties the view cache once the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}

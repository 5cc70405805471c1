/*
 * Shows a bottom sheet with two lists, participation range and winner count, both filled from
 * config. Each list keeps one selected index. A tap on a different row moves the selection,
 * refreshes the old and new rows and records a tracking event. The start button passes the values
 * of the two selected config items to the listener and closes the sheet.
 */
package cn.lansarex.chatroommodule.views.dialogs

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.chatroommodule.R
import cn.lansarex.commlib.model.LotteryConfig
import cn.lansarex.commlib.model.LotteryConfigItem
import cn.lansarex.commlib.tracking.Tracker
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.BaseLoadMoreAdapter
import com.quavivex.base.ext.setupAdapter
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.layout.BottomViewDialog

class RoomLotteryConfigDialog protected constructor() : BottomViewDialog(0, 0) {

    /**
     * The callback receives the items' value fields, not list positions.
     */
    interface LotterySelectListener {
        /**
         * @param range 参与范围
         * @param amount 中奖人数
         */
        fun onConfirm(range: Int, amount: Int)
    }

    private val rangeAdapter by notNullLazy<BaseLoadMoreAdapter<LotteryConfigItem, BaseViewHolder>>()
    private val amountAdapter by notNullLazy<BaseLoadMoreAdapter<LotteryConfigItem, BaseViewHolder>>()
    private lateinit var config: LotteryConfig
    private lateinit var rangeView: RecyclerView
    private lateinit var amountView: RecyclerView
    private var startButton: TextView? = null

    private var listener: LotterySelectListener? = null

    /**
     * Both indexes start at 0, so confirming without any tap sends the first range and the first
     * amount.
     */
    private var selectedRangeIndex = 0 // 参与范围选中项
    private var selectedAmountIndex = 0 // 中奖人数选中项

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        // 参与范围
        rangeView = dialogView.findViewById(R.id.rvRange)
        // 中奖人数
        amountView = dialogView.findViewById(R.id.rvWinnerCount)
        // 开始抽奖
        startButton = dialogView.findViewById(R.id.tvStart)
        // Only the start button is registered here; other clicks go to the base class through
        // dispatchClick.
        startButton?.setOnTouchListener(TouchFeedbackListener())
        bindClickListeners(
            startButton
        )
        // 适配器
        rangeAdapter.setupAdapter(activity, rangeView)
        amountAdapter.setupAdapter(activity, amountView)
        // The adapters are fed straight from config, so a list position matches the index used
        // into config.range and config.amounts on confirm.
        rangeAdapter.loadItems(config.range)
        amountAdapter.loadItems(config.amounts)
        // 事件
        // 参与范围
        rangeAdapter.setOnItemClickListener { _, _, position ->
            val previousIndex = selectedRangeIndex
            // A tap on the row that is already selected does nothing and records no event.
            if (position != previousIndex) {
                selectedRangeIndex = position
                // Passing a payload to both notifications lets the adapter redraw just the
                // selection state of the old and new rows rather than rebinding them fully.
                rangeAdapter.notifyItemChanged(previousIndex, 0)
                rangeAdapter.notifyItemChanged(position, 0)
                Tracker.event("TivwPaoJ7TfDGT5p")
            }
        }
        // 中奖人数
        amountAdapter.setOnItemClickListener { _, _, position ->
            val previousIndex = selectedAmountIndex
            if (position != previousIndex) {
                selectedAmountIndex = position
                amountAdapter.notifyItemChanged(previousIndex, 0)
                amountAdapter.notifyItemChanged(position, 0)
                Tracker.event("QeIkDdVQg0TJefEk")
            }
        }
    }

    override fun dispatchClick(v: View?) {
        if (v?.id == R.id.tvStart) {
            // The stored positions index directly into config's lists and must stay within their
            // bounds.
            this.listener?.onConfirm(config.range[selectedRangeIndex].value, config.amounts[selectedAmountIndex].value)
            dismissWithAnimation()
        } else super.dispatchClick(v)
    }

    override fun onDismissed(fromViewDismiss: Boolean) {
        super.onDismissed(fromViewDismiss)
        // Clearing the listener on dismiss means no confirm can reach the caller after the sheet
        // closes.
        listener = null
        Tracker.event("KVWEjvMuwWyXtv7E")
        Tracker.event("o74AZGvl8NC9n1Jl")
    }


}

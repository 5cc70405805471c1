/*
 * Shows up to three winner slots inside the given container, either as a running draw or as a
 * finished result. Each slot pairs a LotteryView with the gift image at the same index. The
 * winners list set by both show methods maps gift clicks back to a winner. Finish callbacks raise
 * finishedCount, and once it reaches the number of shown slots the status image switches to
 * finished and the listener gets onAllFinished.
 */
package cn.lansarex.chatroommodule.widget.lottery

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.chatroommodule.R
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import com.quavivex.base.listener.ViewClickCallback
import com.quavivex.base.ext.hide
import com.quavivex.base.ext.show
import com.quavivex.base.ui.listener.TouchFeedbackListener
import java.util.Random

/**
 * 抽奖面板，统一管理 lotteryBg/lottery1-3/tvJoinCount 等控件 show/hide 及抽奖动画触发
 */
class LotteryPanel(private val container: ViewGroup) : ViewClickCallback {

    private val lotteryBg: View = container.findViewById(R.id.vLotteryBg)
    private val lottery1: LotteryView = container.findViewById(R.id.vLottery1)
    private val lottery2: LotteryView = container.findViewById(R.id.vLottery2)
    private val lottery3: LotteryView = container.findViewById(R.id.vLottery3)
    private val gift1: ImageView = container.findViewById(R.id.ivGift1)
    private val gift2: ImageView = container.findViewById(R.id.ivGift2)
    private val gift3: ImageView = container.findViewById(R.id.ivGift3)
    private val machine: ImageView = container.findViewById(R.id.ivMachine)
    private val joinCount: TextView = container.findViewById(R.id.tvJoinCount)
    private val winnerCount: TextView = container.findViewById(R.id.tvWinnerCount)
    private val status: ImageView = container.findViewById(R.id.ivStatus)

    private val lotteries = arrayOf(lottery1, lottery2, lottery3)
    private val gifts = arrayOf(gift1, gift2, gift3)
    /**
     * Counts finish callbacks since the last animated show; showLottery sets it to the winner
     * count instead.
     */
    private var finishedCount = 0
    /**
     * Null before any show and after reset, so gift clicks then resolve to no winner and finish
     * callbacks notify nothing.
     */
    private var winners: List<ChatRoomUserInfoModel>? = null
    private var listener: OnLotteryListener? = null

    init {
        machine.setOnClickListener(this)
        gift1.setOnClickListener(this)
        gift2.setOnClickListener(this)
        gift3.setOnClickListener(this)
        gift1.setOnTouchListener(TouchFeedbackListener())
        gift2.setOnTouchListener(TouchFeedbackListener())
        gift3.setOnTouchListener(TouchFeedbackListener())

        // Each slot's callback reveals only its own gift, so a gift appears only after its draw
        // ends, and then counts toward the all-finished check.
        lottery1.onLotteryFinishListener = object : LotteryView.OnLotteryFinishListener {
            override fun onFinish() {
                gift1.show()
                finishedCount++
                notifyIfAllFinished()
            }
        }
        lottery2.onLotteryFinishListener = object : LotteryView.OnLotteryFinishListener {
            override fun onFinish() {
                gift2.show()
                finishedCount++
                notifyIfAllFinished()
            }
        }
        lottery3.onLotteryFinishListener = object : LotteryView.OnLotteryFinishListener {
            override fun onFinish() {
                gift3.show()
                finishedCount++
                notifyIfAllFinished()
            }
        }
    }

    fun setOnLotteryListener(listener: OnLotteryListener?) {
        this.listener = listener
    }

    /** 展示抽奖面板并启动中奖动画 */
    fun showLotteryWithWinners(joinSum: Int, joinUsers: List<ChatRoomUserInfoModel>, winnerList: List<ChatRoomUserInfoModel>) {
        winners = winnerList
        container.show()
        finishedCount = 0
        joinCount.text = joinSum.toString()
        val n = winnerList.size
        winnerCount.text = n.toString()
        val random = Random()
        // Slots below n start a draw over joinUsers that ends on their own winner. With n = 2,
        // slots 0 and 1 each run for 3000 plus 0 to 999, so they stop at different moments, and
        // slot 2 is hidden. Winners past the third get no slot, but winnerCount still shows n.
        lotteries.forEachIndexed { index, lottery ->
            if (index < n) {
                lottery.show()
                lottery.startLottery(joinUsers, winnerList[index], 3000 + random.nextInt(1000))
            } else {
                lottery.hide()
            }
        }
        // Counts 2 and 3 have their own background; 0, 1 or more than 3 fall back to the
        // single-slot image.
        lotteryBg.setBackgroundResource(
            when (n) {
                2 -> R.mipmap.room_lottery_bg_two
                3 -> R.mipmap.room_lottery_bg_three
                else -> R.mipmap.room_lottery_bg_one
            }
        )
        gifts.forEach { it.hide() }
        status.setImageResource(R.mipmap.room_lottery_doing)
    }

    /** 静态展示所有中奖者 */
    fun showLottery(joinSum: Int, winnerList: List<ChatRoomUserInfoModel>) {
        winners = winnerList
        container.show()
        // No animation runs here, so isAllFinished reads true right away.
        finishedCount = winnerList.size
        joinCount.text = joinSum.toString()
        val n = winnerList.size
        winnerCount.text = n.toString()
        lotteries.forEachIndexed { index, lottery ->
            if (index < n) {
                lottery.show()
                gifts[index].show()
                lottery.showWinner(winnerList[index])
            } else {
                gifts[index].hide()
                lottery.hide()
            }
        }
        lotteryBg.setBackgroundResource(
            when (n) {
                2 -> R.mipmap.room_lottery_bg_two
                3 -> R.mipmap.room_lottery_bg_three
                else -> R.mipmap.room_lottery_bg_one
            }
        )
        status.setImageResource(R.mipmap.room_lottery_finish)
    }

    private fun notifyIfAllFinished() {
        val ws = winners
        // A null or empty list never reports completion, so a callback that arrives after reset
        // does nothing.
        if (ws.isNullOrEmpty()) return
        // With n winners, the nth finish callback triggers this, capped at the number of views.
        if (finishedCount >= minOf(ws.size, lotteries.size)) {
            status.setImageResource(R.mipmap.room_lottery_finish)
            listener?.onAllFinished()
        }
    }

    /**
     * With 3 winners and two finishes, 2 >= 3 is false. With winners null, it is 0 >= 0, so it
     * reads true.
     */
    val isAllFinished: Boolean
        /** 检查是否所有中奖者动画都已结束 */
        get() = finishedCount >= minOf(winners?.size ?: 0, lotteries.size)

    /** 取消所有正在转动的 LotteryView，并清空中奖者列表 */
    fun reset() {
        // finishedCount is left as is; the next show call sets it again.
        lottery1.cancel()
        lottery2.cancel()
        lottery3.cancel()
        winners = null
    }

    interface OnLotteryListener {
        fun onGiftSelected(winner: ChatRoomUserInfoModel)
        fun onAllFinished()
    }

    override fun onViewClick(view: View) {
        // A gift picks the winner at its own index. The machine image or a missing entry gives
        // null, so no onGiftSelected is sent.
        val winner = when (view) {
            gift1 -> winners?.getOrNull(0)
            gift2 -> winners?.getOrNull(1)
            gift3 -> winners?.getOrNull(2)
            else -> null
        }
        winner?.let { listener?.onGiftSelected(it) }
    }

}

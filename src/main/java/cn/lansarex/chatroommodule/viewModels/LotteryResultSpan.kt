/*
 * Colored clickable text span that, when tapped, logs a tracking event and opens the lottery
 * result panel for the body it was built with.
 */
package cn.lansarex.chatroommodule.viewModels

import android.view.View
import cn.lansarex.commlib.model.chatRoom.RoomLotteryResultBody
import cn.lansarex.commlib.tracking.Tracker
import com.quavivex.base.ui.span.ColoredClickableSpan as ColorClickableSpan

internal class LotteryResultSpan(
    val viewModel: ChatRoomNormalNewVM,
    val body: RoomLotteryResultBody,
    color: Int
) : ColorClickableSpan(color) {
    override fun onClick(widget: View) {
        Tracker.event("y16wSOKek5pugkIo")
        // lotteryResultContainer must be set on the view model before the span is tapped.
        viewModel.lotteryResultContainer!!.showLotteryResult(body)
    }
}

/*
 * Binds party room seats in a grid, handing each RoomMicModel to the PartySeatView in its row. The
 * edit flag, mic listener and top-gift list it passes along are held in adapter fields.
 * pendingAction and pendingArg form a one-shot emoji that the next bind plays and then clears.
 * When the adapter is attached to a GridLayoutManager, a span lookup makes the first position span
 * four columns.
 */
package cn.lansarex.chatroommodule.viewModels.adapters

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.widget.PartySeatView
import cn.lansarex.commlib.model.chatRoom.RoomMaxGiftModel
import cn.lansarex.commlib.model.chatRoom.RoomMicModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RoomPartySeatAdapter :
    BaseQuickAdapter<RoomMicModel, BaseViewHolder>(R.layout.room_party_seat_item) {
    private var seatEditable: Boolean = false
    /**
     * The pending emoji is consumed by the first convert that finds both values present.
     */
    private var pendingAction: String? = null
    private var pendingArg: String? = null
    private var roomMicListener: PartySeatView.RoomMicListener? = null
    private var roomMaxGiftList: List<RoomMaxGiftModel>? = null
    private var spanSizeLookup: GridSpanSizeLookup? = null
    override fun convert(holder: BaseViewHolder, item: RoomMicModel) {
        val seatView = holder.getView<PartySeatView>(R.id.vPartySeat)
        seatView.setRoomMicListener(roomMicListener)
        // Passes the seat's absolute adapter position and the total seat count so the view can
        // tell where it sits.
        seatView.bindMic(item, seatEditable, holder.absoluteAdapterPosition, data.size)
        seatView.setRoomMaxGiftList(roomMaxGiftList)
        val arg = pendingArg
        // The emoji plays only when both the action and the argument are non-null. Clearing them
        // right after means only one seat, whichever binds next, plays it.
        if (arg != null) {
            val action = pendingAction
            if (action != null) {
                seatView.playEmoji(action, arg)
                pendingAction = null
                pendingArg = null
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // One lookup instance is created lazily and reused if the adapter is attached again.
            if (spanSizeLookup == null) {
                spanSizeLookup = GridSpanSizeLookup()
            }
            layoutManager.spanSizeLookup = spanSizeLookup
        }
    }

    class GridSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Position 0 takes 4 spans and every other seat takes 1. With a span count of 4, the
            // first seat fills the top row and the rest sit four per row.
            return if (position == 0) {
                4
            } else {
                1
            }
        }
    }
}

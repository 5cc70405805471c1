/*
 * Draws music room mic seats from nullable RoomMicModel items. An occupied seat shows the user's
 * avatar, an aperture from their pendant, a host tag and possibly a bubble gift, while a seat
 * without userInfo shows the empty-mic image. setGiftList stores the gift list and rebinds every
 * seat. convert matches gifts to seat users by id, and bubble clicks pass through
 * dispatchBubbleGiftClick to the listener set with setBubbleGiftListener.
 */
package cn.lansarex.chatroommodule.viewModels.adapters

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.lansarex.chatroommodule.R
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.model.chatRoom.RoomMaxGiftModel
import cn.lansarex.commlib.model.chatRoom.RoomMicModel
import cn.lansarex.commlib.utils.ImageLoader2
import cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MusicRoomMicAdapter :
    BaseQuickAdapter<RoomMicModel?, BaseViewHolder>(R.layout.item_chat_room_music_seat) {

    /**
     * Gifts shown as bubbles on the seat whose user id matches the gift's toUser id; when this is
     * null or empty, every bubble stays hidden.
     */
    private var giftList: List<RoomMaxGiftModel>? = null

    interface BubbleGiftListener {
        fun onClickBubbleGift(gift: RoomMaxGiftModel)
    }

    /**
     * When no listener is set, bubble clicks do nothing.
     */
    private var bubbleGiftListener: BubbleGiftListener? = null

    fun setBubbleGiftListener(listener: BubbleGiftListener?) {
        bubbleGiftListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: RoomMicModel?) {
        // A null item returns before any view is touched, so its holder keeps whatever the
        // previous binding left.
        if (item == null) return
        val hostTextView = holder.getView<TextView>(R.id.tv_room_host)
        val emptyMicImageView = holder.getView<ImageView>(R.id.iv_empty_mic)
        val micImageView = holder.getView<CheesePerfectAvatarView>(R.id.iv_mic_view)
        val bubbleGiftLayout = holder.getView<RelativeLayout>(R.id.rl_bubble)
        val bubbleGiftImageView = holder.getView<ImageView>(R.id.iv_bubble_gift)
        // The host tag appears only when roomRole is exactly the string "1".
        if (item.userInfo != null && item.userInfo.roomRole == "1") {
            hostTextView.visibility = View.VISIBLE
        } else {
            hostTextView.visibility = View.GONE
        }
        if (item.userInfo != null) {
            emptyMicImageView.visibility = View.GONE
            micImageView.visibility = View.VISIBLE
            micImageView.setAvatarUrl(item.userInfo.avatar)
            // 光圈效果
            micImageView.clearAperture()
            var userPendant: ChatRoomUserInfoModel.UserBackpackPoList? = null
            // Only the first backpack entry with type 30013 is used. Its svgaUrl takes precedence
            // over iconUrl, and if both are empty no aperture is set.
            for (data in item.userInfo.userBackpackPoList) {
                if (data.type == 30013) {
                    userPendant = data
                    break
                }
            }
            userPendant?.let {
                if (!TextUtils.isEmpty(it.svgaUrl)) {
                    micImageView.setApertureSvgaUrl(it.svgaUrl)
                } else if (!TextUtils.isEmpty(it.iconUrl)) {
                    micImageView.setApertureIconUrl(it.iconUrl)
                }
            }
            // The bubble is hidden first, and any gift that matches this seat's user turns it back
            // on.
            bubbleGiftLayout.visibility = View.GONE
            if (giftList != null && giftList!!.size != 0) {
                for (gift in giftList!!) {
                    // The seat user's id is converted with toInt before comparing. The loop does
                    // not stop at a match, so if several gifts target one user, the last one sets
                    // the icon and the click listener.
                    if (gift.toUser.id == item.userInfo.id.toInt()) {
                        bubbleGiftLayout.visibility = View.VISIBLE
                        ImageLoader2.getInstance()
                            .displayImage(context, bubbleGiftImageView, gift.gift.giftIconUrl)
                        // The listener is read when the click happens, so one set after binding
                        // still receives the click.
                        bubbleGiftLayout.setOnClickListener {
                            dispatchBubbleGiftClick(this, gift, it)
                        }
                    }
                }
            }
        } else {
            emptyMicImageView.visibility = View.VISIBLE
            micImageView.visibility = View.GONE
            bubbleGiftLayout.visibility = View.GONE
        }
    }

    private fun dispatchBubbleGiftClick(
        adapter: MusicRoomMicAdapter,
        gift: RoomMaxGiftModel,
        view: View
    ) {
        adapter.bubbleGiftListener?.onClickBubbleGift(gift)
    }

    fun setGiftList(list: List<RoomMaxGiftModel>?) {
        giftList = list
        // Every seat is rebound because any seat's bubble may appear or disappear with the new
        // list.
        notifyDataSetChanged()
    }
}

/*
 * Abstract ConstraintLayout base for gift panels, so callers can drive any concrete gift view
 * through one type. Subclasses handle gift counts, gift animations, mic lists, room or user info,
 * send-button state and the click and hide listeners. The @JvmOverloads constructor provides the
 * one-, two- and three-argument View constructors that Java callers and XML inflation expect.
 */
package cn.lansarex.gates.gift

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.model.chatRoom.RoomMicModel

abstract class AbsGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    abstract fun setGiftCount(giftCount: Int)
    abstract fun showGiftAnimation(content: String, count: Int)
    /**
     * isShow defaults to false when omitted.
     */
    abstract fun setRoomMics(mics: List<RoomMicModel>, isShow: Boolean = false)
    abstract fun setGiftHideListener(listener: GiftHideListener)
    abstract fun setGiftViewInfo(info: ChatRoomUserInfoModel)
    /**
     * Overload that takes a room String instead of a ChatRoomUserInfoModel.
     */
    abstract fun setGiftViewInfo(room: String)
    abstract fun setOnGiftClickListener(listener: GiftClickListener)
    abstract fun setSendClickStatus(status: Boolean)
    abstract fun setSendSuccessCount(nowCount: Int)
}

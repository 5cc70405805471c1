/*
 * Opens the gift panel on the topmost activity, either aimed at one chat-room user or, when no
 * user is given, loaded with the room's current mic seats. As a default interface method,
 * implementers get it with no code of their own.
 */
package cn.lansarex.chatroommodule.feature

import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.provider.RoomSeatManager
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.gift.GiftView
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.ext.findViewOfType
import com.quavivex.base.ext.isShowing
import com.quavivex.base.ext.show
import com.quavivex.base.ui.stub.SimpleViewStub

interface GiftInfoReceiver {
    fun updateGiftInfo(userInfo: ChatRoomUserInfoModel?) {
        val topActivity = ActivityStack.getInstance().topActivity ?: return
        // Reuse an attached gift panel, otherwise inflate it from the stub
        val giftView = topActivity.window.decorView.findViewOfType(GiftView::class.java)
            ?: topActivity.findViewById<SimpleViewStub>(R.id.svsGift)?.inflate { GiftView(topActivity) }
            ?: return
        // A panel already on screen is left as it is, so a second call never changes its target.
        if (giftView.isShowing) return

        if (userInfo != null) {
            giftView.setGiftViewInfo(userInfo)
        } else {
            // A null user means room-wide gifting, and the boss-mic flag falls back to false when
            // the remote config is absent.
            giftView.setRoomMics(
                RoomSeatManager.micList,
                AppMemory.apolloBasicConfig?.chatRoom?.showBossMic ?: false
            )
        }
        giftView.show()
    }
}

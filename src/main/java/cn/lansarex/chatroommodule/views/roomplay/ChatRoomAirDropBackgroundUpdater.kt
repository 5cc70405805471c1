/*
 * Swaps the two background views of an air drop row between selected and unselected drawables. The
 * choice rests only on the payload being the Boolean true, so rebinds can repaint just the
 * selection state without touching the row's other content.
 */
package cn.lansarex.chatroommodule.views.roomplay

import android.view.View
import cn.lansarex.chatroommodule.R
import cn.lansarex.commlib.model.chatRoom.ChatRoomAirDropConfig
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.activity.AppContextHolder

internal object ChatRoomAirDropBackgroundUpdater :
    (BaseViewHolder, ChatRoomAirDropConfig, Any) -> Unit {
    override fun invoke(holder: BaseViewHolder, item: ChatRoomAirDropConfig, payload: Any) {
        // Only a payload equal to true picks the selected look; false, or any other value, falls
        // to the unselected drawables.
        if (payload == true) {
            holder.getView<View>(R.id.vBg).setBackground(AppContextHolder.getDrawable(R.drawable.bg_chat_room_air_drop_list))
            holder.getView<View>(R.id.vRightBg).setBackground(AppContextHolder.getDrawable(R.drawable.bg_chat_room_air_drop_list_right))
        } else {
            holder.getView<View>(R.id.vBg)
                .setBackground(AppContextHolder.getDrawable(R.drawable.bg_chat_room_air_drop_list_unselect))
            holder.getView<View>(R.id.vRightBg).setBackground(AppContextHolder.getDrawable(R.drawable.bg_chat_room_air_drop_list_right_unselect))
        }
    }
}

/*
 * Shows the current room notice in a popup below a view when that view is clicked, and reports a
 * tracking event. Each click inflates a new popup layout, reads the notice from the room live data
 * at that moment, and shows it as a focusable, scrollable drop-down. The tracked content gets one
 * of two prefixes, depending on whether the notice equals a fixed default text.
 */
package cn.lansarex.chatroommodule.binder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.lansarex.chatroommodule.databinding.RoomNoticePopupBinding
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.onViewClick

class RoomNoticeBinder(tvNotice: View) {
    private val noticeView = tvNotice

    init {
        noticeView.onViewClick {
            val binding =
                RoomNoticePopupBinding.inflate(LayoutInflater.from(it.context))
            PopupWindow(
                binding.root,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            ).apply {
                isOutsideTouchable
                // Read on each click, so the popup shows the notice current at that moment; it is
                // null when no room is loaded.
                val notice = RoomManager.RoomStateHolder.roomLiveData.value?.notice
                binding.chatRoomNoticeText.text = notice;
                // Lets a long notice scroll inside the text view instead of growing the popup.
                binding.chatRoomNoticeText.movementMethod = ScrollingMovementMethod.getInstance()
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Anchored under the clicked view, with no horizontal shift and a 10 dp vertical
                // gap.
                showAsDropDown(it, 0, dpToPxRounded(10))
                val eventParams = EventParams()
                // TextUtils.equals accepts null, so a missing notice takes the else branch and the
                // text "null" is appended to that prefix.
                if (TextUtils.equals(notice, "欢迎来到我的房间")) {
                    eventParams.put("Ancontent", "默认公告:" + notice)
                } else {
                    eventParams.put("Ancontent", "房主编辑的公告:" + notice)
                }
                Tracker.eventWithParams("vxWER0aHlU1KTXhB", eventParams)
            }
        }
    }
}

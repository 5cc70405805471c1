/*
 * Shows the lock view only while the room model says it is locked. Clicks open the unlock dialog
 * on the top activity, but only when the current role is "1".
 */
package cn.lansarex.chatroommodule.binder

import android.view.View
import androidx.lifecycle.Observer
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.views.dialogs.RoomUnlockDialog
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.commlib.tracking.Tracker
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.ext.visibleOrGone

class RoomLockBinder(vLock: View) : Observer<Any?> {

    private val lockView: View = vLock

    init {
        lockView.setOnClickListener { onLockClick(it) }
    }

    override fun onChanged(o: Any?) = updateLock(o as ChatRoomModel?)

    private fun onLockClick(view: View) {
        if (RoomManager.RoomStateHolder.currentRole == "1") {
            Tracker.event("1Kt9eI9ww7XCakyC")
            ActivityStack.getInstance().topActivity?.let {
                RoomUnlockDialog().show(it)
            }
        }
    }

    fun updateLock(model: ChatRoomModel?) {
        // A null model or a null flag counts as unlocked, so the view is hidden.
        val locked = model?.locked == true
        lockView.visibleOrGone(locked)
    }
}

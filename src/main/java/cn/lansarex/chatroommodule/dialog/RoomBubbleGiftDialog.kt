/*
 * Centered dialog that shows one gift sent to the room: the gift icon and name, and the sender's
 * avatar and nickname. A tracking event is recorded when the dialog is constructed, and another
 * when it is dismissed with a true cancel flag. Tapping the sender area opens that user's profile
 * and then closes the dialog.
 */
package cn.lansarex.chatroommodule.dialog

import android.app.Activity
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.databinding.RoomBubbleGiftDialogBinding
import cn.lansarex.commlib.model.chatRoom.RoomMaxGiftModel
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.mine.IMineService
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.setDebouncedClick
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog

class RoomBubbleGiftDialog(roomMaxGiftModel: RoomMaxGiftModel) :
    CenterBindingDialog<RoomBubbleGiftDialogBinding>() {

    /**
     * Used only by onBindingReady, so the gift model must be complete before the binding is ready.
     */
    private val giftModel = roomMaxGiftModel
    
    override fun onBindingReady(activity: Activity, binding: RoomBubbleGiftDialogBinding) {
        super.onBindingReady(activity, binding)
        binding.bubbleIcon.loadImage(giftModel.gift.giftIconUrl)
        binding.cheese.loadAvatar(giftModel.fromUser.avatar, R.mipmap.avatar_default)
        binding.fromUser.text = giftModel.fromUser.nickName
        binding.giftName.text = giftModel.gift.giftName
        // The close button dismisses with true, while the sender tap below dismisses with false.
        binding.dialogClose.setOnClickListener {
            dismissWithAnimation(true)
        }
        binding.bubbleFromBg.setDebouncedClick {
            // If LinkHelper finds no IMineService, no profile opens, but the dialog is still
            // dismissed.
            LinkHelper.get<IMineService>()?.openProfile(giftModel.fromUser.id.toString())
            dismissWithAnimation(false)
        }
    }
    
    override fun onDismissed(cancel: Boolean) {
        super.onDismissed(cancel)
        // Only a true cancel flag is tracked, so dismissals with false record nothing here.
        if (cancel) Tracker.event("gAVIinus1JR62L5H")
    }

    init {
        Tracker.event("GeVuRMBAVyShL1js")
    }
}

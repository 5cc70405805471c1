/*
 * A ConstraintLayout that inflates the room invitation layout, gives it a RoomInvitationViewModel
 * and reports its own visibility changes to MatchingGuideRoomManager and Tracker. The
 * RandomRoomModel constructor stores the room model and then calls bindRoomType, so the view model
 * receives it. With any other constructor, roomModel stays null unless set elsewhere.
 */
package cn.lansarex.commlib.widgets.matchingGuideRoom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import cn.lansarex.commlib.R
import cn.lansarex.commlib.databinding.DialogRoomInvitationBinding
import cn.lansarex.commlib.model.chatRoom.RandomRoomModel
import cn.lansarex.commlib.tracking.Tracker

/**
 * 房间邀请
 */
class RoomInvitationView : ConstraintLayout {
    private var roomModel: RandomRoomModel? = null
    private var viewModel : RoomInvitationViewModel? = null
    private var roomType : String? = null
    /**
     * Android also calls this when an ancestor's visibility changes, so hiding a parent clears the
     * manager's showing flag as well.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if(visibility == View.GONE||visibility == View.INVISIBLE){
            MatchingGuideRoomManager.ins().setShowing(false)
        }
        if(visibility == View.VISIBLE){
            Tracker.event("eBFUJ2ePapUhouQv")
        }
    }
    constructor(context: Context):this(context,null)
    constructor(context: Context, attrs: AttributeSet?):this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr)
    /**
     * roomModel must be assigned before bindRoomType, because bindRoomType copies it into the new
     * view model.
     */
    constructor(context: Context,mRandomRoomModel: RandomRoomModel):this(context){
        roomModel = mRandomRoomModel
        bindRoomType(mRandomRoomModel.roomModeId.toString())
    }

    fun getVm(): RoomInvitationViewModel? {
        return viewModel
    }

    /**
     * Each call inflates another copy of dialog_room_invitation into this view and replaces
     * viewModel with a new one bound to that copy.
     */
    fun bindRoomType(type: String) {
        roomType =type
        var binding: DialogRoomInvitationBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_room_invitation,
            this,
            true
        )
        // attach runs last, after roomType and roomModel are set, because it starts the countdown
        // that can end in onFinished.
        viewModel =RoomInvitationViewModel().also {
            binding.guideRoom = it
            it.roomType.set(type)
            it.roomModel = roomModel
            it.attach(context, binding)
        }
    }
    val viewCache: MutableMap<Int, View> = mutableMapOf()

}

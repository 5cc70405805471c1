/*
 * Shows a dialog that invites the user into a chat room, filled with the room mode, the owner's
 * details and the online count from the model. The join button goes through EnterRoomManager,
 * which supplies a password. The dialog then registers a callback on the ChatRoomManager singleton
 * and joins by room id. callbackRegistered tracks whether that callback is still installed, and
 * the success, failure and close paths each set the callback back to null.
 */
package cn.lansarex.commlib.dialog

import android.app.Activity
import android.view.View
import cn.lansarex.commlib.R
import cn.lansarex.commlib.databinding.GuideJoinRoomBinding
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.model.GuideJoinRoomDialogModel
import cn.lansarex.commlib.ui.EnterRoomManager
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.setGone
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog

/**
 * 引导弹窗 房间
 */
class GuideJoinRoomDialog(private val model: GuideJoinRoomDialogModel) : CenterBindingDialog<GuideJoinRoomBinding>() {
    /**
     * Kept for EnterRoomManager in dispatchClick; it is lateinit, so it is valid only after
     * onBindingReady has run.
     */
    private lateinit var context: Activity

    /**
     * True while this dialog's callback is registered on ChatRoomManager.
     */
    private var callbackRegistered = false

    override fun onBindingReady(activity: Activity, binding: GuideJoinRoomBinding) {
        super.onBindingReady(activity, binding)
        this.context = activity
        // Mode ids are compared as strings: 1 and 5 share the normal icon, 3 and 6 the radio icon
        // and 2 the cp icon. Any other id, including a null rendered as "null", falls back to
        // normal.
        binding.ivRoomModelIcon.setBackgroundResource(
            when ("${model.roomModeId}") {
                "1" -> R.mipmap.room_build_mode_normal_48
                "2" -> R.mipmap.room_build_mode_cp_48
                "3" -> R.mipmap.room_build_mode_radio_48
                "5" -> R.mipmap.room_build_mode_normal_48
                "6" -> R.mipmap.room_build_mode_radio_48
                else -> R.mipmap.room_build_mode_normal_48
            }
        )
        binding.tvRoomModelName.text = model.roomModeName
        binding.tvRoomNum.text = "${model.onlineUserSize}"
        // let runs whether or not userInfoPo is null, so each owner field uses a safe call, and
        // tvContent is set from model either way.
        model.userInfoPo.let {
            binding.ifvAvatar.loadImage(it?.avatar)
            binding.roomOwnerName.text = it?.nickName
            binding.tvContent.text = model.content
            // The age is shown only when gender equals Gender.Woman.gender in string form; any
            // other value or null hides the label.
            if (it?.gender == "${Gender.Woman.gender}") {
                binding.tvGender.text = "${it?.age}"
            } else {
                binding.tvGender.setGone()
            }
        }
        SVGAParser(AppContextHolder.context)
            .decodeFromAssets(AppContextHolder.getString(R.string.mine_room_bolang), object : SVGAParser.ParseCompletion {
                override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                    binding.svgImageView.setImageDrawable(SVGADrawable(svgaVideoEntity))
                    binding.svgImageView.startAnimation()
                }

                // A failed decode leaves the wave animation blank.
                override fun onError() {}
            })
        // Routes clicks on both ids to dispatchClick.
        bindClickListenersById(R.id.ivClose, R.id.tvJoinRoom)
        binding.tvJoinRoom.setOnTouchListener(TouchFeedbackListener())
    }

    override fun dispatchClick(v: View?) {
        super.dispatchClick(v)
        when (v?.id) {
            R.id.ivClose -> {
                // Clears only while registered, so closing before a join leaves callbacks set
                // elsewhere untouched.
                if (callbackRegistered) {
                    callbackRegistered = false
                    ChatRoomManager.getInstance().setCallback(null)
                }
                dismissWithAnimation()
            }

            R.id.tvJoinRoom -> {
                // The callback is registered on the singleton before joining, so the result is not
                // missed. On success the dialog closes and the callback is cleared. On failure the
                // dialog stays open and the callback is cleared.
                EnterRoomManager(context).enterRoom("${model.roomId}") { password ->
                    callbackRegistered = true
                    ChatRoomManager.getInstance().setCallback(object : ChatRoomManager.RoomCallback {
                        override fun onSuccess() {
                            callbackRegistered = false
                            // The flag is reset before dismissal, so a later close click won't
                            // clear the callback a second time.
                            dismissWithAnimation()
                            ChatRoomManager.getInstance().setCallback(null)
                        }

                        override fun onFailed() {
                            callbackRegistered = false
                            ChatRoomManager.getInstance().setCallback(null)
                        }
                    })
                    // Runs inside the EnterRoomManager lambda, so the join happens only after it
                    // supplies the password, and always after the callback is set.
                    ChatRoomManager.getInstance().joinRoomById("${model.roomId}", password, model.id)
                }
            }
        }
    }
}

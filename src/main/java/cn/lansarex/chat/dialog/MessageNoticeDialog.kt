/*
 * Shows a centered notice for an incoming chat message from one user. It fills the binding with
 * both avatars, an optional screensaver video, the name with age and area, a verification icon and
 * the message, and its chat button dismisses the dialog and opens MessageActivity for that user.
 * showNextInQueue preloads any screensaver video first and then shows the dialog through
 * showInActivity, which skips it while a MessageActivity is open on the chat with this user.
 */
package cn.lansarex.chat.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.FrameLayout
import cn.lansarex.chat.R
import cn.lansarex.chat.im.TenCentIMManager
import cn.lansarex.chat.im.message.MessageActivity
import cn.lansarex.commlib.databinding.ChatMessageNoticeDialogBinding
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.mineModel.PersonalInfoModel
import cn.lansarex.commlib.user.toSquareMediumUrl
import cn.lansarex.commlib.user.toSquareMiniUrl
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.hideView
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.onLaidOut
import com.quavivex.base.ext.onSingleClick
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog
import com.quavivex.video.cache.VideoCache
import com.quavivex.video.view.ScaleType
import kotlinx.coroutines.launch

class MessageNoticeDialog(private val message: String, private val user: PersonalInfoModel) :
    CenterBindingDialog<ChatMessageNoticeDialogBinding>() {


    @SuppressLint("SetTextI18n")
    override fun onBindingReady(activity: Activity, binding: ChatMessageNoticeDialogBinding) {
        super.onBindingReady(activity, binding)
        binding.apply {
            ivBigAvatar.loadImage(user.avatar.toSquareMediumUrl())
            ivAvatar.loadImage(user.avatar.toSquareMiniUrl())
            if (!user.screensaverDto?.content.isNullOrEmpty()) {
                videoView.scaleType = ScaleType.CENTER_CROP
                // Playback starts only for non-empty screensaver content, and the big avatar stays
                // visible until the playback callback hides it.
                videoView.playVideo(user.screensaverDto.content) {
                    ivBigAvatar.hideView()
                }
            }
            tvName.text = user.nickName
            // An empty or null area gives just the age; otherwise the text is the area and the age
            // joined by a space.
            if (user.areaName.isNullOrEmpty()) {
                tvAge.text = user.age
            } else {
                tvAge.text = user.areaName + " " + user.age
            }
            // Waits for layout because tvAge's right edge is known only then, and places the icon
            // 5 dp to the right of it.
            tvAge.onLaidOut {
                (ivCertify.layoutParams as? FrameLayout.LayoutParams)?.leftMargin =
                    it.right + dpToPxRounded(5)
            }
            if (user.realChecked) {
                ivCertify.setImageResource(R.mipmap.chat_header_real_checked)
            } else {
                ivCertify.setImageResource(R.mipmap.chat_header_not_real_checked)
            }

            // The message is shown after a fixed prefix.
            tvContent.text = "对你说：$message"
            tvChat.setOnTouchListener(TouchFeedbackListener())
            tvChat.onSingleClick {
                dismissWithAnimation(false)
                // The ChatInfo marks both its source and its chat source as Message before the
                // chat screen starts.
                val chatInfo = ChatInfo()
                chatInfo.id = user.id
                chatInfo.chatName = user.nickName
                chatInfo.source = ChatInfo.SourceType.Message
                chatInfo.msgFromSource = ChatInfo.ChatSource.Message
                MessageActivity.start(activity, chatInfo)
            }
        }

    }


    // Not shown while the chat with this user is already open
    override fun showInActivity(activity: Activity) {
        if (activity is MessageActivity) {
            // Compares this user with the chat user held by TenCentIMManager, and on a match
            // returns without showing.
            if(user.id == TenCentIMManager.chatUserId) {
                return;
            }
        }
        super.showInActivity(activity)
    }


    // Preloads the screensaver video first, then shows on the current top activity
    fun showNextInQueue(activity: Activity) {
        if (user.screensaverDto?.content.isNullOrEmpty()) {
            showInActivity(activity)
        } else {
            // The preload runs in the dialog's scope, and afterwards the dialog goes to the
            // current top activity rather than the one passed in; if there is no top activity, the
            // dialog is not shown.
            scope.launch {
                VideoCache.preloadVideo(AppContextHolder.context, user.screensaverDto.content)
                ActivityStack.getInstance().topActivity?.let {
                    showInActivity(it)
                }
            }
        }
    }

}

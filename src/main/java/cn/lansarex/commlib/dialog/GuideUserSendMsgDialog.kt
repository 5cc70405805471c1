/*
 * Shows a centered dialog with a user's avatar, an optional intro video, their name, area and age,
 * a certification badge and a message, plus a chat button that opens the message screen for that
 * user. Callers go through prepareVideoAndShow. When the model has a poster video URL, the dialog
 * preloads that video in a coroutine and then shows itself. Otherwise it shows at once in the
 * given activity. initView then fills every view from the same model and wires the chat button.
 */
package cn.lansarex.commlib.dialog

import android.app.Activity
import android.widget.FrameLayout
import cn.lansarex.commlib.R
import cn.lansarex.commlib.databinding.ChatMessageNoticeDialogBinding
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.GuideCallUserDialogModel
import cn.lansarex.commlib.user.toSquareMediumUrl
import cn.lansarex.commlib.user.toSquareMiniUrl
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.afterLayout
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.gone
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.onClick
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.video.cache.VideoCache
import com.quavivex.video.view.ScaleType
import kotlinx.coroutines.launch

class GuideUserSendMsgDialog(private val model: GuideCallUserDialogModel) :
    CenterBindingDialog<ChatMessageNoticeDialogBinding>() {

    public override fun initView(activity: Activity, binding: ChatMessageNoticeDialogBinding) {
        super.initView(activity, binding)
        // The big avatar uses the medium square URL and the small one the mini URL. The big avatar
        // stays visible until the video callback hides it.
        binding.ivBigAvatar.loadImage(model.avatar.toSquareMediumUrl())
        binding.ivAvatar.loadImage(model.avatar.toSquareMiniUrl())
        // The `!!` on the next call relies on this non-empty check.
        if(!model.videoShow.isNullOrEmpty()){
            binding.videoView.scaleType = ScaleType.CENTER_CROP
            binding.videoView.playVideo(model.videoShow!!){
                // Hiding the large avatar from playVideo's callback lets the video take its place,
                // and only when a video was started.
                binding.ivBigAvatar.gone()
            }
        }
        binding.tvName.text = model.nickName
        // For example, area "X" and age "25" give "X 25", while a null or empty area shows just
        // "25".
        if(model.areaName.isNullOrEmpty()){
            binding.tvAge.text = model.age
        }else{
            binding.tvAge.text = "${model.areaName} ${model.age}"
        }
        // Place the certification icon right after the age text
        binding.tvAge.afterLayout {
            // The safe cast leaves the margin untouched if the badge is not in a FrameLayout.
            // Otherwise the badge sits 5dp past tvAge's right edge, measured after layout.
            val layoutParams = binding.ivCertify.layoutParams as? FrameLayout.LayoutParams
            layoutParams?.leftMargin = it.right + 5.dpToPxRounded()
        }
        if (model.realChecked) {
            binding.ivCertify.setImageResource(R.mipmap.chat_header_real_checked)
        } else {
            binding.ivCertify.setImageResource(R.mipmap.chat_header_not_real_checked)
        }
        binding.tvContent.text = "${model.msg}"

        binding.tvChat.setOnTouchListener(TouchFeedbackListener())
        binding.tvChat.onClick {
            // Dismisses before routing so the dialog does not stay above the chat screen.
            dismiss(false)
            val info = ChatInfo().apply {
                // The numeric id is passed as a string, and both source fields mark the chat as
                // coming from a message.
                id = model.id.toString()
                chatName = model.nickName
                source = ChatInfo.SourceType.Message
                msgFromSource = ChatInfo.ChatSource.Message
            }
            // The receiving screen must read the ChatInfo under the same "chatInfo" key.
            ARouter.getInstance().build("/module_chat/messageActivity")
                .withSerializable("chatInfo", info).navigation()
        }
    }

    fun prepareVideoAndShow(activity: Activity) {
        // A null or empty poster URL skips preloading.
        if (model.videoShowPoster.isNullOrEmpty()) {
            showInActivity(activity)
        } else {
            // Preload the poster video, then show on the current top activity
            scope.launch {
                VideoCache.preloadVideo(AppContextHolder.getContext(), model.videoShowPoster)
                // Uses the activity on top when preloading finishes rather than the one passed in.
                // If no activity is on top, the dialog is not shown.
                ActivityStack.getInstance().getTopActivity()?.let {
                    showInActivity(it)
                }
            }
        }
    }
}

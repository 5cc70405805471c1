/*
 * Binds a chat message about a past audio or video call into a bubble whose layout depends on
 * which side it sits on and on how the call ended. convert lets BaseMessageHolder bind the shared
 * parts first, then reads a CustomVoiceCallModel from the message's extra data. Keyed on isRead,
 * it mirrors margins, background, padding, text colour and icon side between an end-anchored and a
 * start-anchored bubble. Within each side, the body's status picks the label, the icon and which
 * of the two small avatars are shown. Taps on the bubble start a call through the adapter
 * listener, and taps on the avatar are forwarded with the message text.
 */
package cn.lansarex.chat.im.message.adapter.holder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import cn.lansarex.chat.R
import cn.lansarex.chat.im.message.adapter.MessageAdapter
import cn.lansarex.commlib.model.CustomVoiceCallModel
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import cn.lansarex.commlib.user.toSquareMiniUrl
import cn.lansarex.commlib.utils.DateUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.placeholderDrawable
import com.quavivex.base.ext.arrangeViews
import com.quavivex.base.ext.constrainEndTo
import com.quavivex.base.ext.constrainStartTo
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.getConstraintParams
import com.quavivex.base.ext.getEndParams
import com.quavivex.base.ext.getStartParams
import com.quavivex.base.ext.hide
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.marginParams
import com.quavivex.base.ext.setCompoundDrawables
import com.quavivex.base.ext.setEndMargin
import com.quavivex.base.ext.setStartMargin
import com.quavivex.base.ext.show
import com.quavivex.base.ext.updateEndMargin
import com.quavivex.base.ext.updateStartMargin
import com.quavivex.base.ext.withSize

/**
 * <p>
 * Description: 聊天消息：视频/音频通话
 * </p>
 */
class AudioCallHolder(
    showTimeMessages: MutableSet<out ChatMessageInfo2>,
    private val adapterListener: MessageAdapter.AdapterListener,
    private val avatarSize: Int = 24,
    @LayoutRes private val layoutRes: Int = R.layout.chat_msg_audio_call,
) : BaseMessageHolder(showTimeMessages, adapterListener) {

  init {
    // Only views registered here reach onChildViewClick, so a new clickable view in the layout
    // must be added to this list.
    addChildClickViewIds(R.id.clBg, R.id.ivAvatar)
  }

  /**
   * Both overrides hand the constructor values to BaseMessageHolder, so one holder class can serve
   * other layouts or avatar sizes.
   */
  override fun getAvatarSize() = avatarSize

  override fun getLayoutRes() = layoutRes

  override fun onChildViewClick(
    helper: BaseViewHolder, view: View, data: ChatMessageInfo2, position: Int
  ) {
    // The bubble and avatar are handled here; any other registered id falls through to the base
    // class handler.
    when (view.id) {
      R.id.clBg -> {
        //音频/视频通话
        if (data.messageType == 157) {
          // The first startCall argument is the same for both message types. Only the second
          // argument changes with messageType 157, the same value convert treats as a video call;
          // the literals are passed through unchanged.
          adapterListener.startCall(true, 3, 5)
        } else {
          adapterListener.startCall(true, 2, 5)
        }
      }
      // The avatar click passes data.text, not a user id field, to onAvatarClick.
      R.id.ivAvatar -> adapterListener.onAvatarClick(data.text)
      else -> super.onChildViewClick(helper, view, data, position)
    }
  }

  /**
   * Holders are recycled, so every view property set in one branch below must also be set in the
   * others, or the previous message's state stays visible.
   */
  override fun convert(helper: BaseViewHolder, item: ChatMessageInfo2) {
    super.convert(helper, item)
    val model = item.getExtraData<CustomVoiceCallModel>()
    // If there is no body, the method returns after the base binding, leaving the call views and
    // ivAvatar as the last bound message left them.
    val data = model.msgBody ?: return
    val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
    val clBg = helper.getView<View>(R.id.clBg)
    val ivAvatarSelf = helper.getView<ImageView>(R.id.ivAvatarSelf)
    val ivAvatarOther = helper.getView<ImageView>(R.id.ivAvatarOther)
    val tvCallState = helper.getView<TextView>(R.id.tvCallState)

    //视频通话
    val isVideo = item.messageType == 157
    //消息发送者的头像
    val ownerAvatar = item.timMessage.faceUrl.toSquareMiniUrl()
    // isRead decides the side: true takes the sender layout (end margins, sender background, icon
    // on the left), false takes the mirrored receiver layout.
    if (item.isRead) { //发出去的消息
      // Both margin updates use dp values converted to pixels, giving 16dp for the avatar and 66dp
      // for the bubble on the end side.
      ivAvatar.marginParams().getEndParams().updateEndMargin(0, dpToPx(16))
      clBg.marginParams().getEndParams().updateEndMargin(0, dpToPx(66))
      clBg.setBackgroundResource(R.drawable.chat_text_sender_bg)

      //两个头像的外边距
      ivAvatarOther.getConstraintParams()?.setEndMargin(0, dpToPxRounded(10))
      ivAvatarSelf.getConstraintParams()?.setEndMargin(0, dpToPxRounded(10))
      // The status text is stretched to MATCH_PARENT and its start is tied to the brLeft barrier
      // with a 10dp gap. The text colour set just after is -0x1, which as an ARGB int is opaque
      // white.
      tvCallState.getConstraintParams()?.run {
        withSize(ConstraintLayout.LayoutParams.MATCH_PARENT)
          ?.constrainStartTo(R.id.brLeft, dpToPxRounded(10))
      }
      //状态字配色
      tvCallState.setTextColor(-0x1)

      // The 15dp left padding keeps content off the bubble's start edge; the received branch puts
      // the same padding on the right instead.
      clBg.setPadding(dpToPxRounded(15), 0, 0, 0)
      // Any status other than 1 to 5 matches no branch, so the text, icon and small avatars keep
      // whatever the recycled view last showed.
      when (data.status) {
        // Statuses 1 and 2 render the same, showing only the sender's own avatar.
        1, 2 -> { //已取消
          tvCallState.text = "已取消"
          tvCallState.setCompoundDrawables(
            iconLeft =
              if (isVideo) R.mipmap.chat_msg_video_call_send else R.mipmap.chat_msg_audio_call_send_fail
          )

          //只显示自己的头像
          ivAvatarSelf.show()
          ivAvatarSelf.getConstraintParams()?.setEndMargin(0, dpToPxRounded(10))
          ivAvatarOther.hide()
          ivAvatarSelf.loadImage(ownerAvatar)
        }
        // A rejected call shows only the other party's avatar, taken from the body rather than
        // from the message.
        3 -> { //已拒绝
          tvCallState.text = "已拒绝"
          tvCallState.setCompoundDrawables(
            iconLeft =
              if (isVideo) R.mipmap.chat_msg_video_call_send else R.mipmap.chat_msg_audio_call_send_fail
          )

          //只显示对方头像
          ivAvatarOther.show()
          ivAvatarSelf.hide()
          ivAvatarOther.loadImage(data.otherAvatar.toSquareMiniUrl())
        }
        // The label is a fixed prefix plus the text that DateUtils.appendDuration builds from
        // data.duration in a new StringBuilder. Video and audio differ only in the prefix.
        4 -> { //音频/视频时长
          if (isVideo) {
            tvCallState.text = "视频时长${DateUtils.appendDuration(StringBuilder(), data.duration)}"
          } else {
            tvCallState.text = "连接时长${DateUtils.appendDuration(StringBuilder(), data.duration)}"
          }
          tvCallState.setCompoundDrawables(
            iconLeft =
              if (isVideo) R.mipmap.chat_msg_video_call_send else R.mipmap.chat_msg_audio_call_send_success
          )

          //显示自己和对方头像
          ivAvatarSelf.getConstraintParams()?.setEndMargin(0, dpToPxRounded(38))
          // The 38dp margin set just before widens the self avatar's end gap from 10dp, so both
          // avatars can be shown side by side. arrangeViews is then given the other avatar first
          // and the self avatar second.
          arrangeViews(ivAvatarOther, ivAvatarSelf)
          ivAvatarSelf.loadImage(ownerAvatar)
          ivAvatarOther.loadImage(data.otherAvatar.toSquareMiniUrl())
        }
        5 -> { //音频/视频 通话中断
          if (isVideo) {
            tvCallState.text = "视频中断${DateUtils.appendDuration(StringBuilder(), data.duration)}"
          } else {
            tvCallState.text = "通话中断${DateUtils.appendDuration(StringBuilder(), data.duration)}"
          }
          tvCallState.setCompoundDrawables(
            iconLeft =
              if (isVideo) R.mipmap.chat_msg_video_call_send else R.mipmap.chat_msg_audio_call_send_success
          )

          //显示自己和对方头像
          ivAvatarSelf.getConstraintParams()?.setEndMargin(0, dpToPxRounded(38))
          arrangeViews(ivAvatarOther, ivAvatarSelf)
          ivAvatarSelf.loadImage(ownerAvatar)
          ivAvatarOther.loadImage(data.otherAvatar.toSquareMiniUrl())
        }
      }
    } else { //收到的消息
      // The received side mirrors the sent one, using start margins of 16dp and 66dp and the
      // receiver background.
      ivAvatar.marginParams().getStartParams().updateStartMargin(0, dpToPx(16))
      clBg.marginParams().getStartParams().updateStartMargin(0, dpToPx(66))
      clBg.setBackgroundResource(R.drawable.chat_text_receiver_bg)

      //两个头像的外边距
      ivAvatarSelf.getConstraintParams()?.setStartMargin(0, dpToPxRounded(10))
      ivAvatarOther.getConstraintParams()?.setStartMargin(0, dpToPxRounded(10))
      tvCallState.getConstraintParams()?.run {
        constrainEndTo(R.id.brRight, dpToPxRounded(10))
      }
      //状态字配色
      tvCallState.setTextColor(Color.parseColor("#FF333333"))
      // The text colour set just before is parsed from an opaque ARGB string. The padding moves to
      // the right, and the status text is tied to the brRight barrier rather than brLeft.
      clBg.setPadding(0, 0, dpToPxRounded(15), 0)
      // Status handling matches the sent branch, except that icons go on the right and the 38dp
      // margin widens the other avatar's start gap instead of the self avatar's end gap.
      when (data.status) {
        1, 2 -> { //已取消
          tvCallState.text = "已取消"
          tvCallState.setCompoundDrawables(
            iconRight =
              if (isVideo) R.mipmap.chat_msg_video_call_receive else R.mipmap.chat_msg_audio_call_receive_fail
          )

          //只显示发送者头像
          ivAvatarSelf.show()
          ivAvatarOther.hide()
          ivAvatarSelf.loadImage(ownerAvatar)
        }
        3 -> { //已拒绝
          tvCallState.text = "已拒绝"
          tvCallState.setCompoundDrawables(
            iconRight =
              if (isVideo) R.mipmap.chat_msg_video_call_receive else R.mipmap.chat_msg_audio_call_receive_fail
          )

          //只显示对方头像
          ivAvatarOther.show()
          ivAvatarOther.getConstraintParams()?.setStartMargin(0, dpToPxRounded(10))
          ivAvatarSelf.hide()
          ivAvatarOther.loadImage(data.otherAvatar.toSquareMiniUrl())
        }
        4 -> { //音频/视频时长
          if (isVideo) {
            tvCallState.text = "视频时长${DateUtils.appendDuration(StringBuilder(), data.duration)}"
          } else {
            tvCallState.text = "连接时长${DateUtils.appendDuration(StringBuilder(), data.duration)}"
          }
          tvCallState.setCompoundDrawables(
            iconRight =
              if (isVideo) R.mipmap.chat_msg_video_call_receive else R.mipmap.chat_msg_audio_call_receive_success
          )

          //显示自己和对方头像
          ivAvatarOther.getConstraintParams()?.setStartMargin(0, dpToPxRounded(38))
          arrangeViews(ivAvatarOther, ivAvatarSelf)
          ivAvatarSelf.loadImage(ownerAvatar)
          ivAvatarOther.loadImage(data.otherAvatar.toSquareMiniUrl())
        }
        5 -> { //音频/视频 通话中断
          if (isVideo) {
            tvCallState.text = "视频中断${DateUtils.appendDuration(StringBuilder(), data.duration)}"
          } else {
            tvCallState.text = "通话中断${DateUtils.appendDuration(StringBuilder(), data.duration)}"
          }
          tvCallState.setCompoundDrawables(
            iconRight =
              if (isVideo) R.mipmap.chat_msg_video_call_receive else R.mipmap.chat_msg_audio_call_receive_success
          )

          //显示自己和对方头像
          ivAvatarOther.getConstraintParams()?.setStartMargin(0, dpToPxRounded(38))
          arrangeViews(ivAvatarOther, ivAvatarSelf)
          ivAvatarSelf.loadImage(ownerAvatar)
          ivAvatarOther.loadImage(data.otherAvatar.toSquareMiniUrl())
        }
      }
    }
    // The main avatar is loaded for every side and status, always with the sender's face URL and
    // the shared placeholder drawable.
    ivAvatar.loadImage(url = ownerAvatar, placeholder = placeholderDrawable)
  }
}

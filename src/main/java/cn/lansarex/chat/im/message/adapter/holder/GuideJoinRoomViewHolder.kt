/*
 * Renders a card that invites the user to join a room. It shows the room owner's avatar, the text,
 * a mode icon and name, and the online count, with a looping SVGA wave animation. Tapping join
 * hands the room id and join-guide id to the adapter listener. The animation is decoded from
 * assets on the first bind and the parsed entity is kept in the holder for every later item. It is
 * restarted when a view is attached and stopped when it is detached.
 */
package cn.lansarex.chat.im.message.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.lansarex.chat.R
import cn.lansarex.chat.im.message.adapter.MessageAdapter
import cn.lansarex.commlib.model.CustomGuideJoinRoomModel
import cn.lansarex.commlib.model.chat.ChatMessageInfo2

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.placeholderDrawable
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.LayoutParamsUtils
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.loadImage

class GuideJoinRoomViewHolder(showTimeMessages: Set<ChatMessageInfo2>, private val adapterListener: MessageAdapter.AdapterListener, override val itemViewType: Int = 28, override val layoutId: Int = R.layout.chat_msg_guide_join_room) :
    BaseMessageHolder(showTimeMessages, adapterListener) {

    /**
     * Shared by every item this holder binds; it stays null until the first decode finishes, so
     * binds before then each start their own decode.
     */
    private var svgaVideoEntity: SVGAVideoEntity? = null

    init {

        addChildClickViewIds(R.id.ivAvatar)
        // 自定义头像点击事件
        addChildClickViewIds(R.id.tvJoinRoom)
        // 加入房间点击事件
    }

    override fun onChildClick(holder: BaseViewHolder, view: View, info: ChatMessageInfo2, position: Int) {
        super.onChildClick(holder, view, info, position)
        // 头像点击事件
        if (view.id == R.id.ivAvatar) {
            adapterListener.onAvatarClick(info.text)
        } else if(view.id == R.id.tvJoinRoom){
            // The payload is read again at click time, and the tap is ignored when the payload or
            // its room id is null.
            val extraData = info.getExtraData<CustomGuideJoinRoomModel?>() ?: return
            val roomId = extraData.msgBody?.roomId
            if (roomId != null) {
                adapterListener.onJoinRoomClick(roomId, extraData.msgBody?.joinGuideId)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ChatMessageInfo2) {
        super.convert(helper, item)
        // Without a guide payload the binding stops here.
        val extraData = item.getExtraData<CustomGuideJoinRoomModel?>() ?: return

        val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
        val clContent = helper.getView<ConstraintLayout>(R.id.clContent)

        // Both the avatar and the card are pinned to the same edge, the avatar 16 dp in and the
        // card 66 dp in, and each side uses its own background drawable.
        if (item.isRead) {
            LayoutParamsUtils.endMargins(LayoutParamsUtils.toParentEnd(LayoutParamsUtils.editParams(ivAvatar)), 0, dpToPx(16))
            LayoutParamsUtils.endMargins(LayoutParamsUtils.toParentEnd(LayoutParamsUtils.editParams(clContent)), 0, dpToPx(66))
            clContent.setBackgroundResource(R.drawable.msg_guide_join_room_bg_sender)
        } else {
            LayoutParamsUtils.startMargins(LayoutParamsUtils.toParentStart(LayoutParamsUtils.editParams(ivAvatar)), 0, dpToPx(16))
            LayoutParamsUtils.startMargins(LayoutParamsUtils.toParentStart(LayoutParamsUtils.editParams(clContent)), 0, dpToPx(66))
            clContent.setBackgroundResource(R.drawable.msg_guide_join_room_bg_receiver)
        }
        val faceUrl = item.timMessage.faceUrl
        ivAvatar.loadImage(if (faceUrl.isNullOrEmpty()) "" else faceUrl + "!square_mini", placeholderDrawable)

        val image = helper.getView<ImageView>(R.id.ifvAvatar)
        image.loadImage(extraData.msgBody?.ownerAvatar)

        val tvContent = helper.getView<TextView>(R.id.tvContent)
        tvContent.text = extraData.msgBody?.content

        val ivRoomModel = helper.getView<ImageView>(R.id.ivRoomModel)
        // Because of toString, a null mode id becomes "null" and falls into the else branch with
        // the normal icon. Modes 1 and 5 map to normal, 2 to cp, and 3 and 6 to radio.
        val roomModeId = extraData.msgBody?.roomModeId.toString()
        ivRoomModel.setImageResource(when (roomModeId) {
            "1" -> R.mipmap.room_build_mode_normal_48
            "2" -> R.mipmap.room_build_mode_cp_48
            "3" -> R.mipmap.room_build_mode_radio_48
            "5" -> R.mipmap.room_build_mode_normal_48
            "6" -> R.mipmap.room_build_mode_radio_48
            else -> R.mipmap.room_build_mode_normal_48
        })
        val tvRoomModel = helper.getView<TextView>(R.id.tvRoomModel)
        tvRoomModel.text = extraData.msgBody?.roomModeName
        val tvRoomNum = helper.getView<TextView>(R.id.tvRoomNum)
        tvRoomNum.text = extraData.msgBody?.roomOnlineUserSize.toString()

        val svgaImageView = helper.getView<SVGAImageView>(R.id.svgaImageView)
        // The drawable is kept after a stop or detach, so the attach callback can restart the
        // animation on the same view without decoding again.
        svgaImageView.clearsAfterStop = false
        svgaImageView.clearsAfterDetached = false
        // The parsed animation is cached and reused for later items
        svgaVideoEntity?.let {
            svgaImageView.setImageDrawable(SVGADrawable(it))
            svgaImageView.startAnimation()
        } ?: run {
            val mSVGAParser = SVGAParser(AppContextHolder.getContext())
            // The asset name comes from a string resource. On success the entity is cached and the
            // animation starts on the view captured at this bind. An error leaves the cache null,
            // so the next bind tries again.
            mSVGAParser.decodeFromAssets(AppContextHolder.getString(R.string.room_bolang_black), object : SVGAParser.ParseCompletion {
                override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                    this@GuideJoinRoomViewHolder.svgaVideoEntity = svgaVideoEntity
                    svgaImageView.setImageDrawable(SVGADrawable(svgaVideoEntity))
                    //开始动画
                    svgaImageView.startAnimation()
                }

                override fun onError() {
                }
            })
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val view: SVGAImageView? = holder.getView(R.id.svgaImageView)
        // Restarts the animation each time a recycled or scrolled-in view becomes visible.
        view?.startAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val view: SVGAImageView? = holder.getView(R.id.svgaImageView)
        // Passing false stops playback but does not clear the drawable, which keeps the restart on
        // attach working.
        view?.stopAnimation(false)
    }

}

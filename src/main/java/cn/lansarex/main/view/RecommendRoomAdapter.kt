/*
 * Binds recommended chat rooms into list rows, each with an avatar, an online count, a name, a
 * tag, a mode icon and a looping SVGA animation. convert hands each item to bindRoom, which fills
 * the texts and the icon and then starts the animation. The asset is decoded only while the
 * adapter-wide videoEntity is still null. Attach and detach callbacks restart and stop that
 * animation, so rows that scroll off screen stop playing.
 */
package cn.lansarex.main.view

import android.widget.ImageView
import android.widget.TextView

import cn.lansarex.commlib.model.chatRoom.HomeRecommendRoomModel
import cn.lansarex.commlib.user.toSquareSmallUrl
import cn.lansarex.main.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.quavivex.base.utils.StringResUtils
import com.quavivex.base.ext.loadImage

class RecommendRoomAdapter : BaseQuickAdapter<HomeRecommendRoomModel, BaseViewHolder>(R.layout.main_item_recommend_room) {

    // Parsed once, then reused for every item of this adapter
    private var videoEntity: SVGAVideoEntity? = null

    override fun convert(helper: BaseViewHolder, item: HomeRecommendRoomModel) {

        bindRoom(helper, item)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        setAnimationWithStart(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        stopAnimation(holder)
    }

    private fun bindRoom(holder: BaseViewHolder, room: HomeRecommendRoomModel) {

        holder.getView<ImageView>(R.id.ifvAvatar).loadImage(room.roomImage.toSquareSmallUrl())
        holder.getView<TextView>(R.id.tvRoomPeopleNum).text = room.onlineUserSize.toString()
        holder.getView<TextView>(R.id.tvRoomName).text = room.roomName
        holder.getView<TextView>(R.id.tvRoomModelName).text = room.roomTagName
        // Mode ids map to icons by their string form. For example, id 2 gives the cp icon, while
        // 1, 5 and any unlisted id such as 4 get the normal icon.
        holder.getView<ImageView>(R.id.ivRoomModelIcon).setBackgroundResource(
            when (room.roomModeId.toString()) {
                "1" -> R.mipmap.room_build_mode_normal_48
                "2" -> R.mipmap.room_build_mode_cp_48
                "3" -> R.mipmap.room_build_mode_radio_48
                "5" -> R.mipmap.room_build_mode_normal_48
                "6" -> R.mipmap.room_build_mode_radio_48
                else -> R.mipmap.room_build_mode_normal_48
            }
        )


        holder.getView<SVGAImageView>(R.id.svgaImageView).apply {

            // While nothing has been decoded, the asset is parsed asynchronously and the view gets
            // its drawable only in onComplete. Until then the view keeps whatever it showed
            // before.
            if (videoEntity == null) {
                val parser = SVGAParser(StringResUtils.getContext())
                parser.decodeFromAssets(StringResUtils.getString(R.string.mine_room_bolang),
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                            videoEntity = svgaVideoEntity
                            val drawable = SVGADrawable(videoEntity!!)
                            this@apply.setImageDrawable(drawable)
                            this@apply.startAnimation()
                        }

                        override fun onError() {
                        }
                    })
            } else {
                // A new drawable is made on each bind, wrapping the same cached entity.
                val drawable = SVGADrawable(videoEntity!!)
                this.setImageDrawable(drawable)
                this.startAnimation()
            }
        }

    }

    /**
     * Runs the base adapter's detach hook first, then halts playback without clearing the current
     * frame. getViewOrNull means rows without the SVGA view are skipped instead of failing.
     */
    fun stopAnimation(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getViewOrNull<SVGAImageView>(R.id.svgaImageView)?.stopAnimation(false)
    }

    /**
     * Counterpart of stopAnimation: calls the base attach hook, then resumes playback on rows that
     * have an SVGA view.
     */
    fun setAnimationWithStart(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.getViewOrNull<SVGAImageView>(R.id.svgaImageView)?.startAnimation()
    }

}

/*
 * Binds chat-room models to list rows with load-more support. Each row gets a position-based
 * background, badges, name, avatar, online count, tag, a mode icon and a looping SVGA animation.
 * The animation is parsed from assets once and kept in svgaEntity, and rows bound after that reuse
 * it. The animation starts on bind, on attach and on a partial update carrying payload 1. It stops
 * on detach via releaseHolder.
 */
package cn.lansarex.cpmodule.views.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.commlib.model.chatRoom.NewChatRoomModel
import cn.lansarex.commlib.user.toSquareMiniUrl
import cn.lansarex.cpmodule.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.loadImage

class ChatRecommendAdapter : BaseQuickAdapter<NewChatRoomModel, BaseViewHolder>(R.layout.item_chat_room_model),
    LoadMoreModule {

    /**
     * Stays null until a parse completes; every row bound before then starts its own parse, and a
     * failed parse leaves it null so the next bind tries again.
     */
    private var svgaEntity: SVGAVideoEntity? = null

    companion object {}

    /**
     * A payload of 1 restarts the row's animation without a full rebind; other payloads do nothing
     * here.
     */
    override fun convert(holder: BaseViewHolder, item: NewChatRoomModel, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        payloads.forEach {
            if (it == 1) {
                holder.getViewOrNull<SVGAImageView>(R.id.peopleSvga)?.startAnimation()
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: NewChatRoomModel) {
        val userInfo = item.owner
        holder.getView<View>(R.id.vBg)
            .background =
            AppContextHolder.getDrawable(
                when ((holder.layoutPosition % 6)) {
                    0 -> R.drawable.chat_room_view_bg_0
                    1 -> R.drawable.chat_room_view_bg_1
                    2 -> R.drawable.chat_room_view_bg_2
                    3 -> R.drawable.chat_room_view_bg_3
                    4 -> R.drawable.chat_room_view_bg_4
                    else -> R.drawable.chat_room_view_bg_5
                }
            )

        // A null flag counts as false, so the badge is hidden.
        if (item.airdropFlag != true) {
            holder.setGone(R.id.ivAirDrop, true)
        } else {
            holder.setGone(R.id.ivAirDrop, false)
        }
        if (item.redPacketFlag != true) {
            holder.setGone(R.id.ivRedEnvelope, true)
        } else {
            holder.setGone(R.id.ivRedEnvelope, false)
        }

        holder.getView<TextView>(R.id.tvRoomName).text = item.roomName
        // Falls back to the owner's avatar, through its square mini URL, when the room image is
        // null or empty.
        if (item.roomImage.isNullOrEmpty())
            holder.getView<ImageView>(R.id.ifvAvatar).loadImage(userInfo.avatar.toSquareMiniUrl())
        else
            holder.getView<ImageView>(R.id.ifvAvatar).loadImage(item.roomImage)

        holder.getView<TextView>(R.id.tvRoomPeopleNum).text = item.onlineUserSize.toString()
        holder.getView<TextView>(R.id.tvRoomModelName).text = item.roomTagName
        // Mode ids 5 and 6 reuse the normal and radio icons, and any other id gets the normal
        // icon.
        holder.getView<ImageView>(R.id.ivRoomModel).setBackgroundResource(
            when (item.roomModeId.toString()) {
                "1" -> R.mipmap.room_build_mode_normal_48
                "2" -> R.mipmap.room_build_mode_cp_48
                "3" -> R.mipmap.room_build_mode_radio_48
                "5" -> R.mipmap.room_build_mode_normal_48
                "6" -> R.mipmap.room_build_mode_radio_48
                else -> R.mipmap.room_build_mode_normal_48
            }
        )
        val svgaView= holder.getView<SVGAImageView>(R.id.peopleSvga)
        // The parsed animation is cached and shared by all items
        if(svgaEntity==null) {
            // The parse callback sets the drawable on the view captured at this bind, then stores
            // the entity for later rows.
            SVGAParser(AppContextHolder.stringRes.context).decodeFromAssets(
                AppContextHolder.stringRes.getString(R.string.room_bolang_black),
                object :
                    SVGAParser.ParseCompletion {
                    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                        svgaEntity = svgaVideoEntity
                        svgaView.setImageDrawable(
                            SVGADrawable(
                                svgaVideoEntity
                            )
                        )
                        svgaView.startAnimation()
                    }

                    override fun onError() {

                    }

                })
        }else{
            svgaView.setImageDrawable(
                SVGADrawable(
                    svgaEntity!!
                )
            )
            svgaView.startAnimation()
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.getViewOrNull<SVGAImageView>(R.id.peopleSvga)?.startAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        releaseHolder(holder)
    }

    /**
     * Calls the adapter's own detach handling and then stops the row's animation, so it can also
     * be called on a holder outside the detach callback.
     */
    fun releaseHolder(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getViewOrNull<SVGAImageView>(R.id.peopleSvga)?.stopAnimation()
    }

}

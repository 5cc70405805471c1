/*
 * Fills an SVGA room-entry animation with the joining user's name, car and image, then plays it
 * and advances the join queue when playback ends. The loader passes the parsed entity to
 * onVideoLoaded, and each keyed entry of the dress properties' joinRoomSvgaAnim list becomes
 * dynamic text or an image on the sprite named by that key. onPlayFinished then removes the head
 * of the view model's joinUserList and starts the next join animation, matching the exit path in
 * JoinEnterRunnable.
 */
package cn.lansarex.chatroommodule.viewModels

import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import cn.lansarex.commlib.model.DressProperties
import cn.lansarex.commlib.svga.SVGAImageView
import cn.lansarex.commlib.svga.SvgaDrawable
import cn.lansarex.commlib.svga.SvgaDynamicEntity
import cn.lansarex.commlib.svga.SvgaLoader
import cn.lansarex.commlib.svga.SvgaVideoEntity
import com.quavivex.base.ext.spToPxFloat

internal class JoinSvgaCallback(
    val properties: DressProperties?,
    val userName: String?,
    val carName: String,
    val emojiName: String?,
    val svgaView: SVGAImageView,
    val viewModel: ChatRoomNormalNewVM
) : SvgaLoader.LoadCallback {
    /**
     * Called after playback; the first queued join is removed before playNextJoinRoomAnim is
     * called.
     */
    override fun onPlayFinished() {
        viewModel.joinUserList.removeAt(0)
        viewModel.playNextJoinRoomAnim()
    }

    override fun onVideoLoaded(svgaVideoEntity: SvgaVideoEntity) {
        val dynamicEntity = SvgaDynamicEntity()
        if (properties != null) {
            if (properties.joinRoomSvgaAnim != null) {
                // Entries with a null or empty key are skipped, and type decides what the keyed
                // sprite shows; types other than 1 to 4 add nothing.
                for (info in properties.joinRoomSvgaAnim!!) {
                    if (!TextUtils.isEmpty(info.key)) {
                        val key = info.key
                        when (info.type) {
                            1 -> {
                                //显示用户名
                                val textPaint = TextPaint()
                                textPaint.color = Color.WHITE
                                textPaint.textAlign = Paint.Align.CENTER
                                textPaint.textSize = 10.spToPxFloat()
                                // Type 1 requires a non-null userName, since the !! throws
                                // otherwise; the text types 1 to 3 all use white, centered, 10sp
                                // paint.
                                dynamicEntity.setDynamicText(
                                    userName!!,
                                    textPaint,
                                    key!!,
                                    svgaVideoEntity.getSprite(key)
                                )
                            }
                            2 -> {
                                //显示跑车
                                val textPaint = TextPaint()
                                textPaint.color = Color.WHITE
                                textPaint.textAlign = Paint.Align.CENTER
                                textPaint.textSize = 10.spToPxFloat()
                                // The text reads "rides <carName> into the room"; type 3 puts the
                                // user name in front of it.
                                dynamicEntity.setDynamicText(
                                    "乘坐 $carName 进入房间",
                                    textPaint,
                                    key!!,
                                    svgaVideoEntity.getSprite(key)
                                )
                            }
                            3 -> {
                                //显示用户名+跑车
                                val textPaint = TextPaint()
                                textPaint.color = Color.WHITE
                                textPaint.textAlign = Paint.Align.CENTER
                                textPaint.textSize = 10.spToPxFloat()
                                dynamicEntity.setDynamicText(
                                    "$userName 乘坐 $carName 进入房间",
                                    textPaint,
                                    key!!,
                                    svgaVideoEntity.getSprite(key)
                                )
                            }
                            // Type 4 requires a non-null emojiName, which is passed with svgaView
                            // to setDynamicImage for the keyed sprite.
                            4 -> {
                                //显示头像
                                dynamicEntity.setDynamicImage(
                                    emojiName!!,
                                    key!!,
                                    svgaView
                                )
                            }
                        }
                    }
                }
            }

        }
        // Reached even when properties or its list is null, so the animation still plays with an
        // empty dynamic entity.
        svgaView.setImageDrawable(SvgaDrawable(svgaVideoEntity, dynamicEntity))
        svgaView.startAnimation()
    }
}

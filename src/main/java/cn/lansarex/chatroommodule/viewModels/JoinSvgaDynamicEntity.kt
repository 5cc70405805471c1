package cn.lansarex.chatroommodule.viewModels

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import cn.lansarex.commlib.model.DressProperties
import com.opensource.svgaplayer.SVGADynamicEntity
import com.quavivex.base.ext.spToPxFloat

/**
 * The dynamic content of a join animation: each sprite key named in the dress properties is filled
 * with the user name (type 1), the seat text (type 2), both (type 3) or the avatar image (type 4).
 */
class JoinSvgaDynamicEntity(
    properties: DressProperties?,
    userName: String?,
    seatName: String?,
    avatarUrl: String?,
    context: Context?
) : SVGADynamicEntity() {

    init {
        // With no properties or no anim list, the animation plays without dynamic content.
        properties?.joinRoomSvgaAnim?.forEach { info ->
            val key = info.key
            // Entries with a null or empty key are skipped. Unknown types are ignored.
            if (!TextUtils.isEmpty(key)) {
                when (info.type) {
                    1 -> setDynamicText(userName ?: "", textPaint(), key!!)
                    2 -> setDynamicText("乘坐 ${seatName ?: ""} 进入房间", textPaint(), key!!)
                    3 -> setDynamicText("${userName ?: ""} 乘坐 ${seatName ?: ""} 进入房间", textPaint(), key!!)
                    4 -> if (!TextUtils.isEmpty(avatarUrl)) setDynamicImage(avatarUrl!!, key!!)
                }
            }
        }
    }

    private fun textPaint(): TextPaint {
        val textPaint = TextPaint()
        textPaint.color = Color.WHITE
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = spToPxFloat(10)
        return textPaint
    }
}

/*
 * A Glide decoder that yields a NinePatchDrawable only when the decoded bitmap carries a valid
 * nine-patch chunk, and null otherwise. The image is treated as 480dpi and then scaled to the
 * screen density. The drawable is wrapped in NinePatchResource, so Glide can measure and pool the
 * bitmap.
 */
package cn.lansarex.commlib.ninepatch

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import android.util.DisplayMetrics
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.quavivex.base.activity.AppContextHolder
import java.io.InputStream

class NinePatchDecoder : ResourceDecoder<InputStream, NinePatchDrawable> {

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<NinePatchDrawable>? {
        val padding = Rect()
        // The Rect receives the padding box read from the image. The requested width and height
        // are not used.
        val bitmap = BitmapFactory.decodeStream(source, padding, null)
        if (bitmap != null && NinePatch.isNinePatchChunk(bitmap.ninePatchChunk)) {
            // 图片不带密度信息, 这里手动指定为480dpi, 再按屏幕密度缩放, 以得到正确的尺寸
            bitmap.density = DisplayMetrics.DENSITY_XXHIGH
            val drawableOriginal = NinePatchDrawable(
                AppContextHolder.context.resources,
                bitmap, bitmap.ninePatchChunk, padding, ""
            )
            drawableOriginal.setTargetDensity(AppContextHolder.context.resources.displayMetrics)
            return NinePatchResource(bitmap, drawableOriginal)
        } else {
            return null
        }
    }

    /**
     * Accepts every stream, so non-nine-patch input still reaches decode and comes back as null
     * there.
     */
    override fun handles(source: InputStream, options: Options): Boolean {
        return true
    }
}

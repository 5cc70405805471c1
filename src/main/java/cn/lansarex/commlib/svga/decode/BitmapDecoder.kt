/*
 * Decodes a source into an RGB_565 Bitmap, downsampling when both target sizes are positive: a
 * bounds-only pass, a computed sample size, then a real decode.
 */
package cn.lansarex.commlib.svga.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * 采样率图片
 */
abstract class BitmapDecoder<T> {

    /**
     * 解码
     */
    abstract fun decodeWithOptions(data: T, ops: BitmapFactory.Options) : Bitmap?

    /**
     * 采样率图片
     */
    fun decodeSampled(o: T, width: Int, height: Int) =
            BitmapFactory.Options().run {
                inJustDecodeBounds = (width > 0 && height > 0)
                inPreferredConfig = Bitmap.Config.RGB_565
                decodeWithOptions(o, this).let {
                    if (!inJustDecodeBounds) return@run it
                    inSampleSize = InSampleSizeCalculator.calculateInSampleSize(this, width, height)
                    // Must be cleared, or the second decode would again return only bounds and no
                    // bitmap.
                    inJustDecodeBounds = false
                    decodeWithOptions(o, this)
                }
            }
}

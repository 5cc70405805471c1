/*
 * Picks a power-of-two sample size from the bounds that BitmapDecoder reads first.
 */
package cn.lansarex.commlib.svga.decode

import android.graphics.BitmapFactory

/**
 * 计算图像缩放值
 */
object InSampleSizeCalculator {

    /**
     * 计算图像缩放值
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val (height: Int, with: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        // No target size means no downsampling.
        if (reqHeight <= 0 || reqWidth <= 0) {
            return inSampleSize
        }

        if (height > reqHeight || with > reqWidth) {

            val halfHeight: Int = height / 2
            val halfWidth: Int = with / 2

            // Doubles while the half-size still covers the target; e.g. 4000x3000 to 1000x750:
            // halves 2000x1500 allow 2, then 4, stop at 4.
            while (halfHeight / inSampleSize >= reqHeight
                && halfWidth / inSampleSize >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }
}

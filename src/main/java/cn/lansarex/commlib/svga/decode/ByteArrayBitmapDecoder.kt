/*
 * Adapts BitmapDecoder to in-memory image bytes, always decoding the whole array from offset zero.
 */
package cn.lansarex.commlib.svga.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * byte[] -> Bitmap
 */
object ByteArrayBitmapDecoder : BitmapDecoder<ByteArray>() {

    override fun decodeWithOptions(data: ByteArray, ops: BitmapFactory.Options): Bitmap? =
        BitmapFactory.decodeByteArray(data, 0, data.size, ops)
}

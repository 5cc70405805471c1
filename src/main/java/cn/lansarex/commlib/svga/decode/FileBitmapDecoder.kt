/*
 * Adapts BitmapDecoder to image files, passing the string to BitmapFactory.decodeFile as a
 * filesystem path.
 */
package cn.lansarex.commlib.svga.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * 文件路径 -> Bitmap.
 */
object FileBitmapDecoder : BitmapDecoder<String>() {

    override fun decodeWithOptions(data: String, ops: BitmapFactory.Options): Bitmap? =
        BitmapFactory.decodeFile(data, ops)
}

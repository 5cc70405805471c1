/*
 * Holds a decoded nine-patch bitmap and its drawable for Glide. It reports the bitmap's byte size
 * as its cache cost and returns the bitmap to Glide's pool when released.
 */
package cn.lansarex.commlib.ninepatch

import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.util.Util
import com.quavivex.base.activity.AppContextHolder

class NinePatchResource constructor(bitmap: Bitmap, drawableOriginal: NinePatchDrawable) : Resource<NinePatchDrawable> {

    private val bitmap = bitmap
    private val drawable = drawableOriginal

    override fun getResourceClass(): Class<NinePatchDrawable> = NinePatchDrawable::class.java

    override fun get(): NinePatchDrawable {
        return drawable
    }

    override fun getSize(): Int {
        return Util.getBitmapByteSize(bitmap)
    }

    /**
     * Once the bitmap is back in the pool, other loads may reuse it, so the drawable returned by
     * get should no longer be displayed.
     */
    override fun recycle() {
        Glide.get(AppContextHolder.context).bitmapPool.put(bitmap)
    }
}

/*
 * Loads a URL through Glide as a nine-patch drawable at its original size and sets it as the
 * view's background. cacheKey is part of the cache signature, so a new key forces a fresh load of
 * the same URL.
 */
package cn.lansarex.commlib.ninepatch

import android.graphics.drawable.NinePatchDrawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey

fun View.load(url: String, cacheKey: Int) {
    Glide.with(this)
        .`as`(NinePatchDrawable::class.java)
        .load(url)
        .apply(RequestOptions().apply {
            override(Target.SIZE_ORIGINAL)
            signature(ObjectKey(cacheKey))
        })
        .into(NinePatchTarget(this))
}

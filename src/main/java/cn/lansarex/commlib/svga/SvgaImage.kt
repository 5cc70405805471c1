/*
 * Shows an image URL in an ImageView: a null or empty URL, or a destroyed Activity, sets only the
 * error resource; URLs ending in ".svga" are decoded with SVGAParser and shown as an SVGADrawable,
 * and all others go to loadImageFull. A view tag holds the latest requested URL, so a late decode
 * for an older URL is discarded and a running SVGADrawable is stopped when the URL changes. A
 * WeakHashMap keeps at most one lifecycle observer per view, replaced on each SVGA load.
 * fetchVideoItem suspends until a network decode finishes and yields null on failure.
 */
package cn.lansarex.commlib.svga

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.lansarex.commlib.R
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.loadImageFull
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import java.util.WeakHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

//设置图片，不带失败图
fun ImageView.setImage(url: String?,
                       @DrawableRes err: Int? = 0) {
    // No fallback is passed, and the default err of 0 means an empty URL leaves the current image
    // in place.
    setImageWithFallback(url, err, null)
}

//设置图片，.svga 结尾的按 svga 加载，其余按普通图片加载
fun ImageView.setImageWithFallback(url: String?,
                                   @DrawableRes err: Int?,
                                   @DrawableRes fallback: Int?
) {
    if (url.isNullOrEmpty()) {
        // A null or 0 error resource is skipped, so the view keeps whatever it showed before.
        err?.takeIf { it != 0 }?.let { setImageResource(it) }
        return
    }
    if (context != null) {
        // 如果 Activity 已经被销毁，直接使用 err 图片
        val current: Context? = context
        if (current is Activity && current.isDestroyed) {
            err?.takeIf { it != 0 }?.let { setImageResource(it) }
            return
        }

        // The old tag is compared before it is overwritten, so reloading the same URL keeps the
        // animation running and only a different URL stops it.
        if (getTag(R.id.svg_image_helper_tag) != url && drawable is SVGADrawable) {
            (drawable as SVGADrawable).stop()
        }

        // The tag must be set before loading, because the decode callback in loadSvgaDrawable
        // checks it to reject stale results.
        setTag(R.id.svg_image_helper_tag, url)

        // The suffix check is case-sensitive: "a.SVGA" takes the normal image path.
        if (url.endsWith(".svga")) {
            loadSvgaDrawable(this, url)
            return
        }

        // 以下为普通图片加载逻辑
        loadImageFull(url, null, err, fallback)
    }
}

// 解析网络 svga，失败时返回 null
suspend fun fetchVideoItem(url: String): SVGAVideoEntity? = suspendCancellableCoroutine { cont ->
    val parser = SVGAParser(AppContextHolder.context)
    // A malformed URL throws here and reaches the caller as an exception, not as null.
    val urlObj = URL(url)

    parser.decodeFromURL(urlObj, object : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            cont.resume(videoItem)
        }

        override fun onError() {
            // Decode failures resume with null instead of throwing.
            cont.resume(null)
        }
    })
}

// The lifecycle observer currently registered for each view
private val svgaObservers = WeakHashMap<ImageView, LifecycleEventObserver>()

/**
 * 加载Svga的方法
 */
fun loadSvgaDrawable(imageView: ImageView, url: String) {
    val target = SvgaTarget(imageView)
    // 如果 imageView 所在的 context 是 LifecycleOwner，则添加监听器
    val owner = imageView.context as? LifecycleOwner
    // Dropping the previous observer first keeps repeated loads on one view from piling up
    // observers on the same lifecycle.
    svgaObservers.remove(imageView)?.let { owner?.lifecycle?.removeObserver(it) }
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (Lifecycle.Event.ON_DESTROY == event) {
                svgaObservers.remove(imageView)
                target.release()
            }
        }
    }
    owner?.lifecycle?.addObserver(observer)
    // The observer is only recorded when the context is a LifecycleOwner; otherwise nothing reacts
    // to destruction.
    if (owner != null) svgaObservers[imageView] = observer

    val parser = SVGAParser(imageView.context)
    parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            // The view has since been given another URL, so this entity is cleared rather than
            // shown.
            if (imageView.getTag(R.id.svg_image_helper_tag) != url) {
                videoItem.clear()
                return
            }
            val drawable: Drawable = SVGADrawable(videoItem)
            imageView.setImageDrawable(drawable)
            target.update(null, false)
        }

        // A failed decode leaves the view's current drawable unchanged.
        override fun onError() {
        }
    })
}

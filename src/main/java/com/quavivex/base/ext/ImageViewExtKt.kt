/*
 * Extension functions that load images into ImageViews and other views through Glide, plus helpers
 * that check whether a view's or context's Activity is still alive. Several URL loaders stop early
 * on an empty url, a missing context or a dead Activity, and some of them show a nonzero error
 * resource instead. When the view has not been measured yet, the size-dependent loaders attach a
 * one-shot layout listener and start the request once width and height are positive, so the decode
 * matches the view. loadBitmap turns Glide's callback target into a suspending call that returns a
 * bitmap or null.
 */
@file:JvmName("ImageViewExtKt")

package com.quavivex.base.ext

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.quavivex.base.ui.target.ResourceViewTarget
import com.quavivex.base.ui.target.WrapHeightTarget
import com.quavivex.base.ui.target.WrapWidthTarget
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 通用占位色
 */
val placeholderDrawable = ColorDrawable(Color.parseColor("#eeeeee"))

/**
 * 图片加载扩展函数
 */
fun ImageView.loadImage(
    url: String?,
    placeholder: Drawable? = null,
    error: Int? = 0  // 默认无错误图
) {
    // Passes null corners, so the rounded-corner transform step in the full loader is skipped.
    loadImageFull(url, placeholder, error, null)
}

fun ImageView.loadImageFull(
    url: String?,
    placeholder: Drawable? = null,
    error: Int? = 0,
    roundedCorners: Int? = null,
) {
    // A null or empty url never reaches Glide; error is only applied when it is a nonzero id,
    // because 0 is the default meaning "no error image".
    if (url.isNullOrEmpty()) {
        if (error != null && error != 0) setImageResource(error)
        return
    }

    val ctx = context ?: return
    // Glide rejects loads started against a destroyed Activity, so a destroyed or finishing host
    // falls back to the error image instead.
    if (ctx is Activity && (ctx.isDestroyed || ctx.isFinishing)) {
        if (error != null && error != 0) setImageResource(error)
        return
    }

    // request and options are vars because the layout listener below captures and reassigns them
    // when it eventually runs.
    var request = Glide.with(ctx).load(url)
    var options = RequestOptions()
    if (error != null && error != 0) options = options.error(error)
    if (placeholder != null) options = options.placeholder(placeholder)

    // With a measured view, the decode is sized to the view and center-cropped, e.g. a 300x200
    // view requests a 300x200 bitmap whatever the source size.
    if (width > 0 && height > 0) {
        options = options.override(width, height).centerCrop()
        request = request.apply(options)
        if (roundedCorners != null) {
            request.apply(RequestOptions().transform(CenterCrop(), RoundedCorners(roundedCorners)))
        }
        request.into(this)
    } else {
        // Before the first layout pass width and height are 0, so the load waits for a layout
        // change that reports a positive size.
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
            ) {
                if (width > 0 && height > 0) {
                    // Removing itself first makes the listener fire once, so later relayouts do
                    // not start duplicate loads into this view.
                    removeOnLayoutChangeListener(this)
                    options = options.override(width, height).centerCrop()
                    request = request.apply(options)
                    if (roundedCorners != null) {
                        request.apply(RequestOptions().transform(CenterCrop(), RoundedCorners(roundedCorners)))
                    }
                    // The qualified this is needed because a plain this here is the listener
                    // object.
                    request.into(this@loadImageFull)
                }
            }
        })
    }
}

/**
 * 按原图宽度适配、高度自适应的图片加载
 */
fun ImageView.loadUrlWrapHeight(url: String?) {
    if (url.isNullOrEmpty()) return
    val ctx = context ?: return
    // These wrap loaders take no error resource, so a rejected load leaves the view unchanged.
    if (ctx is Activity && (ctx.isDestroyed || ctx.isFinishing)) return
    whenHeightKnown {
        // Loads as a Bitmap because WrapHeightTarget receives a Bitmap rather than a Drawable.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .centerInside()
            .into(WrapHeightTarget(this))
    }
}

/**
 * 按原图高度适配、宽度自适应的图片加载
 */
fun ImageView.loadUrlWrapWidth(url: String?) {
    if (url.isNullOrEmpty()) return
    val ctx = context ?: return
    if (ctx is Activity && (ctx.isDestroyed || ctx.isFinishing)) return
    whenWidthKnown {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .centerInside()
            .into(WrapWidthTarget(this))
    }
}

fun ImageView.loadUrlOriginal(url: String?) {
    if (url.isNullOrEmpty()) return
    val ctx = context ?: return
    // Only a destroyed Activity stops this load; a finishing one still proceeds.
    if (ctx is Activity && ctx.isDestroyed) return
    // SIZE_ORIGINAL on both axes makes Glide decode at the source's full pixel dimensions instead
    // of the view size.
    Glide.with(ctx)
        .load(url)
        .apply(RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
        .into(this)
}

/**
 * 图片加载扩展函数
 *
 * @receiver ImageView 图片控件
 * @param url String? 图片URL
 * @param error Int? 错误图资源ID
 */
fun ImageView.loadImageWithError(
    url: String?,
    error: Int? = 0
) {
    if (url.isNullOrEmpty()) {
        if (error != null && error != 0) setImageResource(error)
        return
    }

    val ctx = context ?: return
    // Unlike loadImageFull, only isDestroyed is checked here.
    if (ctx is Activity && ctx.isDestroyed) {
        if (error != null && error != 0) setImageResource(error)
        return
    }

    var request = Glide.with(ctx)
        .load(url)
    var options = RequestOptions()
    if (error != null && error != 0) options = options.error(error)

    if (width > 0 && height > 0) {
        // centerInside scales down to fit without cropping, e.g. a 400x200 image in a 200x200 view
        // becomes 200x100.
        options = options.override(width, height).centerInside()
        request = request.apply(options)
        request.into(this)
    } else {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
            ) {
                if (width > 0 && height > 0) {
                    // Same one-shot pattern as loadImageFull, so the request is sized once with
                    // the first positive layout.
                    removeOnLayoutChangeListener(this)
                    options = options.override(width, height).centerInside()
                    request = request.apply(options)
                    request.into(this@loadImageWithError)
                }
            }
        })
    }
}

/**
 * 图片加载扩展函数 - fitCenter
 *
 * @receiver ImageView 图片控件
 * @param url String? 图片URL
 * @param placeholderRes Int? 占位图资源ID
 */
fun ImageView.loadImageFitCenter(
    url: String?,
    placeholderRes: Int?
) {
    val ctx = context ?: return
    // For a destroyed host the placeholder resource is shown in place of the image.
    if (ctx is Activity && ctx.isDestroyed) {
        if (placeholderRes != null && placeholderRes != 0) setImageResource(placeholderRes)
        return
    }
    val request = Glide.with(ctx)
        .load(url)
    var options = RequestOptions()
    if (placeholderRes != null && placeholderRes != 0) options = options.placeholder(placeholderRes)
    // fitCenter keeps the aspect ratio and scales the image to fit inside the view, centered.
    request
        .apply(options.fitCenter())
        .into(this)
}

/**
 * 图片加载扩展函数 - 加载本地图片资源
 *
 * @receiver ImageView 图片控件
 * @param res Int 图片资源ID
 */
fun ImageView.setImageRes(res: Int) {
    setImageResource(res)
}

/**
 * 图片加载扩展函数 - 通用ViewTarget
 *
 * @receiver View 目标视图
 * @param res Int 图片资源ID
 */
fun View.loadResourceToView(res: Int) {
    // Glide.with(View) ties the request to the lifecycle of the view's host, and the result goes
    // to ResourceViewTarget.
    Glide.with(this)
        .load(res)
        .into(ResourceViewTarget(this))
}

/**
 * 异步加载图片URL转Bitmap，失败时返回 null
 */
suspend fun loadBitmap(requestManager: RequestManager, url: String?): Bitmap? {
    // The coroutine suspends until one of the target callbacks below resumes it.
    return suspendCancellableCoroutine { continuation ->
        val target = requestManager
            .asBitmap()
            .load(url)
            .into(object : SimpleTarget<Bitmap>() {
                // The isActive check avoids resuming a cancelled or already resumed continuation,
                // which would throw IllegalStateException.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    if (continuation.isActive) {
                        continuation.resume(resource)
                    }
                }

                // A failed load resumes with null rather than throwing, so callers only need a
                // null check.
                override fun onLoadFailed(placeholder: Drawable?) {
                    super.onLoadFailed(placeholder)
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }

                // onDestroy runs when the target's lifecycle ends before a result, and resuming
                // with null keeps the caller from suspending forever.
                override fun onDestroy() {
                    super.onDestroy()
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            })
        // Clearing the target on cancellation stops the Glide request and frees its resources.
        continuation.invokeOnCancellation { requestManager.clear(target) }
    }
}


/**
 * 使用默认占位与错误图加载图片
 */
fun ImageView.loadUrl(url: String?) = loadImage(url)

/**
 * 安全的 View 生命周期检查
 * 检查 View 绑定的 Activity 是否仍然存活
 */
internal fun View.isViewAlive(): Boolean {
    // A null context counts as dead; any non-Activity context, such as the application, counts as
    // alive.
    val ctx = context ?: return false
    return if (ctx is android.app.Activity) {
        !ctx.isDestroyed && !ctx.isFinishing
    } else true
}

/**
 * 检查 Context 是否仍然存活
 */
internal fun isContextAlive(context: Context?): Boolean {
    if (context == null) return false
    return if (context is Activity) {
        !context.isDestroyed && !context.isFinishing
    } else true
}

/**
 * 图片加载扩展函数 - 按宽度适配
 *
 * 图片加载完成后按比例计算控件高度。
 *
 * @receiver ImageView 图片控件
 * @param url String? 图片URL
 */
fun ImageView.loadUrlAdjustHeight(url: String?) {
    if (context == null || url == null) return
    val ctx = context ?: return
    // skipMemoryCache(true) makes every call decode again instead of reusing a cached drawable.
    Glide.with(ctx).load(url)
        .skipMemoryCache(true)
        .listener(object : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            val layoutParams = layoutParams
            // 可用宽度与原图宽度之比
            val calculatedWidth = (width - paddingLeft - paddingRight).toFloat() / resource.intrinsicWidth
            // Continuing the example, 1280 * 0.5 = 640, plus vertical padding, becomes the new
            // view height.
            layoutParams.height = (resource.intrinsicHeight * calculatedWidth).roundToInt() + paddingTop + paddingBottom
            this@loadUrlAdjustHeight.layoutParams = layoutParams
            // Returning false lets Glide still set the drawable into the view.
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            // Returning false leaves the failure to Glide's normal handling.
            return false
        }
    }).into(this)
}

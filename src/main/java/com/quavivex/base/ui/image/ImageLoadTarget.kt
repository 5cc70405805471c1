/*
 * Glide target that sets the ImageView's layout width from its current height and the bitmap's
 * aspect ratio, then shows the bitmap.
 */
package com.quavivex.base.ui.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 按控件高度显示位图，宽度按位图宽高比调整（用于标题图等高度固定的图片）
 */
class ImageLoadTarget(view: ImageView) : CustomViewTarget<ImageView, Bitmap>(view) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val height = view.height
        // Example: height 120 and a 300 × 150 bitmap give width 240; before the first layout
        // height is 0, so only the bitmap is set.
        if (height > 0 && resource.height > 0) {
            view.layoutParams = view.layoutParams.apply { width = height * resource.width / resource.height }
        }
        view.setImageBitmap(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {}

    override fun onResourceCleared(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }
}

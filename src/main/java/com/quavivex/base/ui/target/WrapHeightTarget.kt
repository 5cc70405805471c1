/*
 * Glide target that sets the ImageView's layout height from its content width and the bitmap's
 * aspect ratio, then shows the bitmap.
 */
package com.quavivex.base.ui.target

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 按控件宽度显示图片，高度按原图宽高比计算
 */
class WrapHeightTarget(view: ImageView) : CustomViewTarget<ImageView, Bitmap>(view) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val width = view.width - view.paddingLeft - view.paddingRight
        if (width > 0 && resource.width > 0) {
            view.layoutParams = view.layoutParams.apply {
                // Example: width 320 minus padding of 10 on each side gives 300, and a 600 × 400
                // bitmap then gives 200 plus vertical padding. Before layout the width is 0, so no
                // resize happens.
                height = width * resource.height / resource.width + view.paddingTop + view.paddingBottom
            }
        }
        view.setImageBitmap(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.setImageDrawable(errorDrawable)
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }
}

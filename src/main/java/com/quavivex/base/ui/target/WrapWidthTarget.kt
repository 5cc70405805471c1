/*
 * Shows a loaded bitmap at the ImageView's current height and widens the view's layout params to
 * keep the bitmap's aspect ratio; error and placeholder drawables go to the view unchanged.
 */
package com.quavivex.base.ui.target

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 按控件高度显示图片，宽度按原图宽高比计算
 */
class WrapWidthTarget(view: ImageView) : CustomViewTarget<ImageView, Bitmap>(view) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val height = view.height - view.paddingTop - view.paddingBottom
        if (height > 0 && resource.height > 0) {
            view.layoutParams = view.layoutParams.apply {
                // For a 100px content height and a 300x150 bitmap: 100 * 300 / 150 = 200, plus the
                // horizontal padding; integer division drops any fraction.
                width = height * resource.width / resource.height + view.paddingLeft + view.paddingRight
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

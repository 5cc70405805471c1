/*
 * Glide target that wraps the loaded bitmap in a BitmapDrawable and sets it as the view's
 * background.
 */
package com.quavivex.base.ui.image

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 把位图设为 View 的背景，加载失败时保留原背景
 */
class BackgroundTarget(view: View) : CustomViewTarget<View, Bitmap>(view) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        view.background = BitmapDrawable(view.resources, resource)
    }

    /**
     * Failure and clearing leave the current background untouched.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {}

    override fun onResourceCleared(placeholder: Drawable?) {}
}

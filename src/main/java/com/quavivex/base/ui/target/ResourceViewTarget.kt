/*
 * Glide target that puts the loaded, error or placeholder drawable into the view's background.
 */
package com.quavivex.base.ui.target

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 把加载结果设为任意 View 的背景
 */
class ResourceViewTarget(view: View) : CustomViewTarget<View, Drawable>(view) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.background = resource
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // A null errorDrawable removes the background.
        view.background = errorDrawable
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.background = placeholder
    }
}

/*
 * A Glide view target that sets a loaded nine-patch drawable as the view's background rather than
 * as an image source.
 */
package cn.lansarex.commlib.ninepatch

import android.graphics.drawable.NinePatchDrawable
import android.view.View
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition

class NinePatchTarget(view: View) : ViewTarget<View, NinePatchDrawable>(view) {

    override fun onResourceReady(resource: NinePatchDrawable, transition: Transition<in NinePatchDrawable>?) {
        view.background = resource
    }
}

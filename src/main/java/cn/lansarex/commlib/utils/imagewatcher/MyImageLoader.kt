/*
 * Loads a photo's URL into the viewer's ImageView with Glide, sized to the view's current width
 * and height.
 */
package cn.lansarex.commlib.utils.imagewatcher

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.github.iielse.imageviewer.core.ImageLoader
import com.github.iielse.imageviewer.core.Photo

internal class MyImageLoader : ImageLoader {

    override fun load(view: ImageView, data: Photo, viewHolder: RecyclerView.ViewHolder) {
        (data as? MyData)?.url?.let {
            Glide.with(view).load(it)
                    .override(view.width, view.height)
                    .placeholder(view.drawable)
                    .into(view)
        }
    }
}

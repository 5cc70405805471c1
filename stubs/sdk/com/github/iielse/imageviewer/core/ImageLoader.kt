// Stand-in for ImageViewer (com.github.iielse.imageviewer), not served by any registry:
// loads an item into its view.
package com.github.iielse.imageviewer.core

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

interface ImageLoader {
    fun load(view: ImageView, data: Photo, viewHolder: RecyclerView.ViewHolder)
}

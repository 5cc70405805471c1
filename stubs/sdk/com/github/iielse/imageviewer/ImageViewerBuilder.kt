// Stand-in for ImageViewer (com.github.iielse.imageviewer), not served by any registry:
// shows the item at position full screen in a plain dialog, loaded by the given loader; no
// paging and no transition.
package com.github.iielse.imageviewer

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.github.iielse.imageviewer.core.DataProvider
import com.github.iielse.imageviewer.core.ImageLoader
import com.github.iielse.imageviewer.core.Transformer

class ImageViewerBuilder(
    private val context: Context,
    private val loader: ImageLoader,
    private val provider: DataProvider,
    private val transformer: Transformer,
    private val position: Int
) {
    fun show() {
        val photos = provider.loadInitial()
        val photo = photos.getOrNull(position) ?: return
        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(imageView)
        imageView.setOnClickListener { dialog.dismiss() }
        loader.load(imageView, photo, object : RecyclerView.ViewHolder(imageView) {})
        dialog.show()
    }
}

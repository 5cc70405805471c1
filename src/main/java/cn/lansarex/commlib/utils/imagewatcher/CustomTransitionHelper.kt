/*
 * Opens the image viewer over a fixed list of MyData starting at position. Glide loads each item,
 * and the transformer supplies transition views from page_main.
 */
package cn.lansarex.commlib.utils.imagewatcher

import android.content.Context

import com.github.iielse.imageviewer.ImageViewerBuilder

object CustomTransitionHelper {
    fun show(context: Context, uris:List<MyData>, position: Int) {
        ImageViewerBuilder(
                context = context,
                loader = MyImageLoader(),
                provider = provideViewerDataProvider(loadInitial = { uris }),
                transformer = MyTransformer(),
                position = position
        ).show()
    }
}

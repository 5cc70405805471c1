/*
 * Returns the ImageView recorded under a photo key in the page_main transition views, which the
 * viewer uses as its transition source.
 */
package cn.lansarex.commlib.utils.imagewatcher

import android.widget.ImageView

import com.github.iielse.imageviewer.core.Transformer

internal class MyTransformer : Transformer {
    override fun getView(key: Long): ImageView? {
        return TransitionViewsRef.provideTransitionViewsRef("page_main").get(key)
    }
}

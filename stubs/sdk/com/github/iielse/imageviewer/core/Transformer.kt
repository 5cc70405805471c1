// Stand-in for ImageViewer (com.github.iielse.imageviewer), not served by any registry:
// the view on the page an item opens from (for the transition).
package com.github.iielse.imageviewer.core

import android.widget.ImageView

interface Transformer {
    fun getView(key: Long): ImageView? = null
}

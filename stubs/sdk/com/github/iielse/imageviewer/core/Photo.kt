// Stand-in for ImageViewer (com.github.iielse.imageviewer), not served by any registry:
// one item of the viewer.
package com.github.iielse.imageviewer.core

interface Photo {
    fun id(): Long
    fun itemType(): Int
}

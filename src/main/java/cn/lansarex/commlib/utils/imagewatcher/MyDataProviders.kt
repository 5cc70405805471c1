/*
 * Wraps optional lambdas in a DataProvider for the viewer. The initial list comes from loadInitial
 * on each call, and the paging requests pass straight to loadAfter or loadBefore when these are
 * given.
 */
package cn.lansarex.commlib.utils.imagewatcher

import com.github.iielse.imageviewer.core.DataProvider
import com.github.iielse.imageviewer.core.Photo

internal fun provideViewerDataProvider(
        loadAfter: ((key: Long, callback: (List<Photo>) -> Unit) -> Unit)? = null,
        loadBefore: ((key: Long, callback: (List<Photo>) -> Unit) -> Unit)? = null,
        loadInitial: () -> List<Photo>
) : DataProvider = object : DataProvider {
    // Inside the override, loadInitial resolves to the captured function parameter, so this does
    // not recurse.
    override fun loadInitial(): List<Photo> = loadInitial.invoke()

    override fun loadAfter(key: Long, callback: (List<Photo>) -> Unit) {
        // With a null lambda the callback is never invoked, so the viewer receives no further
        // items in that direction.
        loadAfter?.invoke(key, callback)
    }

    override fun loadBefore(key: Long, callback: (List<Photo>) -> Unit) {
        loadBefore?.invoke(key, callback)
    }
}

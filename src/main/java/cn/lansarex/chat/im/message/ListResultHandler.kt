/*
 * Takes the first picked media item and hands its path to StringApi.fetch, then routes the two
 * callbacks to the fragment: a url opens a link, and a type with a message is forwarded.
 */
package cn.lansarex.chat.im.message

import cn.lansarex.commlib.model.MediaItem
import cn.lansarex.commlib.utils.StringApi

class ListResultHandler(private val fragment: MessageFragment) : (List<MediaItem>?) -> Unit {
    override fun invoke(data: List<MediaItem>?) {
        // A null or empty selection does nothing, and items after the first are ignored.
        if (!data.isNullOrEmpty()) {
            val urls: MediaItem = data[0]
            StringApi.fetch(
                urls.path,
                1,
                { url: String -> openLink(fragment, url) }
            ) { type: Int, message: String ->
                forwardMessage(
                    fragment,
                    type,
                    message
                )
            }
        }
    }

    private fun openLink(fragment: MessageFragment, url: String) {
        fragment.openLink(url)
    }

    private fun forwardMessage(fragment: MessageFragment, type: Int, message: String) {
        fragment.forwardMessage(type, message)
    }
}

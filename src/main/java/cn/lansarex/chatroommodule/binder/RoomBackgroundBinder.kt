/*
 * Shows a room's background image and reloads only when the URL changes. An empty URL shows the
 * default resource. A URL with a query string is loaded without its query and hides the overlay
 * view, while a plain URL shows the overlay.
 */
package cn.lansarex.chatroommodule.binder

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import cn.lansarex.chatroommodule.R
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import com.quavivex.base.ext.gone
import com.quavivex.base.ext.loadImageFitCenter
import com.quavivex.base.ext.visible

class RoomBackgroundBinder(
    private val ivBackground: ImageView,
    private val bgView: View?,
    private val defaultBgRes: Int = R.mipmap.chat_room_default_bg_new
) : Observer<Any?> {

    private var lastImageUrl: String? = null

    override fun onChanged(o: Any?) = updateBackground(o as ChatRoomModel?)

    fun updateBackground(model: ChatRoomModel?) {
        val url = model?.bgAndroidImage
        // Null compares equal too. The first call with a null model returns here, and the
        // ImageView keeps whatever it already had.
        if (url == lastImageUrl) return
        lastImageUrl = url
        applyImage(url)
    }

    private fun applyImage(url: String?) {
        when {
            url.isNullOrEmpty() -> {
                ivBackground.setImageResource(defaultBgRes)
                bgView.gone()
            }
            url.contains("?") -> {
                // The query is dropped: "a.jpg?x=1" loads "a.jpg".
                val path = url.split("?").getOrNull(0) ?: ""
                ivBackground.loadImageFitCenter(path, defaultBgRes)
                bgView.gone()
            }
            else -> {
                ivBackground.loadImageFitCenter(url, defaultBgRes)
                bgView.visible()
            }
        }
    }
}

/*
 * Loads chat image messages into ImageViews with Glide, preferring files already on disk over
 * network downloads. Cache paths are built from ChatFileUtil.rootDir, the current user's suid, the
 * peer id and the image uuid. The IM SDK's image list is searched by type for the thumbnail or
 * large variant. loadMessageImage shows a sized, center-cropped thumbnail; when it downloads one,
 * ChatImageTarget copies the download to the thumbnail cache path so later calls read it from
 * disk. loadImageElem instead loads the large image, with the thumbnail request as its Glide
 * thumbnail.
 */
package cn.lansarex.chat.im.message.media

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import cn.lansarex.commlib.utils.chat.ChatFileUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quavivex.base.utils.FileCopier
import com.quavivex.base.ext.cacheFileFor
import com.quavivex.base.ext.isContextAlive
import com.tencent.imsdk.v2.V2TIMImageElem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 聊天图片下载加载
 */
internal object ChatImageLoader {

    /**
     * Read once when the object is initialised. Paths below append to it directly with no
     * separator inserted after it.
     */
    private val cacheRoot = ChatFileUtil.rootDir

    /**
     * For suid "u1", toUserId "42" and uuid "abc" this gives rootDir + "u1/42/abc_thumb". The
     * large and origin variants differ only in suffix.
     */
    private fun thumbPath(toUserId: String, element: V2TIMImageElem.V2TIMImage): String {
        return "$cacheRoot${UserManager.getInstance().suid}/${toUserId}/${element.uuid}_thumb"
    }

    private fun largePath(toUserId: String, element: V2TIMImageElem.V2TIMImage): String {
        return "$cacheRoot${UserManager.getInstance().suid}/${toUserId}/${element.uuid}_large"
    }

    fun originPath(toUserId: String, element: V2TIMImageElem.V2TIMImage): String {
        return "$cacheRoot${UserManager.getInstance().suid}/${toUserId}/${element.uuid}_origin"
    }

    /**
     * Unlike the other paths it has no user or peer directory: just rootDir + uuid.
     */
    fun filePath(element: V2TIMImageElem.V2TIMImage): String {
        return "$cacheRoot${element.uuid}"
    }

    /**
     * Returns the first image of the given type, or null when the list has none.
     */
    private fun findImageByType(elem: V2TIMImageElem, type: Int): V2TIMImageElem.V2TIMImage? {
        return elem.imageList.find { it.type == type }
    }

    /**
     * 加载消息图片：优先本地路径，其次本地原图或缩略图缓存
     */
    fun loadMessageImage(context: Context, view: ImageView, toUserId: String, messageInfo: ChatMessageInfo2, width: Int, height: Int) {
        // Messages without an image element are ignored.
        val elem = messageInfo.timMessage.imageElem ?: return

        val path = elem.path
        if (!path.isNullOrEmpty() && File(path).exists()) {
            loadUrl(context, view, path, width, height)
            return
        }

        // Only the thumbnail variant is used here; with no thumbnail nothing is loaded.
        val thumb = findImageByType(elem, V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB)

        if (thumb != null) {

            // A file named by the thumbnail's uuid directly under rootDir takes precedence over
            // the per-peer thumbnail cache.
            val originPath = filePath(thumb)
            if (File(originPath).exists()) {
                loadUrl(context, view, originPath, width, height)
                return
            }

            val thumbPath = thumbPath(toUserId, thumb)
            // A null cache file stops loading entirely.
            val thumbFile = cacheFileFor(thumbPath) ?: return
            loadChatImageFormNet(context, view, thumb.url, thumbFile, width, height)
        }
    }

    /**
     * 加载图片元素：本地路径存在时直接加载，否则以缩略图为占位加载大图
     */
    fun loadImageElem(context: Context, view: ImageView, toUserId: String, elem: V2TIMImageElem) {

        // An existing local path is loaded at its natural size, without the override and crop used
        // in loadMessageImage.
        val path = elem.path
        if (!path.isNullOrEmpty()) {
            val file = File(path)
            if (file.exists()) {
                if (!context.isContextAlive()) return
                Glide.with(context).load(path).into(view)
                return
            }
        }

        // thumb
        var requester: RequestBuilder<Drawable>? = null
        // requester becomes the origin file, the cached thumbnail or the thumbnail URL, in that
        // order of preference. It is only shown through thumbnail() on the large request below.
        val thumb = findImageByType(elem, V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB)
        if (thumb != null) {

            val originPath = filePath(thumb)
            if (File(originPath).exists()) {
                requester = Glide.with(context).load(originPath)
            } else {
                val thumbPath = thumbPath(toUserId, thumb)
                val thumbFile = cacheFileFor(thumbPath)
                if (!context.isContextAlive()) return
                // An empty cached file counts as missing and falls back to the URL.
                requester = if (thumbFile != null && thumbFile.exists() && thumbFile.length() > 0) {
                    Glide.with(context).load(thumbFile)
                } else {
                    Glide.with(context).load(thumb.url)
                }
            }
        }

        // large
        val large = findImageByType(elem, V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE)
        // With no large variant nothing is loaded into the view, even if a thumbnail request was
        // built.
        if (large != null) {
            val largePath = largePath(toUserId, large)
            val largeFile = cacheFileFor(largePath)
            if (!context.isContextAlive()) return
            if (largeFile != null && largeFile.exists() && largeFile.length() > 0) {
                Glide.with(context).load(largeFile).thumbnail(requester).into(view)
            } else {
                // An empty large URL leaves the view untouched.
                if (large.url.isNullOrEmpty()) return
                Glide.with(context).load(large.url).thumbnail(requester).into(view)
            }
        }

    }

    /**
     * 加载url作为图片
     */
    private fun loadUrl(context: Context, view: ImageView, path: String, width: Int, height: Int) {
        if (!context.isContextAlive()) return
        Glide.with(context).load(path)
            .apply(RequestOptions().override(width, height).centerCrop())
            .into(view)
    }

    /**
     * 加载网络缓存作为图片
     */
    private fun loadChatImageFormNet(context: Context, view: ImageView, cacheUrl: String, fileCache:File, width: Int, height: Int) {
        // A cached file of zero length is treated as absent and downloaded again.
        if (fileCache.exists() && fileCache.length() > 0) {
            if (!context.isContextAlive()) return
            Glide.with(context).load(fileCache).apply(RequestOptions().override(width, height).centerCrop())
                .into(view)
        } else if (cacheUrl.isNotEmpty()) {
            if (!context.isContextAlive()) return
            // asFile() makes Glide hand the downloaded File to ChatImageTarget instead of a
            // decoded drawable.
            Glide.with(context).asFile().load(cacheUrl)
                .into(ChatImageTarget(context, width, height, view, fileCache))
        }
    }

    /**
     * Width and height are kept so the downloaded image gets the same override and centerCrop as
     * the cached path in loadChatImageFormNet.
     */
    class ChatImageTarget(
        private val context: Context,
        private val width: Int,
        private val height: Int,
        private val view: ImageView,
        private val file: File
    ) :
        SimpleTarget<File>() {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            // The copy runs on the IO dispatcher apart from this target. The display below does
            // not wait for it and uses the downloaded resource directly.
            GlobalScope.launch(Dispatchers.IO) {
                FileCopier.copyFile(resource, file)
            }
            if (!context.isContextAlive()) return

            Glide.with(context).load(resource).apply(RequestOptions().override(width, height).centerCrop())
                .into(view)
        }
    }
}

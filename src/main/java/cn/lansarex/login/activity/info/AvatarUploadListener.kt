/*
 * Turns a Glide file download into a suspended result for a coroutine that is waiting on the given
 * continuation. If the remote image fails to load, it shows a retry toast and resumes with null.
 * If the file is ready, it uploads the file in the view model's scope and resumes with the
 * returned URL, or with null after a toast. Each Glide callback path resumes the continuation
 * once.
 */
package cn.lansarex.login.activity.info

import android.webkit.MimeTypeMap
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.utils.ShortStringFetcher
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quavivex.base.activity.AppContextHolder as AppContext
import com.quavivex.base.ext.showToast
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.resume

class AvatarUploadListener(
    private val continuation: CancellableContinuation<String?>,
    private val viewModel: RegisterInfoViewModel
) : RequestListener<File> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<File>,
        isFirstResource: Boolean
    ): Boolean {
        AppContext.context.showToast("头像上传失败，请重试")
        continuation.resume(null)
        // Returning false leaves the failure for Glide to handle in the usual way on the target,
        // after the continuation has already been resumed.
        return false
    }

    override fun onResourceReady(
        resource: File,
        model: Any,
        target: Target<File>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The upload is a suspend call and this callback is not, so it is launched in
        // viewModelScope; if that scope is cancelled first, the continuation is not resumed from
        // here.
        viewModel.viewModelScope.launch {
            var file = resource
            val urlPath = file.absolutePath
            // 这里通过判断本地头像 file 的后缀，来判断是否属于图片
            val extension = MimeTypeMap.getFileExtensionFromUrl(urlPath) // 本地头像图片地址后缀
            val subtype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) // 头像图片后缀所属mime类型
            // For example, a cached file at a path such as /cache/abc has no extension, so the
            // MIME lookup gives null and the file is renamed to /cache/abc.png before upload.
            if (subtype.isNullOrEmpty()) {
                // 后缀判断不是图片，则修改文件名，增加 .png 后缀
                file = File(resource.absolutePath + ".png")
                resource.renameTo(file)
            }
            // 上传头像
            val avatarUrl = ShortStringFetcher.fetchStringOfType(file.absolutePath, 1)
            if (!avatarUrl.isNullOrEmpty()) {
                continuation.resume(avatarUrl)
            } else {
                AppContext.context.showToast("头像上传失败，请重试")
                continuation.resume(null)
            }
        }
        return false
    }
}

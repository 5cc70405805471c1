/*
 * Loads the tip's avatar twice: as a small square image into imgTip, and as a blurred bitmap into
 * imgAvatar.
 */
package cn.lansarex.chat.im.message

import cn.lansarex.commlib.model.mineModel.PersonalInfoModel
import cn.lansarex.commlib.user.toSquareMiniUrl

import com.bumptech.glide.Glide
import com.quavivex.base.ext.blur
import com.quavivex.base.ext.loadBitmap
import com.quavivex.base.ext.loadImage

suspend fun loadTipImage(fragment: MessageFragment, tip: PersonalInfoModel) {
    val activity = fragment.context ?: return

    // Stops when the fragment has no context or saveAvatarKey returns no url.
    val url = fragment.viewModel.saveAvatarKey(activity, tip.avatar) ?: return

    fragment.binding.imgTip.loadImage(url.toSquareMiniUrl())
    val bitmap = Glide.with(fragment).loadBitmap(url.toSquareMiniUrl())
    // If the bitmap fails to load, imgAvatar is left unchanged.
    if (bitmap != null) {
        fragment.binding.imgAvatar.setImageBitmap(bitmap.blur(activity, 5))
    }
}

/*
 * Loads the avatar key as a square mini image into the tip view, then uses a blurred copy of the
 * same image as the avatar background.
 */
package cn.lansarex.chat.im.message

import com.bumptech.glide.Glide
import com.quavivex.base.ext.blurBitmap
import com.quavivex.base.ext.loadBitmap
import com.quavivex.base.ext.loadImage
import cn.lansarex.commlib.user.toSquareMiniUrl

/**
 * 加载聊天头像背景，并把模糊后的图设为背景图
 */
internal suspend fun MessageFragment.loadChatMsgAvatarBg(chatMsgAvatarBg: String) {
    val context = context ?: return
    // When saveAvatarKey returns null, nothing is loaded.
    val keyFun = viewModel.saveAvatarKey(context,chatMsgAvatarBg)
    keyFun?.run {
        binding.imgTip.loadImage(this.toSquareMiniUrl())
        val requestManager = Glide.with(this@loadChatMsgAvatarBg)
        // If the bitmap fails to load, the background stays as it was.
        val loadBitmap = loadBitmap(requestManager, this.toSquareMiniUrl())
        loadBitmap?.run {
            val buildBlurFunc = blurBitmap(this, context, 5)
            binding.imgAvatarBg.setImageBitmap(buildBlurFunc)
            // Removing the background drawable leaves the blurred bitmap as the only visible
            // layer.
            binding.imgAvatarBg.background = null
        }
    }
}

/*
 * Plays a gift icon animation inside a container. A 50dp image rises from the bottom centre to the
 * middle while growing, then doubles in size and shrinks back. Finally it shrinks away upward and
 * is removed. showGiftIcon suspends only through the first stage, and each later stage starts from
 * the previous one's end callback.
 */
package cn.lansarex.chat.im.message.gift.play

import android.view.ViewGroup
import android.widget.ImageView
import cn.lansarex.commlib.manager.GiftManager
import com.quavivex.base.ext.doOnEnd
import com.quavivex.base.ext.dpToPxFloatAlt
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.loadImage
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 礼物图标播放器
 * 负责处理礼物图标的显示和动画效果
 */
class MessageGiftAnimator(private val viewGroup: ViewGroup) {

    /**
     * 显示礼物图标动画
     * @param giftId 礼物ID
     */
    suspend fun showGiftIcon(giftId: String): Boolean = suspendCancellableCoroutine { continuation ->
        // 获取礼物图标URL，为空则直接返回
        val iconUrl = GiftManager.getInstance().getIconUrl(giftId)
        // With no icon to load, nothing is added and the caller gets false.
        if (iconUrl.isNullOrEmpty()) {
            continuation.resume(false)
            return@suspendCancellableCoroutine
        }

        // 创建礼物图标ImageView
        val imageView = ImageView(viewGroup.context)
        imageView.loadImage(iconUrl)

        // 设置图标大小：50dp
        val size = 50.dpToPxRounded()
        viewGroup.addView(imageView, size, size)

        // 设置初始位置：水平居中，底部
        imageView.translationX = (viewGroup.width - size) / 2.0f
        imageView.translationY = viewGroup.height.toFloat()

        // 设置初始缩放为0，用于动画
        imageView.scaleX = 0.0f
        imageView.scaleY = 0.0f

        imageView.animate()
            .translationY(viewGroup.height / 2.0f)
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(500L)
            .doOnEnd {
                // Resumes before the remaining three stages start, so the caller continues while
                // the icon is still animating for about 1.5 s.
                continuation.resume(true)
                bounceUp(imageView)
            }.start()
    }

    /**
     * 弹跳动画：放大到2倍
     */
    private fun bounceUp(view: ImageView) {
        view.animate()
            .scaleX(2.0f)
            .scaleY(2.0f)
            .setDuration(500L)
            .doOnEnd {
                settle(view)
            }.start()
    }

    /**
     * 恢复原始大小
     */
    private fun settle(view: ImageView) {
        view.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(500L)
            .doOnEnd {
                fadeOutAndRemove(view)
            }.start()
    }

    /**
     * 向上飞动并消失
     */
    private fun fadeOutAndRemove(view: ImageView) {
        // The negative translation lifts the icon 50dp above the container top, and it is removed
        // only when this last stage ends.
        view.animate()
            .scaleX(0.0f)
            .scaleY(0.0f)
            .translationY(-50.dpToPxFloatAlt().toFloat())
            .setDuration(500L)
            .doOnEnd {
                viewGroup.removeView(view)
            }.start()
    }
}

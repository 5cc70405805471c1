/*
 * Previews a mount decoration by playing its SVGA animation with per-user content swapped in,
 * along with its name. When the show URL contains "svga", a coroutine launched on the activity's
 * decor view fetches the video item and decodes the item's property list into a dynamic entity. It
 * then attaches both to mountView and starts playback. The name is set right away, before that
 * coroutine finishes.
 */
package cn.lansarex.decorate.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.DecorateItemModel
import cn.lansarex.commlib.svga.fetchVideoItem
import com.opensource.svgaplayer.SVGADynamicEntity
import cn.lansarex.commlib.user.toSquareMiniUrl
import cn.lansarex.decorate.databinding.DecorateMountPreviewDialogBinding
import com.quavivex.base.ext.launchOnView
import com.quavivex.base.ext.onClick
import com.quavivex.base.ext.spToPxFloat
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog

class MountPreviewDialog(
    private val decorateItemModel: DecorateItemModel
) : CenterBindingDialog<DecorateMountPreviewDialogBinding>() {

    override fun onBindingReady(
        activity: Activity,
        binding: DecorateMountPreviewDialogBinding
    ) {
        super.onBindingReady(activity, binding)
        binding.closeView.onClick { dismissWithAnimation(true) }

        // URLs that are null or lack "svga" skip the animation entirely, and only the name is
        // filled in.
        decorateItemModel.imgShowUrl?.takeIf { it.contains("svga") }?.let {
            activity.window.decorView.launchOnView {
                // Non-null here because the takeIf check above already passed.
                val mountUrl = decorateItemModel.imgShowUrl!!
                // A failed fetch ends the coroutine quietly, leaving mountView without an
                // animation.
                val mVideoItem = fetchVideoItem(mountUrl) ?: return@launchOnView
                val mDrawable = SVGADynamicEntity()
                // 解析预览数据
                decorateItemModel.decodeSvgaProperties(decorateItemModel.imgShowProperties ?: "")?.forEach {
                    // A null property string is decoded as "", and a null decode result skips the
                    // loop. Entries without a key are skipped, and the key!! calls below rely on
                    // this check.
                    if (it.key.isNullOrEmpty()) return@forEach
                    // Types 1 to 3 set 10sp white centered text into the keyed slot, type 4 swaps
                    // in the avatar image, and other types are left alone. Example: type 3 with
                    // userName X and goodsName Y sets "X 乘坐 Y 进入房间".
                    when (it.type) {
                        // 昵称
                        1 -> TextPaint().run {
                            mDrawable.setDynamicText(
                                UserManager.ins().userName,
                                apply { textSize = 10.spToPxFloat() }.apply { color = Color.WHITE }
                                    .apply { textAlign = Paint.Align.CENTER },
                                it.key!!
                            )
                        }

                        // 进入房间
                        2 -> TextPaint().run {
                            mDrawable.setDynamicText(
                                "乘坐 ${decorateItemModel.goodsName} 进入房间",
                                apply { textSize = 10.spToPxFloat() }.apply { color = Color.WHITE }
                                    .apply { textAlign = Paint.Align.CENTER },
                                it.key!!
                            )
                        }

                        // 昵称 + 进入房间
                        3 -> TextPaint().run {
                            mDrawable.setDynamicText(
                                "${UserManager.ins().userName} 乘坐 ${decorateItemModel.goodsName} 进入房间",
                                apply { textSize = 10.spToPxFloat() }.apply { color = Color.WHITE }
                                    .apply { textAlign = Paint.Align.CENTER },
                                it.key!!
                            )
                        }

                        // 头像
                        4 -> {
                            // For type 4 the sprite is replaced by the current user's avatar
                            // image, with binding.mountView passed along.
                            mDrawable.setDynamicImage(UserManager.ins().avatar.toSquareMiniUrl(), it.key!!)
                        }


                        else -> { // ignore

                        }
                    }
                }

                // The entity is attached together with the video item, so every replacement has to
                // be set before this call and before startAnimation.
                binding.mountView.setVideoItem(mVideoItem, mDrawable)
                binding.mountView.startAnimation()
            }
        }
        binding.nameView.text = decorateItemModel.goodsName
    }

}

/*
 * Shows a centered preview of an avatar ring decoration over the current user's own avatar, with
 * the item name below it. The ring image comes from the item's show URL when it has one, and the
 * close view dismisses the dialog with animation.
 */
package cn.lansarex.decorate.dialog

import android.app.Activity
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.DecorateItemModel
import cn.lansarex.commlib.svga.setImage
import cn.lansarex.commlib.user.toSquareMiniUrl
import cn.lansarex.decorate.databinding.DecorateAvatarPreviewDialogBinding
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.onClick
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog

class AvatarRingPreviewDialog(
    officialShopAvatarModel: DecorateItemModel,
) : CenterBindingDialog<DecorateAvatarPreviewDialogBinding>() {

    private val shopAvatarModel: DecorateItemModel = officialShopAvatarModel

    override fun onBindingReady(activity: Activity, binding: DecorateAvatarPreviewDialogBinding) {
        super.onBindingReady(activity, binding)
        binding.closeView.onClick { dismissWithAnimation(true) }

        binding.avatarView.loadImage(UserManager.ins().avatar.toSquareMiniUrl())

        // An empty or null imgShowUrl falls back to the static icon through loadImage. Otherwise
        // the show URL goes through the SVGA setImage helper.
        if (shopAvatarModel.imgShowUrl.isNullOrEmpty()) {
            binding.ringView.loadImage(shopAvatarModel.icon)
        } else {
            binding.ringView.setImage(shopAvatarModel.imgShowUrl)
        }

        binding.nameView.text = shopAvatarModel.goodsName
    }
}

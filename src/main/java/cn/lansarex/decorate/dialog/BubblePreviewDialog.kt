/*
 * Shows a centered preview of a chat bubble decoration. The item's show URL is rendered into
 * previewView through the SVGA setImage helper, and its name goes into nameView.
 */
package cn.lansarex.decorate.dialog

import android.app.Activity
import cn.lansarex.commlib.model.DecorateItemModel
import cn.lansarex.commlib.svga.setImage
import cn.lansarex.decorate.databinding.DecorateBubblePreviewDialogBinding
import com.quavivex.base.ext.onClick
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog

/**
 * 气泡预览
 */
class BubblePreviewDialog(
    private val decorateItemModel: DecorateItemModel
) : CenterBindingDialog<DecorateBubblePreviewDialogBinding>() {

    override fun onBindingReady(
        activity: Activity,
        binding: DecorateBubblePreviewDialogBinding
    ) {
        super.onBindingReady(activity, binding)
        binding.closeView.onClick { dismissWithAnimation(true) }

        // imgShowUrl is passed as is, with no fallback to icon when it is null or empty.
        binding.previewView.setImage(decorateItemModel.imgShowUrl)
        binding.nameView.text = decorateItemModel.goodsName
    }

}

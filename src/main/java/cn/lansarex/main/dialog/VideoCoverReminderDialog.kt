/*
 * A reminder dialog that cannot be cancelled, about uploading a video cover. The setting button
 * and the first description line both dismiss and open the video say-hello screen. The tip icon
 * dismisses and opens the cover-setting page in the in-app web view, and the close icon only
 * dismisses. The description line is partly recoloured by HighlightSpan.
 */
package cn.lansarex.main.dialog

import android.app.Activity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.main.R
import cn.lansarex.main.databinding.DialogVideoCoverReminderBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.setOnSafeClick
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog

class VideoCoverReminderDialog : CenterBindingDialog<DialogVideoCoverReminderBinding>() {
    override fun onBindingReady(activity: Activity, binding: DialogVideoCoverReminderBinding) {
        super.onBindingReady(activity, binding)

        setCancelable(false)

        binding.tvSetting.setOnTouchListener(TouchFeedbackListener())
        binding.tvSetting.setOnSafeClick {
            dismiss()
            ARouter.getInstance().build("/minemodule/SayHelloVideoActivity").navigation()
        }

        // Tapping anywhere on this description line does the same as the setting button.
        binding.tvDesc1.setOnSafeClick {
            dismiss()
            ARouter.getInstance().build("/minemodule/SayHelloVideoActivity").navigation()
        }

        binding.ivTip.setOnSafeClick {
            dismiss()
            ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
                .withString("url", WebUrls.coverSetPageUrl)
                .navigation()
        }

        // The span covers offsets 3 to 15 of this literal, with the end excluded, so these numbers
        // must be recounted if the text changes.
        val spanRed: CharSequence = SpannableStringBuilder("2.点击“我的-视频封面设置”进行上传").apply {
            setSpan(HighlightSpan(), 3, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // No LinkMovementMethod is set on this view, so the ClickableSpan only colours the text,
        // and taps go to the whole view's click handler set above.
        binding.tvDesc1.setText(spanRed)

        binding.ivClose.setOnSafeClick {
            dismiss()
        }
    }

    /**
     * Recolours its range with the color_D483FA resource and removes the underline a ClickableSpan
     * draws by default.
     */
    class HighlightSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.setColor(AppContextHolder.getContext().getResources().getColor(R.color.color_D483FA))
            ds.setUnderlineText(false)
        }

        override fun onClick(widget: View) {
            // 仅用于高亮，点击无操作
        }
    }
}

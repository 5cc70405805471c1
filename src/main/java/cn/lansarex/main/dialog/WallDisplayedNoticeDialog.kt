/*
 * A notice dialog that shows a description passed in by the caller, a guide line whose clickable
 * span opens the wall guide page through IWebService, and an acknowledge button that closes it. On
 * dismissal, a checked ignore box stores "wall_no_notice" as true in LocalSettingsStore.
 */
package cn.lansarex.main.dialog

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import cn.lansarex.commlib.manager.LocalSettingsStore
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.gates.web.IWebService
import cn.lansarex.main.databinding.MainWallNoticeDialogBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.ext.appendSpanIfNotEmpty
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog

class WallDisplayedNoticeDialog(desc: String) : CenterBindingDialog<MainWallNoticeDialogBinding>() {
    private val description: String = desc

    override fun onBindingReady(activity: Activity, binding: MainWallNoticeDialogBinding) {
        super.onBindingReady(activity, binding)

        binding.tvDesc.setText(description)

        val guide = SpannableStringBuilder()
        guide.append("如不想上墙，请")
            .appendSpanIfNotEmpty("", WallDisplayedNoticeDialog.WallGuideSpan())
            .append("")
        binding.tvCloseTip.setText(guide)
        // LinkMovementMethod is what lets a tap reach WallGuideSpan.onClick; without it the span
        // would not respond.
        binding.tvCloseTip.setMovementMethod(LinkMovementMethod.getInstance())

        binding.tvKnow.setOnTouchListener(TouchFeedbackListener())
        // This is the only close control wired here, and onDismissed then reads the checkbox.
        binding.tvKnow.setOnClickListener { v: View? -> dismissWithAnimation(false) }
    }

    /**
     * Runs on every dismissal whatever byUser is, so the flag is saved however the dialog closes;
     * a null binding or an unchecked box skips the save.
     */
    override fun onDismissed(byUser: Boolean) {
        super.onDismissed(byUser)
        // 勾选了“不再提示”则记住
        if (binding?.cbIgnore?.isChecked == true) {
            LocalSettingsStore.saveBoolean("wall_no_notice", true)
        }
    }

    class WallGuideSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.setColor(Color.parseColor(""))
        }

        override fun onClick(widget: View) {
            // The safe call makes the tap do nothing when ARouter yields no IWebService.
            ARouter.getInstance().navigation(IWebService::class.java)?.showWebViewWithUrl(WebUrls.wallGuide)
        }
    }
}

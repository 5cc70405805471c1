/*
 * Shows a consent dialog that back press or outside touches cannot dismiss. When the binding is
 * ready, it builds styled intro text and a detail line whose clickable spans open the agreement
 * and policy web pages through ARouter. It also wires two buttons: agree saves consent, runs the
 * callback, then dismisses, while exit finishes every activity in the stack. Each of these
 * actions, and the binding itself, logs a Tracker event.
 */
package cn.lansarex.login.ui

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.View
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.login.R
import cn.lansarex.login.databinding.LoginDialogAgreementBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.appendColoredBold
import com.quavivex.base.ext.appendSpanIfNotEmpty
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.span.ColoredClickableSpan

/**
 * Description:用户协议弹框
 *
 */
class AgreementDialog(private val onAgree: ()->Unit) : CenterBindingDialog<LoginDialogAgreementBinding>() {

    /**
     * Set at construction, and set again at the end of onBindingReady after the base setup in
     * super.onBindingReady has run.
     */
    init {
        isCancelable = false
    }

    override fun onBindingReady(activity: Activity, binding: LoginDialogAgreementBinding) {
        super.onBindingReady(activity, binding)
        // Fires each time onBindingReady runs, so once per bind of the dialog content.
        Tracker.event("DrbXswMFVJeS282s")

        // Dark grey is used for the body text; the highlight value is ARGB with full alpha.
        val normalColor = Color.parseColor("#333333")
        val highLightColor = Color.parseColor("#FF9362FF")
        // The welcome line shows the app name in the highlight color, then a plain-colored
        // statement. The five numbered items after it use append with no span, so they take the
        // TextView's own text style.
        val agreement =
            SpannableStringBuilder()
                .appendColoredBold(normalColor, "欢迎登录")
                .appendColoredBold(
                    highLightColor,
                    AppContextHolder.getString(R.string.app_name) + "APP!\n"
                )
                .appendColoredBold(
                    normalColor,
                    AppContextHolder.getString(R.string.app_name)
                )
                .appendColoredBold(
                    normalColor,
                    "重视保障您的个人隐私，我们依据最新的监管要求更新了芝士语音APP的《用户协议》和《隐私政策》\n以下将向你说明:\n"
                )
                .append("1. 为了帮助你收到更精准的配对，会收集你的部分必要资料 (如:性别、生日等);\n")
                .append("2. 为了帮助你更好地体验部分产品功能，我们会向你询问所需的相关权限(如:相册、麦克风等)，你有权拒绝、开启或撤回授权;\n")
                .append("3. 为帮你更快速的交友，我们会把你推荐展示给其他用户，同时我们也提供关闭推荐;\n")
                .append("4. 未经你的同意，我们不会从第三方获取、共享或向其提供你的信息;\n")
                .append("5. 你可以随时访问、修改和删除你的个人信息，同时我们也提供注销和投诉等方式")
        binding.tvContent.text = agreement
        // Lets tvContent scroll when the long text is taller than the view.
        binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()

        // Both labels are non-empty literals, so both clickable spans are always appended after
        // the lead-in text.
        binding.tvDetail.text = SpannableStringBuilder()
            .appendColoredBold(normalColor, "详情请查看")
            .appendSpanIfNotEmpty("《用户协议》", UserAgreementSpan(highLightColor))
            .appendSpanIfNotEmpty("《隐私政策》", PrivacyPolicySpan(highLightColor))
        // ClickableSpan only gets onClick when the TextView uses LinkMovementMethod; without it
        // the links render but do nothing.
        binding.tvDetail.movementMethod = LinkMovementMethod.getInstance()

        // The touch listener gives press feedback, while the click listener runs the action.
        binding.tvAgree.setOnTouchListener(TouchFeedbackListener())
        binding.tvAgree.setOnClickListener { onAgreeClick(it) }
        binding.tvExit.setOnTouchListener(TouchFeedbackListener())
        binding.tvExit.setOnClickListener { ignoreClick(it) }

        isCancelable = false
    }

    /**
     * Consent is stored before onAgree runs, so code in the callback can already read the saved
     * flag; dismissal comes last.
     */
    private fun onAgreeClick(view: View) {
        Tracker.event("2ixHUSdjnpWXaQG7")
        PrefsUtil.putValue(AppContextHolder.context, "isAgree", true)
        onAgree()
        dismiss()
    }

    private fun ignoreClick(view: View) {
        Tracker.event("ImxfcsZ9tODHGl5G")
        // Since the dialog cannot be cancelled, declining closes every activity on the stack
        // instead of just dismissing.
        ActivityStack.getInstance().finishAll()
    }

    /**
     * A highlighted span whose click logs an event and opens the web view route with the user
     * agreement URL and its page title.
     */
    class UserAgreementSpan(mColor: Int) : ColoredClickableSpan(mColor) {
        override fun onClick(widget: View) {
            Tracker.event("ehWIRg9iQGngm6MK")
            ARouter.getInstance()
                .build("/module_web/cheesewebview/CheeseWebViewActivity")
                .withString(
                    "url",
                    WebUrls.userAgreementUrl
                )
                .withString("webViewTitle", "用户服务协议")
                .navigation()
        }
    }

    /**
     * Same as UserAgreementSpan, but it opens the privacy policy URL with the privacy page title.
     */
    class PrivacyPolicySpan(mColor: Int) : ColoredClickableSpan(mColor) {
        override fun onClick(widget: View) {
            Tracker.event("NnBtmQNdaNpHmMtY")
            ARouter.getInstance()
                .build("/module_web/cheesewebview/CheeseWebViewActivity")
                .withString(
                    "url",
                    WebUrls.privacyAgreementUrl
                )
                .withString("webViewTitle", "隐私政策")
                .navigation()
        }
    }
}

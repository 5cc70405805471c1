/*
 * Styles a one-tap phone-number login page and adds extra views to it through the GYManager
 * singleton: a button for another login method, a divider label with two lines, WeChat and QQ
 * icons, and a feedback link. buildThemeConfig returns an ELoginThemeConfig whose vertical offsets
 * are fractions of a ratio-adjusted screen height. addOtherLoginViews creates each view with
 * RelativeLayout params that refer to each other through generated ids, registers it, and for
 * clickable views passes the tap to a ViewClickCallback. The only state is otherLoginView, set in
 * addOtherLoginViews and read by findActivity to reach the hosting Activity once the view is
 * attached.
 */
package cn.lansarex.login.activity.elogin

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.commlib.utils.DensityUtils
import cn.lansarex.login.R

import com.cmic.sso.sdk.AuthRegisterViewConfig
import com.g.gysdk.GYManager
import com.g.gysdk.cta.ELoginThemeConfig
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.alignAbove
import com.quavivex.base.ext.alignBelow
import com.quavivex.base.ext.centerHorizontal
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.initSubmitLayoutTouch
import com.quavivex.base.ext.placeLeftOf
import com.quavivex.base.ext.placeRightOf
import com.quavivex.base.ext.setBottomMargin
import com.quavivex.base.ext.setDrawable
import com.quavivex.base.ext.setStartMargin
import com.quavivex.base.ext.setStartOffset
import com.quavivex.base.ext.setTopMargin
import com.quavivex.base.ui.listener.TouchFeedbackListener

class ELoginViewFactory {

    /**
     * Each method receives the Context that the SDK's custom-interface lambda passes when a
     * registered view is tapped.
     */
    interface ViewClickCallback {
        fun onWechatClick(context: Context)
        fun onQqClick(context: Context)
        fun onFeedbackClick(context: Context)
        fun onOtherLoginClick(context: Context)
    }

    /**
     * Stays null until addOtherLoginViews runs and is overwritten on each later call.
     */
    private var otherLoginView: View? = null

    /**
     * Returns null if addOtherLoginViews has not run, if the button has no ViewGroup parent yet,
     * or if that parent's context is not itself an Activity.
     */
    fun findActivity(): Activity? {
        val parentView = otherLoginView?.parent as? ViewGroup
        val context = parentView?.context
        return context as? Activity
    }

    /**
     * checkedByDefault only sets the starting state of the privacy checkbox; the other values are
     * fixed.
     */
    fun buildThemeConfig(checkedByDefault : Boolean): ELoginThemeConfig {
        // The logo, number and button offsets below are taken from this height: with a realHeight
        // of 800, the logo sits at 104, the number view at 344 and the login button at 400.
        val realHeight: Int = DensityUtils.ratioHeight(AppContextHolder.context, DensityUtils.screenHeight(AppContextHolder.context))
        val builder = ELoginThemeConfig.Builder()
        builder.setStatusBar(Color.WHITE, Color.WHITE, true)
            .setAuthNavLayout(Color.WHITE, 49, false, true)
            .setLogoImgView("login_top_image", AppContextHolder.getInt(R.integer.login_top_image_width_dp), AppContextHolder.getInt(R.integer.login_top_image_height_dp), false, (realHeight * 0.13f).toInt(), 0, 0)
            .setSwitchAccHidden(true)
            .setNumberView(Color.parseColor("#88749E"), 24, (realHeight * 0.43f).toInt(), 0, 0)
            .setNumberViewTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            .setLogBtnLayout("login_gradient_button", 300, 45, realHeight / 2, 0, 0)
            .setLogBtnTextView("本机号码一键登录", Color.WHITE, 15)
            .setLogBtnTextViewTypeface(Typeface.DEFAULT_BOLD)
            .setSloganView(Color.WHITE, 10, 0, 50, 0)
            .setSloganViewTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            .setPrivacyLayout(256, 0, 15, 0)
            .setPrivacyCheckBox("login_agreement_uncheck", "login_agreement_checked", checkedByDefault, 12, 12)
            .setPrivacyClauseView(Color.parseColor("#838383"), Color.parseColor("#A13CF0"), 11)
            .setPrivacyTextView("登录即认可", "和", "、", "并使\u2f64用本机号码登录")
            .setPrivacyClauseViewTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.defaultFromStyle(Typeface.NORMAL))
            .setPrivacyClauseText("用户协议", WebUrls.userAgreementUrl, "隐私协议", WebUrls.privacyAgreementUrl, "", "")
            .setPrivacyUnCheckedToastText("请同意服务条款")
        return builder.build()
    }

    fun addOtherLoginViews(context: Context, onCustomViewClickListener: ViewClickCallback) {
        val screenW = DensityUtils.screenWidth(AppContextHolder.context)

        // Horizontal anchor for both social icons: with a screen width of 1080 and dpToPx(83)
        // returning 249, this gives 540 - 249 = 291.
        val leftMargin = screenW / 2 - dpToPx(83)

        // Ids are made before any view exists because the label refers to the WeChat id and the
        // two lines refer to the label id before those views are built.
        val weChatViewId = View.generateViewId()
        val qqViewId = View.generateViewId()
        val otherTypeTextId = View.generateViewId()

        // 1.0 其他登录方式
        val otherLoginMethod = Button(context).apply {
            text = AppContextHolder.getString(R.string.login_re_by_phone)
            setTextColor(Color.parseColor("#D483FA"))
            setBackgroundResource(R.drawable.login_other_phone_bg)
            textSize = 15f
            // Sits 20dp below the SDK's own submit layout, so it follows wherever the theme puts
            // the login button.
            layoutParams = RelativeLayout.LayoutParams(dpToPx(300), dpToPx(45))
                .centerHorizontal()
                .alignBelow(R.id.gy_e_login_submit_layout, dpToPx(20))
            setOnTouchListener(TouchFeedbackListener())
        }
        // Kept so findActivity can later walk from this button to its parent's Activity.
        this.otherLoginView = otherLoginMethod
        // The lambda forwards the tap to onOtherLoginClick with the Context that the SDK supplies.
        GYManager.getInstance().addRegisterViewConfig("其他方式登录按钮", AuthRegisterViewConfig.Builder()
            .setView(otherLoginMethod)
            .setRootViewId(0)
            .setCustomInterface {
                onCustomViewClickListener.onOtherLoginClick(it)
            }
            .build())

        // The lambda gets the button, looks up the SDK's submit layout among its parent's children
        // and gives it the same touch feedback; nothing happens if the parent is not a ViewGroup
        // or the layout is not found.
        otherLoginMethod.initSubmitLayoutTouch { btn ->
            (btn.parent as? ViewGroup)?.findViewById<View>(R.id.gy_e_login_submit_layout)?.setOnTouchListener(TouchFeedbackListener())
        }

        // 2.0 其他登录方式
        val otherLoginStyle = TextView(context).apply {
            id = otherTypeTextId
            textSize = 11f
            setTextColor(Color.parseColor("#838383"))
            text = AppContextHolder.getString(R.string.login_other_login_style)
            // Centred and placed 25dp above the WeChat icon, so moving the icon moves the label
            // and both lines.
            layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                .centerHorizontal()
                .alignAbove(weChatViewId, dpToPx(25))
        }
        // Registered without a custom interface, so no tap on it reaches the callback; the two
        // lines are registered the same way.
        GYManager.getInstance().addRegisterViewConfig("其他登录方式文案", AuthRegisterViewConfig.Builder()
            .setView(otherLoginStyle)
            .setRootViewId(0)
            .build()
        )

        // 3.0 左边横线
        val leftView = View(context).apply {
            setBackgroundColor(Color.parseColor("#D8D8D8"))
            // A 90dp by 1dp line set 13dp left of the label, with a 7dp top margin relative to the
            // label so it lines up with the label's text.
            layoutParams = RelativeLayout.LayoutParams(dpToPx(90), dpToPx(1))
                .placeLeftOf(otherTypeTextId, dpToPx(13))
                .setTopMargin(otherTypeTextId, dpToPx(7))
        }
        GYManager.getInstance().addRegisterViewConfig("左边横线", AuthRegisterViewConfig.Builder()
            .setView(leftView)
            .setRootViewId(0)
            .build()
        )

        // 4.0 右边横线
        val rightView = View(context).apply {
            setBackgroundColor(Color.parseColor("#D8D8D8"))
            // Mirrors the left line on the label's right side.
            layoutParams = RelativeLayout.LayoutParams(dpToPx(90), dpToPx(1))
                .placeRightOf(otherTypeTextId, dpToPx(13))
                .setTopMargin(otherTypeTextId, dpToPx(7))
        }
        GYManager.getInstance().addRegisterViewConfig("右边横线", AuthRegisterViewConfig.Builder()
            .setView(rightView)
            .setRootViewId(0)
            .build()
        )

        // 5.0 微信
        val weChatView = ImageView(context).apply {
            id = weChatViewId
            setImageResource(R.mipmap.login_wechat)
            // The top margin is 80dp, and the start margin is the leftMargin computed from the
            // screen width.
            layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                .setTopMargin(0, dpToPx(80))
                .setStartMargin(0, leftMargin)
        }
        GYManager.getInstance().addRegisterViewConfig("微信", AuthRegisterViewConfig.Builder()
            .setView(weChatView)
            .setRootViewId(0)
            .setCustomInterface {
                onCustomViewClickListener.onWechatClick(it)
            }
            .build()
        )

        // 6.0 qq
        val qqView = ImageView(context).apply {
            id = qqViewId
            setImageResource(R.mipmap.login_qq)
            // Uses the same leftMargin value as the WeChat icon, applied through setStartOffset
            // instead of setStartMargin.
            layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                .setStartOffset(leftMargin)
                .setTopMargin(0, dpToPx(80))
        }
        GYManager.getInstance().addRegisterViewConfig("QQ", AuthRegisterViewConfig.Builder()
            .setView(qqView)
            .setRootViewId(0)
            .setCustomInterface {
                onCustomViewClickListener.onQqClick(it)
            }
            .build()
        )

        //7.0 反馈
        val feedbackText = TextView(context).apply {
            setText(R.string.login_feedback)
            textSize = 13f
            setTextColor(Color.parseColor("#FF838383"))
            // The 10dp padding on every side enlarges the tap area around the text and icon.
            setPadding(10.dpToPxRounded, 10.dpToPxRounded, 10.dpToPxRounded, 10.dpToPxRounded)
            compoundDrawablePadding = 4.dpToPxRounded
            setDrawable(R.mipmap.login_feedback)
            layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                .setBottomMargin(0, dpToPx(35))
                .alignBelow(0)
        }
        // Taps go to onFeedbackClick.
        GYManager.getInstance().addRegisterViewConfig("登录反馈", AuthRegisterViewConfig.Builder()
            .setView(feedbackText)
            .setRootViewId(0)
            .setCustomInterface {
                onCustomViewClickListener.onFeedbackClick(it)
            }
            .build()
        )
    }

}

/*
 * A title bar view that inflates message_titlebar into itself and fills a left icon, a title and a
 * right text from XML attributes or setters. It can also swap the title for a companion panel with
 * two avatars, a heart grade and a two-part phrase. Both constructors run initViews first, so
 * every child reference is set before attribute reading or any setter touches it. A left-icon tap
 * goes to the listener from setLeftClickListener or, lacking one, to the host Activity's back
 * press. bindCompany may be called repeatedly and reads the panel's visibility to tell a first
 * bind from a later one.
 */
package cn.lansarex.commlib.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout

import cn.lansarex.commlib.R
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.MessageTitleCompanyModel
import cn.lansarex.commlib.utils.ImageLoader2
import cn.lansarex.commlib.widgets.heart.CompanyHeartView

import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.ext.onViewClick

import java.lang.ref.WeakReference

class MessageTitleBarLayout : ConstraintLayout {

    private var leftIcon: ImageView? = null
    private var titleText: TextView? = null
    private var rightText: TextView? = null

    private var leftClickListener: ((View) -> Unit)? = null

    /**
     * Held through a WeakReference so this view does not keep the Activity reachable; it stays
     * null when the inflating context is not an Activity, and the back-press fallback then does
     * nothing.
     */
    private var activity: WeakReference<Activity>? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
        // Sentinels mark unset attributes: a title colour of 0 is skipped (default #333333), a
        // right colour of -1 is skipped, and a right text size of 0 is skipped.
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout)
        with(a) {
            val title = getString(R.styleable.TitleBarLayout_title_text)
            val titleTextColor =
                getColor(R.styleable.TitleBarLayout_title_text_color, Color.parseColor("#333333"))
            val rightText = getString(R.styleable.TitleBarLayout_title_right_text)
            val leftIcon = getResourceId(R.styleable.TitleBarLayout_title_left_image, 0)
            val rightImg = getResourceId(R.styleable.TitleBarLayout_title_right_image, 0)
            val rightTextColor = getColor(R.styleable.TitleBarLayout_title_right_text_color, -1)
            val isBold = getBoolean(R.styleable.TitleBarLayout_title_right_text_bold, false)
            // getDimension returns pixels, which is why setRightTextSize passes unit 0.
            val rightTextSize =
                getDimension(R.styleable.TitleBarLayout_title_right_text_size, 0f)
            if (rightTextColor != -1) setRightTextColor(rightTextColor)
            if (rightTextSize > 0f) setRightTextSize(rightTextSize)
            setRightTextBold(isBold)
            if (titleTextColor != 0) setTitleTextColor(titleTextColor)
            setTitle(title)
            // A non-zero right image wins over the right text, and a missing text with no image
            // hides the view.
            updateRightContent(rightText, rightImg)
            setLeftImage(leftIcon)
            // Recycle only after every attribute read, since the TypedArray must not be used
            // afterwards.
            recycle()
        }
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.message_titlebar, this)
        leftIcon = findViewById(R.id.ivBarLeft)
        titleText = findViewById(R.id.tvBarTitle)
        rightText = findViewById(R.id.tvBarRight)
        companyLightTextView = findViewById(R.id.tvCompanyLight)
        companyDarkTextView = findViewById(R.id.tvCompanyDark)
        customAvatar = findViewById(R.id.rivCustomAvatar)
        ownerAvatar = findViewById(R.id.rivOwnerAvatar)
        heartView = findViewById(R.id.vCompanyHeartView)
        companyLayout = findViewById(R.id.companyLayout)

        if (context is Activity) {
            this.activity = WeakReference(context)
        }
    }

    fun setTitle(text: String?) {
        titleText?.text = text
    }

    fun setTitleTextColor(color: Int) {
        titleText?.setTextColor(color)
    }

    fun setTitle(@StringRes titleResId: Int) {
        titleText?.setText(titleResId)
    }

    fun setRightTextColor(color: Int) {
        rightText?.setTextColor(color)

    }

    fun setRightTextBold(isBold: Boolean) {
        rightText?.typeface = if (isBold) {
            Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT
        }
    }

    fun setRightText(text: String) {
        rightText?.text = text
    }

    fun setRightTextSize(textSize: Float) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so textSize is taken as raw pixels.
        rightText?.setTextSize(0, textSize)
    }

    /**
     * Example: ("Save", 0) shows "Save" with drawables cleared, and ("Save", icon) shows only the
     * icon at the start. (null, 0) or ("", 0) sets GONE.
     */
    fun updateRightContent(rightText: String?, @DrawableRes rightImage: Int) {
        if (rightImage != 0) {
            this.rightText?.visibility = View.VISIBLE
            this.rightText?.text = null
            this.rightText?.setCompoundDrawablesWithIntrinsicBounds(rightImage, 0, 0, 0)
        } else {
            if (rightText.isNullOrEmpty()) {
                this.rightText?.visibility = View.GONE
            } else {
                this.rightText?.visibility = View.VISIBLE
                this.rightText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                this.rightText?.text = rightText
            }
        }
    }

    /** @param visibility: 0: [View.VISIBLE], 4: [View.INVISIBLE], 8: [View.GONE]
     * */
    fun setRightVisible(visibility: Int) {
        rightText?.visibility = visibility
    }

    fun setLeftImage(@DrawableRes leftImgId: Int) {
        if (leftImgId == 0) {
            leftIcon?.visibility = View.GONE
        } else {
            leftIcon?.visibility = View.VISIBLE
            leftIcon?.setImageResource(leftImgId)
            // The listener is attached once, so later setLeftImage calls only change the picture.
            // It reads leftClickListener at tap time, so setLeftClickListener works before or
            // after this call.
            if (!(leftIcon?.hasOnClickListeners()!!)) {
                leftIcon?.setOnClickListener {
                    leftClickListener?.let { lc ->
                        lc.invoke(leftIcon!!)
                    } ?: run {
                        activity?.get()?.onBackPressed()
                    }
                }
            }
        }
    }

    fun setLeftImageTint(@ColorInt color: Int) {
        leftIcon?.setColorFilter(color)
    }

    /**
     * Both flags are set so a disabled icon looks disabled and also ignores taps.
     */
    fun setLeftEnable(enable: Boolean) {
        leftIcon?.isEnabled = enable
        leftIcon?.isClickable = enable
    }

    fun setRightEnable(enable: Boolean) {
        rightText?.isEnabled = enable
        rightText?.isClickable = enable
    }

    /**
     * No click handler exists until setLeftImage has shown the icon with a non-zero id.
     */
    fun setLeftClickListener(l: ((View) -> Unit)?) {
        leftClickListener = l
    }

    fun setRightClickListener(l: ((View) -> Unit)?) {
        // Passing null removes any right-side click handler.
        rightText?.setOnClickListener(l?.let { View.OnClickListener { l.invoke(it) } })
    }

    private var customAvatar //对方的头像
            : ImageFilterView? = null
    private var ownerAvatar //自己的头像
            : ImageFilterView? = null
    private var heartView: CompanyHeartView? = null
    private var companyLayout: ConstraintLayout? = null
    private var companyLightTextView: TextView? = null
    private var companyDarkTextView: TextView? = null


    /**
     * 默契度
     *
     * @param userId 对方的用户ID
     * @param model  默契度相关信息
     */
    fun bindCompany(userId: String?, model: MessageTitleCompanyModel): Boolean {
        // True when the panel is already visible from an earlier bind. The click handlers and the
        // typeface are then not set again, while avatars, grade and phrase are refreshed on every
        // call.
        val goneCompany = companyLayout!!.visibility == VISIBLE
        titleText!!.visibility = View.GONE
        companyLayout!!.visibility = View.VISIBLE

        ImageLoader2.newBuilder().load(context, customAvatar!!, model.customAvatar)
        ImageLoader2.newBuilder().load(context, ownerAvatar!!, model.ownerAvatar)
        heartView!!.setGrade(model.companyValue.toFloat())
        if (!goneCompany) {
            customAvatar!!.onViewClick {
                // A null userId makes the other user's avatar tap do nothing.
                if (userId != null) {
                    ARouter.getInstance()
                        .build("/minemodule/personal/PersonalActivity")
                        .withString("currentPersonId", userId)
                        .navigation()
                }
            }
            ownerAvatar!!.onViewClick {
                ARouter.getInstance()
                    .build("/minemodule/personal/PersonalActivity")
                    .withString("currentPersonId", UserManager.getInstance().userId)
                    .navigation()
            }
        }
        val companyWord = model.companyWord
        // The phrase is split at gradeType: for "ABCDE" with gradeType 2, the light view gets "AB"
        // and the dark view "CDE". With gradeType 5 it becomes "ABCDE" and "".
        val wordLength = companyWord?.length?:0
        if (!TextUtils.isEmpty(companyWord)) {
            // When gradeType is longer than the phrase, the light view keeps whatever text it had
            // before.
            if (model.gradeType <= wordLength) {
                companyLightTextView!!.text = companyWord!!.subSequence(0, model.gradeType)
            }
        }
        if (!TextUtils.isEmpty(companyWord)) {
            // gradeType + 1 > length means gradeType >= length, so nothing is left for the dark
            // part.
            companyDarkTextView!!.text = if (model.gradeType + 1 > wordLength) "" else companyWord!!.subSequence(model.gradeType, wordLength)
        } else {
            // An empty or null phrase clears only the dark view; the light view is left unchanged.
            companyDarkTextView!!.text = ""
        }
        if (!goneCompany) { //仅在首次显示时设置字体
            // Read from the app's assets once, on the first bind, and shared by both phrase views.
            val typeface = Typeface.createFromAsset(context.assets, "fonts/Apple Chancery.ttf")
            companyLightTextView!!.typeface = typeface
            companyDarkTextView!!.typeface = typeface
        }
        // Every call that completes returns true.
        return true
    }
}

/*
 * A FrameLayout title bar that inflates a left icon, a title and a right text view into itself,
 * reads its XML attributes in the two-argument constructor, and fixes its height unless the parent
 * demands an exact one. Both constructors run initViews first, so every setter can rely on the
 * views being bound. The left icon gets a click handler only once a non-zero image is set. That
 * handler calls the stored Kotlin listener if there is one, otherwise it calls onBackPressed on
 * the weakly held Activity. The right slot shows an image, text or nothing, with the image taking
 * priority.
 */
package cn.lansarex.commlib.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cn.lansarex.commlib.R
import java.lang.ref.WeakReference

/**
 * 配置好的带标题的布局
 */
class TitleBarLayout : FrameLayout {

    // ===== View refs =====
    private lateinit var titleText: TextView
    private lateinit var rightText: TextView
    private lateinit var leftImage: ImageView
    /**
     * Weak, so the bar never keeps its Activity alive; stays null for non-Activity contexts.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Read at click time by the handler from setLeftImage, so it may be set before or after the
     * image.
     */
    private var leftClickListener: ((View) -> Unit)? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    /**
     * initViews must come first because every setter below dereferences the lateinit views.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout)
        val title = typedArray.getString(R.styleable.TitleBarLayout_title_text)
        // Only non-zero colors are applied below, so a fully transparent value of 0 from XML is
        // ignored.
        val titleColor = typedArray.getColor(R.styleable.TitleBarLayout_title_text_color, Color.parseColor("#333333"))
        val rightText = typedArray.getString(R.styleable.TitleBarLayout_title_right_text)
        val resLeft = typedArray.getResourceId(R.styleable.TitleBarLayout_title_left_image, 0)
        val resRight = typedArray.getResourceId(R.styleable.TitleBarLayout_title_right_image, 0)
        // White doubles as "unset": an explicit white in XML is not applied and the layout's own
        // color stays.
        val rightTextColor  =typedArray.getColor(R.styleable.TitleBarLayout_title_right_text_color, Color.WHITE)
        val rightTextBold  =typedArray.getBoolean(R.styleable.TitleBarLayout_title_right_text_bold, false)
        // The dimension is already in pixels, which is why setRightTextSize uses COMPLEX_UNIT_PX;
        // 0 keeps the layout's size.
        val rightTextSize  =typedArray.getDimension(R.styleable.TitleBarLayout_title_right_text_size, 0f)
        if (rightTextColor != Color.WHITE) {
            setRightTextColor(rightTextColor)
        }
        setRightTextBold(rightTextBold)
        if (rightTextSize > 0f) {
            setRightTextSize(rightTextSize)
        }
        if (titleColor != 0){
            setTitleTextColor(titleColor)
        }
        setTitle(title)
        // A right image wins over right text; with neither, the right view is hidden.
        setRightTextAndImage(rightText, resRight)
        // A missing attribute yields 0, which hides the left icon.
        setLeftImage(resLeft)
        typedArray.recycle()
    }

    private fun initViews(context: Context) {
        // Attaches the inflated layout to this view, so the three views below are found among its
        // children.
        LayoutInflater.from(context).inflate(R.layout.floor_layout_titlebar, this)
        leftImage = findViewById(R.id.ivBarLeft)
        titleText = findViewById(R.id.tvBarTitle)
        rightText = findViewById(R.id.tvBarRight)
        if (context is Activity) {
            // 某些场景传入 Application Context，可能无法获得 Activity，此时左侧返回无效
            activityRef = WeakReference(context)
        }
    }

    /**
     * For wrap_content or unspecified heights, the height becomes title_bar_height plus vertical
     * padding; for example, 48px with 10px top padding and 0 bottom padding measures 58px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specMode = MeasureSpec.getMode(heightMeasureSpec)
        // 无特殊情况标题栏高度强制为固定高度
        if (specMode != MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    context.resources.getDimensionPixelSize(R.dimen.title_bar_height) + paddingTop + paddingBottom,
                    MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setTitle(message: String?) {
        titleText.text = message
    }

    fun setTitleTextColor(color: Int) {
        titleText.setTextColor(color)
    }

    fun setTitle(@StringRes resId: Int) {
        titleText.setText(resId)
    }

    fun setRightTextColor(color: Int) {
        rightText.setTextColor(color)
    }

    fun setRightTextBold(isBool: Boolean) {
        rightText.typeface = if (isBool) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    fun setRightText(text: String) {
        rightText.text = text
    }

    fun setRightTextSize(size: Float) {
        // The size is taken in raw pixels, not sp.
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /**
     * The image goes into the TextView's left compound drawable and its text is cleared; the text
     * branch removes any earlier drawable, so the two never show together.
     */
    fun setRightTextAndImage(message: String?, @DrawableRes rightImgRes: Int) {
        if (rightImgRes != 0) {
            rightText.visibility = View.VISIBLE
            rightText.text = null
            rightText.setCompoundDrawablesWithIntrinsicBounds(rightImgRes, 0, 0, 0)
        } else if (!message.isNullOrEmpty()) {
            rightText.visibility = View.VISIBLE
            rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            rightText.text = message
        } else {
            rightText.visibility = View.GONE
        }
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    fun setRightVisible(visible: Int) {
        rightText.visibility = visible
    }

    fun setLeftImage(@DrawableRes leftImageRes: Int) {
        if (leftImageRes == 0) {
            leftImage.visibility = View.GONE
        } else {
            leftImage.visibility = View.VISIBLE
            leftImage.setImageResource(leftImageRes)
            // Repeated calls with other images keep the single handler installed by the first
            // non-zero image.
            if (!leftImage.hasOnClickListeners()) {
                leftImage.setOnClickListener { _ ->
                    if (leftClickListener != null) {
                        leftClickListener!!(leftImage)
                    } else {
                        // Does nothing if the Activity was collected or was never known.
                        activityRef?.get()?.onBackPressed()
                    }
                }
            }
        }
    }

    // 设置左侧图标和右侧文本是否可点击
    fun setLeftEnable(enable: Boolean) {
        // Setting both flags means a disabled icon skips both the custom listener and the back
        // action.
        leftImage.isEnabled = enable
        leftImage.isClickable = enable
    }

    fun setRightEnable(enable: Boolean) {
        rightText.isEnabled = enable
        rightText.isClickable = enable
    }


    /**
     * 针对Kotlin语法，可以直接传一个闭包
     */
    fun setLeftClickListener(listener: ((View) -> Unit)?) {
        // Passing null restores the default back action on the next click.
        leftClickListener = listener
    }

    fun setRightClickListener(listener: ((View) -> Unit)?) {
        // Null removes the right listener; otherwise the lambda is wrapped in an OnClickListener.
        // There is no default action on this side.
        rightText.setOnClickListener(listener?.let { View.OnClickListener { view -> it(view) } })
    }
}

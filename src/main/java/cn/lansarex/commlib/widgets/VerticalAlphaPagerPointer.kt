/*
 * Draws a vertical column of dots, one per ViewPager2 page, where the selected dot is opaque and
 * the others use dotAlphaUnSelect. setupWithViewPager builds the dots from the adapter's item
 * count, sets alphas for the current item and registers a page callback. Scroll events feed
 * updateDotAlphas, which fades the current page's dot out and the next one in by the scroll
 * offset. Scroll-state changes call resetSelection so the cached pair of dots is looked up again.
 * Dot size, spacing and drawable come from the DotDrawablePagerPointer styleable when attributes
 * are given.
 */
package cn.lansarex.commlib.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import cn.lansarex.commlib.R
import com.quavivex.base.ext.dpToPxWithContext

open class VerticalAlphaPagerPointer(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * -1 means no cached pair; updateDotAlphas compares this with the incoming position to decide
     * when to look up positionView and nextView again.
     */
    protected var startPosition: Int = -1

    protected var positionView: View? = null

    protected var nextView: View? = null

    private var currentPosition: Int = 0

    /**
     * Every dot made by createDots gets this drawable as its background, so selection shows only
     * through alpha.
     */
    var dotSelectedDrawableId = R.drawable.floor_white_circle

    /**
     * 小圆点宽度，单位像素
     */
    var dotWidth: Float = dpToPxWithContext(5, context)

    /**
     * 小圆点高度，单位像素
     */
    var dotHeight: Float = dpToPxWithContext(5, context)

    /**
     * 小圆点间距，单位像素
     */
    var dotMargin: Float = dpToPxWithContext(4, context)

    /**
     * 未被选中 is 0.3
     */
    var dotAlphaUnSelect: Float = 0.3f

    protected val vList: MutableList<View> = mutableListOf()

    init {
        orientation = VERTICAL

        attrs?.also {
            // Attributes missing from the XML keep the values already set by the field
            // initializers.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DotDrawablePagerPointer)
            dotSelectedDrawableId =
                typedArray.getResourceId(R.styleable.DotDrawablePagerPointer_dot_selected_drawable, R.drawable.floor_white_circle)
            dotWidth = typedArray.getDimension(R.styleable.DotDrawablePagerPointer_dot_width, dotWidth)
            dotHeight = typedArray.getDimension(R.styleable.DotDrawablePagerPointer_dot_height, dotHeight)
            dotMargin = typedArray.getDimension(R.styleable.DotDrawablePagerPointer_dot_margin, dotMargin)
            typedArray.recycle()
        }
    }

    /**
     * Use the default diameter (5dp) by default.
     *
     * @param pageNum the number of pages
     */
    open fun createDots(pageNum: Int) {
        // Clearing both the children and vList keeps index i of vList matched to page i, which
        // updateDotAlphas relies on.
        removeAllViews()
        vList.clear()
        // Create dots.
        var dotParams: LayoutParams
        for (i in 0 until pageNum) {
            dotParams = createDotParams(i)
            // Set the dot's margins
            dotParams.topMargin = dotMargin.div(2).toInt()
            dotParams.bottomMargin = dotMargin.div(2).toInt()
            val dotView = View(context)
            dotView.setBackgroundResource(dotSelectedDrawableId)
            // The first dot is fully opaque, the others use the unselected alpha
            if (i == 0) {
                dotView.alpha = 1.0f
            } else {
                dotView.alpha = dotAlphaUnSelect
            }
            addView(dotView, dotParams)
            vList.add(dotView)
        }
    }

    /**
     * Open hook so subclasses can size dot i differently; createDots sets the margins after this
     * returns.
     */
    open fun createDotParams(i: Int): LayoutParams {
        return LayoutParams(dotWidth.toInt(), dotHeight.toInt())
    }


    /**
     * If [VerticalAlphaPagerPointer]'s dots are synchronized with ViewPager,
     * the dots' alpha should be updated in ViewPager onPageScrolled callback.
     *
     * @param curPosition ViewPager curPosition.
     * @param curNextNo curNextPosition.
     * @param offset page scroll offset, used for the dots' alpha.
     */
    open fun updateDotAlphas(curPosition: Int, curNextNo: Int, offset: Float) {
        // Views are looked up only when the position changes, so repeated scroll callbacks for the
        // same page reuse the cached pair.
        if (startPosition != curPosition) {
            startPosition = curPosition
            positionView =
                if (startPosition >= 0 && startPosition < vList.size) vList[startPosition] else null
            nextView = if (curNextNo >= 0 && curNextNo < vList.size) {
                vList[curNextNo]
            } else {
                null
            }
        }

        positionView?.let {
            // Linear blend: with 0.3 unselected and offset 0.25, this dot gets 0.3 + 0.75 * 0.7 =
            // 0.825 and the next one 0.3 + 0.25 * 0.7 = 0.475.
            it.alpha = dotAlphaUnSelect + (1 - offset) * (1 - dotAlphaUnSelect)
        }
        nextView?.let {
            it.alpha = dotAlphaUnSelect + offset * (1 - dotAlphaUnSelect)
        }
    }

    /**
     * 重置滑动相关变量
     */
    open fun resetSelection(state: Int) {
        // If it is 1 or 0.
        if (state == ViewPager2.SCROLL_STATE_DRAGGING || state == ViewPager2.SCROLL_STATE_IDLE) {
            // Forget the cached pair at drag start and at rest so the next scroll looks up views
            // for whatever page is current then.
            startPosition = -1
            positionView = null
            nextView = null
        }
    }

    /**
     * Set this pagerPointer working with [pager] as you need.
     *
     * @param pager The view that needs PagerPointer.
     */
    fun setupWithViewPager(pager: ViewPager2) {
        // The adapter must be set first because its itemCount decides how many dots are created.
        if (pager.adapter == null) {
            throw IllegalArgumentException("should set adapter first")
        }
        createDots(pager.adapter!!.itemCount)
        // Get the current curPosition.
        currentPosition = pager.currentItem
        // Reapply alphas from the pager's current item, since createDots makes dot 0 opaque
        // whatever the pager shows.
        vList.getOrNull(currentPosition)?.setBackgroundResource(dotSelectedDrawableId)
        vList.forEachIndexed { i, v -> v.alpha = if (i == currentPosition) 1.0f else dotAlphaUnSelect }

        // Register callbacks.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onPageSelected3(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                resetSelection(state)
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // On the last page position + 1 is out of range, and the range check in
                // updateDotAlphas turns it into a null next view.
                updateDotAlphas(position, position + 1, positionOffset)
            }
        })
    }

    /**
     * Change the current dot's shape.
     *
     * @param dotSelectedDrawableId drawable id
     */
    fun setDotDrawables(dotSelectedDrawableId: Int) {
        // Only later calls to createDots use the new id; dots that already exist keep their
        // background.
        this.dotSelectedDrawableId = dotSelectedDrawableId
    }

    /**
     * Empty hook called from each onPageSelected; subclasses override it to react to the selected
     * page.
     */
    open fun onPageSelected3(position: Int) {

    }
}

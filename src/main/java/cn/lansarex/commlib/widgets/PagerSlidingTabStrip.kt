/*
 * A horizontally scrolling tab strip that builds one bold, single-line TextView per title, taken
 * either from a string list or from a ViewPager adapter's page titles, and draws a rounded
 * indicator bar under the current tab. Pager scroll events, from a ViewPager listener or a
 * ViewPager2 callback, pass through the companion helpers to updateIndicator. That method stores
 * the position and fractional offset, scrolls the strip and redraws, and onDraw then slides the
 * bar between the current and next tab. Text colors follow previousPosition, which selection,
 * setCurrentItem and tab taps keep updated. After tabs are added, the first global layout scrolls
 * to the current tab and reports it to the OnTabClickListener.
 */
package cn.lansarex.commlib.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import cn.lansarex.commlib.R
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.dpToPx

class PagerSlidingTabStrip @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : android.widget.HorizontalScrollView(context, attrs, defStyleAttr) {
    private var onTabClickListener: OnTabClickListener? = null
    private var viewPager: ViewPager? = null

    /**
     * 底部 padding
     */
    private var bottomPadding = 0

    /**
     * 底部 line 的高
     */
    private var bottomLineHeight = dpToPx(2)

    /**
     * 底部 line 的宽
     */
    private var bottomLineWidth = dpToPx(8)
    /**
     * Lazy single instance, so setupWithViewPager can remove it before adding it again.
     */
    private val pageListener by lazy { PageChangeListener() }
    /**
     * Shared by every tab that has no layoutParams of its own: width wraps the title and height
     * fills the strip.
     */
    private val tabLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
    /**
     * The only child of the scroll view, added in init. It holds the tab views in order.
     */
    private val tabsContainer = LinearLayout(context)
    /**
     * Set by addTabViews to the number of tabs. While it is 0, scrollToTab and onDraw do nothing.
     */
    private var tabCount = 0
    /**
     * Tab the indicator is drawn under. It moves with scroll events, taps and setCurrentItem.
     */
    private var currentPosition = 0
    /**
     * Tab currently colored as selected, so the next selection knows which tab to uncolor.
     */
    private var previousPosition = 0

    /**
     * Fraction of the way from currentPosition toward the next tab, used by onDraw to interpolate
     * the bar.
     */
    private var positionOffset = 0f
    private var lastScrollX = 0
    private val indicatorPaint = Paint()
    private var selectedTextColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.white)
    private var unselectedTextColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.mask_white_50)
    private val indicatorRect = RectF()

    /**
     * One listener shared by all tabs. The tapped index is read from the view's tag set in
     * addTabViews.
     */
    private val tabClickListener = OnClickListener { view -> onTabClick(this,view) }

    //滑动偏移
    var scrollOffset = 100
        set(value) {
            // Only redraws. The new offset takes effect the next time scrollToTab runs.
            field = value
            invalidate()
        }

    private val tabViews = mutableListOf<TextView>()
    /**
     * The setter invalidates, so the next onDraw paints the bar in the new color.
     */
    var indicatorColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_9362FF)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 设置Tab选中颜色
     */
    fun setTextColors(selectedTextColor: Int, unselectedTextColor: Int) {
        this.selectedTextColor = selectedTextColor
        this.unselectedTextColor = unselectedTextColor

        // Recolors every existing tab: only the one at currentPosition gets the selected color.
        tabViews.forEachIndexed { index, _ ->
            getTabView(index)?.run {
                setTextColor(if (index == currentPosition) selectedTextColor else unselectedTextColor)
            }
        }
    }

    /**
     * Does not invalidate, so the new height shows on the next draw.
     */
    fun setBottomLineHeight(bottomLineHeight: Int) {
        this.bottomLineHeight = bottomLineHeight
    }

    fun setBottomLineWidth(bottomLineWidth: Int) {
        this.bottomLineWidth = bottomLineWidth
    }

    /**
     * isFormClick is true for a tap on a tab, and false for setCurrentItem and the report made
     * after layout.
     */
    interface OnTabClickListener {
        fun onTabSelected(position: Int, isFormClick: Boolean)
    }

    /**
     * Scrolls so that the tab's center plus positionOffset sits scrollOffset pixels from the left
     * edge. For example, a tab with left 300 and width 120 gives pos 360, and a scrollOffset of
     * 100 gives scrollTo(260). Tab 0 with no offset does not scroll at all.
     */
    private fun scrollToTab(tabPosition: Int, positionOffset: Int) {
        if (tabCount == 0) {
            return
        }
        // tabPosition must be a valid index; the tabCount check does not test the range.
        val pos = tabViews[tabPosition].left + tabViews[tabPosition].measuredWidth / 2 + positionOffset
        if (tabPosition > 0 || positionOffset > 0) {
            lastScrollX = pos - scrollOffset
            scrollTo(lastScrollX, 0)
        }
    }

    /**
     * The bar is bottomLineWidth wide and centered under a tab. Example: the current tab has left
     * 0 and width 100, and the bar width is 8, so the bar spans 46 to 54. The next tab has left
     * 100 and width 120, so its bar starts at 156. An offset of 0.5 puts the bar at 101 to 109.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isInEditMode || tabCount == 0) {
            return
        }
        val height = height

        // draw indicator line
        indicatorPaint.color = indicatorColor

        // default: line below current tab
        val currentTab = tabViews[currentPosition]

        var lineLeft = currentTab.left + currentTab.width / 2 - bottomLineWidth.toFloat() / 2
        var lineRight = lineLeft + bottomLineWidth

        // if there is an offset, start interpolating left and right coordinates between current and next tab
        if (positionOffset > 0f && currentPosition < tabCount - 1) {
            val nextTab = tabViews[currentPosition + 1]
            val nextTabLeft = nextTab.left + nextTab.width / 2 - bottomLineWidth.toFloat() / 2
            val nextTabRight = nextTabLeft + bottomLineWidth
            lineLeft = nextTabLeft * positionOffset + (1f - positionOffset) * lineLeft
            lineRight = nextTabRight * positionOffset + (1f - positionOffset) * lineRight
        }

        // The bar sits bottomPadding above the bottom edge and is bottomLineHeight tall. A corner
        // radius of half its height fully rounds the ends.
        val indicatorTop = height - bottomPadding - bottomLineHeight
        indicatorRect.set(lineLeft, indicatorTop.toFloat(), lineRight, (height - bottomPadding).toFloat())
        canvas.drawRoundRect(indicatorRect, bottomLineHeight.toFloat() / 2, bottomLineHeight.toFloat() / 2, indicatorPaint)
    }

    /**
     * 设置indicatorColor资源
     */
    fun setIndicatorColorResource(resId: Int) {
        indicatorColor = ActivityCompat.getColor(context, resId)
    }

    /**
     * Only the position is restored; the tabs themselves come from setTabs or setupWithViewPager
     * again. The cast expects the state produced by onSaveInstanceState.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        currentPosition = savedState.currentPosition
        requestLayout()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        savedState.currentPosition = currentPosition
        return savedState
    }

    /**
     * The parcel holds the superclass state followed by currentPosition. The private constructor
     * reads the fields in the same order writeToParcel writes them.
     */
    class SavedState : View.BaseSavedState {

        var currentPosition = 0

        constructor(superState: Parcelable?) : super(superState)

        private constructor(parcel: Parcel) : super(parcel) {
            currentPosition = parcel.readInt()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(currentPosition)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A null textSize falls back to 15. Each tab gets 15dp of horizontal padding and starts in the
     * unselected color.
     */
    private fun createTabView(
        tabTitle: CharSequence?, textSize: Float? = 15F
    ): TextView {
        return TextView(context).apply {
            text = tabTitle
            gravity = Gravity.CENTER
            this@apply.textSize = textSize ?: 15F
            letterSpacing = 0.06F
            paint.isFakeBoldText = true
            isSingleLine = true
            setTextColor(unselectedTextColor)
            setPadding(dpToPx(15), 0, dpToPx(15), 0)
        }
    }

    /**
     * Tab selections move the ViewPager2 through TabClickListener, replacing any earlier listener.
     * Pager callbacks use the same handlers as ViewPager. No tabs are built here, so setTabs must
     * supply them.
     */
    fun setupWithViewPager2(viewPager2: ViewPager2) {
        setOnTabClickListener(TabClickListener(viewPager2))
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                handlePageScrollState(this@PagerSlidingTabStrip, state)
            }

            override fun onPageScrolled(
                position: Int, positionOffset: kotlin.Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                handlePageScrolled(
                    this@PagerSlidingTabStrip, position, positionOffset, positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                handlePageSelected(this@PagerSlidingTabStrip, position)
            }
        })
    }

    fun setOnTabClickListener(listener: OnTabClickListener?) {
        onTabClickListener = listener
    }

    /**
     * An empty list is ignored and the old tabs stay. Otherwise the selection is reset to tab 0.
     */
    fun setTabs(tabs: List<String>, textSize: Float? = 15F) {
        val tabCount = tabs.size
        if (tabCount <= 0) {
            return
        }
        currentPosition = 0
        previousPosition = 0
        addTabViews(Array(tabCount) { i -> createTabView(tabs[i], textSize) })
        // The list is non-empty here, so tab 0 exists.
        getTabView(0)!!.setTextColor(selectedTextColor)
        scrollToTab(currentPosition, 0)
    }

    /**
     * The pager is stored even when its adapter is missing or empty, so later taps can still drive
     * it.
     */
    fun setupWithViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        val adapter = viewPager.adapter ?: return
        if (adapter.count <= 0) {
            return
        }
        setTabsFromPagerAdapter(adapter)

        // Removing before adding means repeated setup leaves only one registration.
        viewPager.removeOnPageChangeListener(pageListener)
        viewPager.addOnPageChangeListener(pageListener)
        currentPosition = viewPager.currentItem
        previousPosition = currentPosition

        // This expects the pager's currentItem to be below the adapter count.
        getTabView(currentPosition)!!.setTextColor(selectedTextColor)
        scrollToTab(currentPosition, 0)
    }

    private fun setTabsFromPagerAdapter(adapter: PagerAdapter) {
        val count = adapter.count
        if (count <= 0) {
            return
        }
        addTabViews(Array(count) { i -> createTabView(adapter.getPageTitle(i)) })
    }

    /**
     * Replaces all tabs. Each tab's tag is its index, which onTabClick reads back.
     */
    private fun addTabViews(tabViews: Array<TextView>) {
        tabsContainer.removeAllViews()
        this.tabViews.clear()

        tabCount = tabViews.size
        for (i in 0 until tabCount) {
            tabViews[i].run {
                val textView: View = tabViews[i]
                textView.setOnClickListener(tabClickListener)
                tabViews[i].tag = i
                val lp = tabViews.get(i).layoutParams ?: tabLayoutParams
                tabsContainer.addView(tabViews[i], lp)
                this@PagerSlidingTabStrip.tabViews.add(tabViews[i])
            }
        }
        // currentPosition may be outside the new tab count. Then getTabView returns null and no
        // tab is colored here.
        getTabView(currentPosition)?.setTextColor(selectedTextColor)

        // A one-shot listener. Tab lefts and widths are only valid after layout, so scrolling
        // waits until then.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                // When currentPosition is 0, this takes the pager's current item, or 0 when no
                // ViewPager is set.
                if (currentPosition <= 0) {
                    currentPosition = viewPager?.currentItem ?: 0
                }
                scrollToTab(
                    currentPosition, 0
                )
                // With ViewPager2 setup, TabClickListener moves the pager to this position.
                onTabClickListener?.onTabSelected(currentPosition, false)
            }
        })
    }

    /**
     * Keeps the center between the two tabs' centers as the page slides. Example: position 2 with
     * offset 0.5, where tab 2 is 100 wide and tab 3 is 140 wide, gives 50 plus (20 × 0.5) = 60.
     * Tab 2's center plus 60 is exactly halfway to tab 3's center.
     */
    private fun updateIndicator(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        currentPosition = position
        this.positionOffset = positionOffset

        var scrollOffset = (tabViews[position].measuredWidth * positionOffset).toInt()
        if (positionOffset > 0f) {
            if (position + 1 < tabsContainer.childCount) {
                val dis = (tabViews[position + 1].measuredWidth - tabViews[position].measuredWidth) / 2
                scrollOffset += (dis * positionOffset).toInt()
            }
        } else if (positionOffset < 0f) {
            if (position - 1 >= 0) {
                val dis = (tabViews[position - 1].measuredWidth - tabViews[position].measuredWidth) / 2
                scrollOffset += (dis * positionOffset).toInt()
            }
        }
        scrollToTab(position, scrollOffset)
        invalidate()
    }

    /**
     * When the pager settles, the strip scrolls back to the selected tab with no offset.
     */
    private fun realignIndicator(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            scrollToTab(previousPosition, 0)
        }
    }

    /**
     * Uncolors the previous tab and colors the new one. Position 0 also forces tab 1 to
     * unselected.
     */
    private fun setSelectedTab(position: Int) {
        if (position == 0) {
            getTabView(0)?.run {
                setTextColor(selectedTextColor)
            }
            getTabView(1)?.setTextColor(unselectedTextColor)

        }
        if (position != previousPosition) {
            getTabView(position)?.setTextColor(selectedTextColor)
            if (previousPosition != -1) {
                getTabView(previousPosition)?.setTextColor(unselectedTextColor)
            }
            previousPosition = position
        }
    }

    /**
     * Colors and scrolls like a page selection, then notifies the listener with isFormClick false.
     * The pager is only moved if the listener moves it.
     */
    fun setCurrentItem(pos: Int) {
        if (pos == 0) {
            getTabView(0)?.setTextColor(selectedTextColor)
            getTabView(1)?.setTextColor(unselectedTextColor)

        }
        if (pos != previousPosition) {
            getTabView(pos)?.setTextColor(selectedTextColor)
            if (previousPosition != -1) {
                getTabView(previousPosition)?.setTextColor(unselectedTextColor)
            }
            previousPosition = pos
        }

        currentPosition = pos
        scrollToTab(currentPosition, 0)
        invalidate()
        onTabClickListener?.onTabSelected(currentPosition, false)
    }

    /**
     * Moving the ViewPager here also fires its page callbacks. previousPosition is updated last,
     * after the listener runs.
     */
    private fun onTabClick(it: PagerSlidingTabStrip, tab: View) {
        val position = tab.tag as Int
        getTabView(previousPosition)!!.setTextColor(unselectedTextColor) //前一个取消选中
        currentPosition = position
        getTabView(position)!!.setTextColor(selectedTextColor)
        it.viewPager?.setCurrentItem(position)

        onTabClickListener?.onTabSelected(position, true)

        previousPosition = currentPosition
    }

    /**
     * Returns null for any out-of-range position instead of throwing.
     */
    private fun getTabView(position: Int): TextView? {
        return tabViews.getOrNull(position)
    }

    init {
        // Stretches the container to the strip's width when the tabs are narrower than the strip.
        isFillViewport = true
        // Needed because a ViewGroup skips onDraw by default, and onDraw paints the indicator.
        setWillNotDraw(false)

        tabsContainer.orientation = LinearLayout.HORIZONTAL
        tabsContainer.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        addView(tabsContainer)

        indicatorPaint.isAntiAlias = true
        indicatorPaint.style = Paint.Style.FILL
    }

    /**
     * Forwards ViewPager events to the same handlers the ViewPager2 callback uses.
     */
    private inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            handlePageScrolled(this@PagerSlidingTabStrip, position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            handlePageScrollState(this@PagerSlidingTabStrip, state)
        }

        override fun onPageSelected(position: Int) {
            handlePageSelected(this@PagerSlidingTabStrip, position)
        }
    }

    companion object {

        private fun handlePageScrollState(pagerSlidingTabStrip: PagerSlidingTabStrip, state: Int) {
            pagerSlidingTabStrip.realignIndicator(state)
        }

        private fun handlePageScrolled(
            pagerSlidingTabStrip: PagerSlidingTabStrip, position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            pagerSlidingTabStrip.updateIndicator(position, positionOffset, positionOffsetPixels)
        }

        private fun handlePageSelected(pagerSlidingTabStrip: PagerSlidingTabStrip, position: Int) {
            pagerSlidingTabStrip.setSelectedTab(position)
        }

    }
}

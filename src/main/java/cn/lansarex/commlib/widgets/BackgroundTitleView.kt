/*
 * Lays out a horizontal row of fixed-size TextRedView tabs built from HomeBottomTabModel entries,
 * and tracks which tab is highlighted. setTabs rebuilds the child views and the parallel tabModels
 * and textViews lists, so index i in either list matches child i. A click only reports the tapped
 * index to the listener, and the highlight changes when the caller then calls setSelectedTab.
 * updateBadge finds a tab by its model name and toggles its red dot.
 */
package cn.lansarex.commlib.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import cn.lansarex.commlib.R
import cn.lansarex.commlib.model.HomeBottomTabModel
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.setOnClick

class BackgroundTitleView : LinearLayout {
    val viewCache = mutableMapOf<Int, View>()

    private var viewContext: Context? = null
    private var tabSelectListener: TabSelectListener? = null
    /**
     * Index into textViews of the highlighted tab. setTabs resets it to -1, meaning no tab is
     * highlighted yet.
     */
    private var selectedIndex = 0

    private val tabModels = mutableListOf<HomeBottomTabModel>()
    private val textViews = mutableListOf<TextRedView>()

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun getViews(): MutableList<TextRedView> {
        return textViews
    }

    private fun initView(context: Context) {
        viewContext = context
        this.orientation = HORIZONTAL
        this.isBaselineAligned = false
    }

    fun setTabs(tabList: MutableList<HomeBottomTabModel>) {
        this.textViews.clear()
        this.removeAllViews()
        this.tabModels.clear()
        // Set to -1 so that the next setSelectedTab call, even for index 0, passes the equality
        // check and finds no earlier tab to clear.
        this.selectedIndex = -1

        this.tabModels.addAll(tabList)
        for ((index, item) in tabModels.withIndex()) {
            val width = dpToPxRounded(90)
            val height = dpToPx(30)
            val layoutParams = LayoutParams(width, height)

            layoutParams.setMargins(dpToPxRounded(5), 0, dpToPxRounded(5), 0)

            val background = TextRedView(context)
            // The tab at index 0 gets a different background resource from all the others when it
            // is built.
            background.setBackgroundResource(
                if (index == 0) {
                    R.drawable.radis_180_solide_1a9362ff_main
                } else {
                R.drawable.radis_180_solide_f6f7f8
            })
            background.layoutParams = layoutParams
            background.setNameText(item.name ?: "推荐")
            // The captured loop index is passed on unchanged, and the view does not change its own
            // highlight on a click.
            background.setOnClick {
                tabSelectListener?.onTabSelected(index)
            }
            this.addView(background)
            this.textViews.add(background)
        }
    }

    fun setSelectedTab(index: Int) {
        if (index == this.selectedIndex) {
            return
        }
        // The index must fall inside textViews. The new tab is highlighted first, and the -1 check
        // skips clearing when no tab was highlighted, as right after setTabs.
        this.textViews[index].setSelectedTitle(true)
        if (this.selectedIndex != -1) {
            this.textViews[this.selectedIndex].setSelectedTitle(false)
        }
        this.selectedIndex = index
    }

    fun updateBadge(name: String, count: Int?) {
        // Only the first tab whose name matches is updated. If no name matches, the result is -1
        // and nothing changes.
        this.tabModels.indexOfFirst {
            it.name == name
        }.let {
            if (it >= 0) {
                // A null count is treated as 0, so the dot shows only for a count of 1 or more.
                this.textViews[it].setRedCircleVisible(count ?: 0 > 0)
            }
        }

    }

    fun addPageChangeListener(listener: TabSelectListener?) {
        this.tabSelectListener = listener
    }

    interface TabSelectListener {
        fun onTabSelected(index: Int)
    }
}

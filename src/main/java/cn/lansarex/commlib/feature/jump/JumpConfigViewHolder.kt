/*
 * Builds a vertical column in which each non-empty group of jump configs becomes an auto-playing
 * infinite pager of 60dp images, followed by a dot indicator. bindJumpGroups can be called
 * repeatedly. It finds a group's earlier pager by its position tag and appends new items to it, or
 * it inserts a new pager and indicator pair after the children of lower-positioned groups. The
 * adapter loads each item's image as SVGA or as a plain URL. On tap, it passes the item's jump
 * value to the callback and sends a tracking event chosen by style.
 */
package cn.lansarex.commlib.feature.jump

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import cn.lansarex.commlib.R
import cn.lansarex.commlib.model.JumpConfigBean
import cn.lansarex.commlib.svga.loadSvgaDrawable
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import com.quavivex.base.ext.copyList
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.dpToPxFloat
import com.quavivex.base.ext.hideIndicator
import com.quavivex.base.ext.loadUrlWrapHeight
import com.quavivex.base.ext.refreshIndicator
import com.quavivex.base.ext.setClickHandler
import com.quavivex.base.ui.pager.AutoPlayViewPager
import com.quavivex.base.ui.pager.InfinitePagerAdapter
import com.quavivex.base.ui.pager.LongDotPagerPointer
import com.quavivex.base.ui.stub.SimpleViewStub
import com.quavivex.base.ui.stub.ViewStubHolder

/**
 * 跳转配置视图
 */
class JumpConfigViewHolder constructor(simpleViewStub: SimpleViewStub,
                                private val onClickListener: (String) -> Unit, private val style: Int)
    : ViewStubHolder<LinearLayout>(simpleViewStub) {


    override fun createView(context: Context): LinearLayout {
        return createLayout(context)
    }

    fun createLayout(context: Context): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
    }


    /**
     * A non-empty group owns two adjacent children (pager tagged with position, then indicator), ordered by position.
     * An existing pager gets the new items appended; otherwise both views are inserted there.
     * Empty groups add no views.
     */
    fun bindJumpGroups(list: List<List<JumpConfigBean>>){
        // Nothing is bound while rootView is still null.
        val root = rootView ?: return
        list.forEachIndexed{position,data->
            if(data.isNotEmpty()) {
                // 每组占两个子视图: 轮播页和指示器
                val realPosition=(0 until root.childCount).count { (root.getChildAt(it).tag as? Int ?: position) < position } * 2
                // e.g. group 2 after one shown earlier group maps to children 2 and 3.
                val topTarget = root.getChildAt(realPosition)
                // A pager is reused only when the child at that slot is a pager tagged with this
                // exact group. An indicator or another group's pager in that slot leads to
                // insertion instead.
                if (topTarget != null && topTarget is AutoPlayViewPager && topTarget.tag == position) {
                    (topTarget.adapter as? JumpsPagerAdapter)?.apply {
                        // New items are appended to the adapter's existing list. resetPageCount
                        // then gives the infinite adapter the enlarged page count.
                        this.items.addAll(data)
                        resetPageCount(this.items.size)
                    }
                    // The indicator always sits right after its pager, so it is the one refreshed
                    // to match the new page count.
                    root.getChildAt(realPosition + 1)?.refreshIndicator()
                } else {
                    // Caps the insert index at childCount, because addView rejects an index past
                    // the end.
                    val viewPosition = if (realPosition > root!!.childCount) root!!.childCount else realPosition
                    val pager = AutoPlayViewPager(root.context)
                    // The tag is what the reuse check compares against, and what the slot count
                    // reads to order groups.
                    pager.tag = position
                    val indicator = LongDotPagerPointer(root.context)
                    indicator.apply {
                        dotWidth = 4.dpToPxFloat()
                        dotHeight = 4.dpToPxFloat()
                        dotMargin = 3.dpToPxFloat()
                        dotAlphaUnSelect = 0.5f
                        // Style 5 gets a custom dot color. Every other style keeps the indicator's
                        // default color.
                        if(style == 5)dotColor = root!!.context.resources.getColor(R.color.color_9362FF)
                    }

                    // The adapter holds the mutable list that the reuse branch later appends to,
                    // plus the group position used for tracking labels.
                    JumpsPagerAdapter(data.copyList(), position)
                        .setupWith(pager, indicator)
                    val pagerLayoutParams = LinearLayout.LayoutParams(
                        60.dpToPx(),
                        60.dpToPx(),
                    )
                    root.addView(pager, viewPosition, pagerLayoutParams)
                    val indicatorLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = 6.dpToPx()
                        bottomMargin = 15.dpToPx()
                        gravity = android.view.Gravity.CENTER_HORIZONTAL
                    }
                    root.addView(indicator, viewPosition + 1, indicatorLayoutParams)
                    // A single-item group hides its dots. The indicator view still takes its slot,
                    // so the two-children-per-group slot arithmetic stays correct.
                    if (data.size <= 1) indicator.hideIndicator()
                }
            }
        }
    }

    /**
     * The page count starts at items.size and changes only through resetPageCount. The position is
     * the group index and is used only for tracking labels.
     */
    inner class JumpsPagerAdapter(var items: MutableList<JumpConfigBean>,private val position: Int) :
        InfinitePagerAdapter(items.size) {
        override fun createItemView(index: Int, group: ViewGroup): View {
            val item = items.get(index)
            return ImageView(rootView!!.context).apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                val imageUrl = item.imageUrl
                if (!imageUrl.isNullOrEmpty()) {
                    // URLs ending in ".svga" go to the SVGA loader, and other non-empty URLs load
                    // as ordinary images. A null or empty URL leaves the view blank, though it is
                    // still clickable.
                    if (imageUrl.endsWith(".svga")) {
                        loadSvgaDrawable(this, imageUrl)
                    } else {
                        loadUrlWrapHeight(imageUrl)
                    }
                }
                setClickHandler {
                    // The item is looked up again at click time, and nothing happens if the index
                    // no longer exists.
                    items.getOrNull(index)?.let { jump ->
                        onClickListener(jump.jump)
                        // Groups 0, 1 and 2 are reported as "A", "B" and "C". Group 3 is reported
                        // as "3".
                        val p = when(position){
                            0-> "A"
                            1-> "B"
                            2-> "C"
                            else-> "$position"
                        }

                        // Style 2 sends the room-entrance event with the group label and item id.
                        // Every other style sends the diversion event with the item name, or an
                        // empty string when the name is null.
                        if(style == 2) //房间使用
                            Tracker.eventWithParams("J14rOqpIBDnbm35k", EventParams().put("roomentranceytp", p).put("activityid",jump.id))
                        else
                            Tracker.eventWithParams("ErCXTSGWQtkT2iHY", EventParams.withParam("diversiontype",jump.name?:""))

                    }
                }

            }.apply {
                layoutParams = ViewGroup.LayoutParams(
                    60.dpToPx(),
                    60.dpToPx()
                )
                scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
        }
    }
}

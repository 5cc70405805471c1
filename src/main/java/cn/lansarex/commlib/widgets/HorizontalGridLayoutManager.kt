/*
 * Places RecyclerView items in a grid divided into pages the size of the view, with rowCount rows
 * of columnCount cells per page, and tracks its own scroll offsets. onLayoutChildren works out the
 * cell size and the total content size from the item count, then calls recycleAndFill to place
 * cells. Both scroll callbacks clamp the requested distance to the content bounds, pass the
 * clamped distance to recycleAndFill, and then shift the attached children. firstPage and lastPage
 * record the range that recycleAndFill has already filled, so later calls add only the newly
 * reached part.
 */
package cn.lansarex.commlib.widgets

import android.graphics.PointF
import android.view.View
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import androidx.recyclerview.widget.RecyclerView.Recycler
import androidx.recyclerview.widget.RecyclerView.SmoothScroller.ScrollVectorProvider
import androidx.recyclerview.widget.RecyclerView.State
import kotlin.math.roundToInt

/**
 * 垂直的LayoutManager
 */
class HorizontalGridLayoutManager : LayoutManager(), ScrollVectorProvider {
    private var columnCount = 0
    private var rowCount = 0
    private var pageSize = 0

    private var contentWidth = 0
    private var contentHeight = 0

    private var scrollX = 0
    private var scrollY = 0

    private var cellWidth = 0f
    private var cellHeight = 0f

    private var firstPage = 0
    private var lastPage = 0

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }


    override fun onLayoutChildren(recycler: Recycler, state: State) {
        //没数据需移除所有view
        if (itemCount == 0) {
            detachAndScrapAttachedViews(recycler)
            return
        }
        // Pre-layout passes are skipped. A real pass scraps every child and rebuilds the stored
        // page range at the current scroll offsets.
        if (itemCount > 0 && !state.isPreLayout) {
            detachAndScrapAttachedViews(recycler)

            cellWidth = width.toFloat() / columnCount//每个单元的宽
            cellHeight = height.toFloat() / rowCount//每个单元的高

            // The page count rounds up. For example, 25 items with a pageSize of 12 make 3 pages,
            // so the content is three view widths wide and three view heights tall.
            contentWidth = Math.ceil(itemCount.toDouble() / pageSize.toDouble()).toInt() * width
            contentHeight = Math.ceil(itemCount.toDouble() / pageSize.toDouble()).toInt() * height

            //设置初始化的缓存区
            recycleAndFill(recycler, state, 0)
        }
    }

    override fun computeVerticalScrollOffset(state: State): Int {
        return scrollY
    }

    override fun computeVerticalScrollExtent(state: State): Int {
        return super.computeVerticalScrollExtent(state)
    }

    override fun computeVerticalScrollRange(state: State): Int {
        // The scrollable range is the content height minus one visible page.
        return contentHeight - height
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: Recycler, state: State): Int {
        var bounceDx = dx
        // Clamps the move so that scrollX stays between 0 and contentWidth - width. For example,
        // at scrollX 0 a dx of -40 becomes 0. The clamped amount is returned as the distance
        // consumed.
        if (scrollX + bounceDx < 0) {
            bounceDx = -scrollX
        } else if (scrollX + bounceDx > contentWidth - width) {
            bounceDx = contentWidth - width - scrollX
        }

        recycleAndFill(recycler, state, bounceDx)

        scrollX += bounceDx
        offsetChildrenHorizontal(-bounceDx)
        return bounceDx
    }

    override fun scrollVerticallyBy(dy: Int, recycler: Recycler?, state: State?): Int {
        var bounceDy = dy
        // Same clamping as the horizontal case, keeping scrollY between 0 and contentHeight -
        // height.
        if (scrollY + bounceDy < 0) {
            bounceDy = -scrollY
        } else if (scrollY + bounceDy > contentHeight - height) {
            bounceDy = contentHeight - height - scrollY
        }

        if (recycler != null && state != null) {
            // Filling needs both objects. If either is null, only scrollY and the children's
            // positions change.
            recycleAndFill(recycler, state, bounceDy)
        }

        scrollY += bounceDy
        offsetChildrenVertical(-bounceDy)
        return bounceDy
    }

    /**
     * 获取该坐标点在哪个Row（将该点垂直坐标除以每个格子的高度）
     */
    private fun ceilRowAt(y: Int): Int {
        // Returns the row containing y, except that a point within 2 px below the next boundary
        // counts as the next row. With cellHeight 100, y 150 gives 1, y 199 gives 2 and y 200
        // gives 2.
        val row = (y / cellHeight).toInt() + 1
        if (row * cellHeight - y <= 2.0f) return row
        return row - 1
    }

    private fun floorRowAt(y: Int): Int {
        // Returns the row containing y, except that a point within 2 px of a row's top edge counts
        // as the row above. With cellHeight 100, y 150, y 200 and y 201 all give 1.
        val row = (y / cellHeight).toInt()
        if (Math.abs(row * cellHeight - y) <= 2.0f) return row - 1
        return row
    }

    private fun cellToPosition(row: Int, column: Int): Int {
        var position = 0
        // Columns past columnCount move to later pages. With columnCount 4 and pageSize 12, row 1,
        // column 5 gives 12 + 4 + 1 = 17.
        if (column >= columnCount) position += column / columnCount * pageSize
        position += row * columnCount + column % columnCount
        return position
    }

    /**
     * 布局View
     */
    private fun layoutItem(recycler: Recycler, position: Int) {
        // Positions outside the adapter range are ignored, so callers may ask for cells beyond the
        // last item.
        if (position < 0 || position >= itemCount) return
        val child = recycler.getViewForPosition(position)
        addView(child)
        measureChildWithMargins(child, 0, 0)

        val width = getDecoratedMeasuredWidth(child)
        val height = getDecoratedMeasuredHeight(child)

        // itemOffset gives the item's top in content coordinates, and subtracting scrollY converts
        // it to view coordinates.
        val top = itemOffset(position) - scrollY

        val l: Float =
            position / cellHeight % rowCount * columnCount + (cellWidth -
                    width) / 2f
        // The child is centered vertically within its cell height.
        val t: Float = top + (cellHeight - height) / 2f
        val r = l + width
        val b = t + height
        layoutDecorated(child, l.roundToInt(), t.roundToInt(), r.roundToInt(), b.roundToInt())
    }

    private fun recycleAndFill(recycler: Recycler, state: State?, dy: Int) {
        // When children are attached, they are checked against their decorated edges and the
        // pending shift, and some are recycled. When none are attached, the stored firstPage to
        // lastPage range is laid out again.
        if (childCount > 0) {
            for (i in childCount - 1 downTo 0) {
                val child = getChildAt(i) ?: continue
                if (dy > 0) {
                    if (getDecoratedRight(child) - dy < 0) {
                        removeAndRecycleViewAt(i, recycler)
                    }
                } else if (dy < 0) {
                    if (getDecoratedLeft(child) - dy > height) {
                        removeAndRecycleViewAt(i, recycler)
                    }
                }
            }
        } else {
            for (page in firstPage..lastPage) {
                for (row in 0 until rowCount) {
                    layoutItem(recycler, cellToPosition(row, page))
                }
            }
        }

        //开始填充view
        val startScrollY = scrollY + dy
        if (dy >= 0) {
            //获取container底部坐标对应的格子index，实际格子需要在index基础上+1
            val floorRow = floorRowAt(startScrollY + height)
            //对头部坐标取整即可
            firstPage = ceilRowAt(startScrollY)
            //如果有新增item才在底部布局
            if (floorRow > lastPage) {
                // Only rows past the previously filled lastPage are laid out, so moving forward
                // does not place the same cells twice.
                for (page in lastPage + 1..floorRow) {
                    for (row in 0 until rowCount) {
                        layoutItem(recycler, cellToPosition(row, page))
                    }
                }
                lastPage = floorRow
            }
        } else {
            // When moving back, rows from the new first row up to the old firstPage - 1 are laid
            // out, and then firstPage moves back to the new first row.
            lastPage = floorRowAt(startScrollY + height)
            var result = ceilRowAt(startScrollY)
            if (result < firstPage) {
                while (result <= firstPage - 1) {
                    for (row in 0 until rowCount) layoutItem(
                        recycler,
                        cellToPosition(row, result)
                    )
                    result++
                }
                firstPage = ceilRowAt(startScrollY)
            }
        }
    }

    /**
     * Gives the direction for smooth scrolling: up (-1) when the target comes before the first
     * attached child, and down (1) otherwise. It returns null when no child is attached to compare
     * against.
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (childCount == 0) {
            return null
        }
        val firstChildPos = getPosition(getChildAt(0)!!)
        val direction = if (targetPosition < firstChildPos) -1 else 1
        return PointF(0.0f, direction.toFloat())
    }

    private fun itemOffset(position: Int): Float {
        // Example: with pageSize 12, columnCount 4, height 600 and cellHeight 200, position 14
        // gives 1 × 600 + 2 × 200 = 1000.
        return position / pageSize * height + position % columnCount * cellHeight
    }

    /**
     * Vertical scrolling is always reported as possible, and scrollVerticallyBy keeps the offset
     * in range.
     */
    override fun canScrollVertically(): Boolean {
        return true
    }
}

/*
 * Lays out items in a vertically scrolling grid where each page is one view height tall and holds
 * rowCount rows of spanCount cells, each cell an equal share of the width and height.
 * onLayoutChildren works out the cell sizes and the total content height, clamps scrollOffset and
 * fills the visible rows. scrollVerticallyBy clamps each delta, lets fillOrRecycle drop rows that
 * leave the screen and add rows that enter it, then shifts every child. firstRow and lastRow track
 * the inclusive range of attached rows and must stay in step with scrollOffset.
 */
package cn.lansarex.commlib.widgets

import android.graphics.PointF
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.roundToInt

class PagerGridLayoutManager(private val spanCount: Int, private val rowCount: Int) :
    RecyclerView.LayoutManager(),RecyclerView.SmoothScroller.ScrollVectorProvider {
    private val pageSize:Int = spanCount*rowCount

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams  = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,RecyclerView.LayoutParams.WRAP_CONTENT)

    private var cellWidth:Float = 0f
    private var cellHeight:Float = 0f

    /**
     * Inclusive indices of the first and last rows that have attached views; fillOrRecycle reads
     * and updates them.
     */
    private var firstRow:Int = 0
    private var lastRow:Int = rowCount-1

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0) {
            detachAndScrapAttachedViews(recycler)
            return
        }
        if (itemCount > 0 && !state.isPreLayout) {
            detachAndScrapAttachedViews(recycler)
            cellWidth = width/spanCount.toFloat()
            cellHeight = height/rowCount.toFloat()
            // Whole pages only: for example, 25 items in a 3x4 grid give pageSize 12, so
            // ceil(25/12) = 3 pages and contentHeight = 3 * height, even though the last page is
            // only partly filled.
            contentHeight = ceil(itemCount/pageSize.toDouble()).toInt()* height
            scrollOffset = scrollOffset.coerceIn(0, contentHeight - height)
            firstRow = rowCeilAtOffset(scrollOffset)
            lastRow = rowFloorAtOffset(height + scrollOffset)
            fillOrRecycle(recycler,state,0)
        }
    }

    private var contentHeight:Int = 0

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        return scrollOffset
    }

    private var scrollOffset:Int=0

    override fun computeVerticalScrollRange(state: RecyclerView.State): Int {
        return contentHeight-height
    }


    override fun scrollVerticallyBy(
        scrollDy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        var dy = scrollDy
        // Clamps so scrollOffset stays within 0..contentHeight-height; a returned dy smaller than
        // the one requested tells RecyclerView that an edge was reached.
        if (scrollOffset + dy < 0) dy = -scrollOffset else if (scrollOffset + dy > contentHeight - height) dy = contentHeight - height - scrollOffset
        // This must run before scrollOffset changes, because addItem places new views relative to
        // the old offset; offsetChildrenVertical then moves old and new views together by the same
        // amount.
        fillOrRecycle(recycler,state,dy)
        scrollOffset+=dy
        offsetChildrenVertical(-dy)
        return dy
    }

    private fun fillOrRecycle(recycler: RecyclerView.Recycler,state: RecyclerView.State,dy:Int){

        //回收屏幕不可见的item
        if (childCount > 0) {
            for(i in childCount-1 downTo 0){
                var child = getChildAt(i)
                if(child==null){
                    continue
                }
                if (dy > 0) { //需要回收当前屏幕，上越界的View
                    // A child's row is position / spanCount, and rows above the first visible row
                    // at the new offset are recycled.
                    if (getPosition(child) / spanCount < rowCeilAtOffset(scrollOffset + dy)) {
                        removeAndRecycleViewAt(i, recycler)
                    }
                } else if (dy < 0) { //回收当前屏幕，下越界的View
                    if (getPosition(child) / spanCount > rowFloorAtOffset(height + scrollOffset + dy)) {
                        removeAndRecycleViewAt(i, recycler)
                    }
                }
            }
        } else { //界面没有item，全部重新添加
            // Only fills firstRow..lastRow as set by onLayoutChildren; cells past the last item
            // are skipped inside addItem.
            for (i in firstRow..lastRow) {
                for (j in 0 until spanCount) {
                    addItem(recycler,toPosition(i,j))
                }
            }
        }
        val offset = scrollOffset + dy

        // A layout pass (dy 0) also takes this branch, but right after the initial fill
        // minVisibleRow equals lastRow, so nothing is added twice.
        if (dy >= 0) { //向下滚动，补充底部新出现的行
            val minVisibleRow = rowFloorAtOffset(height + offset);
            firstRow = rowCeilAtOffset(offset);
            if (minVisibleRow > lastRow) {
                for (row in lastRow + 1..minVisibleRow) {
                    for (j in 0 until spanCount) {
                        addItem(recycler,toPosition(row,j))
                    }
                }
                lastRow = minVisibleRow;
            }
        } else if (dy < 0) {
            val maxVisibleRow = rowFloorAtOffset(height + offset);
            lastRow = maxVisibleRow;
            val minVisibleRow = rowCeilAtOffset(offset);
            if (minVisibleRow < firstRow) {
                for (row in minVisibleRow..firstRow - 1) {
                    for (j in 0 until spanCount) {
                        addItem(recycler,toPosition(row,j))
                    }
                }
                firstRow = minVisibleRow;
            }
        }

    }

    /**
     * Takes the row that holds offsetY, but moves on to the next row when that row's top is at
     * most 2px below offsetY. With cellHeight 100: offset 150 gives row 1, while offset 199 gives
     * row 2.
     */
    private fun rowCeilAtOffset(offsetY:Int):Int {

        val position:Float = offsetY/cellHeight

        var row = position.toInt()

        if (row2Offset(row+1) - offsetY <=2f) {
            row++
        }
        return row
    }

    /**
     * Takes the row that holds offsetY, but steps back one row when offsetY is within 2px of that
     * row's top. With cellHeight 100 and height 400: offset 400 gives row 3, so row 4, which
     * starts exactly at the bottom edge, is not laid out.
     */
    private fun rowFloorAtOffset(offsetY: Int):Int {
        val position = offsetY/cellHeight

        var row = position.toInt()
        return if(abs(row2Offset(row) - offsetY)<=2f){
            row-1
        }else{
            row
        }
    }

    private fun row2Offset(row:Int):Float{
        return cellHeight*row
    }

    private fun toPosition(row:Int,col:Int):Int{
        return row*spanCount+col
    }

    private fun addItem(recycler: RecyclerView.Recycler,position:Int) {
        // Positions outside 0 until itemCount are ignored, so a partly filled last row adds only
        // its existing items.
        if(position<0||position>=itemCount) return

        val view = recycler.getViewForPosition(position)
        addView(view)
        measureChildWithMargins(view, 0, 0)
        //调整Item布局
        val decorateWidth = getDecoratedMeasuredWidth(view)
        val decorateHeight = getDecoratedMeasuredHeight(view)
        val top = getRowOffset(position)-scrollOffset
        val col = position%spanCount
        // Centres the decorated view horizontally within its cell; the vertical bounds below
        // centre it within the row in the same way.
        val left = col*cellWidth+(cellWidth-decorateWidth)/2
        layoutDecorated(view, left.roundToInt(), (top+(cellHeight-decorateHeight)/2).roundToInt(),
            (left+decorateWidth).roundToInt(),
            (top+(cellHeight-decorateHeight)/2+decorateHeight).roundToInt()
        )

    }

    override fun canScrollVertically(): Boolean = true

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (childCount == 0) return null
        val firstChildPos = getPosition(getChildAt(0)!!)
        // Gives only a direction: up if the target comes before the child at index 0, otherwise
        // down.
        val direction = if (targetPosition < firstChildPos) -1 else 1
        return PointF(0f, direction.toFloat())
    }

    private fun getRowOffset(position: Int): Float {
        // Top of the position's row in content coordinates, before scrollOffset is subtracted.
        return ((position/spanCount)*cellHeight).toFloat()
    }


}

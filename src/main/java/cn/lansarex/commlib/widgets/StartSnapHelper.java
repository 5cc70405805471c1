/*
 * Snaps a RecyclerView so the chosen item's leading edge lines up with the list's start padding,
 * rather than its centre. For a LinearLayoutManager, findSnapView takes the first visible item
 * when at least half of it still shows, otherwise the next item. It gives no target once the last
 * item is fully visible. Other layout managers use PagerSnapHelper's choice.
 * calculateDistanceToFinalSnap then returns the scroll needed to bring the target's decorated
 * start to the start edge, along each axis the layout can scroll.
 */
package cn.lansarex.commlib.widgets;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可以左右滑动的view工具，停止时使Item与起始位置对齐
 */
public class StartSnapHelper extends PagerSnapHelper {
    /**
     * Each helper is created lazily on first use and reused by later calls.
     */
    private OrientationHelper horizontalHelper, verticalHelper;
    private RecyclerView recyclerView;

    /**
     * 计算目标View 当前位置与起始位置的偏移量
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        // An axis that cannot scroll gets 0, so the snap moves only along the scrolling direction.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * 获取目标Item 到 起始位置的距离(两者之间空白间隔)
     *
     * @param targetView   目标Item
     * @return 此距离
     */
    private int distanceToStart(View targetView, OrientationHelper orientationHelper) {
        // The result is positive when the item sits past the start edge: a decorated start of 120
        // with start padding 16 gives 104, the scroll that brings the item to the edge.
        return orientationHelper.getDecoratedStart(targetView) - orientationHelper.getStartAfterPadding();
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * 计算出滑动后最后停止在某处的Item
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView;
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                snapView = findCenterView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                snapView = findCenterView(layoutManager, getVerticalHelper(layoutManager));
            }
        } else {
            snapView = super.findSnapView(layoutManager);
        }
        return snapView;
    }

    /**
     * Chooses between the first visible item and the one after it, not the item nearest the
     * centre.
     */
    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            boolean isLastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            // When no item is visible, or the final item is already fully shown, there is no snap
            // target, so scrolling stops where it lands.
            if (firstVisibleItemPosition == -1 || isLastItem) {
                return null;
            }
            View firstChildView = layoutManager.findViewByPosition(firstVisibleItemPosition);
            // Snaps back to the first item while at least half of its decorated size is visible.
            // With a 200 px item, an end at 120 keeps it; an end at 80 moves on to the next item.
            if (helper.getDecoratedEnd(firstChildView) >= helper.getDecoratedMeasurement(firstChildView) / 2 && helper.getDecoratedEnd(firstChildView) > 0) {
                return firstChildView;
            }
            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                return null;
            } else {
                return layoutManager.findViewByPosition(firstVisibleItemPosition + 1);
            }
        } else {
            return super.findSnapView(layoutManager);
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        return super.onFling(velocityX, velocityY);
    }

    /**
     * 获取水平方向上的辅助类
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    /**
     * 获取垂直方向上的辅助类
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }
}

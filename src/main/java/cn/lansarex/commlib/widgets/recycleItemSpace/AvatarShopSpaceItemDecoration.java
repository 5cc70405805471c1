/*
 * Spaces grid cells with one pixel value, splitting it between the two sides of each cell.
 */
package cn.lansarex.commlib.widgets.recycleItemSpace;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid cells with space pixels on each side and below.
 */
public class AvatarShopSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public AvatarShopSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Two neighbours' halves add up to space; an odd space of 15 gives 7 each, 14 in all. No
        // top offset is set.
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.bottom = space;
    }
}

/*
 * Spaces a vertical list's rows so every gap, including the one above the first row, is exactly
 * vertical pixels.
 */
package cn.lansarex.commlib.widgets.recycleItemSpace;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List rows inset sideways by horizontal pixels, with vertical pixels between rows.
 */
public class LinearMusicListSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;

    public LinearMusicListSpaceItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = horizontal;
        outRect.right = horizontal;
        // Only the first row adds a top gap; each row's bottom gap separates it from the next. A
        // view without an adapter position, reported as -1, gets no top gap.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? vertical : 0;
        outRect.bottom = vertical;
    }
}

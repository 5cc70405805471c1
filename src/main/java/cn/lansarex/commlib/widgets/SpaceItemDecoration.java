/*
 * Gives every RecyclerView item a fixed bottom gap and a right gap, except the item at the
 * adapter's last position, which gets no right gap.
 */
package cn.lansarex.commlib.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int rightSpace;
    private int bottomSpace;
    private int spanCount;

    public SpaceItemDecoration(int spanCount, int rightSpace, int bottomSpace) {
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The last position is the item count minus one, so with 5 items only position 4 gets a
        // right offset of 0 and positions 0 to 3 get rightSpace.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.right = 0;
        } else {
            outRect.right = rightSpace;
        }
        // The bottom gap is set on every item, including the last one.
        outRect.bottom = bottomSpace;
    }


}

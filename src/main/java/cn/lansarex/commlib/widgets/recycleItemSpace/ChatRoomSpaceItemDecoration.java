/*
 * Adds the same side and bottom offsets to every room card, with nothing above.
 */
package cn.lansarex.commlib.widgets.recycleItemSpace;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Room cards with horizontal pixels on each side and vertical pixels below.
 */
public class ChatRoomSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;

    public ChatRoomSpaceItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Both sides get the full value, so with horizontal 8 two side-by-side cards sit 16 pixels
        // apart while the outer edges get 8.
        outRect.left = horizontal;
        outRect.right = horizontal;
        outRect.bottom = vertical;
    }
}

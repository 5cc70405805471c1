/*
 * Sets only the bottom offset, chosen per item from its adapter position and the adapter's item
 * count.
 */
package cn.lansarex.commlib.widgets.recycleItemSpace;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of space pixels after every item except the last.
 */
public class MusicRoomItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public MusicRoomItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, position 4 is last and gets 0; with no adapter set, no item counts as
        // last, so each gets the gap.
        boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
        outRect.bottom = last ? 0 : space;
    }
}

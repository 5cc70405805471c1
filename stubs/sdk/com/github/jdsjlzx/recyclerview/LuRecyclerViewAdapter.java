// Stand-in for LRecyclerView (com.github.jdsjlzx.recyclerview), not served by any registry: wraps
// an adapter and shows header views above its items.
package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LuRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER_BASE = -10000;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter innerAdapter;
    private final ArrayList<View> headerViews = new ArrayList<>();

    public LuRecyclerViewAdapter(@SuppressWarnings("rawtypes") RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public List<View> getHeaderViews() {
        return headerViews;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) return TYPE_HEADER_BASE + position;
        return innerAdapter.getItemViewType(position - headerViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only header views are wrapped. The library's adapter also carries footers and an item
        // click listener, and it makes headers span a full row under a GridLayoutManager; here a
        // header takes one cell.
        int header = viewType - TYPE_HEADER_BASE;
        if (header >= 0 && header < headerViews.size()) {
            return new RecyclerView.ViewHolder(headerViews.get(header)) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < headerViews.size()) return;
        innerAdapter.onBindViewHolder(holder, position - headerViews.size());
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount();
    }
}

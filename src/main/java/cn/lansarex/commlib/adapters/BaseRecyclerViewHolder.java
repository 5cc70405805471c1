/*
 * Caches child views by id, so repeated binds of a recycled row don't search the view tree again.
 */
package cn.lansarex.commlib.adapters;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of {@link BaseRecycleAdapter}; child views are looked up once and kept.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id, and lives as long as this holder.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // An id missing from the row stores null, so that id is searched again on every call.
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}

/*
 * Base for data-binding list adapters. Every row is inflated from the subclass's layout through
 * DataBindingUtil and wrapped in a ViewBindingViewHolder. Binding is left wholly to
 * onBindItemHolder, which receives only the holder and position and must read the item from
 * mDataList. The row count follows mDataList, which addAll appends to and clear empties.
 */
package cn.lansarex.commlib.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter whose rows are data-binding layouts. Subclasses name the layout and bind each row;
 * the list itself is kept here.
 */
public abstract class ViewBindingAdapter<T> extends RecyclerView.Adapter<ViewBindingViewHolder> {

    protected Context mContext;
    /**
     * Protected and also returned by getDataList, so callers may change it directly; they must
     * then notify the adapter themselves.
     */
    protected List<T> mDataList = new ArrayList<>();

    public ViewBindingAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getLayoutId();

    /**
     * Receives no item; look it up as mDataList.get(position).
     */
    public abstract void onBindItemHolder(ViewBindingViewHolder holder, int position);

    @NonNull
    @Override
    public ViewBindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), getLayoutId(), parent, false);
        return new ViewBindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewBindingViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Appends the items and redraws; the caller may also notify again.
     */
    public void addAll(Collection<T> list) {
        // Taken before appending: with 3 rows and 2 new items, the insert is reported at position
        // 3 for 2 rows.
        int start = mDataList.size();
        // Nothing is notified for a null or empty collection, because ArrayList.addAll returns
        // false when the list did not change.
        if (list != null && mDataList.addAll(list)) {
            notifyItemRangeInserted(start, list.size());
        }
    }

    public void clear() {
        mDataList.clear();
        // Redraws the whole list after emptying it.
        notifyDataSetChanged();
    }
}

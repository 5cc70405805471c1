/*
 * Base for simple list adapters. The subclass supplies one row layout and a convert method. This
 * class inflates every row from that layout into a BaseRecyclerViewHolder and hands each bind to
 * convert with the row's item and position. Rows come only from the private list, which setData
 * replaces as a whole.
 */
package cn.lansarex.commlib.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a plain row layout: subclasses give the layout id and fill each row in
 * convert.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Context mContext;
    private final List<T> data = new ArrayList<>();

    public BaseRecycleAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * One layout serves every row; viewType is ignored.
     */
    protected abstract int layoutId();

    protected abstract void convert(BaseRecyclerViewHolder holder, T bean, int position);

    /**
     * Replaces the rows and redraws the list.
     */
    public void setData(List<T> data) {
        // A null argument just clears the rows.
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent to get its layout params but not attached, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(layoutId(), parent, false);
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        // Holders are recycled across positions, so convert must set every view it uses, or it
        // will show the previous row's values.
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

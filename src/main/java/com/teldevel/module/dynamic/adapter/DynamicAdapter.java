/*
 * Deprecated RecyclerView adapter that shows a list of moments, every row in the same item layout
 * through a DynamicViewHolder built with the given view pool and source tag. The adapter owns its
 * items list. appendItems and replaceItems change that list on the caller's thread and send
 * matching range notices. delete finds a moment by id and removes it later on the main looper. As
 * an EventBus subscriber it also updates the follow flag on each moment whose author matches a
 * status event.
 */
package com.teldevel.module.dynamic.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

import cn.lansarex.commlib.event.StatusEvent;
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel;

import com.teldevel.module.dynamic.R;
import com.teldevel.module.dynamic.databinding.ItemDynamicBinding;
import com.teldevel.module.dynamic.viewHolder.DynamicViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 弃用
 */
@Deprecated
public class DynamicAdapter extends RecyclerView.Adapter {
    /**
     * Backing list for the rows: position n shows items.get(n).
     */
    public final List<DynamicMomentModel> items = new ArrayList<>();

    private final RecyclerView.RecycledViewPool viewPool;
    private final String sourceTag;

    private Context context;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DynamicViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DynamicAdapter(RecyclerView.RecycledViewPool viewPool, String sourceTag) {
        this.viewPool = viewPool;
        this.sourceTag = sourceTag;
    }

    @NonNull
    public DynamicViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDynamicBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dynamic, parent, false);
        return new DynamicViewHolder(binding, viewPool, false, sourceTag);
    }

    public void bindHolder(@NonNull DynamicViewHolder holder, int position) {
        // The context passed in is whatever setContext last stored.
        holder.bind(items.get(position), context, 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, so all rows use one holder kind and one
        // recycling bucket.
        return 65536;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void appendItems(List<DynamicMomentModel> items) {
        if (items == null || items.isEmpty()) return;

        // The old size is the first new position: with 4 items and 3 appended, rows 4 to 6 are
        // announced as inserted.
        int positionStart = this.items.size();

        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, items.size());
    }

    public void replaceItems(List<DynamicMomentModel> items) {
        // A null list leaves the content untouched. An empty list clears every row, and
        // appendItems then inserts nothing.
        if (items == null) return;

        // The size is read before clearing so the removal notice covers exactly the old rows, for
        // example 5 removed, then 3 inserted at 0.
        final int previousCount = this.items.size();

        this.items.clear();
        notifyItemRangeRemoved(0, previousCount);

        appendItems(items);
    }

    private static boolean isSameId(DynamicMomentModel item, DynamicMomentModel deletedItem) throws Exception {
        // Compares the id fields, not object identity, so a different instance of the same moment
        // still matches.
        return deletedItem.id.equals(item.id);
    }

    public void delete(DynamicMomentModel model) {
        // Walks the list synchronously and takes only the first moment with the model's id; if
        // none matches, nothing is removed.
        Observable.fromIterable(items)
                .filter(deletedItem -> isSameId(model, deletedItem))
                .firstElement()
                .subscribe(this::removeItemOnMainThread)
                .isDisposed();
    }

    private void removeItemOnMainThread(DynamicMomentModel deletedItem) throws Exception {

        final Handler handler = new Handler(Looper.getMainLooper());
        // The removal is posted to the main looper, so the list change and its notice run on the
        // UI thread after this call returns.
        handler.post(() -> removeItem(deletedItem));
    }

    private void removeItem(DynamicMomentModel deletedItem) {
        // The index is taken before removal because notifyItemRemoved needs the row's old
        // position.
        final int position = items.indexOf(deletedItem);
        items.remove(deletedItem);
        notifyItemRemoved(position);
    }

    private static boolean isSameUser(StatusEvent event, DynamicMomentModel item) throws Exception {
        // The author id is turned into text and compared with the event message, so the message
        // must carry the user id as a string.
        return TextUtils.equals(String.valueOf(item.userInfo.userId), event.message);
    }

    @Subscribe
    public void notifyItemChanged(StatusEvent event) {
        // Every matching moment is updated, not just the first one.
        Observable.fromIterable(items)
                .filter(item -> isSameUser(event, item))
                .subscribe(item -> applyFocus(event, item))
                .isDisposed();
    }

    private static void applyFocus(StatusEvent event, DynamicMomentModel item) throws Exception {
        // Enabled maps to 1 and disabled to 0; only the model is changed here.
        item.userInfo.setIsFocus(event.enabled ? 1 : 0);
    }

}

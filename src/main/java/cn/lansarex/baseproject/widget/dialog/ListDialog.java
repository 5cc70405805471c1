/*
 * Dialog that lists DialogItem labels in a RecyclerView, with one ItemTextBinding row per item.
 * Each constructor appends a trailing 取消 item to the caller's list. Tapping any row runs that
 * item's listener and then dismisses the dialog through TextHolder.onItemClick. It keeps its own
 * static show flag, apart from CoinNotEnoughDialog's, so at most one ListDialog shows at a time.
 */
package cn.lansarex.baseproject.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.databinding.DialogListV2Binding;
import cn.lansarex.baseproject.databinding.ItemTextBinding;

import java.util.List;
import java.util.Objects;

public class ListDialog extends Dialog {

    /**
     * This is the caller's own list, including the appended item; the adapter reads this same
     * list.
     */
    private final List<DialogItem> items;

    /**
     * Static and shared by every ListDialog. While one is showing, show on any other instance is
     * ignored until a dismiss or a detach of this dialog's window resets the flag.
     */
    private static boolean sShowing = true;

    public interface DismissCallback {
        void onDismissed();
    }

    /**
     * Appends to the given list, so the list must be mutable (List.of or Arrays.asList throw on
     * add). Reusing one list for two dialogs leaves two trailing items. For example, two items
     * become three rows.
     */
    public ListDialog(Context context, List<DialogItem> items) {
        super(context);
        items.add(new DialogItem("取消", this::onCancelClick));
        this.items = items;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public ListDialog(Context context, List<DialogItem> items, DismissCallback callback) {
        super(context);
        // With this constructor the trailing item dismisses the dialog and then notifies the
        // callback, if there is one.
        items.add(new DialogItem("取消", view -> onConfirmClick(callback, view)));
        this.items = items;
    }

    private void onConfirmClick(DismissCallback callback, View view) {
        dismiss();
        if (callback != null) {
            callback.onDismissed();
        }
    }

    @Override
    public void show() {
        if (sShowing) {
            super.show();
            sShowing = false;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        sShowing = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The window can be removed with its host without dismiss being called.
        sShowing = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DialogListV2Binding binding = DialogListV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The row count is items.size(), which includes the appended item.
        binding.mList.setAdapter(new TextAdapter(this, items));
        binding.setDialog(this);
    }

    public void onDismissClick(View view) {
        dismiss();
    }

    public static class TextAdapter extends RecyclerView.Adapter {

        private final List<DialogItem> items;
        private final ListDialog dialog;

        public TextAdapter(ListDialog dialog, List<DialogItem> items) {
            this.items = items;
            this.dialog = dialog;
        }

        public TextHolder createTextHolder(@NonNull ViewGroup viewGroup, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // attachToRoot is false because the RecyclerView attaches rows itself.
            ItemTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_text, viewGroup, false);
            return new TextHolder(dialog, binding);
        }

        public void bindTextHolder(TextHolder holder, int pos) {
            holder.bind(items.get(pos));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return createTextHolder(viewGroup, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder only ever creates TextHolders.
            bindTextHolder((TextHolder) viewHolder, position);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public static class TextHolder extends RecyclerView.ViewHolder {
            private final ItemTextBinding binding;
            private final ListDialog dialog;
            /**
             * Replaced on every bind, so a recycled holder always calls the listener of its
             * current item.
             */
            private View.OnClickListener clickListener;

            public TextHolder(ListDialog dialog, ItemTextBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                this.dialog = dialog;
            }

            public void bind(DialogItem item) {
                clickListener = item.listener;
                binding.setText(item.label);
                binding.setHolder(this);
                // Applies the bindings now rather than on the next frame, so a recycled row never
                // shows its previous label.
                binding.executePendingBindings();
            }

            public void onItemClick(View view) {
                // The item's listener runs before the dismiss, so every item's listener must be
                // non-null. For the trailing item this dismisses twice; the second call only sets
                // the show flag to true again.
                clickListener.onClick(view);
                dialog.dismiss();
            }
        }
    }
}

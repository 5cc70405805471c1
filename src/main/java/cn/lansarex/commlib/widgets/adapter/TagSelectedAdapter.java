/*
 * Shows the picked tags by name and tells an optional listener about the list after it is
 * replaced, grows by one item or loses one. Each override calls super first, so the listener sees
 * the list as it stands after the change.
 */
package cn.lansarex.commlib.widgets.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.model.mineModel.UserTagModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The tags the user has picked. The listener hears after every change whether the list is empty
 * and how many tags it holds.
 */
public class TagSelectedAdapter extends BaseQuickAdapter<UserTagModel, BaseViewHolder> {

    /**
     * isEmpty always equals size == 0; for example, removing the last tag reports (true, 0).
     */
    public interface OnDataIsEmptyListener {
        void onDataEmptyChanged(boolean isEmpty, int size);
    }

    private OnDataIsEmptyListener listener;

    public TagSelectedAdapter() {
        super(R.layout.item_selected_tag);
    }

    public void setOnDataIsEmptyListener(OnDataIsEmptyListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTagModel item) {
        if (item == null) {
            return;
        }
        TextView desText = helper.getView(R.id.tv_selected_des);
        desText.setText(item.name);
    }

    @Override
    public void setNewInstance(List<UserTagModel> list) {
        super.setNewInstance(list);
        notifyEmpty();
    }

    @Override
    public void addData(@NonNull UserTagModel data) {
        super.addData(data);
        notifyEmpty();
    }

    @Override
    public void removeAt(int position) {
        super.removeAt(position);
        notifyEmpty();
    }

    /**
     * With no listener set, nothing is reported, and changes made before setOnDataIsEmptyListener
     * are not replayed.
     */
    private void notifyEmpty() {
        if (listener != null) {
            listener.onDataEmptyChanged(getData().isEmpty(), getData().size());
        }
    }
}

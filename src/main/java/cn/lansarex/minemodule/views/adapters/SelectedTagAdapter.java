/*
 * Lists the names of selected UserTagModel items in item_selected_tag rows. On both setList and
 * setNewInstance, it tells an optional listener whether the list just set is empty, so the caller
 * can react to an empty selection.
 */
package cn.lansarex.minemodule.views.adapters;

import android.widget.TextView;

import cn.lansarex.commlib.model.mineModel.UserTagModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collection;
import java.util.List;

public class SelectedTagAdapter extends BaseQuickAdapter<UserTagModel, BaseViewHolder> {

    public interface OnDataIsEmptyListener {
        void dataIsEmpty(boolean isEmpty);
    }

    private OnDataIsEmptyListener listener;

    public void setOnDataIsEmptyListener(OnDataIsEmptyListener listener) {
        this.listener = listener;
    }

    public SelectedTagAdapter() {
        super(R.layout.item_selected_tag);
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
    public void setList(Collection<? extends UserTagModel> list) {
        super.setList(list);
        // Without a listener the data still updates and only the callback is skipped.
        if (listener == null) {
            return;
        }
        // Null and empty lists both report true. The flag reflects only the list passed in here,
        // not items added or removed later by other adapter calls.
        if (list == null || list.size() == 0) {
            listener.dataIsEmpty(true);
        } else {
            listener.dataIsEmpty(false);
        }
    }

    @Override
    public void setNewInstance(List<UserTagModel> list) {
        super.setNewInstance(list);
        if (listener == null) {
            return;
        }
        if (list == null || list.size() == 0) {
            listener.dataIsEmpty(true);
        } else {
            listener.dataIsEmpty(false);
        }
    }
}

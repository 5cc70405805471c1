/*
 * Renders tag category titles as tabs, each with a name, an underline shown only for the selected
 * item, and text that is white when selected and 88619b purple otherwise.
 */
package cn.lansarex.minemodule.views.adapters;

import android.view.View;
import android.widget.TextView;

import cn.lansarex.commlib.model.mineModel.TagTypeListModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TagTitleAdapter extends BaseQuickAdapter<TagTypeListModel, BaseViewHolder> {

    public TagTitleAdapter() {
        super(R.layout.item_tag_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagTypeListModel item) {
        if (item == null) {
            return;
        }
        TextView desText = helper.getView(R.id.tv_tag_title_des);
        View view = helper.getView(R.id.view_gift_mount_underline);

        desText.setText(item.name);
        // INVISIBLE rather than GONE keeps the underline's space, so selecting a tab does not
        // shift the row's height.
        view.setVisibility(item.isSelected ? View.VISIBLE : View.INVISIBLE);
        desText.setTextColor(item.isSelected ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.purple_88619b));

    }
}

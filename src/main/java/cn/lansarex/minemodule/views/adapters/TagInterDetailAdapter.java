/*
 * Shows each TagTypeListModel as a row of item_tag_inter_detail, writing the tag name in a
 * TextView over a purple rounded background.
 */
package cn.lansarex.minemodule.views.adapters;

import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cn.lansarex.commlib.model.mineModel.TagTypeListModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * @Describe 兴趣详情中标签列表的适配器
 */
public class TagInterDetailAdapter extends BaseQuickAdapter<TagTypeListModel, BaseViewHolder> {
    public TagInterDetailAdapter() {
        super(R.layout.item_tag_inter_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagTypeListModel item) {
        // A null entry returns before any view is touched, so the recycled row keeps whatever it
        // showed before.
        if (item == null) {
            return;
        }

        TextView itemView = ((TextView) helper.getView(R.id.tv_selected_des));
        // Set on every bind, so a recycled row always ends up with this drawable whatever state it
        // had before.
        itemView.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.radis_22_solide_purple_3f2565, null));//背景设置
        itemView.setText(item.name);
    }
}

/*
 * Lists the tags on the profile edit screen, binding only each tag's name into the selected-tag
 * row layout.
 */
package cn.lansarex.minemodule.views.adapters;

import cn.lansarex.commlib.model.mineModel.UserTagModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 资料编辑页的标签
 */
public class InformationTagAdapter extends BaseQuickAdapter<UserTagModel, BaseViewHolder> {
    public InformationTagAdapter() {
        super(R.layout.item_selected_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTagModel item) {
        // A null tag leaves the recycled row showing its old text.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_selected_des, item.name);
    }
}

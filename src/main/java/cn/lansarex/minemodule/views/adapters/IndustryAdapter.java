/*
 * Fills industry tags with one name per cell. It shares its cell layout with OccupationAdapter but
 * never sets a selected state.
 */
package cn.lansarex.minemodule.views.adapters;

import cn.lansarex.commlib.model.IndustryModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 行业标签
 */
public class IndustryAdapter extends BaseQuickAdapter<IndustryModel, BaseViewHolder> {
    public IndustryAdapter() {
        super(R.layout.item_occupation_or_industry);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryModel item) {
        // A null entry leaves the recycled cell untouched.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_name, item.name);
    }
}

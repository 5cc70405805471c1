/*
 * Binds occupation tags into the cell layout shared with IndustryAdapter, putting the name in the
 * selected state when its isChosen flag is set.
 */
package cn.lansarex.minemodule.views.adapters;

import android.widget.TextView;

import cn.lansarex.commlib.model.OccupationModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 职业标签，与输入框同名的职业高亮
 */
public class OccupationAdapter extends BaseQuickAdapter<OccupationModel, BaseViewHolder> {
    public OccupationAdapter() {
        super(R.layout.item_occupation_or_industry);
    }

    @Override
    protected void convert(BaseViewHolder helper, OccupationModel item) {
        if (item == null) {
            return;
        }
        TextView nameText = helper.getView(R.id.tv_name);
        nameText.setText(item.name);
        // Set on every bind, true or false, so a recycled cell never keeps another item's
        // highlight.
        nameText.setSelected(item.isChosen);
    }
}

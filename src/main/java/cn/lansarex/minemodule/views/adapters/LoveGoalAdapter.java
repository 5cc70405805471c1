/*
 * Lists dating-purpose options; the chosen one's name is put in the selected state and a check
 * icon appears beside it.
 */
package cn.lansarex.minemodule.views.adapters;

import android.widget.TextView;

import cn.lansarex.commlib.model.LoveGoalModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 交友目的，选中项高亮
 */
public class LoveGoalAdapter extends BaseQuickAdapter<LoveGoalModel, BaseViewHolder> {
    public LoveGoalAdapter() {
        super(R.layout.item_love_goal);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoveGoalModel item) {
        if (item == null) {
            return;
        }
        TextView nameText = helper.getView(R.id.tv_name);
        nameText.setText(item.name);
        // Both the selected state and the check icon follow isChosen, so rebinding a row after
        // changing that flag moves the highlight.
        nameText.setSelected(item.isChosen);
        helper.setGone(R.id.iv_chosen, !item.isChosen);
    }
}

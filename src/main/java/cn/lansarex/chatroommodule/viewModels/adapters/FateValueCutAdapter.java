/*
 * Fills item_fate_value_detail rows from fate-value detail models: a type name, a sign and a score
 * text, picked by the operation type.
 */
package cn.lansarex.chatroommodule.viewModels.adapters;

import android.widget.TextView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.FateValueDetailModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FateValueCutAdapter extends BaseQuickAdapter<FateValueDetailModel, BaseViewHolder> {

    public FateValueCutAdapter() {
        super(R.layout.item_fate_value_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, FateValueDetailModel fateValueDetailModel) {
        // A null item returns before binding, leaving the recycled row's earlier contents in
        // place.
        if (fateValueDetailModel == null) {
            return;
        }
        TextView tvTypeName = holder.getView(R.id.tv_fate_value_type_name);
        TextView tvTypeScore = holder.getView(R.id.tv_fate_value_type_score);
        TextView tvTypeOperation = holder.getView(R.id.tv_fate_value_type_operation);
        // A full-width colon is added after the name, so "X" is shown as "X：".
        tvTypeName.setText(fateValueDetailModel.getScoreTypeName()+ "：");
        int operationType = fateValueDetailModel.getOperationType();
        // Operation 1 gives "+" and operation 2 gives "-", each followed by the score; for example
        // operation 1 with score 3 shows "+" and "3".
        if (operationType == 1) {
            tvTypeOperation.setText("+");
            tvTypeScore.setText(fateValueDetailModel.getScore()+ "");
        } else if (operationType == 2) {
            tvTypeOperation.setText("-");
            tvTypeScore.setText(fateValueDetailModel.getScore()+ "");
        } else if (operationType == 3) {
            // Operation 3 pairs "+" with fixed text instead of a score; other values do not change
            // the sign or score views.
            tvTypeOperation.setText("+");
            tvTypeScore.setText("（礼物值/10）");
        }
    }

}

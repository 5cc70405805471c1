/*
 * List adapter that draws each RecommendGroupModel as a tab label with an underline, styled by the
 * model's isSelected flag.
 */
package cn.lansarex.cpmodule.views.adapter;

import android.view.View;
import android.widget.TextView;

import cn.lansarex.commlib.model.chatRoom.RecommendGroupModel;
import cn.lansarex.cpmodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CpTabAdapter extends BaseQuickAdapter<RecommendGroupModel, BaseViewHolder> {
    public CpTabAdapter() {
        super(R.layout.item_cp_tab);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecommendGroupModel recommend) {
        // A null item returns without binding any view.
        if (null == recommend) return;
        TextView tv_recommend = baseViewHolder.getView(cn.lansarex.baseproject.R.id.tv_recommend);
        View view_recommend_underline = baseViewHolder.getView(cn.lansarex.baseproject.R.id.view_recommend_underline);
        tv_recommend.setText(recommend.groupName);
        // INVISIBLE rather than GONE keeps the underline's space in the layout.
        view_recommend_underline.setVisibility(recommend.isSelected ? View.VISIBLE : View.INVISIBLE);
        tv_recommend.setTextColor(recommend.isSelected ? getContext().getResources().getColor(R.color.color_white) : getContext().getResources().getColor(cn.lansarex.baseproject.R.color.mask_white_50));
        // Sizes are in sp: 21 for the selected tab and 16 otherwise, paired with white text versus
        // the mask_white_50 color.
        tv_recommend.setTextSize(recommend.isSelected ? 21 : 16);
    }
}

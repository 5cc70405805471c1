/*
 * Binds recommendation group tabs: each row shows the group name, with its underline, colour and
 * size driven by the model's isSelected flag.
 */
package cn.lansarex.chatroommodule.viewModels.adapters;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.RecommendGroupModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RecommendRoomGroupAdapter extends BaseQuickAdapter<RecommendGroupModel, BaseViewHolder> {

    public RecommendRoomGroupAdapter() {
        super(R.layout.item_recommend_group_title);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecommendGroupModel entity) {
        // A null entity returns early and keeps the recycled row's previous styling.
        if (entity == null) return;

        TextView tvRecommend = baseViewHolder.getView(cn.lansarex.baseproject.R.id.tv_recommend);
        View viewRecommendUnderline = baseViewHolder.getView(cn.lansarex.baseproject.R.id.view_recommend_underline);

        tvRecommend.setText(entity.groupName);
        // INVISIBLE keeps the underline's space, so selected and unselected tabs keep the same
        // height.
        viewRecommendUnderline.setVisibility(entity.isSelected ? View.VISIBLE : View.INVISIBLE);
        Resources resources = getContext().getResources();
        tvRecommend.setTextColor(entity.isSelected ? resources.getColor(R.color.color_white) : resources.getColor(cn.lansarex.baseproject.R.color.color_825D92));
        // setTextSize takes sp, so a selected tab is 16sp and an unselected one 14sp.
        tvRecommend.setTextSize(entity.isSelected ? 16 : 14);
    }
}

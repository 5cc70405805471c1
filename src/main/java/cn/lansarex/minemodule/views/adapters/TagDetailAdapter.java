/*
 * Shows each tag record's name as a pill whose text color and background follow the record's
 * selected flag.
 */
package cn.lansarex.minemodule.views.adapters;

import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cn.lansarex.commlib.model.mineModel.TagDetailModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TagDetailAdapter extends BaseQuickAdapter<TagDetailModel.RecordsEntity, BaseViewHolder> {

    public TagDetailAdapter() {
        super(R.layout.item_tag_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagDetailModel.RecordsEntity item) {
        // A null item is skipped and the recycled row keeps its previous content.
        if (item == null) {
            return;
        }
        TextView desText = helper.getView(R.id.tv_selected_des);

        // Both color and background are chosen on every bind, so a recycled row never keeps a
        // selected look from an earlier item. Selected rows get white text on the 7f4fb7 drawable;
        // the rest get E6D0F1 text on the 3f2565 drawable.
        int color;
        int bg;
        if (item.selected) {
            color = R.color.white;
            bg = R.drawable.radis_22_solide_purple_7f4fb7;
        } else {
            color = R.color.white_E6D0F1;
            bg = R.drawable.radis_22_solide_purple_3f2565;
        }
        desText.setTextColor(getContext().getResources().getColor(color));
        desText.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), bg, null));
        desText.setText(item.name);
    }
}

/*
 * Binds tag chips that look selected or not according to each record's selected flag. setTagColor
 * sets the type's fill and text colours and redraws every row. Until then, or when a colour is
 * empty, selected chips use the purple drawable and white text.
 */
package cn.lansarex.commlib.widgets.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.model.mineModel.TagDetailModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The tags of one tag type. Selected tags take the type's colours: color fills the background,
 * colorWord colours the text.
 */
public class TagDetailAdapter extends BaseQuickAdapter<TagDetailModel.RecordsEntity, BaseViewHolder> {

    private String tagColor;
    private String tagColorWord;

    public TagDetailAdapter() {
        super(R.layout.item_tag_detail);
    }

    public void setTagColor(String color, String colorWord) {
        this.tagColor = color;
        this.tagColorWord = colorWord;
        // Without this full rebind, rows already bound would keep their old colours.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TagDetailModel.RecordsEntity item) {
        if (item == null) {
            return;
        }
        TextView desText = helper.getView(R.id.tv_selected_des);
        desText.setText(item.name);
        if (item.selected) {
            // When not empty, tagColor and tagColorWord must be strings that Color.parseColor
            // accepts, such as "#RRGGBB".
            if (TextUtils.isEmpty(tagColor)) {
                desText.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.radis_22_solide_purple_7f4fb7, null));
            } else {
                GradientDrawable drawable = new GradientDrawable();
                // This converts 22 dp to pixels: at density 3 the corners get 66 px.
                drawable.setCornerRadius(desText.getResources().getDisplayMetrics().density * 22);
                drawable.setColor(Color.parseColor(tagColor));
                desText.setBackground(drawable);
            }
            desText.setTextColor(TextUtils.isEmpty(tagColorWord) ? Color.WHITE : Color.parseColor(tagColorWord));
        } else {
            // Each branch sets both the background and the text colour because holders are reused
            // between selected and unselected tags.
            desText.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.radis_22_solide_purple_3f2565, null));
            desText.setTextColor(getContext().getResources().getColor(R.color.white_E6D0F1));
        }
    }
}

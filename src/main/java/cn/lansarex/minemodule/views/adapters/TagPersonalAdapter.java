/*
 * Binds UserTagModel entries into tag chips. An entry whose name is exactly "+ 添加标签" gets an
 * outlined style with a fixed text colour. Any other entry gets a fill colour, and optionally a
 * text colour, parsed from the model's colour strings.
 */
package cn.lansarex.minemodule.views.adapters;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import cn.lansarex.commlib.model.mineModel.UserTagModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavivex.base.activity.AppContextHolder;

public class TagPersonalAdapter extends BaseQuickAdapter<UserTagModel, BaseViewHolder> {
    public TagPersonalAdapter() {
        super(R.layout.item_personal_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTagModel item) {
        if (item == null) {
            return;
        }
        TextView itemView = ((TextView) helper.getView(R.id.tv_item_tag));
        itemView.setText(item.name);

        // Matched by exact text, so the add entry is an ordinary list item told apart only by its
        // name.
        if (TextUtils.equals(item.name, "+ 添加标签")) {
            itemView.setBackgroundResource(R.drawable.radis_4_stroke_e4e4e4_solide_empty);
            itemView.setTextColor(AppContextHolder.getColor(R.color.color_434066));
        } else {
            // The cast requires radis_4_s_white_main to resolve to a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) AppContextHolder.getDrawable(R.drawable.radis_4_s_white_main);
            if (drawable != null) {
                // Drawables loaded from the same resource share constant state. mutate gives this
                // chip its own copy, so setColor does not repaint other chips.
                drawable = (GradientDrawable) drawable.mutate();
                // item.color must be a string that Color.parseColor accepts, such as "#FF8800", or
                // this line throws.
                drawable.setColor(Color.parseColor(item.color));
                itemView.setBackground(drawable);
            }
            // An empty colorWord leaves the text colour as it was.
            if (!TextUtils.isEmpty(item.colorWord)) {
                itemView.setTextColor(Color.parseColor(item.colorWord));
            }
        }
    }
}

/*
 * Renders tag category titles in a quick-adapter list, each row being a title text plus an
 * underline view styled by the item's isSelected flag and the adapter's DisplayMode. The adapter
 * keeps no selection of its own, so the highlight follows whatever isSelected holds on each model
 * when the library calls convert to bind that row.
 */
package cn.lansarex.commlib.widgets.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.display.DisplayMode;
import cn.lansarex.commlib.model.mineModel.TagTypeListModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TagTitleAdapter extends BaseQuickAdapter<TagTypeListModel, BaseViewHolder> {

    private DisplayMode style = DisplayMode.Normal;

    public TagTitleAdapter() {
        super(R.layout.item_tag_title);
    }

    public TagTitleAdapter(DisplayMode displayMode) {
        super(R.layout.item_tag_title);
        this.style = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, TagTypeListModel item) {
        // A null item leaves the row's views as they were last bound.
        if (item == null) {
            return;
        }
        TextView tvTagTitle = helper.getView(R.id.tv_tag_title_des);
        View mount = helper.getView(R.id.view_gift_mount_underline);

        tvTagTitle.setText(item.name);
        Resources resources = getContext().getResources();
        // INVISIBLE rather than GONE keeps the underline's space, so titles don't shift when the
        // selection moves.
        mount.setVisibility(item.isSelected ? View.VISIBLE : View.INVISIBLE);
        Drawable drawable = ResourcesCompat.getDrawable(resources, style == DisplayMode.Normal ?
                R.drawable.radis_50_solide_pink_d483fa_a56ff4 : R.drawable.shape_tag_title_underline_new, null);
        mount.setBackground(drawable);
        // Only Normal mode tints the text by selection; other modes use one colour and show
        // selection through the underline alone.
        if (style == DisplayMode.Normal) {
            tvTagTitle.setTextColor(item.isSelected ? getContext().getResources().getColor(R.color.black_FF000000) :
                    getContext().getResources().getColor(R.color.color_9894B0));
        }else{
            tvTagTitle.setTextColor(getContext().getResources().getColor(R.color.color_black));
        }

    }

}

/*
 * Binds profile basics as text rows, each with an optional drawable shown to the left of its text.
 */
package cn.lansarex.minemodule.views.adapters;

import android.widget.TextView;

import cn.lansarex.commlib.model.mineModel.TextIconItem;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 个人主页基本资料：图标加文字
 */
public class PersonalBasicInfoAdapter extends BaseQuickAdapter<TextIconItem, BaseViewHolder> {
    public PersonalBasicInfoAdapter() {
        super(R.layout.item_personal_basic_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextIconItem item) {
        if (item == null) {
            return;
        }
        TextView infoText = helper.getView(R.id.tv_basic_info);
        infoText.setText(item.text);
        if (item.icon != null) {
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size. This changes the bounds on the model's own drawable.
            item.icon.setBounds(0, 0, item.icon.getMinimumWidth(), item.icon.getMinimumHeight());
        }
        // A null icon clears any drawable left over from a recycled row.
        infoText.setCompoundDrawables(item.icon, null, null, null);
    }
}

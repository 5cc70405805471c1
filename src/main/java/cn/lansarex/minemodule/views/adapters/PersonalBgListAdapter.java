/*
 * Binds profile background choices: the image, its name, and a check mark shown only for items
 * whose selectedStatus is set.
 */
package cn.lansarex.minemodule.views.adapters;

import cn.lansarex.commlib.model.mineModel.PersonalBgModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavivex.base.ext.ImageViewExtKt;

/**
 * 个人主页背景，选中项显示勾选
 */
public class PersonalBgListAdapter extends BaseQuickAdapter<PersonalBgModel, BaseViewHolder> {
    public PersonalBgListAdapter() {
        super(R.layout.item_personal_bg);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalBgModel item) {
        if (item == null) {
            return;
        }
        ImageViewExtKt.loadUrl(helper.getView(R.id.iv_personal_bg), item.url);
        helper.setText(R.id.tv_personal_bg_name, item.name);
        // The check mark is set on every bind, so a stale mark never lingers after the selection
        // moves.
        helper.setGone(R.id.iv_personal_bg_selected, !item.selectedStatus);
    }
}

/*
 * Loads each resource entry of a moment into one cell of its image grid by URL; nothing else is
 * bound.
 */
package cn.lansarex.minemodule.views.adapters;

import cn.lansarex.commlib.model.dynamic.MomentModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavivex.base.ext.ImageViewExtKt;

/**
 * 动态里的图片九宫格
 */
public class PersonalItemAdapter extends BaseQuickAdapter<MomentModel.ResourceEntity, BaseViewHolder> {
    public PersonalItemAdapter() {
        super(R.layout.item_personal_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, MomentModel.ResourceEntity item) {
        // A null entry leaves the recycled cell's previous image in place.
        if (item == null) {
            return;
        }
        ImageViewExtKt.loadUrl(helper.getView(R.id.iv_item_personal_pic), item.url);
    }
}

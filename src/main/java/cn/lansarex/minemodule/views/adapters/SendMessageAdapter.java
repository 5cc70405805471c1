/*
 * Shows the photo grid for posting a moment. Type 1 uses the picture cell and type 2 uses the add
 * cell, chosen by each entity's item type.
 */
package cn.lansarex.minemodule.views.adapters;

import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavivex.base.ext.ImageViewExtKt;

/**
 * 发布动态的图片格子：1 已选图片（可删除、可预览），2 添加按钮
 */
public class SendMessageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public SendMessageAdapter() {
        super();
        addItemType(1, R.layout.item_send_dynamic_pic);
        addItemType(2, R.layout.item_send_dynamic_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // ModelItem's title is loaded as the image URL, and TypedItem's extraId is used as an
        // image resource. Any other entity class binds nothing.
        if (item instanceof ModelItem) {
            ImageViewExtKt.loadUrl(helper.getView(R.id.iv_item_pic), ((ModelItem) item).getTitle());
        } else if (item instanceof TypedItem) {
            helper.setImageResource(R.id.iv_item_add, ((TypedItem) item).extraId);
        }
    }
}

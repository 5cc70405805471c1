/*
 * Binds the gift wall grid; each cell shows a gift's icon, its name and its received count, and
 * dims gifts not yet received.
 */
package cn.lansarex.minemodule.views.adapters;

import cn.lansarex.commlib.model.MineGiftModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavivex.base.ext.ImageViewExtKt;

/**
 * 礼物墙：礼物图标、名称和收到的数量
 */
public class GiftWallAdapter extends BaseQuickAdapter<MineGiftModel, BaseViewHolder> {
    public GiftWallAdapter() {
        super(R.layout.item_gift_wall);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineGiftModel item) {
        if (item == null) {
            return;
        }
        ImageViewExtKt.loadUrl(helper.getView(R.id.iv_gift_icon), item.iconUrl);
        helper.setText(R.id.tv_gift_name, item.name);
        // Shown as "x" plus the count, so 3 gives "x3". The alpha is set on every bind, so a
        // recycled cell never keeps a dimmed icon. A count of 0 or below gives 0.4.
        helper.setText(R.id.tv_gift_count, "x" + item.count);
        // 未点亮的礼物显示为半透明
        helper.getView(R.id.iv_gift_icon).setAlpha(item.count > 0 ? 1f : 0.4f);
    }
}

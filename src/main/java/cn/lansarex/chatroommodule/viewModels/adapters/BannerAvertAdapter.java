/*
 * Binds banner adverts to a list with the item_banner layout, loading each advert's image into its
 * rounded image view through the shared Glide helper.
 */
package cn.lansarex.chatroommodule.viewModels.adapters;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.BannerAdvert;
import cn.lansarex.commlib.utils.GlideUtil;
import cn.lansarex.commlib.widgets.roundedImage.RoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BannerAvertAdapter extends BaseQuickAdapter<BannerAdvert, BaseViewHolder> {

    public BannerAvertAdapter() {
        super(R.layout.item_banner);
    }

    @Override
    protected void convert(BaseViewHolder holder, BannerAdvert item) {
        // A null item leaves the recycled view showing whatever image it last had.
        if (item == null){
            return;
        }
        RoundedImageView imageView = holder.getView(R.id.iv_item_banner);
        GlideUtil.getInstance().display(getContext(),imageView,item.getAdvertImage());
    }
}

/*
 * Binds each gift recipient to a list row. The avatar is set from the recipient's URL, and a frame
 * behind it is shown only while the recipient is selected.
 */
package cn.lansarex.commlib.gift;

import android.text.TextUtils;
import android.view.View;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;
import cn.lansarex.commlib.widgets.roundedImage.RoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GiftAvatarAdapter extends BaseQuickAdapter<GiftRecipient, BaseViewHolder> {

    public GiftAvatarAdapter() {
        super(R.layout.item_gift_avatar,  null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRecipient item) {
        CheeseAvatarView iv_gift_avatar = helper.findView(R.id.iv_gift_avatar);
        iv_gift_avatar.setAvatarUrl(item.avatar);

        RoundedImageView roundedImageView = helper.findView(R.id.round_selected_bg);
        if (roundedImageView !=null){
            if (item.isSelected){
                roundedImageView.setVisibility(View.VISIBLE);
                // A gender of exactly "1" picks the kuang_lan frame, and any other value, null
                // included, picks kuang_fen.
                if (TextUtils.equals(item.gender, "1")){
                    roundedImageView.setImageResource(R.mipmap.kuang_lan);
                }else {
                    roundedImageView.setImageResource(R.mipmap.kuang_fen);
                }
            }else {
                // GONE is set explicitly because a recycled row keeps the visibility it had for
                // its previous item.
                roundedImageView.setVisibility(View.GONE);
            }

        }
    }
}

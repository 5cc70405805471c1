/*
 * Binds gift-recipient avatars into item_gift_avatar, loading each avatar URL and showing a
 * selection frame, whose image depends on gender, only on selected items.
 */
package cn.lansarex.chatroommodule.viewModels.adapters;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.models.GiftAvatarModel;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;
import cn.lansarex.commlib.widgets.roundedImage.RoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GiftAvatarAdapter extends BaseQuickAdapter<GiftAvatarModel, BaseViewHolder> {

    public GiftAvatarAdapter() {
        // The adapter starts with no data; the list is supplied later.
        super(R.layout.item_gift_avatar, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftAvatarModel item) {

        CheeseAvatarView avatarView = helper.findView(R.id.iv_gift_avatar);
        avatarView.setAvatarUrl(item.avatar);
        RoundedImageView selectedBg = helper.findView(R.id.round_selected_bg);
        // The frame view may be absent from the layout, so it is null-checked before use.
        if (selectedBg != null) {
            if (item.isSelected) {
                selectedBg.setVisibility(View.VISIBLE);
                // Gender "1" picks kuang_lan; any other value, including null, picks kuang_fen.
                selectedBg.setImageResource(TextUtils.equals(item.gender, "1")
                        ? R.mipmap.kuang_lan : R.mipmap.kuang_fen);
            } else {
                selectedBg.setVisibility(View.GONE);
            }
        }
    }
}

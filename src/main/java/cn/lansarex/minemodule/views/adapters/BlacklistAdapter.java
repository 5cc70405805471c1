/*
 * Binds one blacklisted user per row of a load-more list: avatar, nickname, age, ID, and a gender
 * icon with a matching background.
 */
package cn.lansarex.minemodule.views.adapters;

import android.widget.ImageView;

import cn.lansarex.commlib.model.mineModel.BlacklistModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavivex.base.ext.ImageViewExtKt;

/**
 * 黑名单列表适配器
 */
public class BlacklistAdapter extends BaseQuickAdapter<BlacklistModel, BaseViewHolder> implements LoadMoreModule {
    public BlacklistAdapter() {
        super(R.layout.item_blacklist);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlacklistModel item) {
        // A null row is skipped and keeps whatever the recycled view showed before.
        if (item == null) {
            return;
        }
        ImageViewExtKt.loadUrl(helper.getView(R.id.iv_item_avatar), item.avatar);
        helper.setText(R.id.tv_item_nickname, item.nickName);
        helper.setText(R.id.tv_item_age, item.age + "");
        // Prefixes the id for display, so suid 1024 shows "ID:1024".
        helper.setText(R.id.tv_item_id, "ID:" + item.suid);
        ImageView genderImage = helper.getView(R.id.iv_item_gender);
        // Gender 2 gets the female icon and background, and any other value, including 0, gets the
        // male pair. Both branches set both views, so a recycled row never keeps the previous
        // user's look.
        if (item.gender == 2) {
            genderImage.setImageResource(R.mipmap.ic_female);
            helper.setBackgroundResource(R.id.info_bg_layout, R.drawable.radis_50_solide_ff619e);
        } else {
            genderImage.setImageResource(R.mipmap.ic_male);
            helper.setBackgroundResource(R.id.info_bg_layout, R.drawable.radis_50_solide_507ef8);
        }
    }
}

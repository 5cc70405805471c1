/*
 * Binds rows of a load-more like list: avatar, nickname, a combined age and astro line, and a
 * gender icon.
 */
package cn.lansarex.minemodule.views.adapters;

import cn.lansarex.commlib.model.LikeModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavivex.base.ext.ImageViewExtKt;

/**
 * 喜欢列表（我喜欢的、喜欢我的、互相喜欢）
 */
public class LikeListAdapter extends BaseQuickAdapter<LikeModel, BaseViewHolder> implements LoadMoreModule {
    public LikeListAdapter() {
        super(R.layout.item_likes);
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeModel item) {
        if (item == null) {
            return;
        }
        ImageViewExtKt.loadUrl(helper.getView(R.id.iv_like_avatar), item.avatar);
        helper.setText(R.id.tv_like_nickname, item.nickName);
        // A null astro becomes empty text. Age 25 with no astro shows "25 " with a trailing space,
        // and age 25 with astro "Leo" shows "25 Leo".
        helper.setText(R.id.tv_like_info, item.age + " " + (item.astro == null ? "" : item.astro));
        // Gender 2 is female, and every other value is male.
        helper.setImageResource(R.id.iv_like_gender, item.gender == 2 ? R.mipmap.ic_female : R.mipmap.ic_male);
    }
}

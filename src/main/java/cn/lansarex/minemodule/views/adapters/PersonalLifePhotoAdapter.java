/*
 * Loads profile life photos into a horizontal strip by URL. It reuses LifePhotoModel from the
 * management list but binds only the image, ignoring description and audit state.
 */
package cn.lansarex.minemodule.views.adapters;

import cn.lansarex.commlib.model.mineModel.LifePhotoModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavivex.base.ext.ImageViewExtKt;

/**
 * 个人主页的生活照横向列表
 */
public class PersonalLifePhotoAdapter extends BaseQuickAdapter<LifePhotoModel, BaseViewHolder> {
    public PersonalLifePhotoAdapter() {
        super(R.layout.item_personal_life_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, LifePhotoModel item) {
        if (item == null) {
            return;
        }
        ImageViewExtKt.loadUrl(helper.getView(R.id.iv_personal_life_photo), item.url);
    }
}

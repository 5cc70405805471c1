/*
 * Binds life photos for management: the photo, its description, edit and delete icons that appear
 * only when the item allows editing, and an audit hint.
 */
package cn.lansarex.minemodule.views.adapters;

import cn.lansarex.commlib.model.mineModel.LifePhotoModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavivex.base.ext.ImageViewExtKt;

/**
 * 生活照管理：编辑状态下显示修改描述和删除按钮，审核未通过的照片显示提示
 */
public class LifePhotosAdapter extends BaseQuickAdapter<LifePhotoModel, BaseViewHolder> {
    public LifePhotosAdapter() {
        super(R.layout.item_life_photos);
    }

    @Override
    protected void convert(BaseViewHolder helper, LifePhotoModel item) {
        if (item == null) {
            return;
        }
        ImageViewExtKt.loadUrl(helper.getView(R.id.iv_life_photo), item.url);
        helper.setText(R.id.tv_life_photo_desc, item.desc);
        helper.setGone(R.id.iv_edit_life_photo, !item.isCanEdit);
        helper.setGone(R.id.iv_delete_life_photo, !item.isCanEdit);
        // Only auditStatus 5 shows the hint; every other status hides it.
        helper.setGone(R.id.tv_life_photo_no_audit, item.auditStatus != 5);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an item's id changes when anything before it is inserted or
        // removed.
        return position;
    }
}

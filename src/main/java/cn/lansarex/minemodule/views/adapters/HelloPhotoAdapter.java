/*
 * Shows the greeting photo album. Each cell loads the photo whose URL is the model's content and
 * shows an auditing label and a delete icon.
 */
package cn.lansarex.minemodule.views.adapters;

import cn.lansarex.commlib.model.SayHelloModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavivex.base.ext.ImageViewExtKt;

/**
 * 打招呼相册：照片和审核状态，右上角删除
 */
public class HelloPhotoAdapter extends BaseQuickAdapter<SayHelloModel, BaseViewHolder> {
    public HelloPhotoAdapter() {
        super(R.layout.item_hello_photo);
        // Registering the delete icon sends taps on it to the adapter's child-click listener
        // instead of only the row click.
        addChildClickViewIds(R.id.iv_hello_photo_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, SayHelloModel item) {
        if (item == null) {
            return;
        }
        ImageViewExtKt.loadUrl(helper.getView(R.id.iv_hello_photo), item.getContent());
        // 1 审核中
        helper.setGone(R.id.tv_hello_photo_state, item.getStatus() != 1);
    }
}

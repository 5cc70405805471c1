/*
 * Binds a profile's moments in a load-more list: text, publish time, like and comment counts, a
 * pinned badge, and a cover frame for video moments.
 */
package cn.lansarex.minemodule.views.adapters;

import android.text.TextUtils;

import cn.lansarex.commlib.model.dynamic.DynamicMomentModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavivex.base.ext.ImageViewExtKt;

/**
 * 个人主页动态列表：文字、发布时间、点赞数和评论数，视频动态显示封面
 */
public class PersonalMsgAdapter extends BaseQuickAdapter<DynamicMomentModel, BaseViewHolder> implements LoadMoreModule {
    public PersonalMsgAdapter() {
        super(R.layout.item_personal_moment);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicMomentModel item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_item_person_content, item.content);
        // Empty or null text hides the content view, so the row leaves no blank line.
        helper.setGone(R.id.tv_item_person_content, TextUtils.isEmpty(item.content));
        helper.setText(R.id.tv_item_person_time, item.getPublishTime());
        // String.valueOf is needed because passing the raw count as an int would reach the
        // resource-id overload of setText.
        helper.setText(R.id.tv_item_person_like_icon, String.valueOf(item.favourCount));
        helper.getView(R.id.tv_item_person_like_icon).setSelected(item.favourStatus);
        helper.setText(R.id.tv_item_person_msg_icon, String.valueOf(item.commentCount));
        // The pinned badge shows only when topStatus equals DynamicMomentModel.TOP.
        helper.setGone(R.id.iv_item_person_top, item.topStatus != DynamicMomentModel.TOP);
        boolean video = item.getSupportVideo();
        helper.setGone(R.id.rl_video, !video);
        // Non-video rows skip the load; their old frame is hidden with rl_video rather than
        // cleared.
        if (video) {
            ImageViewExtKt.loadUrl(helper.getView(R.id.iv_item_person_video), item.getVideoFrame());
        }
    }
}

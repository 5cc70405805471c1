/*
 * Binds one fan per row of a load-more list: avatar, nickname, age, gender icon and an online
 * badge. It shares its row layout with FollowlistAdapter.
 */
package cn.lansarex.minemodule.views.adapters;

import cn.lansarex.commlib.model.message.MessageConversationFriendModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavivex.base.ext.ImageViewExtKt;

/**
 * 我的粉丝列表
 */
public class FanslistAdapter extends BaseQuickAdapter<MessageConversationFriendModel, BaseViewHolder> implements LoadMoreModule {
    public FanslistAdapter() {
        super(R.layout.item_follow_and_fan_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageConversationFriendModel item) {
        if (item == null) {
            return;
        }
        ImageViewExtKt.loadUrl(helper.getView(R.id.iv_avatar), item.avatar);
        helper.setText(R.id.tv_nickname, item.nickName);
        helper.setText(R.id.tv_age, item.age + "");
        // Gender 2 picks the female icon, and any other value picks the male one.
        helper.setImageResource(R.id.iv_gender, item.gender == 2 ? R.mipmap.ic_female : R.mipmap.ic_male);
        // The online badge shows only when onlineStatus is exactly 1. Setting it on every bind
        // keeps a recycled row from carrying another user's badge.
        helper.setGone(R.id.tv_online, item.onlineStatus != 1);
    }
}

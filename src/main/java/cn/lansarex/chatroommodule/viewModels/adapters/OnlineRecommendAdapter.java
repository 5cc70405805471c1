/*
 * Binds online-recommended users to rows with an avatar, a nickname and a status. inRoom picks
 * between an online label with a green dot and an in-room label with an animated GIF, depending on
 * whether roomInfo is present.
 */
package cn.lansarex.chatroommodule.viewModels.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.HomeOnlineRecommendModel;
import cn.lansarex.commlib.utils.GlideUtil;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class OnlineRecommendAdapter extends BaseQuickAdapter<HomeOnlineRecommendModel, BaseViewHolder> {

    public OnlineRecommendAdapter() {
        super(R.layout.item_online_recommend, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeOnlineRecommendModel homeOnlineRecommendModel) {
        // findView returns null when the layout lacks the id. Only the avatar is null-checked
        // before use.
        CheeseAvatarView civAvatar = baseViewHolder.findView(R.id.iv_online_recommend_avatar);
        TextView tvOnLineStatus = baseViewHolder.findView(R.id.tv_online_status);
        ImageView ivOnLineStatus = baseViewHolder.findView(R.id.iv_online_status);
        TextView tvUserName = baseViewHolder.findView(R.id.tv_user_name);

        if (civAvatar != null) civAvatar.setAvatarUrl(homeOnlineRecommendModel.avatar);

        tvUserName.setText(homeOnlineRecommendModel.nickName);

        inRoom(tvOnLineStatus, ivOnLineStatus, homeOnlineRecommendModel.roomInfo);
    }


    /**
     * A null roomInfo means online only: the text is set and the dot image replaces any GIF left
     * from a recycled row. Otherwise the same ImageView gets the jump_notes GIF through GlideUtil.
     */
    private void inRoom(TextView tvOnLineStatus, ImageView ivOnLineStatus, HomeOnlineRecommendModel.RoomInfo roomInfo) {

        if (roomInfo == null) {
            tvOnLineStatus.setText("在线");
            ivOnLineStatus.setImageResource(R.mipmap.ic_green);
        } else {
            GlideUtil.getInstance().displayGif(getContext(),ivOnLineStatus,R.drawable.jump_notes);
            tvOnLineStatus.setText("房间中");
        }
    }
}

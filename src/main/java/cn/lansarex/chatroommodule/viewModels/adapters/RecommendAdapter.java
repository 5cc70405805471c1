/*
 * Binds each ChatRoomModel to one item_room_model row of a BaseQuickAdapter list that also has
 * load-more support. convert always fills the popularity, room name and tag. It stops there when
 * the room has no user info. Otherwise it goes on to the host avatar, an avatar frame picked by
 * gender, the host nickname, a one-or-two heart display derived from getHeart, and the lock icon.
 */
package cn.lansarex.chatroommodule.viewModels.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;
import cn.lansarex.commlib.utils.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RecommendAdapter extends BaseQuickAdapter<ChatRoomModel, BaseViewHolder> implements LoadMoreModule {

    public RecommendAdapter() {
        super(R.layout.item_room_model);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatRoomModel item) {
        // Rows with a null item, or bound while the adapter has no context, get no views touched.
        if (item == null || getContext() == null) return;
        TextView hot = holder.getView(R.id.tv_room_hot);
        hot.setText(item.getPopularity());

        TextView name = holder.getView(R.id.tv_room_name);
        name.setText(item.getRoomName());

        ChatRoomUserInfoModel infoModel = item.getUserInfo();

        TextView tag = holder.getView(R.id.tv_room_tag);
        tag.setText(item.getRoomTag());

        // Without user info, the avatar, frame, nickname, hearts and lock views are not set for
        // this row and keep whatever they already hold.
        if (infoModel == null) {
            return;
        }

        ImageView host_head = holder.getView(R.id.iv_room_host_avatar);
        GlideUtil.getInstance().displayFitCenter(getContext(), infoModel.getAvatar(), host_head, R.mipmap.avatar_default);

        ImageView host_head_stroke = holder.getView(R.id.iv_avatar_stroke);
        // Any other gender value, including null, gets the second frame, because "2".equals(null)
        // is false.
        if ("2".equals(infoModel.getGender())) { // 女
            host_head_stroke.setImageResource(R.mipmap.ic_kuang_g);
        } else {
            host_head_stroke.setImageResource(R.mipmap.ic_kuang_b);
        }

        TextView host_name = holder.getView(R.id.tv_room_host_name);
        host_name.setText(infoModel.getNickName());

        // Slot three shows a lone heart, while slots one and two show a pair. For example, 0.5
        // gives one empty heart, 1 gives one full heart, 1.5 gives a full heart then an empty one,
        // 3 gives two full hearts, and 0 or below hides all three.
        double heart = item.getHeart();
        ImageView one = holder.getView(R.id.ic_heart1);
        ImageView two = holder.getView(R.id.ic_heart2);
        ImageView three = holder.getView(R.id.ic_heart3);
        if (heart <= 0) {
            one.setVisibility(View.GONE);
            two.setVisibility(View.GONE);
            three.setVisibility(View.GONE);
        } else if (heart > 0 && heart < 1) {
            one.setVisibility(View.GONE);
            two.setVisibility(View.GONE);
            three.setVisibility(View.VISIBLE);
            three.setImageResource(R.mipmap.ic_empty_heart);
        } else if (heart == 1) {
            one.setVisibility(View.GONE);
            two.setVisibility(View.GONE);
            three.setVisibility(View.VISIBLE);
            three.setImageResource(R.mipmap.ic_full_heart);
        } else if (heart > 1 && heart < 2) {
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.VISIBLE);
            three.setVisibility(View.GONE);
            one.setImageResource(R.mipmap.ic_full_heart);
            two.setImageResource(R.mipmap.ic_empty_heart);
        } else if (heart >= 2) {
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.VISIBLE);
            three.setVisibility(View.GONE);
            one.setImageResource(R.mipmap.ic_full_heart);
            two.setImageResource(R.mipmap.ic_full_heart);
        }

        ImageView lock = holder.getView(R.id.iv_room_lock);
        // Both branches set visibility explicitly so a reused row never keeps the previous room's
        // lock state.
        if (item.getLocked()) {
            lock.setVisibility(View.VISIBLE);
        } else {
            lock.setVisibility(View.GONE);
        }
    }

}

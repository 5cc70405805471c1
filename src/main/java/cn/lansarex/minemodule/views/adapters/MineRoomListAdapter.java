/*
 * Binds the user's rooms: cover image, room name, role text and a lock icon.
 */
package cn.lansarex.minemodule.views.adapters;

import cn.lansarex.commlib.retrofit.model.MineListModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavivex.base.ext.ImageViewExtKt;

/**
 * 我的房间列表
 */
public class MineRoomListAdapter extends BaseQuickAdapter<MineListModel, BaseViewHolder> {
    public MineRoomListAdapter() {
        super(R.layout.item_mine_room);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineListModel item) {
        if (item == null) {
            return;
        }
        ImageViewExtKt.loadUrl(helper.getView(R.id.iv_room_image), item.roomImage);
        helper.setText(R.id.tv_room_name, item.roomName);
        helper.setText(R.id.tv_room_role, item.roomRole);
        // The lock icon shows only for locked rooms. It is set on every bind, so a recycled row
        // never keeps a previous room's icon.
        helper.setGone(R.id.iv_room_locked, !item.locked);
    }
}

package cn.lansarex.chatroommodule.viewModels.adapters;

import android.view.View;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.databinding.ItemRoomBgBinding;
import cn.lansarex.commlib.model.chatRoom.RoomSystemBgModel;
import cn.lansarex.commlib.utils.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.List;

/**
 * The room's system backgrounds: thumbnail and name, with the status mark on the one in use
 * (useStatus 1).
 */
public class RoomBgAdapter extends BaseQuickAdapter<RoomSystemBgModel, BaseDataBindingHolder<ItemRoomBgBinding>> {

    public RoomBgAdapter() {
        super(R.layout.item_room_bg);
    }

    public void setBgList(List<RoomSystemBgModel> list) {
        setList(list);
    }

    /**
     * Marks the background at position as the one in use and every other as not.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).useStatus = i == position ? 1 : 0;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemRoomBgBinding> holder, RoomSystemBgModel item) {
        ItemRoomBgBinding binding = holder.getDataBinding();
        if (item == null || binding == null) return;
        GlideUtil.getInstance().displayFitCenter(getContext(), item.thumbnailImage, binding.roomBg, R.mipmap.chat_room_default_bg_new);
        binding.roomBgText.setText(item.bgName);
        binding.bgStatus.setVisibility(item.useStatus == 1 ? View.VISIBLE : View.GONE);
    }
}

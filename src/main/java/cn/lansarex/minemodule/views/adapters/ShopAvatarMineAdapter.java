/*
 * Binds the user's own avatar frames by passing each MineShopAvatarModel to the row's generated
 * binding, mirroring ShopAvatarAdapter with a different model and layout.
 */
package cn.lansarex.minemodule.views.adapters;

import cn.lansarex.commlib.model.mineModel.MineShopAvatarModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ItemShopAvatarMineBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

/**
 * 我的头像框
 */
public class ShopAvatarMineAdapter extends BaseQuickAdapter<MineShopAvatarModel, BaseDataBindingHolder<ItemShopAvatarMineBinding>> {
    public ShopAvatarMineAdapter() {
        super(R.layout.item_shop_avatar_mine);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemShopAvatarMineBinding> holder, MineShopAvatarModel item) {
        ItemShopAvatarMineBinding binding = holder.getDataBinding();
        // With no binding on the holder, the row is left unbound.
        if (binding != null) {
            binding.setAvatarModel(item);
            // Forces the pending binding now, so the recycled row shows the new model before
            // layout.
            binding.executePendingBindings();
        }
    }
}

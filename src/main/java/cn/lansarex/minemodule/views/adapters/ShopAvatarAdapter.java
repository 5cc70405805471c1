/*
 * Binds shop avatar frames by handing each OfficialShopAvatarModel to the row's generated binding
 * instead of setting views one by one.
 */
package cn.lansarex.minemodule.views.adapters;

import cn.lansarex.commlib.model.mineModel.OfficialShopAvatarModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ItemShopAvatarBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

/**
 * 商店头像框
 */
public class ShopAvatarAdapter extends BaseQuickAdapter<OfficialShopAvatarModel, BaseDataBindingHolder<ItemShopAvatarBinding>> {
    public ShopAvatarAdapter() {
        super(R.layout.item_shop_avatar);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemShopAvatarBinding> holder, OfficialShopAvatarModel item) {
        ItemShopAvatarBinding binding = holder.getDataBinding();
        if (binding != null) {
            binding.setAvatarModel(item);
            // Applies the binding now rather than on the next frame, so a recycled row is updated
            // before it is laid out.
            binding.executePendingBindings();
        }
    }
}

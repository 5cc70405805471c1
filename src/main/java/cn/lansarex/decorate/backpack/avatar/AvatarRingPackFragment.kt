/*
 * Shows avatar-ring entries as a three-column grid by supplying its own adapter and layout manager
 * to DecoratePackListFragment, which is typed with AvatarRingPackViewModel.
 */
package cn.lansarex.decorate.backpack.avatar

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.model.mineModel.MineShopAvatarModel
import cn.lansarex.decorate.backpack.DecoratePackListFragment
import com.chad.library.adapter.base.BaseQuickAdapter

class AvatarRingPackFragment : DecoratePackListFragment<AvatarRingPackViewModel>() {

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 3)
    }

    override fun createAdapter(): BaseQuickAdapter<MineShopAvatarModel, *> {
        // Each call returns a new adapter instance.
        return AvatarRingPackAdapter()
    }
}

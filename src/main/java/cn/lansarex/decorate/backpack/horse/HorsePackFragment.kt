/*
 * Lists horse entries in a two-column grid by handing DecoratePackListFragment this adapter and
 * layout manager, typed with HorsePackViewModel.
 */
package cn.lansarex.decorate.backpack.horse

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.model.mineModel.MineShopAvatarModel
import cn.lansarex.decorate.backpack.DecoratePackListFragment
import com.chad.library.adapter.base.BaseQuickAdapter

class HorsePackFragment : DecoratePackListFragment<HorsePackViewModel>() {

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 2)
    }

    override fun createAdapter(): BaseQuickAdapter<MineShopAvatarModel, *> {
        // Every call builds a new adapter instance.
        return HorsePackAdapter()
    }
}

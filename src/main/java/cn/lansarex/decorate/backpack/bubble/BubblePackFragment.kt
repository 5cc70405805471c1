/*
 * Shows bubble entries in a two-column grid by giving DecoratePackListFragment this adapter and
 * layout manager, typed with BubblePackViewModel.
 */
package cn.lansarex.decorate.backpack.bubble

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.model.mineModel.MineShopAvatarModel
import cn.lansarex.decorate.backpack.DecoratePackListFragment
import com.chad.library.adapter.base.BaseQuickAdapter

class BubblePackFragment : DecoratePackListFragment<BubblePackViewModel>() {

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 2)
    }

    override fun createAdapter(): BaseQuickAdapter<MineShopAvatarModel, *> {
        // A fresh adapter is returned on every call.
        return BubblePackAdapter()
    }
}

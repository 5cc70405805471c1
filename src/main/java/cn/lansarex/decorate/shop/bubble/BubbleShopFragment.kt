/*
 * Bubble tab of the decorate shop. It gives the shared list fragment the common goods adapter in a
 * two-column grid and its title text, and a tap opens BubblePreviewDialog.
 */
package cn.lansarex.decorate.shop.bubble

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.model.DecorateItemModel
import cn.lansarex.decorate.dialog.BubblePreviewDialog
import cn.lansarex.decorate.shop.DecorateShopAdapter
import cn.lansarex.decorate.shop.DecorateShopListFragment
import com.chad.library.adapter.base.BaseQuickAdapter

class BubbleShopFragment : DecorateShopListFragment<BubbleShopViewModel>() {

    override fun getTitle(): String = "气泡将在聊天室发言时展示"

    override fun createAdapter(): BaseQuickAdapter<DecorateItemModel, *> {
        return DecorateShopAdapter()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 2)
    }

    /**
     * A detached fragment has a null activity, so the tap then shows nothing.
     */
    override fun onSelectItem(item: DecorateItemModel) {
        // Every tap previews the goods, also on the row already selected.
        activity?.let { BubblePreviewDialog(item).showInActivity(it) }
    }
}

/*
 * Avatar-ring tab of the decorate shop. The shared list fragment receives the common goods adapter
 * in a three-column grid and this tab's title text, and each tap opens AvatarRingPreviewDialog in
 * the hosting activity.
 */
package cn.lansarex.decorate.shop.avatar

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.model.DecorateItemModel
import cn.lansarex.decorate.dialog.AvatarRingPreviewDialog
import cn.lansarex.decorate.shop.DecorateShopAdapter
import cn.lansarex.decorate.shop.DecorateShopListFragment
import com.chad.library.adapter.base.BaseQuickAdapter

class AvatarRingShopFragment : DecorateShopListFragment<AvatarRingShopViewModel>() {

    override fun getTitle(): String = "座位框将在聊天室麦位上展示"

    override fun createAdapter(): BaseQuickAdapter<DecorateItemModel, *> {
        return DecorateShopAdapter()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 3)
    }

    /**
     * When the fragment has no activity, activity is null and no dialog opens.
     */
    override fun onSelectItem(item: DecorateItemModel) {
        // Every tap previews the goods, also on the row already selected.
        activity?.let { AvatarRingPreviewDialog(item).showInActivity(it) }
    }
}

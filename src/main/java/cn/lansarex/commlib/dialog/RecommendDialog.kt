/*
 * Shows a centered dialog that pages horizontally through recommendation images. Tapping an image
 * dispatches its link through the gate service and then closes the dialog. The dot indicator, page
 * transformer and scroll callback are set up only when there is more than one item. A single item
 * or an empty list shows plain paging with no dots.
 */
package cn.lansarex.commlib.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import cn.lansarex.commlib.R
import cn.lansarex.commlib.arouter.ICommGateService
import cn.lansarex.commlib.model.app.RecommendDialogList
import cn.lansarex.commlib.utils.ViewPageTransform
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.dpToPxFloat
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.onClick
import com.quavivex.base.ext.quickAdapter
import com.quavivex.base.ext.visible
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog
import cn.lansarex.commlib.databinding.MainDialogRecommendEntranceBinding
import kotlinx.coroutines.launch

class RecommendDialog(private val recommendList: List<RecommendDialogList>?) :
    CenterBindingDialog<MainDialogRecommendEntranceBinding>() {
    /**
     * The quickAdapter delegate creates the adapter, and each item binds only its image into the
     * icon view.
     */
    private val entranceAdapter by quickAdapter(R.layout.main_item_recommend_entrance) { helper: BaseViewHolder, item: RecommendDialogList ->
        helper.getView<ImageView>(R.id.icon).loadImage(item.image)
    }

    public override fun initView(activity: Activity, binding: MainDialogRecommendEntranceBinding) {
        super.initView(activity, binding)
        binding.viewPager.adapter = entranceAdapter
        // A null list counts as 0. For example, 3 items give a visible pointer with 3 dots, and 1
        // item leaves the pointer in its default state.
        if ((recommendList?.size ?: 0) > 1) {
            binding.pagerPointer.visible()
            // Keeps up to 3 pages alive on each side, so neighbouring pages exist for the
            // transformer to draw.
            binding.viewPager.offscreenPageLimit = 3
            binding.viewPager.setPageTransformer(ViewPageTransform())
            val pointer = binding.pagerPointer
            pointer.dotWidth = 4.dpToPxFloat()
            pointer.dotHeight = 4.dpToPxFloat()
            pointer.dotMargin = 3.dpToPxFloat()
            pointer.dotAlphaUnSelect = 0.5f
            recommendList?.let {
                pointer.setPageCount(it.size)
            }
            binding.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // The pointer is told it is moving from position toward position+1. For
                    // example, halfway from page 0 to page 1 gives (0, 1, 0.5).
                    pointer.onPageScrolled(position, position + 1, positionOffset)
                }
            })
        }
        // The adapter receives the list even when it is null.
        entranceAdapter.setData(recommendList)
        entranceAdapter.setOnItemClickListener { adapter, view, i ->
            onItemClick(adapter, view, i)
        }
        binding.closeView.onClick {
            dismissWithAnimation()
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getOrNull ignores taps past the list's end, and items without a linkUrl ignore taps
        // altogether.
        recommendList?.getOrNull(position)?.let { data ->
            data.linkUrl?.let {
                scope.launch {
                    // If the gate service is not found, the dispatch is skipped but close() still
                    // runs.
                    ARouter.getInstance().navigation(ICommGateService::class.java)?.dispatchEvent(it, "")
                    close()
                }
            }
        }
    }
}

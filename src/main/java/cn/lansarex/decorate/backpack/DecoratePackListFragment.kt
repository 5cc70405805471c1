/*
 * Base list page for one decoration category. Subclasses supply the layout manager and the
 * adapter, and the view model's loader fills that adapter. Tapping a row moves the selection and
 * slides in a bottom button. Tapping the button wears the selected item, or takes off the worn one
 * when the item has useNoneHead. The view model holds the shared state: selectedPosition,
 * selectedAvatar, scrollPosition (the row last recorded as worn) and isLoading. After a request
 * succeeds, the code rewrites the rows' status values, refreshes those rows with payload 1 and
 * posts a DressChangeEvent.
 */
package cn.lansarex.decorate.backpack

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.event.DressChangeEvent
import cn.lansarex.commlib.model.mineModel.MineShopAvatarModel
import cn.lansarex.decorate.databinding.DecoratePackListFragmentBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavivex.base.ext.afterLayout
import com.quavivex.base.ext.onClick
import com.quavivex.base.ext.visible
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.quavivex.base.ui.listener.TouchFeedbackListener
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

abstract class DecoratePackListFragment<VM : DecoratePackListViewModel> : BaseMvvmFragment<DecoratePackListFragmentBinding, VM>() {

    /**
     * Built once for each fragment through createAdapter. The same instance is given to the
     * RecyclerView and to the loader.
     */
    protected val adapter: BaseQuickAdapter<MineShopAvatarModel, *> = createAdapter()

    // <editor-fold desc="子类依赖的抽象属性与方法">
    abstract fun getLayoutManager(): RecyclerView.LayoutManager

    abstract fun createAdapter(): BaseQuickAdapter<MineShopAvatarModel, *>
    // </editor-fold>

    override fun initView() {
        super.initView()
        
        // 初始化列表与适配器
        binding.packList.layoutManager = getLayoutManager()
        binding.packList.adapter = adapter
        binding.useView.setOnTouchListener(TouchFeedbackListener())
        
        // 绑定加载器
        viewModel.loader.bindAdapter(this, adapter)
        
        // 列表选中事件
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Tapping the row that is already selected does nothing, so it is not rebound and the
            // button does not animate again.
            if (viewModel.selectedPosition == position) return@setOnItemClickListener
            
            // 更新旧的选中状态
            viewModel.selectedAvatar?.clicked = false
            
            // 设置新的选中状态
            item.clicked = true
            // The old row's clicked flag is cleared before both rows are rebound with payload 0.
            // This way only the tapped row draws as selected.
            viewModel.selectedPosition?.let { adapter.notifyItemChanged(it, 0) }
            adapter.notifyItemChanged(position, 0)
            
            viewModel.selectedAvatar = item
            viewModel.selectedPosition = position
            
            updateUseButton(item.isUsing())
        }

        // 底部佩戴按钮点击事件
        binding.useView.onClick {
            // isLoading is set only while a wear request runs, so repeated taps cannot start a
            // second request.
            if (viewModel.isLoading) {
                viewModel.showErrorMessage("请求中")
                return@onClick
            }
            viewModel.selectedAvatar?.let { item ->
                if (item.useNoneHead) {
                    onUnUseDecorateClick()
                } else {
                    onUseDecorateClick(item)
                }
            }
        }
    }

    /**
     * On the first display, afterLayout waits until the layout has a measured height. The layout
     * then starts that far below its place and slides up over 100 ms.
     */
    private fun updateUseButton(isUsing: Boolean) {
        // 首次显示时从底部滑入
        if (binding.useLayout.visibility != View.VISIBLE) {
            binding.useLayout.afterLayout {
                it.translationY = it.height.toFloat()
                it.animate().translationY(0f).setDuration(100L).start()
            }
            binding.useLayout.visible()
        }
        if (isUsing) {
            binding.useView.text = "已佩戴"
            binding.useView.isEnabled = false
            binding.useView.alpha = 0.5F
        } else {
            binding.useView.text = "佩戴"
            binding.useView.isEnabled = true
            binding.useView.alpha = 1F
        }
    }

    private fun onUseDecorateClick(decorate: MineShopAvatarModel) {
        // The index is captured before the coroutine suspends, so the later refresh targets the
        // row that was worn. It is -1 when nothing is selected.
        val selectIndex = viewModel.selectedPosition ?: -1
        viewModel.viewModelScope.launch {
            viewModel.isLoading = true
            val isSuccess = viewModel.useDecorate(decorate.productId.toString())
            viewModel.isLoading = false
            if (isSuccess) {
                decorate.status = 9
                // Example: if row 1 was worn and row 3 is now worn, row 1 gets status 1, row 3
                // gets status 9, both rows refresh, and scrollPosition becomes 3.
                viewModel.scrollPosition?.let {
                    viewModel.loader.getItem(it)?.status = 1
                    adapter.notifyItemChanged(it, 1)
                }
                adapter.notifyItemChanged(selectIndex, 1)
                // The button reflects whatever row is selected when the request finishes.
                updateUseButton(viewModel.loader.getItem(viewModel.selectedPosition ?: -1)?.isUsing() == true)
                viewModel.scrollPosition = selectIndex
                EventBus.getDefault().post(DressChangeEvent(viewModel.getPackType(), decorate.svgaUrl))
            }
        }
    }

    private fun onUnUseDecorateClick() {
        // If no row is recorded as worn, there is nothing to take off, so no request is sent.
        val usingIndex = viewModel.scrollPosition ?: return
        viewModel.loader.getItem(usingIndex)?.let { decorate ->
            viewModel.viewModelScope.launch {
                val isSuccess = viewModel.unUseDecorate(decorate.id.toString())
                if (isSuccess) {
                    decorate.status = 1
                    // After taking an item off, row 0 is marked with status 9 and becomes the
                    // recorded worn row.
                    viewModel.loader.getItem(0)?.status = 9
                    viewModel.scrollPosition = 0
                    updateUseButton(viewModel.loader.getItem(viewModel.selectedPosition ?: -1)?.isUsing() == true)
                    adapter.notifyItemChanged(usingIndex, 1)
                    adapter.notifyItemChanged(0, 1)
                    // Posts null in place of an svgaUrl when the item is taken off.
                    EventBus.getDefault().post(DressChangeEvent(viewModel.getPackType(), null))
                }
            }
        }
    }

    companion object
}

/*
 * Hosts a paged grid of backpack items and connects the adapter, a vertical snap helper and a dot
 * page indicator to the view model's loader. A tap moves the selection flag between items and
 * refreshes only the two affected cells with a selection payload. The view model's selectedIndex
 * is the single record of which item is chosen. Each resume resets the selection to 0 and reloads,
 * and SelectFirstAction marks the first loaded item. Callers read the chosen item with
 * getSelectedItem and report usage through the consume methods.
 */
package cn.lansarex.gift.pack

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.model.BackpackModel
import cn.lansarex.commlib.widgets.PagerGridLayoutManager
import cn.lansarex.commlib.widgets.VerticalGridSnapHelper
import cn.lansarex.gift.R
import cn.lansarex.gift.databinding.GiftListFragmentBinding
import cn.lansarex.gift.pack.GiftBackPackItemAdapter.Companion.PAYLOAD_SELECTION_CHANGE
import com.quavivex.base.ext.hideView
import com.quavivex.base.ext.showView
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.quavivex.base.ui.load.LoadCallback
import kotlinx.coroutines.launch
import kotlin.math.ceil

class GiftBackpackFragment :
    BaseMvvmFragment<GiftListFragmentBinding, GiftBackpackViewModel>() {

    private val adapter = GiftBackPackItemAdapter()

    private var hasChanges: Boolean = false

    override fun initView() {
        super.initView()
        val layoutManager = PagerGridLayoutManager(4, 2)
        adapter.setHasStableIds(true)
        binding.recyclerView.layoutManager = layoutManager
        val snapHelper = VerticalGridSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)
        snapHelper.setOnPageChangeListener(object : VerticalGridSnapHelper.PageChangeListener {
            override fun onPageScrolled(currentPage: Int, progress: Float) {
                // Passes the next page and the scroll fraction so the indicator can blend dot
                // opacity between the two pages.
                binding.pagerPointer.updateDotAlphas(currentPage, currentPage + 1, progress)
            }

            override fun onPageSettled(currentPage: Int) {
            }
        })
        binding.recyclerView.adapter = adapter
        // A null extra counts as dark mode; this must run before holders are created, because the
        // adapter applies its colours at that point.
        adapter.setLightMode(viewModel.lightMode == true)
        adapter.apply {
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    super.onChanged()
                    // Eight items fill one page, and more than that needs one dot per page; for
                    // example, 9 items give ceil(9/8.0) = 2 dots.
                    if (viewModel.backpackLoader.items.size <= 8) {
                        binding.pagerPointer.visibility = View.GONE
                    } else {
                        if (viewModel.lightMode == true) {
                            binding.pagerPointer.setDotDrawables(R.drawable.radis_12_solide_9362ff)
                        }
                        binding.pagerPointer.createDots(ceil(viewModel.backpackLoader.items.size / 8.0).toInt())
                        binding.pagerPointer.visibility = View.VISIBLE
                    }

                }
            })
            setOnItemClickListener { adapter, view, position ->
                if (position == viewModel.selectedIndex) {
                    // 点击的是当前选中项，不需要处理
                    return@setOnItemClickListener
                }
                // 更新选中状态
                viewModel.backpackLoader.items.getOrNull(
                    viewModel.selectedIndex
                )?.isSelected = false
                val selectedItem = viewModel.backpackLoader.items.getOrNull(position)
                selectedItem?.isSelected = true
                // 精确刷新相关项（避免全局刷新）
                adapter.notifyItemChanged(viewModel.selectedIndex, PAYLOAD_SELECTION_CHANGE)
                adapter.notifyItemChanged(position, PAYLOAD_SELECTION_CHANGE)
                viewModel.selectedIndex = position
            }
            viewModel.backpackLoader.onDataLoaded = SelectFirstAction
        }
    }

    override fun observeData() {
        super.observeData()
        // Content is shown while loading and on completion, and hidden on an error or an empty
        // result.
        viewModel.backpackLoader.bindAdapter(this, adapter, object : LoadCallback {
            override fun onLoading() {
                binding.contentLayout.showView()
            }

            override fun onError(code: Int?, msg: String?) {
                binding.contentLayout.hideView()
            }

            override fun onEmpty(
                text: String?,
                block: ((View) -> Unit)?
            ) {
                binding.contentLayout.hideView()
            }

            override fun onComplete(show: Boolean) {
                binding.contentLayout.showView()
            }

        })
    }

    fun getSelectedItem(): BackpackModel? {
        // Returns null when the list is empty or the index is outside it.
        return viewModel.backpackLoader.items.getOrNull(viewModel.selectedIndex)
    }

    fun consumeItem(count: Int) {
        viewModel.consumeSelected(count)
        hasChanges = true
    }

    fun consumeItemById(id: String, count: Int) {
        viewModel.consumeById(id, count)
        hasChanges = true
    }

    companion object {
        fun newInstance(lightMode: Boolean): GiftBackpackFragment {
            val tpl = GiftBackpackViewModel()
            tpl.doPrepare("")
            val fragment = GiftBackpackFragment()
            val args = Bundle()
            args.putBoolean("lightMode", lightMode)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // The selection is reset before the reload so that getSelectedItem points at the first
        // item, which SelectFirstAction marks.
        viewModel.viewModelScope.launch {
            viewModel.selectedIndex = 0
            viewModel.backpackLoader.refreshData()
        }
    }
}

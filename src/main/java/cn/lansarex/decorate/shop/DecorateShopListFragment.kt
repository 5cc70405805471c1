/*
 * Base page for one decoration category. Subclasses supply the title, adapter, layout manager and
 * a selection hook, while the ViewModel holds the selected item, its price and the item loader.
 * Tapping an item marks it selected and slides up the buy bar with its default price. The price
 * view opens a popup of that item's buy options, and the buy view sends the selected item and
 * price ids to buyDecorate. The balance label follows AppMemory.cacheUpdates, and coming back from
 * the recharge page refreshes the balance through mNeedReLoad and onStart.
 */
package cn.lansarex.decorate.shop

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.DecorateItemModel
import cn.lansarex.decorate.R
import cn.lansarex.decorate.databinding.DecorateListFragmentBinding
import cn.lansarex.decorate.databinding.DecoratePricePopLayoutBinding
import cn.lansarex.gates.CheeseLink
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavivex.base.ext.animateWith
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.onViewClick
import com.quavivex.base.ext.setDrawableLeft
import com.quavivex.base.ext.setVisible
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.quavivex.base.ui.view.LambdaGroupAdapter
import com.quavivex.base.ui.view.refreshAdapter
import com.quavivex.base.util.ResUtils
import kotlinx.coroutines.launch

abstract class DecorateShopListFragment<VM : DecorateShopListViewModel> :
    BaseMvvmFragment<DecorateListFragmentBinding, VM>() {
    /**
     * Built once when the fragment is constructed; the same instance is given to the RecyclerView
     * and to the ViewModel's items loader.
     */
    private val mAdapter: BaseQuickAdapter<DecorateItemModel, *> = createAdapter()
    /**
     * 是否需要刷新
     */
    private var mNeedReLoad = false

    abstract fun getTitle(): String

    abstract fun createAdapter(): BaseQuickAdapter<DecorateItemModel, *>

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    abstract fun onSelectItem(item: DecorateItemModel)

    override fun initView() {
        super.initView()
        mBinding.noticeTipView.text = getTitle()
        mBinding.decorateList.layoutManager = createLayoutManager()
        mBinding.decorateList.adapter = mAdapter
        viewModel.itemsLoader.bindAdapter(this, mAdapter)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // onSelectItem runs before the repeat-click check, so subclasses hear every tap,
            // including taps on the item that is already selected.
            onSelectItem(item)
            // sortType stores the adapter position of the selected item, and null means nothing is
            // selected yet.
            val currentSortType = viewModel.sortType
            if (currentSortType != null && position == currentSortType) return@setOnItemClickListener
            viewModel.selectedItem?.clicked = false
            item.clicked = true
            // Both the old row and the new row are refreshed with payload 0; moving from position
            // 2 to 5, for example, redraws only rows 2 and 5.
            currentSortType?.apply { adapter.notifyItemChanged(this, 0) }
            adapter.notifyItemChanged(position, 0)
            viewModel.selectedItem = item
            // The first buy option becomes the default price, and an item with no options leaves
            // selectedPrice null, which blocks buying.
            viewModel.selectedPrice = item.buyItemList?.getOrNull(0)
            viewModel.sortType = position
            showPriceText(item.defaultPriceDesc())
        }
        mBinding.priceView.onViewClick {
            // 价格
            val selectedItem = viewModel.selectedItem
            // Each option is shown as price/effectiveTime plus unit text, in buyItemList order, so
            // a popup index maps straight back to that list.
            val priceList: MutableList<String> = ArrayList()
            selectedItem?.buyItemList?.forEach { p ->
                priceList.add("${p.price}/${p.effectiveTime}${p.effectiveUnitStr}")
            }
            openPricePopup(priceList) { index, priceStr ->
                // 选择价格
                viewModel.selectedPrice =
                    viewModel.selectedItem?.buyItemList?.getOrNull(index)
                showPriceText(priceStr)
            }
        }
        mBinding.buyView.onViewClick {
            // Buying needs both an item and a price to be selected.
            if (viewModel.selectedItem == null || viewModel.selectedPrice == null) return@onViewClick
            viewModel.buyDecorate(
                activity,
                viewModel.selectedItem!!.id.toString(),
                viewModel.selectedPrice!!.id.toString()
            )
        }
        mBinding.rechargeView.onViewClick {
            // Sets the flag so that onStart refreshes the balance when this page becomes visible
            // again after the recharge page.
            viewModel.viewModelScope.launch {
                CheeseLink.openUrl("cheese://recharge", "装扮商成")
                mNeedReLoad = true
            }
        }
    }

    override fun initData() {
        super.initData()
        // Null balance values are ignored, so the last shown text stays.
        AppMemory.cacheUpdates.observe(this) { balance ->
            if (balance != null) {
                mBinding.balanceView.text =
                    "余额：${balance}${ResUtils.getString(R.string.app_money_name)}"
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared before refreshing, so only one refresh runs per recharge visit.
        if (mNeedReLoad) {
            mNeedReLoad = false
            viewModel.refreshGoldBalance()
        }
    }

    private fun showPriceText(content: String) {
        // The slide-in only runs while the bar is not yet visible; later selections just change
        // the price text.
        if (mBinding.buyLayout.visibility != View.VISIBLE) {
            // 从底部滑入
            mBinding.buyLayout.animateWith {
                // The starting offset equals the bar's own height, so the bar rises from just
                // below its resting place over 100 ms.
                it.translationY = it.height.toFloat()
                it.animate().apply {
                    translationY(0f)
                    duration = 100
                }.start()
            }
            mBinding.buyLayout.setVisible()
        }
        mBinding.priceView.text = content
    }

    private fun openPricePopup(priceList: List<String>, onSelect: (Int, String) -> Unit) {
        val popWindow = PopupWindow(context).apply {
            val bind = DecoratePricePopLayoutBinding.inflate(LayoutInflater.from(context))
            bind.pricesLayout.refreshAdapter(LambdaGroupAdapter(priceList, creator = { index ->
                TextView(this@DecorateShopListFragment.context).apply {
                    setTextColor(ResUtils.getColor(R.color.color_333333))
                    textSize = 13f
                    // Each row is 40dp tall, which is the same row height used to work out the
                    // popup's vertical offset.
                    layoutParams = ViewGroup.LayoutParams(150.dpToPxRounded(), 40.dpToPxRounded())
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(10.dpToPxRounded(), 0, 0, 0)
                    setDrawableLeft(R.drawable.comm_gold_icon_20)
                    compoundDrawablePadding = 6.dpToPxRounded()
                    onViewClick {
                        dismiss()
                        onSelect(index, priceList[index])
                    }
                }
            }, binder = { view, data, _ ->
                view.text = data
            }))
            isFocusable = true
            isTouchable = true
            setBackgroundDrawable(null)
            contentView = bind.root
            isOutsideTouchable = true
        }
        // The negative y offset lifts the popup above buyLayout by its estimated height. With 3
        // options it is -(3×40 + 20 + 85) = -225dp, with each part rounded to pixels separately,
        // and x is shifted 6dp.
        popWindow.showAsDropDown(
            mBinding.buyLayout,
            6.dpToPxRounded(),
            -priceList.size * 40.dpToPxRounded() - 20.dpToPxRounded() - 85.dpToPxRounded()
        )
    }
}

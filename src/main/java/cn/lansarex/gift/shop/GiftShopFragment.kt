/*
 * Shows a paged grid of the gifts passed in its arguments and tracks a single selection.
 * newInstance stores the list and the light-mode flag. initData reads them back, configures the
 * adapter, picks the initial selection and fills the list. initView wires the adapter, the pager
 * layout, the page dots and click handling. Clicks move the selection but notify the listener only
 * when a type-4 gift is selected or left. getSelectedGift lets the host read the current choice.
 */
package cn.lansarex.gift.shop

import android.os.Bundle
import android.view.View
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel
import cn.lansarex.commlib.widgets.PagerGridLayoutManager
import cn.lansarex.commlib.widgets.VerticalGridSnapHelper
import cn.lansarex.gift.R
import cn.lansarex.gift.databinding.GiftListFragmentBinding
import com.quavivex.base.ext.gone
import com.quavivex.base.ext.visible
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.quavivex.base.mvvm.BaseViewModel

class GiftShopFragment : BaseMvvmFragment<GiftListFragmentBinding, BaseViewModel>() {

    private var gifts: ArrayList<GiftIconDetailModel>? = null
    private var lightMode: Boolean? = null

    private var selectedPosition = 0
    /**
     * True while the current selection is a type-4 gift, so the listener is told once more when
     * the selection moves away.
     */
    private var specialGiftSelected = false

    private var itemClickListener: OnGiftItemClickListener? = null

    fun setOnGiftItemClickListener(listener: OnGiftItemClickListener?) {
        this.itemClickListener = listener
    }

    interface OnGiftItemClickListener {
        fun onGiftItemSelected(gift: GiftIconDetailModel?)
    }

    private val adapter = GiftIconAdapter()

    override fun initView() {
        super.initView()

        adapter.apply {
            setHasStableIds(true)
        }

        getBinding().recyclerView.run {
            adapter = this@GiftShopFragment.adapter
        }

        // The grid is 4 × 2 cells, which matches the 8 items per page used to size the dots below.
        PagerGridLayoutManager(4, 2).let { layoutManager ->
            getBinding().recyclerView.layoutManager = layoutManager
            VerticalGridSnapHelper().apply {
                attachToRecyclerView(getBinding().recyclerView)
                setOnPageChangeListener(object : VerticalGridSnapHelper.PageChangeListener {
                    override fun onPageScrolled(currentPage: Int, percentage: Float) {
                        // Passes the current page, the next page and the scroll fraction to the
                        // dot indicator.
                        getBinding().pagerPointer.updateDotAlphas(
                            currentPage,
                            currentPage + 1,
                            percentage
                        )
                    }

                    override fun onPageSettled(currentPage: Int) {

                    }

                })
            }
        }

        adapter.setOnItemClickListener { baseAdapter, view, position ->
            if (position == selectedPosition) return@setOnItemClickListener
            gifts?.getOrNull(selectedPosition)?.isSelected = false
            gifts?.getOrNull(position)?.isSelected = true
            baseAdapter.notifyItemChanged(selectedPosition, 1)
            baseAdapter.notifyItemChanged(position, 1)

            selectedPosition = position

            // 类型为4的礼物被选中或取消选中时通知监听者
            if(gifts?.get(position)?.type == 4) {
                specialGiftSelected = true
                itemClickListener?.onGiftItemSelected(gifts?.get(position))
            }else if (specialGiftSelected){
                // Leaving a type-4 gift also notifies the listener, passing the newly selected
                // gift.
                itemClickListener?.onGiftItemSelected(gifts?.get(position))

                specialGiftSelected = false
            }
        }
    }

    override fun initData() {
        super.initData()
        gifts = arguments?.getSerializable("giftList") as? ArrayList<GiftIconDetailModel>
        lightMode = arguments?.getBoolean("lightMode")

        // Set before setupPagerAndSelection calls setList, because the adapter reads the flag when
        // it creates view holders.
        adapter.setLightMode(lightMode == true)
        setupPagerAndSelection()

        if (gifts.isNullOrEmpty()) {
            getBinding().emptyView.visible()
        } else {
            getBinding().emptyView.gone()
        }
    }

    /**
     * 统一初始化分页、点位与选中状态
     */
    private fun setupPagerAndSelection() {

        // Selects the first gift whose type is not 1: types [1, 1, 3] give 2. If every gift is
        // type 1 or the list is null, the previous position stays, which is 0 at start.
        selectedPosition = gifts?.indexOfFirst { it.type != 1 }?.takeIf { it >= 0 } ?: selectedPosition

        specialGiftSelected = gifts?.getOrNull(selectedPosition)?.type == 4

        gifts?.getOrNull(selectedPosition)?.isSelected = true
        if ((gifts?.size ?: 0) <= 8) {
            getBinding().pagerPointer.visibility = View.GONE
        } else {
            if(lightMode == true) getBinding().pagerPointer.run {
                setDotDrawables(R.drawable.radis_12_solide_9362ff)
            }
            getBinding().pagerPointer.run {
                // Creates one dot per 8 gifts, rounded up: 17 gifts give ceil(2.125) = 3 dots.
                createDots(Math.ceil(gifts!!.size / 8.0).toInt())
                visibility = View.VISIBLE
            }
        }
        adapter.setList(gifts)
    }

    companion object {
        fun newInstance(data: ArrayList<GiftIconDetailModel>, lightMode: Boolean) =
            GiftShopFragment().apply {
                val args = Bundle()
                args.putBoolean("lightMode", lightMode)
                args.putSerializable("giftList", data)

                arguments = args
            }
    }

    fun getSelectedGift(): GiftIconDetailModel? {
        return gifts?.getOrNull(selectedPosition)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener so the fragment no longer holds the host's callback after
        // destruction.
        itemClickListener = null
    }
}

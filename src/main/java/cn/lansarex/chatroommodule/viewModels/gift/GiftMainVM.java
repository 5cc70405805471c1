/*
 * Loads the room's gift icons and shows them in a vertical ViewPager2, eight gifts to a page,
 * while tracking which gift the user picked. initViews requests roomGift(1). When the first
 * category has items, it passes that list to setGiftData, which marks the current pick, builds the
 * pager adapter and wires the page and item callbacks. Both callbacks end in clickGiftIcon, which
 * finds a page's RecyclerView by the position tag set in GiftViewPagerAdapter and re-slices the
 * shared list for it. clickPosition and realGiftIconDetailModels are the state that currentGift
 * reads.
 */
package cn.lansarex.chatroommodule.viewModels.gift;

import android.annotation.SuppressLint;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.chatroommodule.databinding.FragmentGiftMainBinding;
import cn.lansarex.chatroommodule.viewModels.adapters.GiftIconAdapter;
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GiftMainVM extends BaseViewModel<FragmentGiftMainBinding> {

    /**
     * Index into the whole gift list, not into a page. It is reset to 0 on each initViews, so the
     * first gift starts selected.
     */
    private int clickPosition;
    private List<GiftIconDetailModel> realGiftIconDetailModels;

    @Override
    public void initViews(FragmentActivity activity) {
        clickPosition = 0;
        CheeseRepository.getInstance()
                .roomGift(1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<GiftIconModel>() {
                    @Override
                    protected void onSuccess(GiftIconModel bean) {
                        // Only the first category's list is used. Any null or empty level leaves
                        // the pager unset, and currentGift then returns null.
                        if (bean != null && bean.data != null && !bean.data.isEmpty() && bean.data.get(0) != null
                                && bean.data.get(0).data != null && !bean.data.get(0).data.isEmpty()) {
                            realGiftIconDetailModels = bean.data.get(0).data;
                            setGiftData(realGiftIconDetailModels);
                        }
                    }
                });
    }

    /**
     * 设置礼物数据
     *
     * @param list
     */
    private void setGiftData(List<GiftIconDetailModel> list) {
        // Sets the flag on the model itself so the grid draws the default selection; initViews has
        // already checked that the list is non-empty.
        list.get(clickPosition).selected = true;
        GiftViewPagerAdapter adapter = new GiftViewPagerAdapter(context, list);
        adapter.setAgreementListenerListener(new GiftViewPagerAdapter.GiftViewPagerListener() {
            @Override
            public void onClick(List<GiftIconDetailModel> data, int position) {
                // The adapter hands back the same list with its selected flags already switched,
                // so storing it keeps currentGift in step with the grid.
                clickPosition = position;
                realGiftIconDetailModels = data;
                // position is the absolute gift index; clickGiftIcon turns it back into a row on
                // the current page.
                clickGiftIcon(getViewBinding().viewpagerGift.getCurrentItem(), position, adapter);
            }
        });

        // giftVertical receives the gift count, while selectPoint below receives a 1-based page
        // number.
        getViewBinding().giftVertical.setTotalSize(realGiftIconDetailModels.size());
        getViewBinding().viewpagerGift.setAdapter(adapter);
        getViewBinding().viewpagerGift.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        getViewBinding().viewpagerGift.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // selectPoint is 1-based, so page 0 lights point 1.
                getViewBinding().giftVertical.selectPoint(position + 1);
                // A null page means the whole visible page is rebound instead of a single item.
                clickGiftIcon(position, null, adapter);
            }
        });
    }

    /**
     * 各页数操作礼物列表的点击时间
     * @param currentItem
     * @param page
     * @param adapter
     */
    @SuppressLint("RestrictedApi")
    private void clickGiftIcon(int currentItem, Integer page, GiftViewPagerAdapter adapter) {
        // Looks up the page's inner RecyclerView by the Integer position tag set in
        // onBindViewHolder. If no attached view carries that tag, the result is null and nothing
        // is refreshed.
        RecyclerView recycle = getViewBinding().viewpagerGift.findViewWithTag(currentItem);
        if (recycle != null) {
            GiftIconAdapter giftIconAdapter = (GiftIconAdapter) recycle.getAdapter();
            if (giftIconAdapter != null) {
                // Pages hold eight gifts, and the last page takes the remainder. For example, 19
                // gifts give 3 pages: page 1 shows indices 8 to 15 and page 2 shows 16 to 18.
                if (currentItem + 1 == adapter.getItemCount()) {
                    giftIconAdapter.setList(realGiftIconDetailModels.subList(currentItem * 8, realGiftIconDetailModels.size()));
                } else {
                    giftIconAdapter.setList(realGiftIconDetailModels.subList(currentItem * 8, (currentItem + 1) * 8));
                }
                // A swipe rebinds every item on the page. For a tap, page - currentItem * 8 turns
                // the absolute index into a row on this page, e.g. gift 11 on page 1 is row 3.
                if (page == null) {
                    giftIconAdapter.notifyDataSetChanged();
                } else {
                    // payload so only the changed item is partially refreshed
                    giftIconAdapter.notifyItemChanged(page - currentItem * 8, GiftIconAdapter.ITEM_GIFT_CHANGE);
                    ((SimpleItemAnimator) recycle.getItemAnimator()).setSupportsChangeAnimations(false);//关闭控件默认的动画效果
                }
            }
        }
    }


    /**
     * @return 返回当前选中的礼物
     */
    public GiftIconDetailModel currentGift() {
        // Returns null until data has loaded; otherwise it returns the gift at the last picked
        // absolute index.
        if (realGiftIconDetailModels != null && realGiftIconDetailModels.size() != 0) {
            return realGiftIconDetailModels.get(clickPosition);
        }
        return null;
    }
}

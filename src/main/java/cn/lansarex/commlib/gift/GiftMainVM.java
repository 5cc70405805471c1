/*
 * Loads the gifts for a room scene and shows them in a vertical pager with a page indicator,
 * tracking which gift is selected. initViews must run first because it stores the context and
 * binding that the network callback and all view updates use. setGiftData preselects a gift and
 * wires the pager, whose gift clicks and page changes both call clickGiftIcon to refill the
 * visible page's grid. currentGift returns the gift at the last selected position.
 */
package cn.lansarex.commlib.gift;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.lansarex.commlib.databinding.FragmentGiftMainBinding;
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GiftMainVM   {

    private Context mContext;
    private FragmentGiftMainBinding baseBinding;
    /**
     * Index of the selected gift in realGiftIconDetailModels. initViews resets it to 0, and
     * setGiftData and gift clicks change it.
     */
    private int clickPosition;
    private Integer mCurrentScene;

    public void initViews(Context context , FragmentGiftMainBinding binding,Integer currentScene) {
        mContext = context;
        baseBinding = binding;
        clickPosition = 0;
        mCurrentScene = currentScene;

        getRoomGift();
    }

    private List<GiftIconDetailModel> realGiftIconDetailModels;

    public void getRoomGift() {
        // A null scene falls back to 1. The request runs on a new thread and the result arrives on
        // the main thread, where the views are changed.
        CheeseRepository.getInstance().roomGift((mCurrentScene ==null)? 1 : mCurrentScene )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<GiftIconModel>() {
                    @Override
                    protected void onSuccess(GiftIconModel giftIconModel) {
                        // A null response, an empty group list or a first group without gifts shows
                        // the empty state instead of the pager.
                        if (giftIconModel== null || giftIconModel.data == null || giftIconModel.data.size() ==0
                                || giftIconModel.data.get(0).data == null || giftIconModel.data.get(0).data.size() == 0){
                            isEmptyGift(true);
                        }else {
                            isEmptyGift(false);
                            // Only the first group's gifts are used, and any later groups are
                            // ignored.
                            realGiftIconDetailModels = giftIconModel.data.get(0).data;
                            setGiftData(realGiftIconDetailModels);
                        }

                    }

                });
    }

    private void isEmptyGift(boolean empty) {
        baseBinding.ivEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        baseBinding.tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        baseBinding.viewpagerGift.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void setGiftData(List<GiftIconDetailModel> detailModels) {
        // With more than one gift and a first gift of type 1, the second gift is preselected. For
        // example, three gifts with the first of type 1 select index 1. The flag is set on the
        // model before the adapter is built.
        if (detailModels.size() > 1 && detailModels.get(0) != null && detailModels.get(0).getType() == 1) {
            clickPosition = 1;
        }
        detailModels.get(clickPosition).setSelected(true);
        GiftViewPagerAdapter adapter = new GiftViewPagerAdapter(mContext, detailModels);
        adapter.setAgreementListenerListener(new GiftViewPagerAdapter.GiftViewPagerListener() {
            @Override
            public void onClick(List<GiftIconDetailModel> datum, int pos) {
                clickPosition = pos;
                // The clicked list replaces the stored one, so currentGift and clickGiftIcon index
                // the same data the adapter showed.
                realGiftIconDetailModels = datum;
                //点击选中状态
                clickGiftIcon(baseBinding.viewpagerGift.getCurrentItem(), pos, adapter);
            }
        });
        baseBinding.giftVertical.setTotalSize(realGiftIconDetailModels.size());
        baseBinding.viewpagerGift.setAdapter(adapter);
        baseBinding.viewpagerGift.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        baseBinding.viewpagerGift.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The indicator counts from 1, so page 0 selects point 1.
                baseBinding.giftVertical.selectPoint(position + 1);

                clickGiftIcon(position, null, adapter);
            }
        });
    }

    private void clickGiftIcon(int position, Integer pos, GiftViewPagerAdapter adapter) {
        // The page's RecyclerView is found by a tag equal to the page index. A page that doesn't
        // exist yet gives null, and nothing is refilled.
        RecyclerView recyclerView = (RecyclerView) baseBinding.viewpagerGift.findViewWithTag(position);
        if (recyclerView != null) {
            GiftIconAdapter giftAdapter = (GiftIconAdapter) recyclerView.getAdapter();
            if (giftAdapter != null) {
                // each page shows 8 gifts; the last page takes the remainder
                if (position + 1 == adapter.getItemCount()) {
                    giftAdapter.setList(realGiftIconDetailModels.subList(position * 8, realGiftIconDetailModels.size()));
                } else {
                    giftAdapter.setList(realGiftIconDetailModels.subList(position * 8, (position + 1) * 8));
                }
            }
        }
    }

    public GiftIconDetailModel currentGift(){
        // Returns null before the gifts have loaded or when the list is empty.
        if (realGiftIconDetailModels == null || realGiftIconDetailModels.size() == 0) {
            return null;
        }
        return realGiftIconDetailModels.get(clickPosition);
    }


}

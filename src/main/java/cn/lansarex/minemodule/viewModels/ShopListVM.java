/*
 * Shows official shop avatars in a three-column grid, tracks a single selection and buys the
 * selected avatar. `setupList` creates the adapter and loads page 1. The loaded list is kept in
 * `shopAvatars` next to the adapter, with the avatar matching the currently worn id marked through
 * `status`. Item clicks move the `clicked` highlight from the previous selection to the new one
 * and record `selectedPosition` and `selectedAvatar`. `onBuyClick` buys that avatar; on success it
 * stores the new worn id and clears the selection. Adapter positions are used to index
 * `shopAvatars`, so both must hold the same items in the same order.
 */
package cn.lansarex.minemodule.viewModels;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.mineModel.OfficialShopAvatarModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.recycleItemSpace.AvatarShopSpaceItemDecoration;
import cn.lansarex.minemodule.databinding.FragmentShopListBinding;
import cn.lansarex.minemodule.views.adapters.ShopAvatarAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class ShopListVM extends BaseViewModel<FragmentShopListBinding> implements OnItemClickListener {
    /**
     * The adapter index of the highlighted avatar, or null when nothing is selected.
     */
    public Integer selectedPosition;
    private List<OfficialShopAvatarModel> shopAvatars;
    /**
     * Bound to the view; null means no avatar is chosen, which makes `onBuyClick` do nothing.
     */
    public ObservableField<OfficialShopAvatarModel> selectedAvatar = new ObservableField<>();
    private ShopAvatarAdapter avatarAdapter;

    public void setupList(Fragment fragment, String s) {
        avatarAdapter = new ShopAvatarAdapter();
        getViewBinding().recyclerView.setAdapter(avatarAdapter);
        getViewBinding().recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        getViewBinding().recyclerView.addItemDecoration(new AvatarShopSpaceItemDecoration(DensityUtils.dp2px(context, 10.0F)));

        loadShopAvatars();
        avatarAdapter.setOnItemClickListener(this);
    }

    public void onBuyClick() {
        final OfficialShopAvatarModel v = selectedAvatar.get();
        if (v == null) {
            return;
        }

        // Builds the tracking value from the selected item, its price and its index.
        String btnName = shopAvatars.get(selectedPosition) + "" + shopAvatars.get(selectedPosition).price + "" + selectedPosition;
        Tracker.eventWithParams("", new EventParams().put("", btnName));

        buyAvatar(v.id, v.price);
    }

    public void loadShopAvatars() {
        // Requests page 1 on the io scheduler and handles the result on the main thread.
        ApiClient.getInstance().getOfficialAvatars(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<OfficialShopAvatarModel>() {
            @Override
            protected void onSuccess(List<OfficialShopAvatarModel> list) {
                if (list != null && list.size() > 0) {
                    shopAvatars = list;
                    for (OfficialShopAvatarModel wouldGrayModel : list) {
                        // Flags the avatar the user currently wears so the adapter can show it
                        // differently.
                        if (wouldGrayModel != null && (wouldGrayModel.id == UserManager.getInstance().getAvatarWearId())) {
                            wouldGrayModel.status = true;
                        }
                    }
                    // `addData` appends, so the grid holds the items of every successful load.
                    avatarAdapter.addData(list);
                }
            }
        });
    }

    private void buyAvatar(final int id, final int price) {
        ApiClient.getInstance().buyWear(id, price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
            @Override
            protected void onSuccess(EmptyModel empty) {
                ToastUtils.showText("");

                // Removes the highlight from the bought avatar's cell before the selection is
                // reset.
                shopAvatars.get(selectedPosition).clicked = false;
                avatarAdapter.notifyItemChanged(selectedPosition);
                // If the selection was cleared meanwhile, the worn id is not updated.
                if (selectedAvatar.get() == null) {
                    return;
                }
                UserManager.getInstance().setAvatarWearId(id);

                selectedAvatar.set(null);
                selectedPosition = null;
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (avatarAdapter == null || avatarAdapter.getItem(position) == null) {
            return;
        }
        // Unhighlights the previous selection so only one cell is marked at a time.
        if (selectedPosition != null) {
            shopAvatars.get(selectedPosition).clicked = false;
            avatarAdapter.notifyItemChanged(selectedPosition);
        }
        shopAvatars.get(position).clicked = true;
        selectedAvatar.set(avatarAdapter.getItem(position));
        avatarAdapter.notifyItemChanged(position);
        // Stored last, so the next click can find and unhighlight this cell.
        selectedPosition = position;
        Tracker.event("");

        onAvatarSelected(shopAvatars.get(position).id);
    }

    private void onAvatarSelected(int id) {
    }
}

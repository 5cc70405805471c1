/*
 * Runs the avatar-frame shop: it fills a three-column grid from getShopWears(2), keeps a single
 * selected frame and previews it on the avatar view. The selection is held in two places,
 * selectedAvatar and each model's clicked flag, and every tap resets the flag across the whole
 * list. onActionClick, which the layout reaches through the binding's viewModel variable, sends
 * useWear for the selected productId. On success it stores the id in UserManager and reloads the
 * list.
 */
package cn.lansarex.minemodule.viewModels;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.mineModel.OfficialShopAvatarModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseListBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityShopBinding;
import cn.lansarex.minemodule.views.adapters.ShopAvatarAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 装扮商店：头像框列表，选中后预览，点击底部按钮佩戴
 */
public class ShopVM extends BaseViewModel<ActivityShopBinding> {

    private ShopAvatarAdapter adapter;
    /**
     * Stays null until the user taps an item; onActionClick stops with a toast while it is null.
     */
    private OfficialShopAvatarModel selectedAvatar;

    @Override
    public void initView() {
        super.initView();
        getViewBinding().setViewModel(this);
        getViewBinding().cheesePerAvatar.setAvatarUrl(UserManager.getInstance().getAvatar());
        adapter = new ShopAvatarAdapter();
        getViewBinding().avatarWearList.setLayoutManager(new GridLayoutManager(context, 3));
        getViewBinding().avatarWearList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Every clicked flag is cleared first, so exactly one item is marked after the
                // tap: tapping item 4 after item 1 leaves only item 4 set.
                for (OfficialShopAvatarModel model : adapter.getData()) {
                    model.clicked = false;
                }
                selectedAvatar = adapter.getItem(position);
                selectedAvatar.clicked = true;
                // A full refresh is used because both the previously marked item and the newly
                // marked item have changed.
                adapter.notifyDataSetChanged();
                // The preview is keyed by productId. The user's stored wear id changes only when
                // onActionClick succeeds, not here.
                getViewBinding().cheesePerAvatar.setSvga(selectedAvatar.productId);
            }
        });
        loadWears();
    }

    private void loadWears() {
        CheeseRepository.getInstance().getShopWears(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseListBaseObserver<OfficialShopAvatarModel>() {
                    @Override
                    protected void onSuccess(List<OfficialShopAvatarModel> list) {
                        adapter.setList(list);
                    }
                });
    }

    /**
     * 佩戴选中的头像框
     */
    public void onActionClick() {
        if (selectedAvatar == null) {
            ToastUtils.show(context, context.getString(R.string.mine_choose_avatar_frame));
            return;
        }
        // The id is copied into a final local, so the success callback stores the id that was sent
        // even if the selection changes while the request is in flight.
        final int productId = selectedAvatar.productId;
        CheeseRepository.getInstance().useWear(productId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        // The local wear id is updated only after the server accepts the change.
                        UserManager.getInstance().setAvatarWearId(productId);
                        ToastUtils.show(context, context.getString(R.string.mine_wear_success));
                        // Reloads from the server after wearing; setList replaces all adapter
                        // data.
                        loadWears();
                    }
                });
    }
}

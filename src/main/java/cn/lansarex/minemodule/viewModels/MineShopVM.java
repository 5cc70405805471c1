/*
 * Lets the user pick an avatar frame from a loaded list, preview it on their own avatar and send
 * one of two requests for it. initView sizes the status bar spacer, shows the current avatar, sets
 * up the list and loads it. Row taps record a selection, and the action button sends a request for
 * that selection. avatars, selectedAvatar and selectedPosition are shared by these steps, and each
 * successful request rewrites item status values, the preview and the stored wear id, then posts a
 * RoomEvent.
 */
package cn.lansarex.minemodule.viewModels;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.event.RoomEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.mineModel.MineShopAvatarModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.utils.StatusBarUtil;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView;
import cn.lansarex.commlib.widgets.recycleItemSpace.AllSpaceItemDecoration;
import cn.lansarex.minemodule.databinding.ActivityMineShopBinding;
import cn.lansarex.minemodule.views.adapters.ShopAvatarMineAdapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * 头像框商店 VM
 */
public class MineShopVM extends BaseViewModel<ActivityMineShopBinding> {
    private ShopAvatarMineAdapter adapter;
    private MineShopAvatarModel selectedAvatar;
    private List<MineShopAvatarModel> avatars;
    /**
     * selectedAvatar and selectedPosition are set together, by a row tap or by the load, so a
     * non-null selectedAvatar means selectedPosition is non-null when it is unboxed for the
     * requests.
     */
    private Integer selectedPosition;
    /**
     * An observable copy of the selection: set to the first status-9 item on load, to the chosen
     * item on equip, and to null on unequip.
     */
    public ObservableField<MineShopAvatarModel> selectedAvatarObservable = new ObservableField<>();

    @Override
    public void initView() {
        super.initView();

        // The spacer view is resized to the status bar height reported for this context.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                StatusBarUtil.getStatusBarHeight(context));
        getViewBinding().statusView.setLayoutParams(layoutParams);

        CheesePerfectAvatarView avatarView = getViewBinding().cheesePerAvatar;
        avatarView.setAvatarUrl(UserManager.getInstance().getAvatar());
        // The preview starts from the avatar and wear id stored in UserManager, which the request
        // callbacks later update.
        avatarView.setSvga(UserManager.getInstance().getAvatarWearId());

        adapter = new ShopAvatarMineAdapter();
        adapter.setHasStableIds(true);
        getViewBinding().avatarWearList.setAdapter(adapter);
        getViewBinding().avatarWearList.addItemDecoration(new AllSpaceItemDecoration(0, DensityUtils.dp2px(context, 12.0F), 0, DensityUtils.dp2px(context, 11.0F)));

        getViewBinding().avatarWearList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide loads for this context pause whenever the list leaves the idle state and
                // resume when it returns to it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (context != null) {
                        Glide.with(context).resumeRequests();
                    }
                } else {
                    if (context != null) {
                        Glide.with(context).pauseRequests();
                    }
                }
            }
        });

        loadAvatars();

        // 列表项的点击监听
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (MineShopVM.this.adapter != null && MineShopVM.this.adapter.getItem(position) != null) {

                    // The button label is chosen from the tapped item's status, and the button
                    // handler reads that label back to pick the request.
                    if(MineShopVM.this.adapter.getItem(position).status==9){
                        getViewBinding().tvIsWear.setText("");
                    }else{
                        getViewBinding().tvIsWear.setText("");
                    }

                    // 这里先把所有头像框model的clicked设置为false，再将点中的头像框model的clicked设置为true
                    for (MineShopAvatarModel model : avatars) {
                        model.clicked = false;
                    }
                    avatars.get(position).clicked = true;
                    MineShopVM.this.adapter.notifyDataSetChanged();
                    selectedAvatar = MineShopVM.this.adapter.getItem(position);
                    selectedPosition = position;
                }
            }
        });

        // 按钮的点击事件
        getViewBinding().tvIsWear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 如果没有选中任何头像框则不能进行装戴操作
                if (selectedAvatar == null) {
                    ToastUtils.show(context, "请选择要佩戴的头像框");
                    return;
                }
                // The current label text decides which request is sent; that text is written by
                // row taps, by the load and by both request callbacks.
                if (TextUtils.equals(getViewBinding().tvIsWear.getText().toString(), "")) {
                    equipAvatar(selectedPosition, selectedAvatar.id, selectedAvatar.type);
                } else if (TextUtils.equals(getViewBinding().tvIsWear.getText().toString(), "")) {
                    unequipAvatar(selectedPosition, selectedAvatar.id, selectedAvatar.type);
                }
            }
        });
    }

    /**
     * 拉取头像框列表
     */
    public void loadAvatars() {
        ApiClient.getInstance().getMineAvatars()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<MineShopAvatarModel>() {
                    @Override
                    protected void onSuccess(List<MineShopAvatarModel> t) {
                        // A null or empty reply returns before anything is stored, so avatars and
                        // the adapter keep their previous contents.
                        if(t==null ||t.size()<=0){
                            return;
                        }
                        // Only the first non-null item with status 9 becomes the initial
                        // selection: it is marked clicked and published, and its index is
                        // recorded; later items with status 9 are not looked at.
                        for (int i = 0; i < t.size(); i++) {
                            if (t.get(i) == null || t.get(i).status != 9) {
                                continue;
                            }

                            // 记录当前选择的头像位置
                            selectedPosition = i;
                            t.get(i).clicked = true;
                            selectedAvatarObservable.set(t.get(i));
                            selectedAvatar = t.get(i);
                            getViewBinding().tvIsWear.setText("");
                            break;
                        }
                        // avatars keeps this list, and the callbacks below index it by adapter
                        // position.
                        avatars = t;
                        adapter.setList(t);
                    }
                });
    }

    /**
     * 佩戴头像框
     *
     * @param position  列表里的位置
     * @param productId 头像框的id
     */
    private void equipAvatar(int position, int productId, int productType) {
        // Sends the selection's id and type; on success every loaded item gets status 1 and the
        // chosen one gets 9, so a full refresh is needed.
        ApiClient.getInstance().buyProduct(productId, productType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel object) {
                        for (MineShopAvatarModel model : avatars) {
                            model.status = 1;
                        }
                        getViewBinding().tvIsWear.setText("");
                        avatars.get(position).status = 9;
                        selectedAvatarObservable.set(adapter.getItem(position));
                        adapter.notifyDataSetChanged();
                        selectedPosition = position;
                        if(avatars.get(position)!=null){
                            // The preview and the stored wear id use the item's productId field,
                            // not the id sent in the request.
                            setPreviewSvga(avatars.get(position).productId);
                            UserManager.getInstance().setAvatarWearId(avatars.get(position).productId);
                        }
                        // A RoomEvent is posted on the default EventBus after each successful
                        // change.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new RoomEvent());
                    }
                });
    }

    /**
     * 卸下头像框
     *
     * @param position  列表里的位置
     * @param productId 头像框的id
     */
    private void unequipAvatar(int position, int productId, int productType) {
        // Only the chosen item's status changes, to 1, so a single-row refresh is enough; the
        // observable is cleared, and the preview and the stored wear id are both set to 0.
        ApiClient.getInstance().useProduct(productId, productType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel object) {
                        getViewBinding().tvIsWear.setText("");
                        avatars.get(position).status = 1;
                        selectedAvatarObservable.set(null);
                        adapter.notifyItemChanged(position);
                        selectedPosition = position;
                        if(avatars.get(position)!=null){
                            setPreviewSvga(0);
                            UserManager.getInstance().setAvatarWearId(0);
                        }
                        org.greenrobot.eventbus.EventBus.getDefault().post(new RoomEvent());
                    }
                });
    }

    /**
     * Changes only the preview avatar's svga id; the callers update the wear id in UserManager
     * separately.
     */
    private void setPreviewSvga(int svgaId) {
        getViewBinding().cheesePerAvatar.setSvga(svgaId);
    }
}

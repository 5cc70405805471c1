/*
 * Runs the gift wall screen for one user. initView sizes a spacer to the status bar height,
 * attaches the list adapter with item spacing, and reads the target user id from the hosting
 * activity's intent. It then starts two independent requests. loadPersonalInfo fills only the
 * avatar. loadGiftWall fills the lit and received counts and switches between the list and the
 * empty-state layout. Both requests subscribe on the io scheduler and observe on the Android main
 * thread, so every view update in their callbacks runs on the UI thread.
 */
package cn.lansarex.minemodule.viewModels;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.model.GiftWallModel;
import cn.lansarex.commlib.model.mineModel.PersonalInfoModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.utils.StatusBarUtil;
import cn.lansarex.commlib.widgets.recycleItemSpace.AllSpaceItemDecoration;
import cn.lansarex.minemodule.databinding.ActivityGiftWallBinding;
import cn.lansarex.minemodule.views.GiftWallActivity;
import cn.lansarex.minemodule.views.adapters.GiftWallAdapter;

import com.quavivex.base.ext.DimensionKt;
import io.reactivex.schedulers.Schedulers;

public class GiftWallVM extends BaseViewModel<ActivityGiftWallBinding> {
    /**
     * Created once and kept, so a repeated initView attaches the same adapter instance rather than
     * a new one.
     */
    private GiftWallAdapter adapter;

    @Override
    public void initView() {
        super.initView();
        if (adapter == null) {
            adapter = new GiftWallAdapter();
        }
        // The spacer's height is set to the measured status bar height so the content below it
        // starts just under the system status bar.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(context));
        getViewBinding().statusView.setLayoutParams(lp);
        getViewBinding().giftWallList.setAdapter(adapter);
        // Of the four spacing arguments only the second is non-zero: 10dp converted to pixels for
        // the current screen density.
        getViewBinding().giftWallList.addItemDecoration(new AllSpaceItemDecoration(0, DimensionKt.dpToPx(10), 0, 0));

        // This cast requires the view model to be bound to a GiftWallActivity, and it throws
        // ClassCastException otherwise. The extra may be null. loadPersonalInfo ignores a null or
        // empty id, but loadGiftWall passes it straight to the request.
        String currentId = ((GiftWallActivity) context).getIntent().getStringExtra("currentId");
        // Passes false for refreshFriendCircle because this screen only needs the avatar from the
        // profile.
        loadPersonalInfo(currentId, false);
        loadGiftWall(currentId);
    }

    private void loadGiftWall(String currentId) {
        ApiClient.getInstance().getGiftWall(currentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<GiftWallModel>() {
                    @Override
                    protected void onSuccess(GiftWallModel giftWallModel) {
                        // Drops the result if no adapter exists, so the counts and visibility are
                        // only touched once the list is set up.
                        if (adapter == null) {
                            return;
                        }

                        // A null body is shown like an empty wall: both counts read 0 and the
                        // empty-state layout replaces the list.
                        if (giftWallModel == null) {
                            getViewBinding().tvLightGiftCount.setText("" + 0);
                            getViewBinding().tvGetGiftCount.setText("" + 0);
                            getViewBinding().giftWallList.setVisibility(View.GONE);
                            getViewBinding().noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            getViewBinding().tvLightGiftCount.setText("" + giftWallModel.lightCount);
                            getViewBinding().tvGetGiftCount.setText("" + giftWallModel.totalCount);
                            // The list is shown only when data holds at least one entry.
                            // setNewInstance then replaces the adapter's contents with that list.
                            // With an empty or null list, the counts are still shown but the
                            // empty-state layout is visible.
                            if (giftWallModel.data != null && giftWallModel.data.size() > 0) {
                                getViewBinding().giftWallList.setVisibility(View.VISIBLE);
                                getViewBinding().noDataLayout.setVisibility(View.GONE);
                                adapter.setNewInstance(giftWallModel.data);
                            } else {
                                getViewBinding().giftWallList.setVisibility(View.GONE);
                                getViewBinding().noDataLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                        getViewBinding().giftWallList.setVisibility(View.GONE);
                        getViewBinding().noDataLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void loadPersonalInfo(String currentId, boolean refreshFriendCircle) {
        // A null or empty id skips the request entirely, so the avatar keeps its default image.
        if (TextUtils.isEmpty(currentId)) {
            return;
        }
        ApiClient.getInstance().getPersonalInfo(currentId, refreshFriendCircle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<PersonalInfoModel>() {
                    @Override
                    protected void onSuccess(PersonalInfoModel result) {
                        // A null profile leaves the avatar unchanged instead of clearing it.
                        if (result == null) {
                            return;
                        }
                        getViewBinding().cavAvatar.setAvatarUrl(result.avatar);
                    }
                });
    }
}

/*
 * Loads recommended rooms a page at a time into GuessLikeAdapter, using an offset and a limit of
 * 16. A refresh replaces the list, and load-more appends pages as the list reaches its end. Every
 * response, success or failure, posts RefreshGuessLikeRoomsEvent so that the parent screen can end
 * its pull-to-refresh. On a refresh, users without a real avatar get an upload placeholder item
 * inserted at position 6.
 */
package cn.lansarex.chatroommodule.viewModels;

import android.view.View;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.chatroommodule.databinding.FragmentGuessLikeListBinding;
import cn.lansarex.chatroommodule.event.RefreshGuessLikeRoomsEvent;
import cn.lansarex.chatroommodule.viewModels.adapters.GuessLikeAdapter;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.chatRoom.HomePageLikeModel;
import cn.lansarex.commlib.model.chatRoom.HomePageUploadModel;
import cn.lansarex.commlib.retrofit.CheeseListBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuessLikeListVM extends BaseViewModel<FragmentGuessLikeListBinding> {
    /**
     * Advanced by mLimit before each load-more request, reset to 0 by refreshRecommendRooms, and
     * moved back by mLimit when a load-more request fails.
     */
    private int mOffset = 0;
    private int mLimit = 16;
    private GuessLikeAdapter mGuessLikeAdapter;
    public void initViews() {
        super.initView();
        if (null == mGuessLikeAdapter) {
            mGuessLikeAdapter = new GuessLikeAdapter(moduleListener);
        }
        // With auto load-more enabled, reaching the end of the list calls loadMoreRecommentRooms.
        mGuessLikeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreRecommentRooms();
            }
        });
        mGuessLikeAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mGuessLikeAdapter.getLoadMoreModule().setEnableLoadMore(true);
        getViewBinding().roomGuessLikeList.setAdapter(mGuessLikeAdapter);
        // The first page is requested with offset 0 and replaces any existing items.
        loadRecommendRooms(true);
    }
    /**
     * The placeholder is inserted only when the page has at least 6 items. For example, with 16
     * rooms it becomes the seventh item, giving 17 in total, and with exactly 6 rooms it is
     * appended at the end.
     */
    private static final int UPLOAD_INDEX = 6;
    private boolean mIsRefreshRooms;

    public void loadRecommendRooms(boolean isRefresh) {
        // Each request keeps its own mode and offset, so a late response uses its own call's mode.
        mIsRefreshRooms = isRefresh;
        final boolean isRefreshRooms = isRefresh;
        final int requestOffset = mOffset;
        CheeseRepository.getInstance()
                .homePageLike(mOffset,mLimit)
                .subscribe(new CheeseListBaseObserver<HomePageLikeModel>() {
                    @Override
                    protected void onSuccess(List<HomePageLikeModel> list) {
                        //通知刷新结束
                        EventBus.getDefault().post(new RefreshGuessLikeRoomsEvent());
                        if (isRefreshRooms) {
                            getViewBinding().roomGuessLikeList.removeAllViews();
                        }
                        if (null == mGuessLikeAdapter) {
                            return;
                        }
                        if (null != list && list.size() > 0) {
                            getViewBinding().roomGuessLikeList.setVisibility(View.VISIBLE);
                            getViewBinding().noDataLayout.setVisibility(View.GONE);
                            mGuessLikeAdapter.getLoadMoreModule().loadMoreComplete();
                            if (isRefreshRooms) {
                                if (UserManager.ins().getUserInfo() != null && !UserManager.ins().getUserInfo().realAvatar && list.size() >= UPLOAD_INDEX) {
                                    list.add(UPLOAD_INDEX, new HomePageUploadModel());
                                }
                                mGuessLikeAdapter.setNewInstance(list);
                            } else {
                                mGuessLikeAdapter.addData(list);
                            }
                        } else {
                            // An empty page shows the no-data layout when the list has no
                            // children. Otherwise it marks load-more as finished.
                            if (getViewBinding().roomGuessLikeList.getChildCount() <= 0) {
                                getViewBinding().roomGuessLikeList.setVisibility(View.GONE);
                                getViewBinding().noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                mGuessLikeAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onSafeFailed(int retCode, String retMsg) {
                        super.onSafeFailed(retCode, retMsg);
                        EventBus.getDefault().post(new RefreshGuessLikeRoomsEvent());
                        // Rolls the offset back only if no other request has changed it since. For
                        // example, if a load-more at offset 16 fails and mOffset is still 16, it
                        // returns to 0. If a refresh has reset it to 0 in the meantime, 0 ≠ 16 and
                        // it stays at 0.
                        if (!isRefreshRooms && null != mGuessLikeAdapter && mOffset == requestOffset) {
                            mOffset -= mLimit;
                            mGuessLikeAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private void loadMoreRecommentRooms() {
        // Moves to the next page before the request, for example from 0 to 16.
        mOffset += mLimit;
        loadRecommendRooms(false);
    }

    public void refreshRecommendRooms() {
        mOffset = 0;
        // Restores the page size as well as the offset before the refresh request.
        mLimit = 16;
        loadRecommendRooms(true);
    }

    public void onDestroyView() {
        // After this, responses still post their event but leave the list untouched.
        mGuessLikeAdapter = null;
    }
}

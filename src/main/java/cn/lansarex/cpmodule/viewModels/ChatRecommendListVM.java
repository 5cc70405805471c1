/*
 * Loads the recommended rooms for one group id into a two-column grid and pages through them by
 * offset, 30 rooms per request. A pull refresh restarts from offset 0, and tapping a room enters
 * it through EnterRoomManager and then moduleListener. initViews has to run first, because it
 * stores the group id, builds the adapter and starts the first load. Every response, success or
 * failure, posts RefreshChatRoomRecommendListEvent so the parent page can stop its refresh
 * spinner. onDestroyView drops the adapter, so responses that arrive later skip all adapter
 * updates.
 */
package cn.lansarex.cpmodule.viewModels;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.model.chatRoom.NewChatRoomModel;
import cn.lansarex.commlib.retrofit.CheeseListBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.ui.EnterRoomManager;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.widgets.recycleItemSpace.ChatRoomSpaceItemDecoration;
import cn.lansarex.cpmodule.databinding.FragmentChatRoomRecommendListBinding;
import cn.lansarex.cpmodule.event.RefreshChatRoomRecommendListEvent;
import cn.lansarex.cpmodule.views.adapter.ChatRecommendAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatRecommendListVM extends BaseViewModel<FragmentChatRoomRecommendListBinding> {

    /**
     * Page size, used both as the request limit and as the step for each load-more.
     */
    private final int ONE_TIME_GET_NUMBERS = 30;
    private int mGroupId;
    private ChatRecommendAdapter mChatRecommendAdapter;
    private boolean mIsRefreshRooms;
    /**
     * 从0开始
     */
    private int mOffset = 0;
    /**
     * Put back to the page size on each refresh.
     */
    private int mLimit = ONE_TIME_GET_NUMBERS;

    public void initViews(int groupId) {
        super.initView();

        mGroupId = groupId;

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        getViewBinding().roomRecommendList.setLayoutManager(gridLayoutManager);
        getViewBinding().roomRecommendList.addItemDecoration(new ChatRoomSpaceItemDecoration(
                        DensityUtils.dip2px(context, 5),//左右边距
                        DensityUtils.dip2px(context, 15)  //上下边距
                )
        );
        // The adapter is only created when none exists, so a repeated initViews reuses it.
        if (mChatRecommendAdapter == null) {
            mChatRecommendAdapter = new ChatRecommendAdapter();
        }
        mChatRecommendAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreRecommentRooms();
            }
        });
        mChatRecommendAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mChatRecommendAdapter.getLoadMoreModule().setEnableLoadMore(true);
        getViewBinding().roomRecommendList.setAdapter(mChatRecommendAdapter);

        // The first load uses the current offset, which starts at 0, and replaces the list as a
        // refresh does.
        loadRecommendRooms(true);

        mChatRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                NewChatRoomModel model = (NewChatRoomModel) adapter.getItem(position);
                // A position with no item is ignored.
                if (model == null) return;

                EnterRoomManager enterRoomManager = new EnterRoomManager(context);
                enterRoomManager.enterRoom(String.valueOf(model.getRoomId()), new EnterRoomManager.EnterRoomCallBack() {
                    @Override
                    public void enter(String inviteStatus) {
                        moduleListener.joinChatRoom(String.valueOf(model.getRoomId()), inviteStatus);
                    }
                });

            }
        });

    }


    public void loadRecommendRooms(boolean isRefreshRooms) {
        // The flag is also kept in a field; the response callback reads the value passed to this call.
        mIsRefreshRooms = isRefreshRooms;
        // This request's offset is saved so a failure can roll back only its own step. Example: a
        // load-more at 30 fails while mOffset is still 30, so mOffset returns to 0. If a refresh
        // has reset mOffset to 0 in the meantime, 0 differs from 30 and the offset is left alone.
        final int requestOffset = mOffset;


        CheeseRepository.getInstance().chatRoomRecommendRoomList(mGroupId, mOffset, mLimit)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseListBaseObserver<NewChatRoomModel>() {
                    @Override
                    protected void onSuccess(List<NewChatRoomModel> list) {
                        getViewBinding().rlNotNet.setVisibility(View.GONE);
                        // The event is posted from a new thread, and the MAIN-mode subscriber
                        // receives it on the main thread.
                        Observable.just(this)
                                .observeOn(Schedulers.newThread())
                                .subscribe(disposable -> {
                                    EventBus.getDefault().post(new RefreshChatRoomRecommendListEvent());
                                }).isDisposed();
                        if (isRefreshRooms) {
                            // On a refresh, the current child views are cleared before the new
                            // data arrives, which also makes the empty check below see 0 children.
                            getViewBinding().roomRecommendList.removeAllViews();
                        }
                        if (mChatRecommendAdapter == null) {
                            return;
                        }
                        // A non-empty page shows the list, ends the load-more state and then
                        // replaces the data on a refresh or appends it on a load-more.
                        if (list != null && list.size() > 0) {
                            getViewBinding().roomRecommendList.setVisibility(View.VISIBLE);
                            getViewBinding().noDataLayout.setVisibility(View.GONE);
                            mChatRecommendAdapter.getLoadMoreModule().loadMoreComplete();
                            if (isRefreshRooms) {
                                mChatRecommendAdapter.setNewInstance(list);
                            } else {
                                mChatRecommendAdapter.addData(list);
                            }
                        } else {
                            // An empty result with no child views shows the no-data layout. With
                            // rows already present, it marks the end of paging so no further
                            // load-more is attempted.
                            if (getViewBinding().roomRecommendList.getChildCount() <= 0) {
                                getViewBinding().roomRecommendList.setVisibility(View.GONE);
                                getViewBinding().noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                mChatRecommendAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onSafeFailed(int code, String error) {
                        super.onSafeFailed(code, error);
                        // The no-network view is shown only when the adapter holds no data, so an
                        // existing list stays visible after a failed request.
                        if (mChatRecommendAdapter != null && (mChatRecommendAdapter.getData() == null || mChatRecommendAdapter.getData().size() == 0)) {
                            getViewBinding().rlNotNet.setVisibility(View.VISIBLE);
                            getViewBinding().noDataLayout.setVisibility(View.GONE);
                        }
                        // Only load-more failures roll back the offset and mark the load as
                        // failed; a failed refresh keeps offset 0.
                        if (!isRefreshRooms && mChatRecommendAdapter != null) {
                            if (mOffset == requestOffset) {
                                mOffset = requestOffset - mLimit;
                            }
                            mChatRecommendAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        Observable.just(this)
                                .observeOn(Schedulers.newThread())
                                .subscribe(disposable -> {
                                    EventBus.getDefault().post(new RefreshChatRoomRecommendListEvent());
                                }).isDisposed();
                    }
                });
    }


    private void loadMoreRecommentRooms() {
        // Advances one page: 0, then 30, then 60. The offset steps back if that request fails.
        mOffset = mOffset + mLimit;
        loadRecommendRooms(false);
    }

    /**
     * 刷新推荐房间
     */
    public void refreshRecommendRooms() {
        // Resets paging so the next request fetches the first 30 rooms, which replace the whole
        // list.
        mOffset = 0;
        mLimit = ONE_TIME_GET_NUMBERS;
        loadRecommendRooms(true);
    }

    public void onDestroyView() {
        // With the adapter gone, pending responses return before any list update, and the error
        // branch skips every adapter call.
        this.mChatRecommendAdapter = null;
    }

}

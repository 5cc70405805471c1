/*
 * Shows one user's fan list as a paged, pull-to-refresh list. initFansList wires the adapter,
 * load-more, row clicks and the refresh header, then starts the first load. Load-more and refresh
 * both go through requestFans, whose observer fills or replaces the adapter and closes the
 * load-more or refresh state. The page and pageSize fields are shared by all these paths.
 */
package cn.lansarex.minemodule.viewModels;

import android.text.TextUtils;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.model.message.MessageConversationFriendModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.minemodule.databinding.FragmentMineFansBinding;
import cn.lansarex.minemodule.views.PersonalActivity;
import cn.lansarex.minemodule.views.adapters.FanslistAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class MineFansVM extends BaseViewModel<FragmentMineFansBinding> {

    /**
     * An item offset rather than a page index: it starts at 0 and grows by pageSize on each
     * load-more, so requests go out at 0, 10, 20.
     */
    private int page;
    private int pageSize;
    private FanslistAdapter adapter;
    private String userId;

    /**
     * Needs the binding in place, as it touches fanList and refreshLayout directly; a second call
     * reuses the adapter but restarts from offset 0.
     */
    public void initFansList(String userId) {
        this.userId=userId;
        if(adapter == null){
            adapter = new FanslistAdapter();
        }
        getViewBinding().fanList.setAdapter(adapter);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MessageConversationFriendModel amount =(MessageConversationFriendModel)adapter.getItem(position);
                // Rows without a model or with an empty id open nothing.
                if (amount == null || TextUtils.isEmpty(amount.getId())) {
                    return;
                }
                PersonalActivity.launch(context, amount.getId());
            }
        });

        this.page = 0;
        this.pageSize = 10;
        // The first load is not a refresh, so its results are appended to the empty adapter.
        requestFans(false);

        getViewBinding().refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        getViewBinding().refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout f) {
                page = 0;
                pageSize = 10;
                requestFans(true);
            }
        });
        LogUtils.log("zhangsan:page fan加载了");
    }

    /**
     * The request runs on an IO thread and the callbacks run on the main thread, so they can touch
     * views; the captured refresh flag chooses between replacing and appending.
     */
    private void requestFans(boolean refresh){
        ApiClient.getInstance().getConversationFriendsFiltered(userId,page, pageSize,true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<MessageConversationFriendModel>() {
                    @Override
                    protected void onSuccess(List<MessageConversationFriendModel> t) {
                        if(adapter==null){
                            return;
                        }
                        if(refresh){
                            getViewBinding().refreshLayout.finishRefresh();
                        }
                        if (t != null && t.size() > 0) {
                            getViewBinding().fanList.setVisibility(View.VISIBLE);
                            getViewBinding().noDataLayout.setVisibility(View.GONE);
                            if(refresh){
                                getViewBinding().refreshLayout.finishRefresh();
                                adapter.setList(t);
                            }else {
                                adapter.addData(t);
                            }
                            // A short page ends paging: with pageSize 10, a reply of 7 items ends
                            // load-more, while exactly 10 keeps it open.
                            if(t.size() < pageSize){
                                adapter.getLoadMoreModule().loadMoreEnd(false);
                            }else {
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            // An empty or null reply shows the no-data layout on a refresh or
                            // while the list has no child views; otherwise rows are already shown
                            // and only load-more is closed.
                            if (refresh || getViewBinding().fanList.getChildCount() <= 0) {
                                adapter.setList(t);
                                getViewBinding().fanList.setVisibility(View.GONE);
                                getViewBinding().noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                        if (refresh){
                            getViewBinding().refreshLayout.finishRefresh();
                        }else if (adapter != null){
                            // A failed load-more steps the offset back one page, clamped at 0, so
                            // the next load-more asks for the same range: failing at 20 rolls back
                            // to 10, then loadNextPage requests 20 again.
                            page = Math.max(0, page - pageSize);
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private void loadNextPage(){
        page = page+pageSize;
        requestFans(false);
    }

}

/*
 * Shows the users that one user follows, loaded in pages with pull-to-refresh. initFollowsList
 * wires the adapter and its callbacks and sends the first request. The load-more listener and the
 * refresh listener then both call requestFollows, which appends or replaces rows and settles the
 * load-more and refresh widgets. page and pageSize are the state these paths share.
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
import cn.lansarex.minemodule.databinding.FragmentMineFollowsBinding;
import cn.lansarex.minemodule.views.PersonalActivity;
import cn.lansarex.minemodule.views.adapters.FollowlistAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class MineFollowsVM extends BaseViewModel<FragmentMineFollowsBinding> {

    /**
     * The offset sent to the server, not a page number; it advances by pageSize on each load-more,
     * so with a size of 10 it runs 0, 10, 20.
     */
    private int page;
    private int pageSize;
    private FollowlistAdapter adapter;
    private String userId;

    /**
     * Requires the binding, since it reads followsList and refreshLayout; calling it again keeps
     * the adapter, replaces its listeners and reloads from offset 0.
     */
    public void initFollowsList(String userId) {
        this.userId=userId;
        if(adapter == null){
            adapter = new FollowlistAdapter();
        }
        getViewBinding().followsList.setAdapter(adapter);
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
                // A tap only opens the profile when the row has a model with a non-empty id.
                if (amount == null || TextUtils.isEmpty(amount.getId())) {
                    return;
                }
                PersonalActivity.launch(context, amount.getId());
            }
        });

        this.page = 0;
        this.pageSize = 10;
        requestFollows(false);

        getViewBinding().refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        getViewBinding().refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout f) {
                // A refresh restarts at offset 0 and, through the true flag, replaces the rows
                // instead of appending to them.
                page = 0;
                pageSize = 10;
                requestFollows(true);
            }
        });
        LogUtils.log("zhangsan:page follow加载了");

    }

    /**
     * The observer captures refresh, so each reply is handled as the kind of load that sent it;
     * observeOn puts every callback on the main thread.
     */
    private void requestFollows(boolean refresh){
        ApiClient.getInstance().getConversationFriends(userId,page, pageSize)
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
                            getViewBinding().followsList.setVisibility(View.VISIBLE);
                            getViewBinding().noDataLayout.setVisibility(View.GONE);
                            if(refresh){
                                getViewBinding().refreshLayout.finishRefresh();
                                adapter.setList(t);
                            }else {
                                adapter.addData(t);
                            }
                            // Fewer rows than asked for means the last page: 4 rows against a size
                            // of 10 ends load-more, while 10 rows leave it ready for the next
                            // offset.
                            if(t.size() < pageSize){
                                adapter.getLoadMoreModule().loadMoreEnd(false);
                            }else {
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            // With no rows returned, the empty layout is shown if this was a
                            // refresh or the list has no child views; otherwise load-more just
                            // ends and the rows already shown stay.
                            if (refresh || getViewBinding().followsList.getChildCount() <= 0) {
                                adapter.setList(t);
                                getViewBinding().followsList.setVisibility(View.GONE);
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
                            // On a failed load-more the offset goes back one page, never below 0,
                            // undoing loadNextPage: from 10 it returns to 0, so the retry fetches
                            // offset 10 again.
                            page = Math.max(0, page - pageSize);
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Advances the offset before requesting; the failure path in showMessage reverses this step.
     */
    private void loadNextPage(){
        page = page+pageSize;
        requestFollows(false);
    }
}

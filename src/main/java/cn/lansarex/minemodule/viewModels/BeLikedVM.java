/*
 * Shows a paged list of LikeModel users fetched with ApiClient.getDislikeList, with
 * pull-to-refresh, automatic load-more, and a tap that opens the tapped user's personal page
 * through ARouter. initView wires the adapter, load-more and refresh header, then requests the
 * first page. Later pages come from loadNextPage, which moves pageOffset forward before calling
 * loadLikes. Replies land in loadLikes: a refresh replaces the adapter data, other loads append,
 * and the page length decides whether load-more stays open. On failure pageOffset is wound back,
 * so the failed page is requested again.
 */
package cn.lansarex.minemodule.viewModels;

import android.view.View;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.model.LikeModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.widgets.recycleItemSpace.LikeSpaceItemDecoration;
import cn.lansarex.minemodule.databinding.FragmentBeLikedBinding;
import cn.lansarex.minemodule.views.adapters.LikeListAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quavivex.base.ext.DimensionKt;

import java.util.List;

public class BeLikedVM extends BaseViewModel<FragmentBeLikedBinding> {
    /**
     * Created lazily in initView; the null checks in the response callbacks skip all work if it
     * was never created.
     */
    private LikeListAdapter adapter;
    /**
     * Start of the next page to request, in items; it moves in steps of pageSize (0, 10, 20, ...).
     */
    private int pageOffset;
    private int pageSize;

    @Override
    public void initView() {
        if (adapter == null){
            adapter = new LikeListAdapter();
        }
        getViewBinding().beLikedList.setAdapter(adapter);
        getViewBinding().beLikedList.addItemDecoration(new LikeSpaceItemDecoration(DimensionKt.dpToPx(7)));
        // Auto load-more calls onLoadMore when the list nears its end, and that in turn calls
        // loadNextPage.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        pageOffset = 0;
        pageSize = 10;
        // The first page goes through the non-refresh path, so it is appended. An empty first page
        // is caught by the child-count check in onSuccess.
        loadLikes(false);

        getViewBinding().refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        getViewBinding().refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A refresh goes back to the first page; loadLikes(true) replaces the adapter data
                // instead of appending to it.
                pageOffset = 0;
                pageSize = 10;
                loadLikes(true);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Skips navigation when the row has no model, so no user id is sent.
                LikeModel item = (LikeModel)adapter.getItem(position);
                if (item == null){
                    return;
                }
                //点击去个人页
                ARouter.getInstance()
                        .build("/minemodule/personal/PersonalActivity")
                        .withString("currentPersonId",item.userId)
                        .navigation();

            }
        });
    }

    private void loadLikes(boolean isRefresh){
        ApiClient.getInstance().getDislikeList(pageOffset,pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<LikeModel>() {
                    @Override
                    protected void onSuccess(List<LikeModel> list) {
                        if (adapter == null){
                            return;
                        }
                        // Stops the refresh indicator as soon as a reply arrives, before the
                        // branches below look at the data.
                        if (isRefresh){
                            getViewBinding().refreshLayout.finishRefresh();
                        }
                        if (list != null && list.size() > 0){
                            getViewBinding().beLikedList.setVisibility(View.VISIBLE);
                            getViewBinding().noDataLayout.setVisibility(View.GONE);
                            if (isRefresh){
                                getViewBinding().refreshLayout.finishRefresh();
                                adapter.setList(list);
                            }else {adapter.addData(list);}
                            // A page shorter than pageSize means there is nothing further. With
                            // pageSize 10, a reply of 7 rows ends load-more, while exactly 10
                            // keeps it open for another request.
                            if (list.size() < pageSize){//已加载全部
                                adapter.getLoadMoreModule().loadMoreEnd(false);
                            }else {
                                adapter.getLoadMoreModule().loadMoreComplete();//未加载全部
                            }
                        }else {
                            // An empty reply switches to the no-data layout on a refresh, or when
                            // the RecyclerView has no child views yet. An empty later page only
                            // closes load-more and keeps the rows already shown.
                            if (isRefresh || getViewBinding().beLikedList.getChildCount() <= 0){
                                adapter.setList(list);
                                getViewBinding().beLikedList.setVisibility(View.GONE);
                                getViewBinding().noDataLayout.setVisibility(View.VISIBLE);
                            }else {
                                adapter.getLoadMoreModule().loadMoreEnd();//全部加载完毕
                            }
                        }
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                        if (isRefresh){
                            getViewBinding().refreshLayout.finishRefresh();
                        }else if (adapter != null){
                            // Winds the offset back one page so that the next load-more retries
                            // the same page. For example, a failed request at offset 20 leaves 10,
                            // and loadNextPage moves it back to 20; Math.max keeps the offset from
                            // going below 0.
                            pageOffset = Math.max(0, pageOffset - pageSize);
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private void loadNextPage(){
        // The offset is advanced before the request, which is why the failure path in loadLikes
        // has to subtract it again.
        pageOffset += pageSize;
        loadLikes(false);
    }
}

/*
 * Loads the current user's blacklist from CheeseRepository in pages of 20 and lets each row's
 * remove button unblock that user. initView builds a new adapter, hooks the remove button and
 * load-more to this class, then requests offset 0. loadBlacklist replaces the data for the first
 * page, appends for later pages, and advances offset by limit after each successful reply;
 * removeBlock lowers offset by one for each removed row. The list and the no-data layout are
 * toggled from the adapter's whole data, not from the size of one reply.
 */
package cn.lansarex.minemodule.viewModels;

import android.view.View;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.mineModel.BlacklistModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseListBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityBlacklistBinding;
import cn.lansarex.minemodule.views.adapters.BlacklistAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 黑名单：分页加载被拉黑的用户，点击"移除"解除拉黑
 */
public class BlacklistVM extends BaseViewModel<ActivityBlacklistBinding> {

    private BlacklistAdapter adapter;
    private int offset;
    private final int limit = 20;

    @Override
    public void initView() {
        super.initView();
        adapter = new BlacklistAdapter();
        // Child clicks are delivered only for view ids registered here, so the remove button must
        // be registered before the listener below can fire.
        adapter.addChildClickViewIds(R.id.tv_item_remove);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BlacklistModel item = (BlacklistModel) adapter.getItem(position);
                if (item != null) {
                    removeBlock(item, position);
                }
            }
        });
        // Load-more calls loadBlacklist directly; the current value of offset selects the page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadBlacklist);
        getViewBinding().blacklist.setAdapter(adapter);
        offset = 0;
        loadBlacklist();
    }

    private void loadBlacklist() {
        CheeseRepository.getInstance().getBlackList(UserManager.getInstance().getUserId(), offset, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseListBaseObserver<BlacklistModel>() {
                    @Override
                    protected void onSuccess(List<BlacklistModel> list) {
                        // An offset of 0 means the first page, so the data is replaced; later
                        // pages are appended only when the list is non-null.
                        if (offset == 0) {
                            adapter.setList(list);
                        } else if (list != null) {
                            adapter.addData(list);
                        }
                        // Grows by a full limit even after a short or null page. With limit 20,
                        // the second page is requested at 20 and the third at 40.
                        offset += limit;
                        if (list == null || list.size() < limit) {
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // Visibility follows the adapter's whole data set, so an empty later page
                        // still leaves the loaded rows visible.
                        boolean empty = adapter.getData().isEmpty();
                        getViewBinding().blacklist.setVisibility(empty ? View.GONE : View.VISIBLE);
                        getViewBinding().noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        super.onSafeFailed(code, msg);
                        // offset is not changed on failure, so a retry through load-more asks for
                        // the same page.
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }

    private void removeBlock(BlacklistModel item, int position) {
        CheeseRepository.getInstance().removeBlock(UserManager.getInstance().getUserId(), item.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        // The item is looked up again by value rather than by the clicked
                        // position, because rows may have moved while the request was running.
                        int index = adapter.getData().indexOf(item);
                        if (index >= 0) {
                            adapter.removeAt(index);
                            // Each removal makes the next page start one row earlier; for example,
                            // offset 40 becomes 39.
                            offset--;
                        }
                        // Removing the last row switches to the no-data layout; nothing is
                        // reloaded.
                        if (adapter.getData().isEmpty()) {
                            getViewBinding().blacklist.setVisibility(View.GONE);
                            getViewBinding().noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}

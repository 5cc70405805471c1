/*
 * Pages through visitor records from ApiClient.getVisitList ten at a time and feeds them to a
 * load-more adapter. A first load resets offset to zero and replaces the list, while load-more
 * appends. Every response also sets visible, which decides whether the VIP banner is shown and
 * whether tapping a visitor opens that visitor's profile or the VIP web page.
 */
package cn.lansarex.minemodule.viewModels;

import android.text.TextUtils;
import android.view.View;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.mineModel.VisitListModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.user.WebUrls;
import cn.lansarex.minemodule.databinding.ActivityVisitListBinding;
import cn.lansarex.minemodule.views.adapters.VisitListAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 谁看过我：分页加载来访记录；非VIP时只显示开通VIP入口，点击来访者也去开通VIP
 */
public class VisitListVM extends BaseViewModel<ActivityVisitListBinding> {

    private VisitListAdapter adapter;
    /**
     * The next offset to request. It is reset to 0 on a fresh load and advanced by limit after
     * each non-empty page.
     */
    private int offset;
    private final int limit = 10;
    /**
     * The last visibility flag returned by the server, which item clicks read; it starts false.
     */
    private boolean visible;

    @Override
    public void initView() {
        super.initView();
        adapter = new VisitListAdapter();
        getViewBinding().visitList.setAdapter(adapter);
        // Load-more passes true, so results are appended starting at the current offset.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadVisits(true));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                VisitListModel.dataListModel item = (VisitListModel.dataListModel) baseQuickAdapter.getItem(position);
                // A null item ends the click without navigating anywhere.
                if (item == null) {
                    return;
                }
                if (visible) {
                    // The numeric id is turned into a String by concatenation and passed as
                    // currentPersonId.
                    ARouter.getInstance().build("/minemodule/personal/PersonalActivity")
                            .withString("currentPersonId", "" + item.id)
                            .navigation();
                } else {
                    openVip();
                }
            }
        });
        getViewBinding().tvOpenVip.setOnClickListener(v -> openVip());
        loadVisits(false);
    }

    private void openVip() {
        ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
                .withString("url", WebUrls.vipUrl(""))
                .withString("webViewTitle", "")
                .navigation();
    }

    private void loadVisits(boolean loadNext) {
        if (!loadNext) {
            offset = 0;
        }
        // An empty user id is sent as 0. Any other value goes through Long.parseLong, which throws
        // NumberFormatException for non-numeric text before any request is made.
        long uid = TextUtils.isEmpty(UserManager.getInstance().getUserId()) ? 0 : Long.parseLong(UserManager.getInstance().getUserId());
        ApiClient.getInstance().getVisitList(uid, offset, limit, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<VisitListModel>() {
                    @Override
                    protected void onSuccess(VisitListModel model) {
                        // A null model counts as visible, so the VIP banner stays hidden when the
                        // response carries no body.
                        visible = model == null || model.visible;
                        getViewBinding().vipLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
                        if (model != null && model.list != null && model.list.size() > 0) {
                            getViewBinding().visitList.setVisibility(View.VISIBLE);
                            getViewBinding().noDataLayout.setVisibility(View.GONE);
                            if (loadNext) {
                                adapter.addData(model.list);
                            } else {
                                adapter.setList(model.list);
                            }
                            // offset grows by limit rather than by the number of records received,
                            // so after pages of 10 and then 7 it is 20.
                            offset += limit;
                            // A short page, such as 7 of 10, means there is no more data, and
                            // loadMoreEnd(true) stops paging; a full page of 10 keeps load-more
                            // active.
                            if (model.list.size() < limit) {
                                adapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else if (adapter.getData().isEmpty()) {
                            // An empty reply while nothing is shown yet switches to the no-data
                            // layout.
                            getViewBinding().visitList.setVisibility(View.GONE);
                            getViewBinding().noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            // An empty reply after earlier pages only ends paging and keeps the
                            // items already shown.
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                    }

                    @Override
                    protected void dispatchError(int code, String msg) {
                        super.dispatchError(code, msg);
                        // Only a failed load-more marks the footer as failed; a failed first load
                        // is left to the base handler alone.
                        if (loadNext) {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }
}

/*
 * Shows paged wallet records for the detail_type Intent extra, twenty per request. offset serves
 * both as the request position and as the first-page marker: loadDetails replaces the list when
 * offset is 0 and appends otherwise, then advances offset by limit. The load-more listener calls
 * the same method, so pages follow strictly from offset.
 */
package cn.lansarex.minemodule.viewModels;

import android.app.Activity;
import android.view.View;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.model.mineModel.WalletDetailModel;
import cn.lansarex.commlib.retrofit.CheeseListBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.minemodule.databinding.ActivityWalletDetailBinding;
import cn.lansarex.minemodule.views.adapters.WalletDetailAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 钱包明细：detail_type 为 "ZS"（芝士）或 "KL"（钻石），分页加载收支记录
 */
public class WalletDetailVM extends BaseViewModel<ActivityWalletDetailBinding> {

    private WalletDetailAdapter adapter;
    private String detailType;
    private int offset;
    private final int limit = 20;

    @Override
    public void initView() {
        super.initView();
        detailType = ((Activity) context).getIntent().getStringExtra("detail_type");
        adapter = new WalletDetailAdapter();
        getViewBinding().detailList.setAdapter(adapter);
        // A method reference to loadDetails, so load-more requests at whatever offset the last
        // success left.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadDetails);
        offset = 0;
        loadDetails();
    }

    private void loadDetails() {
        CheeseRepository.getInstance().getWalletDetail(detailType, offset, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseListBaseObserver<WalletDetailModel>() {
                    @Override
                    protected void onSuccess(List<WalletDetailModel> list) {
                        // offset 0 marks the first page. setList is reached even with a null list,
                        // whereas later pages skip addData when the list is null.
                        if (offset == 0) {
                            adapter.setList(list);
                        } else if (list != null) {
                            adapter.addData(list);
                        }
                        // Advanced by limit even when fewer rows came back; after the first page,
                        // offset is 20.
                        offset += limit;
                        // A null or short page, such as 12 of 20, ends load-more; exactly 20 rows
                        // allows another request.
                        if (list == null || list.size() < limit) {
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // Emptiness is judged on the adapter's total data, so an empty later page
                        // never hides rows already shown.
                        boolean empty = adapter.getData().isEmpty();
                        getViewBinding().detailList.setVisibility(empty ? View.GONE : View.VISIBLE);
                        getViewBinding().noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        // Marks the footer as failed on any failure, the first page included.
                        // offset is not advanced, so a retry asks for the same page.
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }
}

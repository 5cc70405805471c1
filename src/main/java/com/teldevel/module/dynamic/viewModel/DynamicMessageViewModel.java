/*
 * Pages interaction messages into a list. Each load asks for up to LIMIT items starting at offset,
 * then replaces the adapter contents on refresh or appends them on load more. Both spinners stop
 * whether the request succeeds or reports an error. Opening the screen also sets the shared
 * DynamicMessage tab index to 0.
 */
package com.teldevel.module.dynamic.viewModel;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.baseproject.base.viewModels.BaseViewModel2;
import cn.lansarex.commlib.model.dynamic.DynamicMessage;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;

import com.teldevel.module.dynamic.adapter.DynamicMessageAdapter;
import com.teldevel.module.dynamic.databinding.ActivityDynamicMessageBinding;

import java.util.List;

/**
 * 动态互动消息：评论、回复和点赞
 */
public class DynamicMessageViewModel extends BaseViewModel<ActivityDynamicMessageBinding> {

    /**
     * Page size sent with every request.
     */
    private static final int LIMIT = 20;

    private final DynamicMessageAdapter adapter = new DynamicMessageAdapter();
    private int offset = 0;

    @Override
    protected void initView() {
        super.initView();
        getViewBinding().setViewModel(this);
        getViewBinding().topTitle.setViewModel(new BaseViewModel2((Activity) context, "互动消息"));
        getViewBinding().list.setLayoutManager(new LinearLayoutManager(context));
        getViewBinding().list.setAdapter(adapter);
        getViewBinding().refresh.setOnRefreshListener(refreshLayout -> loadMessages(true));
        getViewBinding().refresh.setOnLoadMoreListener(refreshLayout -> loadMessages(false));
        // 进入消息页即清除未读数
        DynamicMessage.getInstance().tabIndex.set(0);
    }

    public void loadMessages(boolean refresh) {
        if (refresh) {
            // Refresh starts from 0; load more continues from the number of items already
            // received.
            offset = 0;
        }
        ApiClient.getInstance().getInteractions(offset, LIMIT)
                .subscribe(new BaseResponseObserver<List<DynamicMessage.Interactive>>() {
                    @Override
                    protected void onSuccess(List<DynamicMessage.Interactive> list) {
                        getViewBinding().refresh.finishRefresh();
                        getViewBinding().refresh.finishLoadMore();
                        if (list == null) {
                            return;
                        }
                        // For example, two full pages give offset 40, and a short page of 5 after
                        // that gives 45.
                        offset += list.size();
                        if (refresh) {
                            adapter.replaceInteractives(list);
                        } else {
                            adapter.appendInteractives(list);
                        }
                    }

                    @Override
                    public void showMessage(int code, String message) {
                        // On error the spinners stop, and the offset and list stay unchanged.
                        super.showMessage(code, message);
                        getViewBinding().refresh.finishRefresh();
                        getViewBinding().refresh.finishLoadMore();
                    }
                });
    }
}

package cn.lansarex.minemodule.viewModels;

import android.text.TextUtils;
import android.view.View;

import c.b.a.b.a_2;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.model.message.MessageConversationFriendModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.minemodule.databinding.FragmentMineFansBinding;
import cn.lansarex.minemodule.views.PersonalActivity;
import cn.lansarex.minemodule.views.adapters.FanslistAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.c.d_2;
import com.chad.library.adapter.base.c.h;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.header.f;
import com.scwang.smart.refresh.layout.c.g;

import java.util.List;

public class MineFansVM extends BaseViewModel<FragmentMineFansBinding> {

    private int page;
    private int pageSize;
    private FanslistAdapter adapter;
    private String userId;

    public void initFansList(String userId) {
        this.userId=userId;
        if(adapter == null){
            adapter = new FanslistAdapter();
        }
        getViewBinding().recyclerView.setAdapter(adapter);
        adapter.e().a(true);
        adapter.e().c(true);
        adapter.e().setOnLoadMoreListener(new h() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        adapter.setOnItemClickListener(new d_2() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MessageConversationFriendModel amount =(MessageConversationFriendModel)adapter.f(position);
                if (amount == null || TextUtils.isEmpty(amount.getId())) {
                    return;
                }
                PersonalActivity.launch(context, amount.getId());
            }
        });

        this.page = 0;
        this.pageSize = 10;
        requestFans(false);

        getViewBinding().refreshLayout.a(new ClassicsHeader(context));
        getViewBinding().refreshLayout.a(new g() {
            @Override
            public void onRefresh(f f) {
                page = 0;
                pageSize = 10;
                requestFans(true);
            }
        });
        LogUtils.log("zhangsan:page fan加载了");
    }

    private void requestFans(boolean refresh){
        ApiClient.getInstance().getConversationFriendsFiltered(userId,page, pageSize,true)
                .subscribeOn(c.b.i.a_2.d())
                .observeOn(a_2.a())
                .subscribe(new BaseListResponseObserver<MessageConversationFriendModel>() {
                    @Override
                    protected void onSuccess(List<MessageConversationFriendModel> t) {
                        if(adapter==null){
                            return;
                        }
                        if(refresh){
                            getViewBinding().refreshLayout.b();
                        }
                        if (t != null && t.size() > 0) {
                            getViewBinding().recyclerView.setVisibility(View.VISIBLE);
                            getViewBinding().emptyView.setVisibility(View.GONE);
                            if(refresh){
                                getViewBinding().refreshLayout.b();
                                adapter.c(t);
                            }else {
                                adapter.b(t);
                            }
                            if(t.size() < pageSize){
                                adapter.e().d(false);
                            }else {
                                adapter.e().i();
                            }
                        } else {
                            if (getViewBinding().recyclerView.getChildCount() <= 0) {
                                getViewBinding().recyclerView.setVisibility(View.GONE);
                                getViewBinding().emptyView.setVisibility(View.VISIBLE);
                            } else {
                                adapter.e().h();
                            }
                        }
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                    }
                });
    }

    private void loadNextPage(){
        page = page+pageSize;
        requestFans(false);
    }

}

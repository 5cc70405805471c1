package cn.lansarex.minemodule.viewModels;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.base.viewModels.BaseModuleListener;
import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.call.ICallService;
import cn.lansarex.commlib.manager.WrapContentLinearLayoutManager;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.retrofit.model.MineListModel;
import cn.lansarex.commlib.routermatch.IMatchCallService;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.ui.RoomEnterHelper;
import cn.lansarex.minemodule.databinding.ActivityMineRoomListBinding;
import cn.lansarex.minemodule.views.adapters.MineRoomListAdapter;

import com.alibaba.android.arouter.c.a_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.c.d_2;

import java.util.List;

/**
 * 我的房间列表页面 VM
 */
public class MineRoomListVM extends BaseViewModel<ActivityMineRoomListBinding> {
    private BaseModuleListener listener;

    @Override
    public void initView() {
        super.initView();
        listener = (BaseModuleListener) a_2.a().a("/base/baseListenerModule").navigation();
        setupRoomList();
    }

    private MineRoomListAdapter adapter;

    private void setupRoomList() {
        adapter = new MineRoomListAdapter();
        Tracker.event("");
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
        RecyclerView recyclerView = getViewBinding().recyclerView;
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new d_2() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                MineListModel roomModel = (MineListModel) baseQuickAdapter.b().get(position);
                if (roomModel == null) {
                    return;
                }
                if (a_2.a().a(ICallService.class).isInCall()) {
                    return;
                }
                if (a_2.a().a(IMatchCallService.class).isMatching()) {
                    return;
                }
                EventParams params = new EventParams();
                params.put("Roomentrance", "");
                Tracker.INSTANCE.eventWithParams("", params);

                RoomEnterHelper enterHelper = new RoomEnterHelper(context);
                enterHelper.joinRoom(String.valueOf(roomModel.roomId), new RoomEnterHelper.EnterCallback() {
                    @Override
                    public void enter(String channelId) {
                        listener.enterRoom(String.valueOf(roomModel.roomId), channelId);
                    }
                });
            }
        });
        loadRoomList();
    }

    private void loadRoomList() {
        ApiClient.getInstance().getMineList()
                .subscribeOn(c.b.i.a_2.d())
                .observeOn(c.b.a.b.a_2.a())
                .subscribe(new BaseListResponseObserver<MineListModel>() {
                    @Override
                    protected void onSuccess(List<MineListModel> t) {
                        if (t != null && t.size() != 0) {
                            getViewBinding().emptyView.setVisibility(View.GONE);
                            adapter.c(t);
                        } else {
                            getViewBinding().emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                    }
                });
    }
}

/*
 * Lists the rooms returned by getMineList and enters a room when a row is tapped. initView first
 * fetches a listener module through ARouter and then builds the list, whose click handler hands
 * the room and its channel to that listener. The rooms are loaded once, when the list is set up.
 */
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
import cn.lansarex.commlib.ui.EnterRoomManager;
import cn.lansarex.minemodule.databinding.ActivityMineRoomListBinding;
import cn.lansarex.minemodule.views.adapters.MineRoomListAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 我的房间列表页面 VM
 */
public class MineRoomListVM extends BaseViewModel<ActivityMineRoomListBinding> {
    private BaseModuleListener listener;

    @Override
    public void initView() {
        super.initView();
        // This is obtained before setupRoomList so the click callback has a listener to forward
        // to; the route must resolve to a BaseModuleListener, or the cast fails.
        listener = (BaseModuleListener) ARouter.getInstance().build("/base/baseListenerModule").navigation();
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
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Reads the row straight from the adapter's data; a null row is ignored.
                MineListModel roomModel = (MineListModel) baseQuickAdapter.getData().get(position);
                if (roomModel == null) {
                    return;
                }
                // Entering is blocked while the routed call service reports a call in progress or
                // the match service reports matching.
                if (ARouter.getInstance().navigation(ICallService.class).isInCall()) {
                    return;
                }
                if (ARouter.getInstance().navigation(IMatchCallService.class).isMatching()) {
                    return;
                }
                EventParams params = new EventParams();
                // A tracking event carrying a Roomentrance parameter is recorded before entering.
                params.put("Roomentrance", "");
                Tracker.eventWithParams("", params);

                // EnterRoomManager returns a channel id through the callback, and only then are
                // the room id and that channel passed to the listener.
                EnterRoomManager enterHelper = new EnterRoomManager(context);
                enterHelper.enterRoom(String.valueOf(roomModel.roomId), new EnterRoomManager.EnterRoomCallBack() {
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
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<MineListModel>() {
                    @Override
                    protected void onSuccess(List<MineListModel> t) {
                        // A non-empty reply hides the empty view and replaces the rows; an empty
                        // or null reply shows the empty view and leaves the adapter as it is.
                        if (t != null && t.size() != 0) {
                            getViewBinding().emptyView.setVisibility(View.GONE);
                            adapter.setList(t);
                        } else {
                            getViewBinding().emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        // Errors are left to the base observer, and no view state changes here.
                        super.showMessage(code, msg);
                    }
                });
    }
}

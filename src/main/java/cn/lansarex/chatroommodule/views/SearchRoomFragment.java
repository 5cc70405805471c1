/*
 * Room search results page. initView binds RoomSearchVM to the layout and sets up its list, and
 * later result lists reach it through showRooms, which forwards them to the view model.
 */
package cn.lansarex.chatroommodule.views;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.RoomSearchVM;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;

import java.util.List;

/**
 * 房间搜索结果页。
 */
@CreateViewModel(RoomSearchVM.class)
public class SearchRoomFragment extends BaseFragment<RoomSearchVM> {

    @Override
    protected int getContentView() {
        return R.layout.fragment_room_search;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().setViewModel(getViewModel());
        // The list is set up after the binding has its view model, so the layout is wired before
        // any rows appear.
        getViewModel().initList();
    }

    /**
     * Results may come before the page has been shown; they are then dropped.
     */
    public void showRooms(List<ChatRoomModel> roomModels) {
        if (getViewModel() == null) return;
        getViewModel().showRooms(roomModels);
    }
}

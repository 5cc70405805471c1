/*
 * Hosts one recommended-room list, driven by RoomRecommendListVM, for a single group. newInstance
 * stores the group id in the arguments. initView reads the id back, binds the view model to its
 * layout, hides the title and starts the list with that group.
 */
package cn.lansarex.chatroommodule.views;

import android.os.Bundle;
import android.text.TextUtils;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.RoomRecommendListVM;

@CreateViewModel(RoomRecommendListVM.class)
public class RoomRecommendListFragment extends BaseFragment<RoomRecommendListVM> {

    private String mGroupId;

    /**
     * The group id travels as a String under "groupId" and is converted to an int only in
     * initView.
     */
    public static RoomRecommendListFragment newInstance(String groupId) {
        RoomRecommendListFragment fragment = new RoomRecommendListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_room_recommend_list;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            mGroupId = getArguments().getString("groupId");
        }
        getViewModel().getViewBinding().setRoomRecommendListVM(getViewModel());
        getViewModel().setShowTitle(false);
        // A missing or empty id starts the list with group 0. A non-numeric id makes
        // Integer.valueOf throw NumberFormatException.
        getViewModel().initViews(!TextUtils.isEmpty(mGroupId) ? Integer.valueOf(mGroupId) : 0);
    }

    public void refreshRecommendRooms() {
        // Lets a parent ask for a reload before the view model exists; the call is then dropped.
        if (getViewModel() == null) return;
        getViewModel().refreshRecommendRooms();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getViewModel().onDestroyView();
    }
}

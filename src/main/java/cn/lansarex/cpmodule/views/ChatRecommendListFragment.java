/*
 * Recommended-rooms page of a chat room's team tab, bound to ChatRecommendListVM, which receives
 * the group ID passed through the fragment arguments.
 */
package cn.lansarex.cpmodule.views;

import android.os.Bundle;
import android.text.TextUtils;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.cpmodule.R;
import cn.lansarex.cpmodule.viewModels.ChatRecommendListVM;

/**
 * 聊天室-组队-推荐
 */
@CreateViewModel(ChatRecommendListVM.class)
public class ChatRecommendListFragment extends BaseFragment<ChatRecommendListVM> {

    private String mGroupId;

    /**
     * The group ID travels as a string under the key groupId and is parsed only when the view is
     * built.
     */
    public static ChatRecommendListFragment newInstance(String groupId) {
        ChatRecommendListFragment fragment = new ChatRecommendListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_chat_room_recommend_list;
    }

    @Override
    protected void initView() {

        if (getArguments() != null) {
            mGroupId = getArguments().getString("groupId");
        }

        getViewModel().getViewBinding().setChatRecommendListVM(getViewModel());
        // A null or empty group ID becomes 0, and a non-numeric one makes Integer.valueOf throw
        // NumberFormatException.
        getViewModel().initViews(TextUtils.isEmpty(mGroupId) ? 0 : Integer.valueOf(mGroupId));
    }


    /**
     * CP市场刷新建组
     */
    public void refreshRecommendRooms() {
        // Calls made before the view model exists are ignored.
        if (getViewModel() == null) return;
        getViewModel().refreshRecommendRooms();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getViewModel().onDestroyView();
    }
}

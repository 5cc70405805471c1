/*
 * User search results page. initView binds UserSearchVM to the layout and prepares its list, and
 * results arrive through showUsers, which passes them on to the view model.
 */
package cn.lansarex.chatroommodule.views;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.UserSearchVM;
import cn.lansarex.commlib.model.chatRoom.UserSearchModel;

/**
 * 用户搜索结果页。
 */
@CreateViewModel(UserSearchVM.class)
public class SearchUserFragment extends BaseFragment<UserSearchVM> {

    @Override
    protected int getContentView() {
        return R.layout.fragment_user_search;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().setViewModel(getViewModel());
        // Runs after the binding gets its view model, so the list is ready before the first
        // results are shown.
        getViewModel().initList();
    }

    /**
     * Results may come before the page has been shown; they are then dropped.
     */
    public void showUsers(UserSearchModel data) {
        if (getViewModel() == null) return;
        getViewModel().showUsers(data);
    }
}

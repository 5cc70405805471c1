/*
 * Shows recommended rooms: initView binds the view model into its own data binding before
 * initViews, and refreshRecommendRooms lets the host reload the list.
 */
package cn.lansarex.chatroommodule.views;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.GuessLikeListVM;

@CreateViewModel(GuessLikeListVM.class)
public class GuessLikeListFragment extends BaseFragment<GuessLikeListVM> {

    public static GuessLikeListFragment newInstance() {
        return new GuessLikeListFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_guess_like_list;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().setGuessLikeListVM(getViewModel());
        getViewModel().initViews();
    }

    public void refreshRecommendRooms() {
        // A call made before the view model exists has no effect.
        if (getViewModel() == null) {
            return;
        }
        getViewModel().refreshRecommendRooms();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getViewModel().onDestroyView();
    }
}

/*
 * Tab fragment that hands its work to MineModuleVM and serves as IMainService.MainNavigator:
 * getFragment returns itself, and refresh reloads everything. Data reloads on resume while
 * visible, on being shown again, on any activity result, and on an external refresh call. onPause
 * reaches the view model before the base pause runs.
 */
package cn.lansarex.minemodule.views;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.baseproject.widget.bottomBar.BottomBarFragment;
import cn.lansarex.gates.main.IMainService;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.FragmentMineModuleBinding;
import cn.lansarex.minemodule.viewModels.MineModuleVM;

/**
 * 底部"我的"页
 */
@CreateViewModel(MineModuleVM.class)
public class MineModuleFragment extends BottomBarFragment<FragmentMineModuleBinding, MineModuleVM> implements IMainService.MainNavigator {

    public static MineModuleFragment newInstance() {
        return new MineModuleFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_mine_module;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().setModuleVm(getViewModel());
        getViewModel().bindFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload while hidden, because onHiddenChanged reloads when the tab is shown
        // again. Task tips only appear on resume, not on re-show.
        if (getViewModel() != null && !isHidden()) {
            getViewModel().refreshAll();
            getViewModel().showTaskTipsIfAny();
        }
    }

    @Override
    public void onPause() {
        if (getViewModel() != null) {
            getViewModel().onPause();
        }
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getViewModel() != null) {
            getViewModel().refreshAll();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200: 从个人主页返回，0: 从视频招呼设置返回
        if (getViewModel() != null) {
            // Neither the request code nor the result code is checked, so every returning result
            // reloads user info with false and the page counts, including cancelled ones.
            getViewModel().refreshUserInfo(false);
            getViewModel().loadPageInfoCount();
        }
    }

    @NonNull
    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void refresh() {
        if (getViewModel() != null) {
            getViewModel().refreshAll();
        }
    }
}

/*
 * Real-person verification screen. It binds RealMeAuthVM and gives the view model this activity as
 * its host. onActivityResult passes only results that match the view model's requestCode and carry
 * RESULT_OK on to onPhotoPicked, together with the returned intent.
 */
package cn.lansarex.minemodule.views;

import android.content.Intent;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.RealMeAuthVM;

/**
 * 真人认证
 */
@CreateViewModel(RealMeAuthVM.class)
public class RealMeAuthActivity extends BaseActivity<RealMeAuthVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_real_me_auth;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().topTitleLayout.setTitle(new TopTitleViewModel(this, "真人认证"));
        getViewModel().getViewBinding().setVm(getViewModel());
        // The host is handed over in initView, before any result can come back through
        // onActivityResult.
        getViewModel().setHostActivity(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == getViewModel().requestCode && resultCode == RESULT_OK) {
            getViewModel().onPhotoPicked(data);
        }
    }
}

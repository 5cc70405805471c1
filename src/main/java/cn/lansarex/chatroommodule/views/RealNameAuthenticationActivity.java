/*
 * Real-name verification screen. initView gives the shared top title layout a title built from
 * this activity and a string resource, then binds RealNameAuthenticationVM as the layout's
 * viewModel. initData is empty.
 */
package cn.lansarex.chatroommodule.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.RealNameAuthenticationVM;

/**
 * 实名认证：创建房间前要求实名（错误码 11430）。
 */
@CreateViewModel(RealNameAuthenticationVM.class)
public class RealNameAuthenticationActivity extends BaseActivity<RealNameAuthenticationVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    protected void initView() {
        // The title model takes this activity as well as the title text.
        getViewModel().getViewBinding().topTitleLayout.setTitle(new TopTitleViewModel(this, R.string.extras_real_name_title));
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {

    }
}

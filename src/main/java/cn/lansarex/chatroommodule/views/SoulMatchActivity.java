/*
 * Shows the soul match screen: it names its layout and, in initView, sets the top title from a
 * string resource and passes the view model into its own binding so the layout's expressions can
 * call it. The view model class comes from the CreateViewModel annotation.
 */
package cn.lansarex.chatroommodule.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.SoulMatchVM;

/**
 * 灵魂匹配。
 */
@CreateViewModel(SoulMatchVM.class)
public class SoulMatchActivity extends BaseActivity<SoulMatchVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_soul_match;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().topTitleLayout.setTitle(new TopTitleViewModel(this, R.string.extras_soul_match_title));
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {

    }
}

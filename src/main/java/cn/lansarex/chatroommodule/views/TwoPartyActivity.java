/*
 * Hosts the two-person matching screen: it names its layout and, in initView, passes the view
 * model into its binding's vm variable so the layout can call it.
 */
package cn.lansarex.chatroommodule.views;

import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.TwoPartyVM;

/**
 * 语音树洞：两人匹配。
 */
@CreateViewModel(TwoPartyVM.class)
public class TwoPartyActivity extends BaseActivity<TwoPartyVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_two_party;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().setVm(getViewModel());
    }

    @Override
    protected void initData() {

    }
}

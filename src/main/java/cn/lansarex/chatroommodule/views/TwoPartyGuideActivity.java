/*
 * Shows the guide page that comes before two-person matching: it names its layout and, in
 * initView, puts the view model into the binding's vm variable so the layout's controls call it
 * directly.
 */
package cn.lansarex.chatroommodule.views;

import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.TwoPartyGuideVM;

/**
 * 语音树洞引导页，确认后进入匹配。
 */
@CreateViewModel(TwoPartyGuideVM.class)
public class TwoPartyGuideActivity extends BaseActivity<TwoPartyGuideVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_two_party_guide;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().setVm(getViewModel());
    }

    @Override
    protected void initData() {

    }
}

/*
 * Screen for posting a dynamic. The title bar's end text is the publish label from resources. Its
 * click handler forwards the clicked view to the view model's onSendClick. The title is set on the
 * included title layout before the view model is bound to the page.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.SendDynamicVM;

/**
 * 发布动态
 */
@CreateViewModel(SendDynamicVM.class)
public class PublishDynamicActivity extends BaseActivity<SendDynamicVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_send_dynamic;
    }

    @Override
    protected void initView() {
        TopTitleViewModel titleModel = new TopTitleViewModel(this, "发布动态", null, v -> getViewModel().onSendClick(v));
        titleModel.endText.set(getString(R.string.mine_publish));
        getViewModel().getViewBinding().topTitleLayout.setTitle(titleModel);
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {
    }
}

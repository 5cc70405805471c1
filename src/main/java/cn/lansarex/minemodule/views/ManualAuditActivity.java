/*
 * Shows the manual verification result. It titles the screen, binds ManualAuditVM to the layout,
 * and then calls refreshStatus once the binding is in place. There is no start helper, so callers
 * launch it with their own intent.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.ManualAuditVM;

/**
 * 人工认证提交结果
 */
@CreateViewModel(ManualAuditVM.class)
public class ManualAuditActivity extends BaseActivity<ManualAuditVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_manual_audit;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().titleLayout.setTitle(new TopTitleViewModel(this, "人工认证"));
        getViewModel().getViewBinding().setViewModel(getViewModel());
        getViewModel().refreshStatus();
    }

    @Override
    protected void initData() {
    }
}

/*
 * Screen listing visitors to the user's profile. It titles the page, binds VisitListVM to the
 * layout as vm and does nothing in initData.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.VisitListVM;

/**
 * 谁看过我
 */
@CreateViewModel(VisitListVM.class)
public class VisitListActivity extends BaseActivity<VisitListVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_visit_list;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().titleLayout.setTitle(new TopTitleViewModel(this, "谁看过我"));
        getViewModel().getViewBinding().setVm(getViewModel());
    }

    @Override
    protected void initData() {
    }
}

/*
 * Shows a screen built from the activity_company_desc layout, puts a fixed title string on the
 * included title bar, and hands the screen's own view model to the layout binding.
 */
package cn.lansarex.baseproject.base.views;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.base.viewModels.CompanyDescVM;
import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.proxy.CreateViewModel;

@CreateViewModel(CompanyDescVM.class)
public class CompanyDescActivity extends BaseActivity<CompanyDescVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_company_desc;
    }

    @Override
    protected void initView() {
        // The title model is created with this activity and the fixed text, then given to the
        // included title bar's binding.
        TopTitleViewModel model = new TopTitleViewModel(this, "陪伴值和关系等级");
        getViewModel().getViewBinding().titleLayout.setTitle(model);
        // The binding's setter only stores this reference, so setting it does not by itself
        // schedule a binding pass.
        getViewModel().getViewBinding().setCompanyDescVM(getViewModel());
    }

    @Override
    protected void initData() {

    }
}

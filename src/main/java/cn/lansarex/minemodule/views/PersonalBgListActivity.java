/*
 * Profile background picker. Its title bar gets a save label from resources and an enabled end
 * action. The click handler given to the title model calls confirmSelection on the view model. The
 * title model is attached to the included title layout first, and then the view model is bound to
 * the page.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.PersonalBgListVM;

/**
 * 个人主页背景
 */
@CreateViewModel(PersonalBgListVM.class)
public class PersonalBgListActivity extends BaseActivity<PersonalBgListVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_bg_list;
    }

    @Override
    protected void initView() {
        TopTitleViewModel titleModel = new TopTitleViewModel(this, "主页背景", null, v -> getViewModel().confirmSelection());
        titleModel.endText.set(getString(R.string.mine_save));
        titleModel.endEnable.set(true);
        getViewModel().getViewBinding().topTitleLayout.setTitle(titleModel);
        getViewModel().getViewBinding().setVm(getViewModel());
    }

    @Override
    protected void initData() {
    }
}

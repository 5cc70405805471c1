/*
 * Edits the company field. The screen is launched through start with no extras, so the value it
 * shows can only come from EditCompanyVM. The title bar's end slot becomes an enabled save label,
 * and tapping it calls saveCompany on the view model.
 */
package cn.lansarex.minemodule.views;

import android.content.Context;
import android.content.Intent;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.EditCompanyVM;

/**
 * 编辑公司
 */
@CreateViewModel(EditCompanyVM.class)
public class EditCompanyActivity extends BaseActivity<EditCompanyVM> {

    public static void start(Context context) {
        Intent intent = new Intent(context, EditCompanyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_company;
    }

    @Override
    protected void initView() {
        // The third argument is null and the fourth is the save handler. The next two lines give
        // that end slot its save text and enable it, and without them it would have no visible
        // save action.
        TopTitleViewModel titleModel = new TopTitleViewModel(this, "公司", null, v -> getViewModel().saveCompany());
        titleModel.endText.set(getString(R.string.mine_save));
        titleModel.endEnable.set(true);
        getViewModel().getViewBinding().topTitleLayout.setTitle(titleModel);
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {
    }
}

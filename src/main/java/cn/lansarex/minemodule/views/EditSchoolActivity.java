/*
 * Edits the school. The screen is launched through start with no extras. The title bar's end slot
 * is an enabled save label that calls onSaveClick on EditSchoolVM. After binding that view model
 * to the layout, it calls initSchoolInput to set up the input.
 */
package cn.lansarex.minemodule.views;

import android.content.Context;
import android.content.Intent;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.EditSchoolVM;

/**
 * 编辑学校
 */
@CreateViewModel(EditSchoolVM.class)
public class EditSchoolActivity extends BaseActivity<EditSchoolVM> {

    public static void start(Context context) {
        Intent intent = new Intent(context, EditSchoolActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_school;
    }

    @Override
    protected void initView() {
        TopTitleViewModel titleModel = new TopTitleViewModel(this, "学校", null, v -> getViewModel().onSaveClick());
        titleModel.endText.set(getString(R.string.mine_save));
        titleModel.endEnable.set(true);
        getViewModel().getViewBinding().topTitle.setTitle(titleModel);
        getViewModel().getViewBinding().setViewModel(getViewModel());
        // Runs only after setViewModel, so the input it prepares sits on a layout that is already
        // bound.
        getViewModel().initSchoolInput();
    }

    @Override
    protected void initData() {
    }
}

/*
 * Edits the profile. The screen is launched by start with no extras. Unlike the other editors, it
 * does not bind its view model to the layout. Instead it hands the activity itself to
 * EditInformationVM through setActivity, so that view model can reach the activity directly.
 */
package cn.lansarex.minemodule.views;

import android.content.Context;
import android.content.Intent;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.EditInformationVM;

/**
 * 编辑资料
 */
@CreateViewModel(EditInformationVM.class)
public class EditInformationActivity extends BaseActivity<EditInformationVM> {

    public static void start(Context context) {
        Intent intent = new Intent(context, EditInformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_information;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().topTitleLayout.setTitle(new TopTitleViewModel(this, "编辑资料"));
        getViewModel().setActivity(this);
    }

    @Override
    protected void initData() {
    }
}

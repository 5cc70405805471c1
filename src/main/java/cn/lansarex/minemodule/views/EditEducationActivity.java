/*
 * Lets the user pick their education. The screen is launched by start with no extras. Unlike the
 * company and nickname editors, it sets a plain title with no save label, so any saving has to
 * come from EditEducationVM, which is bound to the layout as its view model.
 */
package cn.lansarex.minemodule.views;

import android.content.Context;
import android.content.Intent;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.EditEducationVM;

/**
 * 编辑学历
 */
@CreateViewModel(EditEducationVM.class)
public class EditEducationActivity extends BaseActivity<EditEducationVM> {

    public static void start(Context context) {
        Intent intent = new Intent(context, EditEducationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_education;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().topTitleLayout.setTitle(new TopTitleViewModel(this, "学历"));
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {
    }
}

/*
 * Edits one profile choice. The screen is launched through start with no extras. It shows a plain
 * title without a save label and binds EditLoveGoalVM to the layout, so the selection and any
 * saving run through that view model and the layout's bindings.
 */
package cn.lansarex.minemodule.views;

import android.content.Context;
import android.content.Intent;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.EditLoveGoalVM;

/**
 * 编辑交友目的
 */
@CreateViewModel(EditLoveGoalVM.class)
public class EditLoveGoalActivity extends BaseActivity<EditLoveGoalVM> {

    public static void start(Context context) {
        Intent intent = new Intent(context, EditLoveGoalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_love_goal;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().topTitleLayout.setTitle(new TopTitleViewModel(this, "交友目的"));
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {
    }
}

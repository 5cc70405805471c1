/*
 * Edits gender. The screen is launched through start with no extras. It sets a plain title bar
 * with no save action and binds EditGenderVM to the layout, so whatever the screen does beyond the
 * title is driven through that view model and the layout's bindings.
 */
package cn.lansarex.minemodule.views;

import android.content.Context;
import android.content.Intent;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.EditGenderVM;

/**
 * 编辑性别
 */
@CreateViewModel(EditGenderVM.class)
public class EditGenderActivity extends BaseActivity<EditGenderVM> {

    public static void start(Context context) {
        Intent intent = new Intent(context, EditGenderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_gender;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().topTitleLayout.setTitle(new TopTitleViewModel(this, "性别"));
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {
    }
}

/*
 * Edits the occupation. The screen is launched through start with no extras, so the value it shows
 * can only come from EditOccupationVM. The title bar's end slot becomes an enabled save label that
 * calls saveOccupation, and the view model is bound to the layout.
 */
package cn.lansarex.minemodule.views;

import android.content.Context;
import android.content.Intent;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.EditOccupationVM;

/**
 * 编辑职业
 */
@CreateViewModel(EditOccupationVM.class)
public class EditOccupationActivity extends BaseActivity<EditOccupationVM> {

    public static void start(Context context) {
        Intent intent = new Intent(context, EditOccupationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_occupation;
    }

    @Override
    protected void initView() {
        // The null third argument leaves the start action unset here. The fourth argument is the
        // save handler that the next two lines turn into a visible, enabled save label.
        TopTitleViewModel titleModel = new TopTitleViewModel(this, "职业", null, v -> getViewModel().saveOccupation());
        titleModel.endText.set(getString(R.string.mine_save));
        titleModel.endEnable.set(true);
        getViewModel().getViewBinding().topTitle.setTitle(titleModel);
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {
    }
}

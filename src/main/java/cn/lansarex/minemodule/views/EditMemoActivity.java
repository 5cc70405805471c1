/*
 * Text editor backed by EditMemoVM and launched by start with no extras. The title bar's end slot
 * becomes an enabled save label whose tap calls saveMemo on the view model, which is also bound to
 * the layout.
 */
package cn.lansarex.minemodule.views;

import android.content.Context;
import android.content.Intent;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.EditMemoVM;

/**
 * 编辑交友宣言
 */
@CreateViewModel(EditMemoVM.class)
public class EditMemoActivity extends BaseActivity<EditMemoVM> {

    public static void start(Context context) {
        Intent intent = new Intent(context, EditMemoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        // The layout is activity_introduction rather than a memo-named file. The titleLayout field
        // used in initView has to exist in this layout's binding.
        return R.layout.activity_introduction;
    }

    @Override
    protected void initView() {
        TopTitleViewModel titleModel = new TopTitleViewModel(this, "交友宣言", null, v -> getViewModel().saveMemo());
        titleModel.endText.set(getString(R.string.mine_save));
        titleModel.endEnable.set(true);
        getViewModel().getViewBinding().titleLayout.setTitle(titleModel);
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {
    }
}

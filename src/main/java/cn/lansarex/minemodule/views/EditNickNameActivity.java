/*
 * Edits the nickname. The screen is launched by start with no extras, so the current value has to
 * come from EditNickNameVM. The title bar's end slot is an enabled save label that calls
 * saveNickName, and the view model is bound to the layout for input.
 */
package cn.lansarex.minemodule.views;

import android.content.Context;
import android.content.Intent;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.EditNickNameVM;

/**
 * 编辑昵称
 */
@CreateViewModel(EditNickNameVM.class)
public class EditNickNameActivity extends BaseActivity<EditNickNameVM> {

    public static void start(Context context) {
        Intent intent = new Intent(context, EditNickNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_nickname;
    }

    @Override
    protected void initView() {
        TopTitleViewModel titleModel = new TopTitleViewModel(this, "昵称", null, v -> getViewModel().saveNickName());
        titleModel.endText.set(getString(R.string.mine_save));
        titleModel.endEnable.set(true);
        // This layout names its title include topTitle, whereas the company and greeting editors
        // use topTitleLayout. Renaming it in the layout means changing this line.
        getViewModel().getViewBinding().topTitle.setTitle(titleModel);
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {
    }
}

/*
 * Edits one custom greeting. There is no start helper, so the caller builds the launch intent
 * itself. The title bar's end slot is set up as an enabled save label whose tap calls saveSayHi on
 * EditCustomSayHiVM, which also backs the layout.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.EditCustomSayHiVM;

/**
 * 编辑自定义招呼
 */
@CreateViewModel(EditCustomSayHiVM.class)
public class EditCustomSayHiActivity extends BaseActivity<EditCustomSayHiVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_custom_say_hi;
    }

    @Override
    protected void initView() {
        TopTitleViewModel titleModel = new TopTitleViewModel(this, "自定义招呼", null, v -> getViewModel().saveSayHi());
        titleModel.endText.set(getString(R.string.mine_save));
        titleModel.endEnable.set(true);
        getViewModel().getViewBinding().topTitleLayout.setTitle(titleModel);
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {
    }
}

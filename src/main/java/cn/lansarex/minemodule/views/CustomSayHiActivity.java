/*
 * Shows the custom greeting list screen: this class sets only the title bar, and the list comes
 * from CustomSayHiVM. Its one piece of logic reloads that list after an edit screen returns.
 */
package cn.lansarex.minemodule.views;

import android.content.Intent;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.CustomSayHiVM;

/**
 * 自定义招呼
 */
@CreateViewModel(CustomSayHiVM.class)
public class CustomSayHiActivity extends BaseActivity<CustomSayHiVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_custom_say_hi;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().topTitleLayout.setTitle(new TopTitleViewModel(this, "自定义招呼"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the result answers the view model's REQUEST_EDIT request and
        // reports RESULT_OK. A cancelled edit, or a result for any other request code, leaves the
        // shown list as it was.
        if (requestCode == CustomSayHiVM.REQUEST_EDIT && resultCode == RESULT_OK) {
            getViewModel().loadSayHiList();
        }
    }
}

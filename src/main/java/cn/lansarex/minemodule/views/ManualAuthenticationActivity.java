/*
 * Photo upload screen for manual verification. After titling the screen and binding
 * ManualAuthenticationVM, it calls initInput. Results from screens it started are forwarded to the
 * view model for request code 1.
 */
package cn.lansarex.minemodule.views;

import android.content.Intent;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.ManualAuthenticationVM;

/**
 * 人工认证：上传本人照片和证件照
 */
@CreateViewModel(ManualAuthenticationVM.class)
public class ManualAuthenticationActivity extends BaseActivity<ManualAuthenticationVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_manual_authentication;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().titleBinding.setTitle(new TopTitleViewModel(this, "人工认证"));
        getViewModel().getViewBinding().setViewModel(getViewModel());
        getViewModel().initInput();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1: 拍照页返回
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getViewModel().onImagePicked(data);
        }
    }
}

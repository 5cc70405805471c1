/*
 * Hosts CameraVM on activity_camera and only binds it to the layout's viewModel variable; this
 * class sets no title and loads no data.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.CameraVM;

/**
 * 拍照
 */
@CreateViewModel(CameraVM.class)
public class CameraActivity extends BaseActivity<CameraVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {
    }
}

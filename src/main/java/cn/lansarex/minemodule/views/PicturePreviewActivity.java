/*
 * Full-size picture preview screen. It only binds PicturePreviewVM to the layout as viewModel and
 * leaves initData empty.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.PicturePreviewVM;

/**
 * 大图预览
 */
@CreateViewModel(PicturePreviewVM.class)
public class PicturePreviewActivity extends BaseActivity<PicturePreviewVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_picture_preview;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {
    }
}

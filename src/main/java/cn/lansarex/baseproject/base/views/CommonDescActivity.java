/*
 * Shared screen that shows one image with a title bar, reading the "title" and "imageUrl" intent
 * extras in initView and passing the URL to its view model; it has no data loading and uses dark
 * status-bar text.
 */
package cn.lansarex.baseproject.base.views;

import android.text.TextUtils;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.viewmodel.BindViewModel;
import cn.lansarex.baseproject.base.viewModels.CommonDescVM;
import cn.lansarex.baseproject.base.viewModels.BaseViewModel2;

/**
 * 图片详情（公用）
 */
@BindViewModel(viewModelClass = CommonDescVM.class)
public class CommonDescActivity extends BaseActivity<CommonDescVM> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_desc;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        String imageUrl = getIntent().getStringExtra("imageUrl");
        // A null or empty title extra falls back to the fixed placeholder text; a null imageUrl is
        // passed on to setImageUrl unchanged.
        BaseViewModel2 topTitleVM = new BaseViewModel2(this, TextUtils.isEmpty(title) ? "无标题" : title);
        getViewModel().getViewBinding().topTitleLayout.setViewModel(topTitleVM);
        getViewModel().getViewBinding().setViewModel(getViewModel());
        getViewModel().setImageUrl(imageUrl);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }

}

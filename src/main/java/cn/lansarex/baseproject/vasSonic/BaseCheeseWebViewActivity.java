package cn.lansarex.baseproject.vasSonic;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;

/**
 * 网页页面基类，页面布局和 ViewModel 由子类给出
 */
public class BaseCheeseWebViewActivity<V extends BaseViewModel> extends BaseActivity<V> {

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    /**
     * 是否显示标题栏；布局自带标题栏的页面返回 false
     */
    protected boolean isShowTopTitle() {
        return true;
    }
}

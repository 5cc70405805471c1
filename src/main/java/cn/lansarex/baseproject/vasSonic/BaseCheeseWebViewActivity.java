/*
 * initView only loads the page: a missing or empty "h5_url" leaves the webview blank, and initData
 * has nothing to do.
 */
package cn.lansarex.baseproject.vasSonic;

import android.text.TextUtils;
import android.webkit.WebView;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;

/**
 * 网页页面基类，页面布局和 ViewModel 由子类给出；调用方在 "h5_url" 中给出的网页载入布局的 webview
 */
public class BaseCheeseWebViewActivity<V extends BaseViewModel> extends BaseActivity<V> {

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("h5_url");
        // The subclass layout must contain a WebView with id webview, or this cast or call fails.
        if (!TextUtils.isEmpty(url)) {
            ((WebView) findViewById(R.id.webview)).loadUrl(url);
        }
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

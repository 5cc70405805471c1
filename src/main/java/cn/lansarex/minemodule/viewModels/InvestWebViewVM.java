/*
 * Shows a recharge or exchange page in a WebView inside InvestWebViewActivity, whose intent
 * supplies the address. A custom WebViewClient sends WeChat-pay, Alipay and other app-scheme links
 * to outside apps and keeps ordinary links in the same WebView. Launching WeChat sets isStartWx,
 * which onPause consumes.
 */
package cn.lansarex.minemodule.viewModels;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.commlib.utils.AppInstallUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityInvestWebViewBinding;
import cn.lansarex.minemodule.views.InvestWebViewActivity;

public class InvestWebViewVM extends BaseViewModel<ActivityInvestWebViewBinding> {
    @Override
    public void initView() {
        super.initView();
        // The context is taken to be InvestWebViewActivity; a null or empty "url" extra leaves the
        // title unset and loads nothing.
        String url = ((InvestWebViewActivity)context).getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) return;
        String title = "";
        // The exchange check runs first, so a URL containing both words gets the exchange title,
        // and one containing neither gets an empty title.
        if (url.contains("exchange")) {
            title = context.getResources().getString(R.string.diamond_exchange_cheese);
        } else if (url.contains("recharge")) {
            title = context.getResources().getString(R.string.invest);
        }
        TopTitleViewModel topTitle = new TopTitleViewModel((InvestWebViewActivity)context, title);
        getViewBinding().titleLayout.setTitle(topTitle);
        loadWebData(url);
    }

    private void loadWebData(String url) {
        getViewBinding().webview.setListener(moduleListener);
        getViewBinding().webview.loadUrl(url);
        // 设置背景色透明
        getViewBinding().webview.setBackgroundColor(0);
        getViewBinding().webview.setWebViewClient(new WebViewClient() {
            // Every branch returns true, so the WebView never follows a link by itself; even
            // ordinary links are reloaded explicitly.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //处理微信支付
                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        // Without WeChat installed the link is dropped with a toast; an exception
                        // during the launch is ignored and leaves isStartWx false.
                        if (!AppInstallUtils.isWeixinAvilible(context)) {
                            ToastUtils.showToast("请安装微信");
                            return true;
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        context.startActivity(intent);
                        // The next pause steps the page back one entry, then clears this flag.
                        isStartWx = true;
                    } catch (Exception e) {
                    }
                    return true;
                } else if (url.startsWith("alipays://platformapi/startApp?")) {
                    // Alipay is not checked beforehand; any exception from the launch, such as no
                    // app handling the link, is reported as Alipay missing.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.showToast("请安装支付宝");
                    }
                    return true;
                } else if (getViewBinding().webview.parseScheme(url)) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        // Clearing the component and selector leaves the parsed intent to be
                        // resolved by its action, data and categories alone, ignoring any explicit
                        // target named in the URI.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other link loads in this same WebView.
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    private boolean isStartWx;

    /**
     * Back closes the activity directly instead of stepping back through the web history.
     */
    public void onBackPressed() {
        back();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isStartWx) {
            // With no history to return to, nothing is undone, but the flag is still cleared.
            if (getViewBinding().webview.canGoBack()) {
                getViewBinding().webview.goBack();
            }
            isStartWx = false;
        }
    }

    private void back() {
        ((InvestWebViewActivity)context).finish();
    }

}

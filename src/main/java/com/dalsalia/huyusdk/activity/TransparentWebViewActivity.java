/*
 * Loads a URL in a WebView that is never attached to a layout, hands the first non-web link or
 * download to the system with ACTION_VIEW, and then finishes. openWebviewActivity passes the URL
 * as an extra. Navigations to http and https stay inside the WebView, while any other scheme or a
 * download goes to openOutside.
 */
package com.dalsalia.huyusdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 不显示界面的网页：在后台加载下载地址，遇到下载或应用跳转时交给系统处理后关闭。
 */
public class TransparentWebViewActivity extends Activity {

    private static final String EXTRA_URL = "url";

    private WebView mWebView;

    public static void openWebviewActivity(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, TransparentWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String scheme = request.getUrl().getScheme();
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    // Returning false lets the WebView load http and https pages itself, such as
                    // redirects on the way to a download.
                    return false;
                }
                openOutside(request.getUrl());
                return true;
            }
        });
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                openOutside(Uri.parse(url)));
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            mWebView.loadUrl(url);
        } else {
            // With no URL there is nothing to load, so the activity closes at once.
            finish();
        }
    }

    private void openOutside(Uri uri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // finish runs even when no app can handle the intent, so this invisible page never stays
        // open.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}

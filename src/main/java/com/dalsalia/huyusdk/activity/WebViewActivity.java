/*
 * Shows a URL in a WebView with a back button. Navigations to http and https stay in the WebView,
 * and any other scheme is handed to the system. Downloads are opened with ACTION_VIEW while the
 * page stays open, and back steps through the WebView history before the activity closes.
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

import com.dalsalia.huyusdk.R;

/**
 * 打开广告落地页。非 http(s) 的跳转交给系统处理（拉起对应应用）。
 */
public class WebViewActivity extends Activity {

    private static final String EXTRA_URL = "url";

    private WebView mWebView;

    public static void openWebviewActivity(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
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
        setContentView(R.layout.hys_activity_webview);
        findViewById(R.id.hys_webview_back).setOnClickListener(v -> finish());
        mWebView = findViewById(R.id.hys_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // openOutside returns false for http and https so the WebView loads them, and true
                // for other schemes after trying to open them in another app.
                return openOutside(request.getUrl());
            }
        });
        // Unlike TransparentWebViewActivity, a download here leaves the page open.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing URL leaves a blank page instead of finishing the activity.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Returns false for http and https so the WebView loads them itself; any other scheme is sent
     * to the system and true is returned.
     */
    private boolean openOutside(Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            // When no app handles the scheme, the exception is only printed and true is still
            // returned, so the WebView does not try to load the link.
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page in the WebView's history while one exists, and closes the
        // activity only from the first page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}

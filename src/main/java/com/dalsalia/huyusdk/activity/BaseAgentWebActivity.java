/*
 * Base activity for pages that show a web page through AgentWeb. Subclasses must supply the parent
 * layout and the URL, and every other hook returns -1 or null unless a subclass overrides it.
 * mAgentWeb is not assigned in this class; once a subclass sets it, back presses are offered to it
 * first.
 */
package com.dalsalia.huyusdk.activity;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 用 AgentWeb 显示网页的页面基类。子类给出网页的父布局与地址，其余配置返回 null 时用 AgentWeb 的默认值。
 */
public abstract class BaseAgentWebActivity extends AppCompatActivity {

    protected AgentWeb mAgentWeb;

    protected abstract ViewGroup getAgentWebParent();

    protected abstract String getUrl();

    /**
     * 进度条颜色，-1 为默认
     */
    protected int getIndicatorColor() {
        return -1;
    }

    /**
     * 进度条高度，dp，-1 为默认
     */
    protected int getIndicatorHeight() {
        return -1;
    }

    protected WebViewClient getWebViewClient() {
        return null;
    }

    protected WebView getWebView() {
        return null;
    }

    protected PermissionInterceptor getPermissionInterceptor() {
        return null;
    }

    protected IWebLayout getWebLayout() {
        return null;
    }

    protected AgentWebUIControllerImplBase getAgentWebUIController() {
        return null;
    }

    protected IAgentWebSettings getAgentWebSettings() {
        return null;
    }

    protected DefaultWebClient.OpenOtherPageWays getOpenOtherAppWay() {
        return null;
    }

    protected MiddlewareWebChromeBase getMiddleWareWebChrome() {
        return null;
    }

    protected MiddlewareWebClientBase getMiddleWareWebClient() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // When back() returns true, AgentWeb has handled the press and the activity stays open;
        // otherwise, or when mAgentWeb is null, the normal back behaviour applies.
        if (mAgentWeb != null && mAgentWeb.back()) {
            return;
        }
        super.onBackPressed();
    }
}

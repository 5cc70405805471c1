/*
 * Hosts a full-screen AgentWeb page whose URL, title, title-bar mode and bar colour come from the
 * launching Intent, and exposes JavaScript bridges to that page. Page script calls getHttpLahuo()
 * on the "xianlaiad" object to fetch a link list over HTTP; links no installed app can open are
 * dropped, the rest are kept in the static mBeans and returned as JSON. getHttpLahuo(url, index)
 * opens one of those stored links and records the index and click time in statics. On the next
 * onResume the elapsed time is checked against that entry's trial_time to decide whether to call
 * the page's getHttpLahuoback; lingqu sends a signed request and calls lingquback on success, and
 * "close" finishes the activity.
 */
package com.dalsalia.huyusdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.download.DownloadingService;
import com.tencent.smtt.sdk.WebChromeClient;
import com.dalsalia.huyusdk.R;
import com.dalsalia.huyusdk.bean.LahuoBean;
import com.dalsalia.huyusdk.bean.LahuoOutResult;
import com.dalsalia.huyusdk.bean.LingquResult;
import com.dalsalia.huyusdk.core.HttpRetrofit;
import com.dalsalia.huyusdk.core.HttpUrlManager;
import com.dalsalia.huyusdk.utils.AndroidUtils;
import com.dalsalia.huyusdk.utils.Md5Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class HuDongAdActivity extends BaseAgentWebActivity implements View.OnClickListener {

    /**
     * Static, so it outlives a single bridge call; written by getHttpLahuo() and read by
     * isLahuoLink and onResume.
     */
    public static ArrayList<LahuoBean> mBeans;
    /**
     * Stays -1 until a link is opened, after which it holds the page-supplied index into mBeans.
     */
    public static int mIndex = -1;

    private String mAdUrl;
    private String mTitle;
    private String mColor;
    private TextView mTitleTextView;
    private ImageView mBackImageView;
    private RelativeLayout mBackLayout;
    private RelativeLayout mTitleLayout;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start the target even when the given context is not an
     * Activity.
     */
    public static void openApp(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns true when at least one activity resolves the intent, i.e. an installed app can
     * handle the link.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent, 0);
        return list.size() > 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hys_activity_ad);
        mTitleLayout = findViewById(R.id.titlelayout);
        mBackLayout = findViewById(R.id.ad_back_image_layout);
        mBackLayout.setOnClickListener(this);
        mTitleTextView = findViewById(R.id.ad_title_text);
        mBackImageView = findViewById(R.id.ad_back_image);

        Intent intent = getIntent();
        mAdUrl = intent.getStringExtra("ad_url");
        mTitle = intent.getStringExtra("ad_title");
        // Mode 1, also the default when the extra is absent, shows the title bar; any other value
        // hides it.
        mMode = intent.getIntExtra("ad_mode", 1);
        mColor = intent.getStringExtra("ad_color");
        if (mMode == 1) {
            mTitleLayout.setVisibility(View.VISIBLE);
        } else {
            mTitleLayout.setVisibility(View.GONE);
        }
        // A non-blank colour must be a string Color.parseColor accepts, such as "#3366cc"; it
        // tints the bar and pairs it with the white back icon, otherwise the black icon is used.
        if (!TextUtils.isEmpty(mColor) && !mColor.trim().equals("")) {
            mTitleLayout.setBackgroundColor(Color.parseColor(mColor));
            mBackImageView.setImageResource(R.drawable.hys_white_back);
        } else {
            mBackImageView.setImageResource(R.drawable.hys_black_back);
        }

        // Loading starts at go(getUrl()), i.e. mAdUrl, with the remaining pieces supplied by the
        // base class hooks.
        mAgentWeb = AgentWeb
                .with(this)
                .setAgentWebParent(getAgentWebParent(), new ViewGroup.LayoutParams(-1, -1))
                .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())
                .setWebViewClient(getWebViewClient())
                .setWebChromeClient(mWebChromeClient)
                .setWebView(getWebView())
                .addJavascriptInterface("close", new HuDongJavaScriptInterface(this))
                .setPermissionInterceptor(getPermissionInterceptor())
                .setWebLayout(getWebLayout())
                .setAgentWebUIController(getAgentWebUIController())
                .setAgentWebWebSettings(getAgentWebSettings())
                .interceptUnkownUrl()
                .setOpenOtherPageWays(getOpenOtherAppWay())
                .useMiddlewareWebChrome(getMiddleWareWebChrome())
                .useMiddlewareWebClient(getMiddleWareWebClient())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(getUrl());

        mAgentWeb.getJsInterfaceHolder().addJavaObject("xianlaiad", new HuDongAdActivity.AndroidInterface(this.mAgentWeb, this));
    }

    private class AndroidInterface {
        private AgentWeb mAgentWeb;
        private Context mContext;

        public AndroidInterface(AgentWeb agentWeb, Context context) {
            this.mAgentWeb = agentWeb;
            this.mContext = context;
        }

        @JavascriptInterface
        public void getHttpLahuo(String url, int index) {
            System.out.println("dbg getHttpLahuo 2");
            if (!isLahuoLink(url)) {
                return;
            }
            openApp(url,mContext);
            mIndex = index;
            mClickTime = System.currentTimeMillis();
        }

        /**
         * Needs an exact string match with a stored link; false when nothing has been fetched yet.
         */
        private boolean isLahuoLink(String url) {
            ArrayList<LahuoBean> beans = mBeans;
            if (url == null || beans == null) {
                return false;
            }
            for (LahuoBean bean : beans) {
                if (bean != null && url.equals(bean.link)) {
                    return true;
                }
            }
            return false;
        }

        @JavascriptInterface
        public void lingqu(String bean){
            try {
                // The sign is the MD5 of user id, app id and appkey concatenated in that order.
                String sign = Md5Utils.string2MD5(AndroidUtils.gameUserId + AndroidUtils.gameAppId + AndroidUtils.appkey);
                // execute() runs the request synchronously on the bridge's calling thread; any
                // exception is swallowed, so on failure the page simply gets no lingquback.
                Response<LingquResult> response = HttpRetrofit
                        .RetrofitHolder
                        .getApiManager()
                        .lingqu(HttpUrlManager.getLingquUrl(),sign,bean).execute();
                if (response != null && response.isSuccessful() && response.body() != null && response.body().result == 0){
                    mAgentWeb.getJsAccessEntrace().quickCallJs("lingquback");
                }
            }catch (Exception e){
            }
        }

        @JavascriptInterface
        public String getHttpLahuo() {
            try {
                System.out.println("dbg getHttpLahuo 1");
                Response<LahuoOutResult> response = HttpRetrofit
                        .RetrofitHolder
                        .getApiManager()
                        .getLahuo(HttpUrlManager.getLahuoUrl()).execute();
                if (response.isSuccessful()) {
                    LahuoOutResult lahuoOutResult = response.body();
                    if (lahuoOutResult == null || lahuoOutResult.data == null)
                        return "";

                    ArrayList<LahuoBean> lahuoBeans = lahuoOutResult.data.list;
                    // 移除本机无法打开的链接
                    if (lahuoBeans != null && lahuoBeans.size() != 0) {
                        // Walking backwards keeps remove(i) from shifting entries not yet visited:
                        // with three links, removing index 2 and then 0 still visits index 1.
                        for (int i = lahuoBeans.size() - 1; i >= 0; i--) {
                            LahuoBean lahuoBean = lahuoBeans.get(i);
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(lahuoBean.link));
                            if (!isIntentAvailable(mContext, intent)) {
                                lahuoBeans.remove(i);
                            }
                        }
                    }
                    // Stores the filtered list itself, so later clicks can only match links this
                    // device can open.
                    mBeans = lahuoOutResult.data.list;
                    if (lahuoBeans == null || lahuoBeans.size() == 0) {
                        // An empty or null list still returns JSON, but with result overwritten to
                        // 40003 before serialising.
                        lahuoOutResult.result = 40003;
                    }
                    String json = new Gson().toJson(lahuoOutResult);
                    System.out.println("dbg " + json);
                    return json;
                } else {
                    // A non-successful response returns the same empty string as a missing body.
                    return "";
                }
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int newProgress) {
        }

        @Override
        public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // A non-blank title from the Intent takes precedence over the page's own title.
            if (!TextUtils.isEmpty(mTitle) && !mTitle.trim().equals("")) {
                mTitleTextView.setText(mTitle);
            }else {
                if (mTitleTextView != null)
                    mTitleTextView.setText(title);
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ad_back_image_layout) {
            // Steps the web view back, then closes the activity regardless.
            mAgentWeb.back();
            finish();
        }
    }

    @Override
    protected int getIndicatorColor() {
        return Color.parseColor("#ff0000");
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return (ViewGroup) findViewById(R.id.ad_adventure_web);
    }

    @Override
    protected int getIndicatorHeight() {
        return 3;
    }

    @Override
    protected String getUrl() {
        return mAdUrl;
    }

    private class HuDongJavaScriptInterface {
        Activity mContext;

        public HuDongJavaScriptInterface(Activity context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void close() {
            mContext.finish();
        }
    }

    /**
     * Default 1 matches the getIntExtra default used in onCreate.
     */
    private int mMode = 1;

    private DownloadingService mDownloadingService;

    /**
     * -1 means no pending click; set to the launch time in milliseconds when a link is opened.
     */
    public static long mClickTime = -1;

    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        try {
            // With mBeans null or mIndex -1 this throws and the catch skips the check, so a resume
            // without a prior click does nothing.
            int tiralTime = mBeans.get(mIndex).trial_time;
            if (mClickTime == -1) {
            } else {
                // Example: trial_time 30 and a return 45 s after the click gives 45000 > 30000, so
                // getHttpLahuoback receives the index as a string; shorter stays just reset.
                if (System.currentTimeMillis() - mClickTime > tiralTime * 1000) {
                    mAgentWeb.getJsAccessEntrace().quickCallJs("getHttpLahuoback",mIndex + "");
                    // Both branches reset the click, so only the first resume after opening a link
                    // is judged.
                    mClickTime = -1;
                } else {
                    mClickTime = -1;
                }
            }
        } catch (Exception e) {

        }
        super.onResume();
    }

    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            this.mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}

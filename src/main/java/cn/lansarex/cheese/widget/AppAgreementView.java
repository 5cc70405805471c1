/*
 * Consent panel. Three fixed character ranges of the agreement text open the user agreement, the
 * privacy policy and the platform rules in a web page through ARouter. The panel starts invisible.
 * When the login web page is not showing, it loads the privacy page into its own web view and,
 * once loading finishes, shows itself only if "isAgree" is still false. The agree button hides the
 * panel and calls the listener; the decline button finishes all activities.
 */
package cn.lansarex.cheese.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.lansarex.baseproject.ui.webview.CheeseWebView;
import cn.lansarex.cheese.R;
import cn.lansarex.commlib.manager.LoginWebManager;
import cn.lansarex.commlib.user.AppH5Information;
import cn.lansarex.commlib.utils.ActivityUtil;
import cn.lansarex.commlib.utils.PrefsUtil;

import com.alibaba.android.arouter.launcher.ARouter;

public class AppAgreementView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Called without a null check when the agree button is tapped, so it must be set first.
     */
    public AgreementListener agreementListener;
    private Context mContext;

    public AppAgreementView(Context context) {
        this(context, null);
    }

    public AppAgreementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppAgreementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // INVISIBLE keeps the panel's space in the layout while hiding it until the web page
        // result decides.
        setVisibility(INVISIBLE);
        LayoutInflater.from(mContext).inflate(R.layout.view_agreement, this);
        // The backgrounds get this listener so that taps on them fall into the default branch and
        // do nothing.
        findViewById(R.id.cl_agreement_bg).setOnClickListener(this);
        findViewById(R.id.tv_agreement_btn).setOnClickListener(this);
        findViewById(R.id.tv_agreement_next).setOnClickListener(this);
        findViewById(R.id.iv_agreement_bg).setOnClickListener(this);

        initContentTv();
    }

    private void initContentTv() {
        String str = mContext.getString(R.string.agreement_des);

        if (TextUtils.isEmpty(str)) {
            return;
        }
        SpannableString spannableString = new SpannableString(str);

        ClickableSpan userSpanner = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance()
                        .build("/baseproject/cheesewebview/CheeseWebViewActivity")
                        .withString("url", AppH5Information.webUrlUserAgreement)
                        .withString("webViewTitle", "用户服务协议")
                        .navigation();
            }
        };
        // Offsets index into agreement_des, end exclusive: [2,8), [9,15) and [16,22). The string
        // resource must be at least 22 characters long, or setSpan throws.
        int spanStart = 2;
        int spanEnd = 8;
        spannableString.setSpan(userSpanner, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new NoUnderlineSpan(), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan privacySpanner = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance()
                        .build("/baseproject/cheesewebview/CheeseWebViewActivity")
                        .withString("url", AppH5Information.webUrlPrivacyAgreement)
                        .withString("webViewTitle", "隐私政策")
                        .navigation();
            }
        };
        spanStart = 9;
        spanEnd = 15;
        spannableString.setSpan(privacySpanner, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new NoUnderlineSpan(), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan platformSpanner = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().build("/baseproject/cheesewebview/CheeseWebViewActivity")
                        .withString("url", AppH5Information.webUrlPlatformRule)
                        .withString("webViewTitle", "平台协议")
                        .navigation();
            }
        };
        spanStart = 16;
        spanEnd = 22;
        spannableString.setSpan(platformSpanner, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new NoUnderlineSpan(), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ((TextView) findViewById(R.id.tv_agreement_content)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findViewById(R.id.tv_agreement_content)).setHighlightColor(ContextCompat.getColor(mContext, R.color.color_transparent));
        ((TextView) findViewById(R.id.tv_agreement_content)).setText(spannableString);
        //登录web未展示时，加载隐私协议页面，加载完成后按是否已同意决定显示
        if (!LoginWebManager.ins().isShowLoginWeb()) {
            ((CheeseWebView) findViewById(R.id.agreement_webview)).loadUrl(AppH5Information.webUrlPrivacyAgreement);
            ((CheeseWebView) findViewById(R.id.agreement_webview)).setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // "isAgree" is written by AgreementDialog's agree handler, so a user who
                    // already agreed keeps the panel GONE.
                    if (!PrefsUtil.get(mContext, "isAgree", false)) {
                        setVisibility(VISIBLE);
                    } else {
                        setVisibility(GONE);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agreement_btn:
                // Hidden before the listener runs, so the listener sees the panel already
                // invisible.
                setVisibility(INVISIBLE);
                agreementListener.onClick();
                break;
            case R.id.tv_agreement_next:
                // Inside AgreementDialog this listener is replaced by the dialog's own handler.
                ActivityUtil.instance().finishAll();
                break;
            default:
                break;
        }
    }

    /**
     * Added after each ClickableSpan over the same range. It recolors the link text to
     * color_6947FC and turns the underline off.
     */
    class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(mContext, R.color.color_6947FC));
            ds.setUnderlineText(false);
        }
    }

    public void setAgreementListenerListener(AgreementListener agreementListener) {
        this.agreementListener = agreementListener;
    }

    public interface AgreementListener {
        void onClick();
    }
}

/*
 * Drives the login screen: it sets up the agreement text and checkbox, starts the carrier one-tap
 * flow through GYManager, and offers WeChat, QQ and phone entry, each ending in a backend login
 * call through CheeseRepository. One-tap runs ePreLogin, then eLogin with the returned gyuid, and
 * a success token goes to loginTypeElogin. WeChat sends an auth request and resumes when a
 * WxCodeEvent arrives on the EventBus, while QQ goes through QQLoginListener, parseResult and
 * getUnionId before loginTypeQQ. Successful answers are saved by LoginInfoUtils and then lead to
 * gender choice for a new registration or to home, with QQ and WeChat logins first passing the
 * phone-binding checks. For those two, the nickname and avatar are posted as sticky events, and
 * the avatar is downloaded with Glide and uploaded to COS through mHandler message 100. initData
 * must run first, since it registers for events and creates the QQ listener and Tencent instance.
 */
package cn.lansarex.cheese.login.viewModels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.cheese.R;
import cn.lansarex.cheese.application.CheeseApplication;
import cn.lansarex.cheese.databinding.ActivityLoginBinding;
import cn.lansarex.cheese.login.event.ThirdAvatarSuccessEvent;
import cn.lansarex.cheese.login.event.ThirdNicknameSuccessEvent;
import cn.lansarex.cheese.login.event.WxCodeEvent;
import cn.lansarex.cheese.login.models.ELoginMsgModel;
import cn.lansarex.cheese.login.models.LoginSuccessModel;
import cn.lansarex.cheese.login.models.PodModel;
import cn.lansarex.cheese.login.models.QQSuccessModel;
import cn.lansarex.cheese.login.views.CheckImageView;
import cn.lansarex.cheese.login.views.LoginActivity;
import cn.lansarex.cheese.login.views.LoginByPhoneActivity;
import cn.lansarex.cheese.login.views.LoginChooseGenderActivity;
import cn.lansarex.cheese.utils.AppUtils;
import cn.lansarex.cheese.utils.LoginInfoUtils;
import cn.lansarex.cheese.widget.AgreementDialog;
import cn.lansarex.cheese.widget.AppAgreementView;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.BaseUrlModel;
import cn.lansarex.commlib.model.OssInfoModel;
import cn.lansarex.commlib.model.app.LoginModel;
import cn.lansarex.commlib.okhttps.HttpUtil;
import cn.lansarex.commlib.provider.MySessionCredentialProvider;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.user.AppH5Information;
import cn.lansarex.commlib.utils.AppInstallUtils;
import cn.lansarex.commlib.utils.DevicesUtil;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.commlib.utils.PrefsUtil;
import cn.lansarex.commlib.utils.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.cmic.sso.sdk.utils.rglistener.CustomInterface;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.cta.AuthPageListener;
import com.g.gysdk.cta.ELoginThemeConfig;
import com.google.gson.Gson;
import com.tencent.connect.UnionInfo;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务相关逻辑类
 */

public class LoginVM extends BaseViewModel<ActivityLoginBinding> {
    /**
     * Tag used by every Log.d call in this class.
     */
    private String TAG = "LoginVMTAG";
    /**
     * JSON key read from the union-id answer in getUnionId.
     */
    public static final String QQ_UNIONID = "unionid";
    public static final String USER_TYPE_AUTH_LOGIN = "AUTH_LOGIN";
    /**
     * App id passed to Tencent.createInstance, both in initData and in initQQComponent.
     */
    private static final String QQAPPID = "YOUR_QQ_APP_ID";

    public static final String TOKEN = "token";
    public static final String GYUID = "gyuid";
    /**
     * Set from the pre-login answer and handed to eLogin, which later sends it to the backend as
     * the second argument of loginTypeOperator.
     */
    private String gyuid;
    /**
     * The same listener is given to mTencent.login and to onActivityResult, so the login result
     * reaches it. initQQComponent rebuilds it only when it is null.
     */
    private QQLoginListener loginListener;
    private Tencent mTencent;
    public static final String USER_TYPE_AUTH_REG = "AUTH_REG";
    private IWXAPI api;// 微信api
    /**
     * Filled from the decoded WeChat token or from the QQ user-info answer, and posted as a sticky
     * ThirdNicknameSuccessEvent.
     */
    private String thirdNickname;
    /**
     * Read when message 100 is handled; an empty value skips the avatar download.
     */
    private String thirdAvatar;
    /**
     * Public address of the uploaded avatar, built from the upload-info answer and posted as a
     * sticky ThirdAvatarSuccessEvent.
     */
    private String avatarUrl;
    /**
     * Built without an explicit looper, so it runs on the looper of the thread that constructs
     * this view model. Message 100 moves the avatar download onto that thread, and onDestroy
     * clears pending messages and drops the handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 100 is handled. It is sent right after a nickname event is posted, in
            // both the WeChat and the QQ path.
            if (msg.what == 100) {
                if (!TextUtils.isEmpty(thirdAvatar)) {
                    loadThirdAvatar(thirdAvatar);
                }
            }
        }
    };

    /**
     * Order matters here. EventBus registration comes first so wxCodeEventBus can receive codes,
     * and the QQ listener and Tencent instance exist before any QQ button is tapped. ePreLogin
     * then starts the one-tap chain, and the auth-page listener is set after that call returns.
     */
    public void initData() {
        // The guard keeps a repeated initData call from registering twice, which EventBus refuses
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        new ELoginThemeConfig.Builder()
                //一键登录页面背景设置
                .setAuthBGImgPath("login_bg")
                //状态栏设置
        .setStatusBar(Color.WHITE, Color.WHITE, true)
                //导航栏设置
        .setAuthNavLayout(Color.WHITE, 49, true, false)
                .build();

        initCheckView();
        initAgreementText();
        loginListener = new QQLoginListener();
        // The cast requires context to be a LoginActivity; any other context throws
        // ClassCastException here.
        mTencent = Tencent.createInstance(QQAPPID, ((LoginActivity)context).getApplication());
        requestRealBaseUrl();
        // A click on the agreement view stores isAgree = true. onAuthActivityCreate reads that
        // same flag to decide whether to show the AgreementDialog.
        getViewBinding().appAgreementView.setAgreementListenerListener(new AppAgreementView.AgreementListener() {
            @Override
            public void onClick() {
                PrefsUtil.put(context, "isAgree", true);
                // The start-up work held back until the agreement runs now.
                ((CheeseApplication) context.getApplicationContext()).initAfterAgreement((Activity) context);
            }
        });
        // A successful pre-login calls eLogin with the returned gyuid, which opens the one-tap
        // page.
        ePreLogin();
        //监听授权页的生命周期
        GYManager.getInstance().setAuthPageListener(new AuthPageListener() {
            @Override
            public void onAuthActivityCreate(Activity activity) {
                // The dialog appears each time the auth page is created until isAgree is true. The
                // default false covers a fresh install where the flag was never stored.
                if (!(boolean) PrefsUtil.get(context, "isAgree", false)) {
                    new AgreementDialog(activity, R.style.Dialog).show();
                }
            }

            @Override
            public void onAuthWebActivityCreate(Activity activity) {

            }

            @Override
            public void onLoginButtonClick() {
            }

            @Override
            public void onPrivacyClick(final String name, final String url) {
            }

            @Override
            public void onPrivacyCheckBoxClick(boolean isChecked) {

            }
        });
    }

    /**
     * Makes three ranges of the login_agreement string tappable. Each range opens the same web
     * view route with its own URL and title.
     */
    private void initAgreementText() {
        SpannableString spannableString = new SpannableString(context.getResources().getString(R.string.login_agreement));
        ClickableSpan clickSpanTermsService = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //查看用户协议
                ARouter.getInstance().build("/baseproject/cheesewebview/CheeseWebViewActivity")
                        .withString("url", AppH5Information.webUrlUserAgreement)
                        .withString("webViewTitle", "用户服务协议")
                        .navigation();

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.white_FFFFFF));  //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }
        };
        ClickableSpan clickSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //查看隐私政策
                ARouter.getInstance().build("/baseproject/cheesewebview/CheeseWebViewActivity")
                        .withString("url", AppH5Information.webUrlPrivacyAgreement)
                        .withString("webViewTitle", "隐私政策")
                        .navigation();

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // This span sets no colour, and super.updateDrawState is not called, so its text
                // keeps the paint's current colour rather than a link colour.
                ds.setUnderlineText(false);      //去掉下划线
            }
        };
        ClickableSpan clickSpanPlatform = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //查看平台规范
                ARouter.getInstance().build("/baseproject/cheesewebview/CheeseWebViewActivity")
                        .withString("url", AppH5Information.webUrlPlatformRule)
                        .withString("webViewTitle", "平台规范")
                        .navigation();

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.white_FFFFFF));  //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }
        };

        // Offsets are character indexes into the resource string, end exclusive: 5 to 10, 12 to 17
        // and 19 to 24, six characters each with one character between them. If the wording of
        // login_agreement changes, these numbers must change too, or the links cover the wrong
        // text.
        spannableString.setSpan(clickSpanTermsService, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickSpanPrivacy, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickSpanPlatform, 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getViewBinding().tvAgreement.setText(spannableString);
        // Without LinkMovementMethod the spans are drawn but taps never reach their onClick. The
        // transparent highlight hides the pressed background.
        getViewBinding().tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());        //开始响应点击事件
        getViewBinding().tvAgreement.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Each tap passes the negated state to toggle, so the box flips. clickOtherPhoneBtn reads
     * isChecked to gate phone login.
     */
    private void initCheckView() {
        CheckImageView ivCheckImageView = getViewBinding().ivCheckImageView;
        ivCheckImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivCheckImageView.toggle(!ivCheckImageView.isChecked());
            }
        });
    }

    //获取服务地址：接口地址和H5地址
    private void requestRealBaseUrl() {
        // The request runs on a new thread, and its callbacks arrive on the main thread. Every
        // repository call in this class uses the same scheduling.
        CheeseRepository.getInstance().startRequestBaseUrl()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<BaseUrlModel>() {
                    @Override
                    protected void onSuccess(BaseUrlModel data) {
                        // An address the answer lacks keeps the one stored before.
                        if (data == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(data.getApi())) {
                            UserManager.ins().setBaseUrl(data.getApi());
                        }
                        if (!TextUtils.isEmpty(data.getEmbed())) {
                            UserManager.ins().setBaseH5Url(data.getEmbed());
                        }
                    }

                    @Override
                    public void onSafeFailed(int errorCode, String errorMsg) {
                        // Without an answer the stored addresses stay; nothing is shown.
                    }
                });
    }

    //预登录
    private void ePreLogin() {
        // On success the gyuid is stored and eLogin starts at once. Failure is only logged, so the
        // one-tap page never opens and the user is left with the other entries.
        GYManager.getInstance().ePreLogin(5000, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse response) {
                Log.d(TAG, "ePreLogin" + response.toString());
                gyuid = response.getGyuid();
                eLogin(gyuid);
            }

            @Override
            public void onFailed(GYResponse response) {
                Log.d(TAG, "预登录失败:" + response);
            }
        });
    }

    /**
     * Reached from the screen and from the auth page's custom button. A warning toast blocks it
     * until the local checkbox is ticked.
     */
    public void clickOtherPhoneBtn() {
        if (!getViewBinding().ivCheckImageView.isChecked()) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.warn_agreement));
            return;
        }
        // Opens phone login without finishing the current activity.
        Intent intent = new Intent(context, LoginByPhoneActivity.class);
        context.startActivity(intent);
    }

    //微信授权登录
    public void wxLogin() {
        // A new API object is created on each call. If WeChat is not installed, a toast is shown
        // and nothing is sent. The answer does not come back here: login resumes in wxCodeEventBus
        // once a WxCodeEvent carrying the code is posted.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.warn_download_wechat));
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            api.sendReq(req);
        }
    }

    /**
     * Restores the listener and the Tencent instance if either is null, so qqLogin can run even
     * when they were never set. It carries the same LoginActivity cast precondition as initData.
     */
    private void initQQComponent() {
        if (loginListener == null) {
            loginListener = new QQLoginListener();
        }
        if (mTencent == null) {
            mTencent = Tencent.createInstance(QQAPPID, ((LoginActivity)context).getApplication());
        }
    }

    /**
     * Checks run in order: QQ installed, network connected, then components ready. A still-valid
     * session skips the QQ login screen and goes straight to getUnionId, so getQQUserInfo and the
     * avatar upload do not run in that case.
     */
    public void qqLogin() {
        if (!AppInstallUtils.isQQClientAvailable(context)) {
            ToastUtils.showToast("请安装QQ");
            return;
        }
        if (!HttpUtil.getInstance().isNetworkConnected(context)) {
            ToastUtils.showToast("没有网络");
            return;
        }
        initQQComponent();
        if (!mTencent.isSessionValid()) {
            // The result comes back to QQLoginListener through onActivityResult.
            mTencent.login((Activity)context, "all", loginListener);
        } else {
            String openId = mTencent.getOpenId();
            getUnionId(openId);
        }
    }

    /**
     * QQ login results reach loginListener through these SDK calls, so the hosting activity has to
     * forward its result callback here. The extra handleResultData call runs only for request code
     * 10100.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        if (requestCode == 10100) {
            Tencent.handleResultData(data, loginListener);
        }
    }

    //QQ登录监听
    private class QQLoginListener implements IUiListener {
        @Override
        public void onComplete(Object o) {

            Log.d(TAG, "qq端登录成功");
            String jo = o.toString();
            // An empty result ends with a toast. onError and onCancel only log, so the user sees
            // no message for those cases.
            if (TextUtils.isEmpty(o.toString())) {//是否返回为空的错误验证
                ToastUtils.showToast(context, "返回为空,登录失败");
                return;
            } else {
                //qq登录成功数据解析
                QQSuccessModel qqSuccessModel = new Gson().fromJson(jo, QQSuccessModel.class);
                parseResult(qqSuccessModel);
                //根据QQ的token获取用户信息
                getQQUserInfo();
                return;
            }
        }


        @Override
        public void onError(UiError uiError) {
            Log.d(TAG, "QQonError");
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "QQonCancel");
        }

        @Override
        public void onWarning(int i) {

        }
    }

    //解析QQ登录返回结果
    private void parseResult(QQSuccessModel qqSuccessModel) {
        // Copies openid, token and expiry into mTencent before getUnionId, because getUnionId
        // checks isSessionValid and builds UnionInfo from mTencent.getQQToken(). The expiry is
        // turned into a string because setAccessToken takes one.
        String openId = qqSuccessModel.openid;//通过解析回穿的数据拿到openid跟accessToken以及expiresIn
        String accessToken = qqSuccessModel.access_token;
        String expiresIn = String.valueOf(qqSuccessModel.expires_in);
        mTencent.setOpenId(openId);
        mTencent.setAccessToken(accessToken, expiresIn);
        getUnionId(openId);
    }

    //以授权状态流程
    private void eLogin(final String accountgyuid) {
        // An empty gyuid restarts pre-login, and a successful pre-login calls eLogin again. The
        // two repeat until a non-empty gyuid arrives or pre-login fails.
        if (TextUtils.isEmpty(accountgyuid)) {
            ePreLogin();
            return;
        }
        // Custom views are registered before eAccountLogin opens the auth page. Each call builds
        // new view instances under the same registration names.
        setCustomConfig();
        GYManager.getInstance().eAccountLogin(getConfig(), new GyCallBack() {

            @Override
            public void onSuccess(GYResponse response) {
                Log.d(TAG, "elogin登录成功");
                // The message is parsed as JSON, and its data.token is the operator token. That
                // token is sent together with the gyuid to loginTypeElogin.
                ELoginMsgModel eLoginMsgModel = new Gson().fromJson(response.getMsg(), ELoginMsgModel.class);
                String token = eLoginMsgModel.data.token;
                loginTypeElogin(token, accountgyuid);
            }

            @Override
            public void onFailed(GYResponse response) {
                Log.d(TAG, "一键登录失败:" + response);
                //获取错误提示
                String msg = response.getMsg().toString();
                // Only error code -20301 finishes LoginActivity, and a malformed message is just
                // printed. The auth page is closed after every failure, whether or not the JSON
                // parsed.
                try {
                    JSONObject object = new JSONObject(msg);
                    String errorCode = object.getString("errorCode");
                    int eCode = -20301;
                    if (TextUtils.equals(errorCode, String.valueOf(eCode))) {
                        ((LoginActivity)context).finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //finish授权页
                GYManager.getInstance().finishAuthActivity();
            }
        });

    }

    /**
     * 自定义UI
     */
    private void setCustomConfig() {
        // This local copy is used to build the views. The click handlers below receive their own
        // Context parameter, so they name LoginVM.this.context explicitly for the toast.
        final Context context = this.context;
        //app名称
        TextView textView = new TextView(context);
        textView.setId(R.id.text_app_name);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(context.getResources().getColor(R.color.white_FFFFFF));
        textView.setText(this.context.getResources().getString(R.string.app_chinese_name));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Places the app name below the SDK's logo view, found by the id gy_e_login_logo.
        params.addRule(RelativeLayout.BELOW, R.id.gy_e_login_logo);
        params.setMargins(0, DensityUtils.dip2px(context, 240), 0, 0);
        textView.setLayoutParams(params);
        //其他方式登录按钮
        final Button otherBtn = new Button(context);
        otherBtn.setText(this.context.getResources().getString(R.string.login_re_by_phone));
        otherBtn.setId(R.id.btn_other);
        otherBtn.setTextColor(ContextCompat.getColor(context, R.color.purple_ac78ef));
        otherBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.radis_50_stroke_ac78ef));
        otherBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 295), DensityUtils.dip2px(context, 50));
        // Anchors the phone button to the bottom, 200 units up, above the icon row, which sits 100
        // units up.
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2.setMargins(0, 0, 0, DensityUtils.dip2px(context, 200));
        otherBtn.setLayoutParams(params2);
        //其他登录方式的微信、QQ按钮以及文字
        TextView otherTypeLogin = new TextView(context);
        otherTypeLogin.setId(R.id.text_view_other);
        otherTypeLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        otherTypeLogin.setTextColor(context.getResources().getColor(R.color.purple_9584DC));
        otherTypeLogin.setText(this.context.getResources().getString(R.string.login_other_login_style));
        RelativeLayout.LayoutParams otherTypeLoginParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        otherTypeLoginParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The text is positioned above the WeChat icon by id, so wxImage must keep the id
        // iv_wechat.
        otherTypeLoginParams.addRule(RelativeLayout.ABOVE, R.id.iv_wechat);
        otherTypeLoginParams.setMargins(0, 0, 0, DensityUtils.dip2px(context, 13));
        otherTypeLogin.setLayoutParams(otherTypeLoginParams);
        // Centres the icon pair around the screen middle. The margin is half the width minus 62
        // units, where units are those returned by dip2px. The 55-wide WeChat icon starts at that
        // margin from the left and ends 7 units left of centre. The QQ icon mirrors it from the
        // right edge, leaving a 14-unit gap across the centre.
        int loginImgMargin = (DensityUtils.getScreenWidth(context) / 2) - DensityUtils.dip2px(context, 62);
        //微信登录的按钮
        ImageView wxImage = new ImageView(context);
        wxImage.setId(R.id.iv_wechat);
        wxImage.setImageResource(R.drawable.login_wechat);
        RelativeLayout.LayoutParams wxParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 55), DensityUtils.dip2px(context, 40));
        wxParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        wxParams.setMargins(loginImgMargin, 0, 0, DensityUtils.dip2px(context, 100));
        wxImage.setLayoutParams(wxParams);
        //qq登录的按钮
        ImageView qqImage = new ImageView(context);
        qqImage.setId(R.id.iv_qq);
        qqImage.setImageResource(R.drawable.login_qq);
        RelativeLayout.LayoutParams qqLoginparams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 55), DensityUtils.dip2px(context, 40));
        qqLoginparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        qqLoginparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        qqLoginparams.setMargins(0, 0, loginImgMargin, DensityUtils.dip2px(context, 100));
        qqImage.setLayoutParams(qqLoginparams);
        //注册view
        GYManager.getInstance().addRegisterViewConfig("appname", new AuthRegisterViewConfig.Builder()
                .setView(textView)
                .setRootViewId(0)
                .build());
        // This button first checks the SDK's own privacy box, then closes the auth page and calls
        // clickOtherPhoneBtn, which also checks the local ivCheckImageView. Both boxes must be
        // ticked to reach phone login.
        GYManager.getInstance().addRegisterViewConfig("其他方式登录按钮", new AuthRegisterViewConfig.Builder()
                .setView(otherBtn)
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        if (!GYManager.getInstance().isPrivacyChecked()) {
                            ToastUtils.showToast(LoginVM.this.context, LoginVM.this.context.getResources().getString(R.string.warn_agreement));
                            return;
                        }
                        GYManager.getInstance().finishAuthActivity();
                        clickOtherPhoneBtn();
                    }
                })
                .build());
        GYManager.getInstance().addRegisterViewConfig("其他登录方式文案", new AuthRegisterViewConfig.Builder()
                .setView(otherTypeLogin)
                .setRootViewId(0)
                .build());
        // The WeChat and QQ buttons close the auth page and start their flows with no privacy
        // check.
        GYManager.getInstance().addRegisterViewConfig("微信", new AuthRegisterViewConfig.Builder()
                .setView(wxImage)
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        GYManager.getInstance().finishAuthActivity();
                        wxLogin();
                    }
                }).build());
        GYManager.getInstance().addRegisterViewConfig("QQ", new AuthRegisterViewConfig.Builder()
                .setView(qqImage)
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        GYManager.getInstance().finishAuthActivity();
                        qqLogin();
                    }
                }).build());
    }

    /**
     * 一键登录授权页主题配置
     */
    private ELoginThemeConfig getConfig() {
        // Theme for the page that eAccountLogin opens. Image names refer to app resources, and the
        // privacy clause links use the same user-agreement and privacy URLs as the local agreement
        // text.
        ELoginThemeConfig.Builder builder = new ELoginThemeConfig.Builder();
        return builder.setAuthBGImgPath("login_background")
                //状态栏设置

        .setStatusBar(0xff501048, Color.WHITE, true)
                //导航栏设置
        .setAuthNavLayout(Color.WHITE, 49, true, true)

                //导航栏标题设置
        .setAuthNavTextView("一键登录", Color.BLACK, 17, false, "服务条款", Color.BLACK, 17)
                .setAuthNavTextViewTypeface(Typeface.DEFAULT_BOLD, Typeface.DEFAULT_BOLD)

                .setAuthNavReturnImgView("gy_left_black", 24, 24, false, 12)

                //logo设置
        .setLogoImgView("logo", 100, 100, false, 125, 0, 0)

                .setNumberView(0xffffffff, 20, 0, 355, 0)
                .setNumberViewTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                .setSwitchView("切换账号", 0xff3973ff, 14, true, 249, 0, 0)

                .setSwitchViewTypeface(Typeface.DEFAULT)
                .setLogBtnLayout("radis_50_solide_purple_main", 295, 50, 0, 270, 0)
                .setLogBtnTextView("本机号码一键登录", 0xffffffff, 18)
                .setSloganView(0xffa8a8a8, 10, 0, 335, 0)

                .setSloganViewTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                .setPrivacyLayout(256, 0, 30, 0)

                .setPrivacyCheckBox("agreement_unselected", "agreement_selected", true, 12, 12)
                .setPrivacyClauseView(0xffa8a8a8, 0xff3973ff, 10)
                .setPrivacyTextView("登录即认可", "和", "、", "并使⽤用本机号码登录")
                .setPrivacyClauseViewTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.DEFAULT_BOLD)
                .setPrivacyClauseText("用户协议", AppH5Information.webUrlUserAgreement, "隐私协议", AppH5Information.webUrlPrivacyAgreement, "", "")
                .setPrivacyUnCheckedToastText("请同意服务条款")
                .build();
    }

    //使用三网登录后台接口
    private void loginTypeElogin(String operatorToken, String operatorAccessCode) {
        // Every backend login path stops on an emulator with a toast and sends nothing. The same
        // check is repeated in loginTypeWechat and loginTypeQQ.
        if (DevicesUtil.isEmulator()){
            ToastUtils.showToast(context,"模拟器禁止注册");
            return;
        }
        // Sends the operator token and gyuid. A non-null answer closes the auth page and hands
        // over to loginSuccess; a null answer does nothing and leaves the page open.
        CheeseRepository.getInstance().loginTypeOperator(operatorToken, operatorAccessCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<LoginModel>() {
                    @Override
                    protected void onSuccess(LoginModel data) {
                        if (data == null) {
                            return;
                        }
                        GYManager.getInstance().finishAuthActivity();
                        //登录成功
                        loginSuccess(data);
                    }

                    @Override
                    public void onSafeFailed(int errorCode, String errorMsg) {
                        // Base failure handling runs first, then a generic failure toast.
                        super.onSafeFailed(errorCode, errorMsg);
                        loginFailed();
                    }
                });
    }

    //微信登录成功后
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxCodeEventBus(WxCodeEvent event) {
        // Runs on the main thread as the annotation requires. It is only called because initData
        // registered this object with EventBus.
        loginTypeWechat(event.getCode());
    }

    //使用微信后台接口
    private void loginTypeWechat(String wechatCode) {
        if (DevicesUtil.isEmulator()){
            ToastUtils.showToast(context,"模拟器禁止注册");
            return;
        }
        CheeseRepository.getInstance().loginTypeWechat(wechatCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<LoginModel>() {
                    @Override
                    protected void onSuccess(LoginModel data) {
                        if (data == null) {
                            return;
                        }
                        //登录成功
                        loginSuccessWithQQWECHAT(1, data);
                    }

                    @Override
                    public void onSafeFailed(int errorCode, String errorMsg) {
                        super.onSafeFailed(errorCode, errorMsg);
                        loginFailed();
                    }
                });
    }

    //使用QQ的后台接口
    private void loginTypeQQ(String qqUserUnionId, String qqUserOpenId) {
        if (DevicesUtil.isEmulator()){
            ToastUtils.showToast(context,"模拟器禁止注册");
            return;
        }
        CheeseRepository.getInstance().loginTypeQQ(qqUserUnionId, qqUserOpenId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<LoginModel>() {
                    @Override
                    protected void onSuccess(LoginModel data) {
                        // Passes data without its own null check, because loginSuccessWithQQWECHAT
                        // returns on null. Type 2 skips token decoding, since the QQ nickname and
                        // avatar come from getQQUserInfo.
                        loginSuccessWithQQWECHAT(2, data);
                    }

                    @Override
                    public void onSafeFailed(int errorCode, String errorMsg) {
                        super.onSafeFailed(errorCode, errorMsg);
                        loginFailed();
                    }
                });
    }

    //获取UnionId
    private void getUnionId(String openID) {
        // Needs a valid session, which parseResult or an earlier login provides; otherwise it only
        // logs and returns.
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {
                    Log.d(TAG, "onError" + e.toString());
                }

                @Override
                public void onComplete(Object response) {
                    if (null == response) {
                        Log.d(TAG, "no unionId");
                        return;
                    }
                    // The answer is cast to JSONObject and its unionid is sent with the openID
                    // passed in. A failed cast or a missing key lands in the catch with only a
                    // log, so login stops with no message.
                    JSONObject jo = (JSONObject)response;
                    try {
                        String strUnionID = jo.getString(QQ_UNIONID);
                        Log.d(TAG, "no unionId:" + strUnionID);
                        loginTypeQQ(strUnionID, openID);
                    } catch (Exception e) {
                        Log.d(TAG, "no unionId" + e.toString());
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onWarning(int arg0) {

                }

            };
            UnionInfo unionInfo = new UnionInfo(context, mTencent.getQQToken());
            unionInfo.getUnionId(listener);
        } else {
            Log.d(TAG, "please login frist!");
            return;
        }
    }

    //验证绑定
    private void checkBindConfig() {
        // A config value of 0 means phone binding must be verified through checkBindVerify. Any
        // other value goes home and finishes the activity. On failure, progress is dismissed and a
        // toast is shown.
        CheeseRepository.getInstance().bindConfig()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer data) {
                        if (data == 0) {//后台配置为0，需要验证绑定操作
                            checkBindVerify();
                        } else {//后台配置非0，不需要验证绑定操作

                            AppUtils.getInstance().toHomeActivity();
                            ((Activity)context).finish();
                        }
                    }

                    @Override
                    public void onSafeFailed(int errorCode, String errorMsg) {
                        super.onSafeFailed(errorCode, errorMsg);
                        dismissProgress();
                        ToastUtils.showToast("用户信息查询失败");
                    }
                });
    }

    private void checkBindVerify() {
        // True goes home and finishes the activity. False opens the phone-verify route tagged
        // bind_from_login and leaves this activity open.
        CheeseRepository.getInstance().isBindPhone()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean data) {
                        if (data) {
                            AppUtils.getInstance().toHomeActivity();
                            ((Activity)context).finish();
                        } else {
                            ARouter.getInstance().build("/mimemodule/phonebind/PhoneVerifyActivity")
                                    .withString("bind_from", "bind_from_login")
                                    .navigation();

                        }
                    }

                    @Override
                    public void onSafeFailed(int errorCode, String errorMsg) {
                        super.onSafeFailed(errorCode, errorMsg);
                        dismissProgress();
                        ToastUtils.showToast("用户信息查询失败");
                    }
                });
    }

//最终登录成功后
    public void loginSuccess(LoginModel data) {
        // Login info is saved before any navigation. AUTH_REG opens gender choice without
        // finishing this activity, while any other auth type, null included, goes home and
        // finishes.
        if (data == null) {
            return;
        }
        LoginInfoUtils.saveLoginInfo(data);
        if (data != null) {
            if (data.getAuthType() != null && data.getAuthType().equals(USER_TYPE_AUTH_REG)) {
                Intent intent = new Intent(context, LoginChooseGenderActivity.class);
                context.startActivity(intent);
            } else {//登录成功
                AppUtils.getInstance().toHomeActivity();
                ((Activity)context).finish();
            }
        }
    }

    //其他三种方式（微信、QQ、手机验证码）登录成功
    public void loginSuccessWithQQWECHAT(int loginType, LoginModel data) {
        // Saves login info first, then extracts the nickname and avatar for WeChat only. A
        // registration goes to gender choice and anything else goes to the binding check. A
        // decoding error is printed, and the flow goes on without a nickname or avatar.
        if (data == null) {
            return;
        }
        LoginInfoUtils.saveLoginInfo(data);
        if (loginType == 1) {
            String token = data.getToken();
            try {
                // LoginInfoUtils.decoded splits the token, and element 1 goes through getJson into
                // LoginSuccessModel. Its pod field is itself a JSON string, parsed a second time
                // as PodModel. A token with fewer than two parts throws, and the catch below
                // absorbs it.
                String[] splitToken = LoginInfoUtils.decoded(token);
                String body = splitToken[1];
                String loginInfo = LoginInfoUtils.getJson(body);
                Gson gson = new Gson();
                LoginSuccessModel retLoginSuccessModel = gson.fromJson(loginInfo, LoginSuccessModel.class);
                PodModel retPodModel = gson.fromJson(retLoginSuccessModel.pod, PodModel.class);
                thirdAvatar = retPodModel.avatar;
                thirdNickname = retPodModel.nickName;
                // A sticky post keeps the latest event, so a subscriber that registers later still
                // receives it. Message 100 then runs loadThirdAvatar on the handler's thread.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ThirdNicknameSuccessEvent(thirdNickname));
                mHandler.sendEmptyMessage(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (data.getAuthType() != null && data.getAuthType().equals(USER_TYPE_AUTH_REG)) {//注册成功
            Intent intent = new Intent(context, LoginChooseGenderActivity.class);
            context.startActivity(intent);
        } else {//登录成功
            //QQ或微信登录之后需要验证绑定手机号
            checkBindConfig();
        }
    }

    public void loginFailed() {
        ToastUtils.showToast(context, "登录失败");
    }


    /**
     * Uses the token that parseResult placed in mTencent. It reads figureurl_qq_2 and nickname
     * from the answer, then posts the nickname event and sends message 100 as the WeChat path
     * does. Errors and missing keys are dropped with no message.
     */
    private void getQQUserInfo() {
        QQToken qqToken = mTencent.getQQToken();
        UserInfo info = new UserInfo(context, qqToken);
        info.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                JSONObject jo = (JSONObject)o;
                try {
                    thirdAvatar = jo.getString("figureurl_qq_2");
                    thirdNickname = jo.getString("nickname");
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ThirdNicknameSuccessEvent(thirdNickname));
                    mHandler.sendEmptyMessage(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWarning(int i) {

            }
        });
    }

    /**
     * preload starts a download of the avatar into Glide's cache as a File, without showing it.
     * Once the file is ready, the backend is asked for upload info using the file name and byte
     * length. uploadPic then starts, and the public address is posted.
     */
    private void loadThirdAvatar(String avatar) {
        Glide.with(context)
                .downloadOnly()
                .load(avatar)
                .addListener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        // Returning false lets Glide finish its normal failure handling; nothing
                        // else reacts to a failed download.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        CheeseRepository.getInstance().uploadOssInfo(1, resource.getName(), resource.length(), "png")
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CheeseBaseObserver<OssInfoModel>() {
                                    @Override
                                    protected void onSuccess(OssInfoModel data) {
                                        // An empty upload-info answer only dismisses progress, so
                                        // no upload happens and no avatar event is posted.
                                        if (data == null) {
                                            dismissProgress();
                                            return;
                                        }
                                        uploadPic(resource.getPath(), data);
                                        avatarUrl = "https://" + data.staticEndpoint + "/" + data.fileUrl;
                                        LogUtils.e("tester----" + avatarUrl);
                                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ThirdAvatarSuccessEvent(avatarUrl));
                                    }
                                });
                        // Returning false keeps Glide's default delivery to the preload target.
                        return false;
                    }
                }).preload();
    }

    //上传图片到COS
    private void uploadPic(String picPath,OssInfoModel model){
        //初始化OSS临时授权key
        MySessionCredentialProvider cosXmlCredentialProvider = new MySessionCredentialProvider(model);
        // Credentials, region, bucket name and object key all come from the upload-info answer,
        // and HTTPS is always on. A new service and transfer manager are built for each upload.
        String region = model.region;
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true)
                .builder();
        //创建OSS服务类
        CosXmlService cosXmlService = new CosXmlService(context, serviceConfig, cosXmlCredentialProvider);

        //创建上传管理器类
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        //上传文件名称
        String cosFileUrl = model.fileUrl;

        //上传文件存储桶名称
        String bucket = model.bucketName;

        /**
         * 上传对象
         */
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosFileUrl, picPath, null);

        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
            }
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // The client exception is checked first; otherwise the service exception is
                // printed. Neither case tells the user or changes avatarUrl, which was already
                // posted.
                if (exception != null) {
                    exception.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });
    }
    /**
     * Removes any pending message 100 so loadThirdAvatar cannot run after destroy, then drops the
     * handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public void customerService(View view) {
    }
}

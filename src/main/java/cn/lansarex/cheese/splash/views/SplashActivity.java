/*
 * Splash screen that, 2 ms after its view is set up, resets voice-room state, preloads the privacy
 * page and decides where to go next. On the first run it asks for phone-state permission, and init
 * reaches enter() whether or not the user grants it. Later runs read the launch intent: on Huawei
 * and OPPO devices push extras choose a RouteUtil target, and on other devices enter() runs.
 * enter() starts OpenInstall and the analytics SDK, opens HomeActivity or LoginActivity depending
 * on login state, then finishes the splash. A token refresh also runs on the first launch of each
 * day.
 */
package cn.lansarex.cheese.splash.views;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.baseproject.ui.webview.CheeseWebView;
import cn.lansarex.cheese.R;
import cn.lansarex.cheese.home.views.HomeActivity;
import cn.lansarex.cheese.login.views.LoginActivity;
import cn.lansarex.cheese.splash.viewModels.SplashVM;
import cn.lansarex.commlib.manager.OaidManager;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.PushExtraModel;
import cn.lansarex.commlib.model.app.LoginModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.user.AppH5Information;
import cn.lansarex.commlib.utils.ActivityUtil;
import cn.lansarex.commlib.utils.AppInfoUtils;
import cn.lansarex.commlib.utils.CheeseUserUtil;
import cn.lansarex.commlib.utils.RouteUtil;
import cn.lansarex.commlib.utils.PrefsUtil;
import cn.lansarex.im_rtc.push.BrandUtil;

import com.fm.openinstall.OpenInstall;
import com.google.gson.Gson;
import com.dalsalia.sourceanalyticssdk.SDConfigOptions;
import com.dalsalia.sourceanalyticssdk.SourceDataAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@CreateViewModel(SplashVM.class)
public class SplashActivity extends BaseActivity<SplashVM> {
    private boolean isEnter;
    /**
     * Copy of the "isGetPermission" preference, which checkReadPhoneStatePermission sets to true
     * before it first asks for permission.
     */
    private boolean isGetPermission;
    private String TAG = "SplashActivity";
    /**
     * Request code for the phone-state request; onRequestPermissionsResult matches on it to
     * continue into enter().
     */
    private final int RECORD_PERMISSION_REQUEST_CODE = 100;


    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // Posts init to this thread's looper, so it runs after initView has returned rather than
        // inside it.
        new Handler().postDelayed(this::init, 2);
    }

    @Override
    protected void initData() {
    }

    void init() {
        // Voice-room id and mode are cleared on every cold start here; enter() may clear them
        // again, depending on the activity stack.
        ActivityUtil.instance().setRestartApp(false);
        UserManager.ins().setVoiceRoomId(null);
        UserManager.ins().setRoomModeId(0);

        // The results are not kept, but get(1) needs the channel list to have at least two
        // entries, the same precondition enter() has when it sets the analytics channel.
        AppInfoUtils.getChannelParts(this).get(0);
        AppInfoUtils.getChannelParts(this).get(1);

        initWebView();

        // On the first run the preference reads false, so only the permission path runs and push
        // extras in the launch intent are not routed on that launch.
        isGetPermission = PrefsUtil.get(this, "isGetPermission", false);
        //判断是否已经给过权限
        if (!isGetPermission) {
            checkReadPhoneStatePermission();
        } else {
            // An intent that has neither extras nor an action matches no branch, so neither
            // enter() nor any routing happens for it.
            if (getIntent() != null) {
                if (getIntent().getExtras() == null) {
                    if (getIntent().getAction() != null) {
                        enter();
                    }
                } else {
                    getIntentData(getIntent());
                }
            } else {
                enter();
            }
        }

        //每日首次打开app后刷新token
        if (CheeseUserUtil.isTodayFirstStartApp(this)) {
            refreshToken();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent goes through push handling; on devices that are not Huawei or OPPO, that
        // means enter() runs again.
        getIntentData(intent);
    }

    private void getIntentData(Intent intent) {
        if (intent != null) {
            onClickPushEvent(intent);
        } else {
            Log.i(TAG, "intent is null");
        }
    }

    /**
     * On Huawei and OPPO devices the extras are scanned. The first key that is "ext" or "text"
     * picks the route and returns. If the bundle has neither key, the home tab opens; if the
     * bundle is null, nothing happens. This path never calls enter(), so analytics setup and
     * finish() are skipped here. On other brands enter() runs instead.
     */
    private void onClickPushEvent(Intent intent) {
        //华为、OPPO 机型按推送携带的数据跳转
        if (BrandUtil.isBrandHuawei() || BrandUtil.isBrandOppo()) {
            // These three reads have their values discarded.
            intent.getStringExtra("_push_msgid");
            intent.getStringExtra("_push_cmd_type");
            intent.getIntExtra("_push_notifyid", -1);
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Set<String> keySet = bundle.keySet();
                // If both "ext" and "text" are present, whichever the key set yields first decides
                // the route.
                for (String key : keySet) {
                    //获取push消息体的接口
                    if (TextUtils.equals(key, "ext")) {
                        String message = bundle.getString(key);
                        // "ext" must hold a String, because contains is called on the result of
                        // getString. Any of the three markers found anywhere in the raw text, even
                        // inside another field, sends the user to the message tab.
                        if (message.contains("sendCardiacGift") || message.contains("predestinationGradeIm") || message.contains("sendVoiceDrunkeryReply")) {
                            RouteUtil.getInstance().parseIntentUrl(this, "cheese://tab/message");
                        } else {
                            //解析json拿到跳转路径
                            PushExtraModel extraModel = new Gson().fromJson(message, PushExtraModel.class);

                            if (extraModel.entity == null) {
                                if (!TextUtils.isEmpty(extraModel.text)) {
                                    RouteUtil.getInstance().parseIntentUrl(this, extraModel.text);
                                } else {
                                    mainRouterUtil(message);
                                }
                            } else {
                                mainRouterUtil(message);
                            }
                        }
                        // Returning here keeps the home-tab fallback below from also running.
                        return;
                    } else if (TextUtils.equals(key, "text")) {
                        String title = bundle.getString(key);
                        if (!TextUtils.isEmpty(title)) {
                            RouteUtil.getInstance().parseIntentUrl(this, title);
                        }
                        return;
                    }
                }
                RouteUtil.getInstance().parseIntentUrl(this, "cheese://tab/home");
            }
        } else {
            enter();
        }
    }

    /**
     * Target order is msgTargetPage, then msgEvent, then the message tab. A missing msgTargetPage
     * reads as empty, so msgEvent is still read; a missing msgEvent throws after msgTargetPage is set.
     */
    private void mainRouterUtil(String message) {
        //解析json拿到跳转路径
        String msgTargetPage = null;
        String msgEvent = null;
        try {
            JSONObject jsonObject = new JSONObject(message);
            msgTargetPage = jsonObject.optString("msgTargetPage");
            msgEvent = jsonObject.getString("msgEvent");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(msgTargetPage)) {
            RouteUtil.getInstance().parseIntentUrl(this, msgTargetPage);
        } else {
            if (!TextUtils.isEmpty(msgEvent)) {
                RouteUtil.getInstance().parseIntentUrl(this, msgEvent);
            } else {
                RouteUtil.getInstance().parseIntentUrl(this, "cheese://tab/message");
            }
        }
    }

    private void initWebView() {
        //初始化时预先加载隐私协议web页面
        CheeseWebView cheeseWebView = new CheeseWebView(getApplicationContext());
        cheeseWebView.loadUrl(AppH5Information.webUrlPrivacyAgreement);
    }

    private void refreshToken() {
        // The network call runs on a new thread and its callbacks run on the main thread. Failures
        // go to the base observer's handling.
        CheeseRepository.getInstance()
                .refreshToken()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<LoginModel>() {
                    @Override
                    protected void onSuccess(LoginModel loginModel) {
                        // The new token is set first, and then the current user info is saved
                        // again through UserManager.
                        UserManager.ins().setToken(loginModel.getToken());
                        UserManager.ins().saveUserInfo(UserManager.ins().getUserInfo());
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        super.onSafeFailed(code, msg);
                    }
                });
    }

    /**
     * 检查读电话权限
     */
    private void checkReadPhoneStatePermission() {
        // The flag is written before the prompt, so later launches skip this check even if the
        // user denied the permission or left the dialog.
        PrefsUtil.put(this, "isGetPermission", true);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.READ_PHONE_STATE
                    },
                    RECORD_PERMISSION_REQUEST_CODE
            );
        } else {
            enter();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code continues; enter() runs whether or not the permission was
        // granted.
        switch (requestCode) {
            case RECORD_PERMISSION_REQUEST_CODE: {
                enter();
                break;
            }
            default: {
                break;
            }
        }
    }
    /**
     * Starts OpenInstall and the analytics SDK, links the OAID and any known user id, and tracks
     * the install once. It then opens HomeActivity or LoginActivity and finishes the splash.
     * Calling it again, as onRestart does, repeats all of this.
     */
    private void enter() {
        OpenInstall.init(this);

        SDConfigOptions sdConfigOptions = new SDConfigOptions(99901);
        sdConfigOptions
                .enableLog(false)
                .enableTrackAppCrash();
        // Channel parts 0 and 1 become the analytics channel, so the channel list must have two
        // entries.
        sdConfigOptions.setChannel(AppInfoUtils.getChannelParts(this).get(0), AppInfoUtils.getChannelParts(this).get(1));
        SourceDataAPI.startWithConfigOptions(this, sdConfigOptions);
        String uuIdString = SourceDataAPI.sharedInstance().getSourceDataUUID();
        SourceDataAPI.sharedInstance().setOAID(OaidManager.ins().getOaid());

        if (!TextUtils.isEmpty(UserManager.ins().getId())) {
            SourceDataAPI.sharedInstance().user.setUserId(UserManager.ins().getId());
        }
        // A missing "isFirst" reads as true. It is set to false right after the install event, so
        // the event and the stored "uuId" are recorded once.
        if (PrefsUtil.get(this, "isFirst", true)) {
            SourceDataAPI.sharedInstance().trackAppInstall();
            PrefsUtil.put(this, "isFirst", false);
            PrefsUtil.put(this, "uuId", uuIdString);
        }
        if (UserManager.ins().isUserLoggedIn()) {
            HomeActivity.start(this);
            if (ActivityUtil.instance().getActivities() != null) {
                // At most one tracked activity means nothing else is open, so voice-room state is
                // cleared again.
                if (ActivityUtil.instance().getActivities().size() <= 1) {
                    UserManager.ins().setVoiceRoomId(null);
                    UserManager.ins().setRoomModeId(0);
                }
            }
        } else {
            LoginActivity.start(this);
        }
        // Finishing removes the splash from the back stack behind the screen just started.
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to a stopped splash runs enter() again, so SDK setup and navigation repeat.
        enter();
    }
}

/*
 * Provides a WebView that sets itself up at construction, exposes a JavaScript bridge named
 * AndroidJS only to pages on the app's own H5 hosts, and turns page actions into native screen
 * navigation. The constructor runs init, which applies settings, registers the bridge and installs
 * a client that hands payment and intent-scheme links to other apps and sends every other link
 * back through the overridden loadUrl. loadUrl always adds a Referer header. For own-host pages it
 * re-adds the bridge and appends an encrypted header parameter built by header(); for other hosts
 * it removes the bridge. releaseWebView detaches and destroys the view, so it must be the last
 * call made on an instance.
 */
package cn.lansarex.baseproject.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.lansarex.baseproject.base.viewModels.BaseModuleListener;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.util.TurnToPageUtil;
import cn.lansarex.commlib.Libconfig.ApiPublicConfig;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.ChatInfo;
import cn.lansarex.commlib.model.chatRoom.ChatRoomBuildModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.ui.EnterRoomManager;
import cn.lansarex.commlib.user.AppH5Information;
import cn.lansarex.commlib.user.AppContext;
import cn.lansarex.commlib.user.UserInfoModel;
import cn.lansarex.commlib.utils.AESUtils;
import cn.lansarex.commlib.utils.AppInfoUtils;
import cn.lansarex.commlib.utils.AppInstallUtils;
import cn.lansarex.commlib.utils.CloseTeenagerModelDialogUtil;
import cn.lansarex.commlib.utils.DevicesUtil;
import cn.lansarex.commlib.utils.NumberUtils;
import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.commlib.utils.AnonymousVoiceUtils;
import cn.lansarex.commlib.utils.PrefsUtil;
import cn.lansarex.commlib.utils.ShareUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.utils.YSFUtils;
import cn.lansarex.commlib.widgets.floatview.FloatingView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * webview
 */
public class CheeseWebView extends WebView {

    private static final String USER_AGENT = " Cheese/1.0.8";

    /**
     * Context passed to the constructor; the bridge, the link handler and header() use it to start
     * activities, show toasts and read package info.
     */
    private Context mContext;

    /**
     * Receives joinChatRoom calls from the bridge; it stays null until setListener is called.
     */
    private BaseModuleListener mListener;

    /**
     * Delegates to the two-argument constructor with no attributes, so both paths run init exactly
     * once.
     */
    public CheeseWebView(Context context) {
        this(context, null);
    }


    public CheeseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Stored before init, because init hands it to the bridge and the link handler.
        mContext = context;

        init();
    }


    /**
     * Applies display, storage, cache and rendering settings, registers the bridge and installs
     * the URL-loading client; it runs once, from the constructor.
     */
    @SuppressLint("JavascriptInterface")
    private void init() {
        try {
            // Only logs the client version from manifest metadata; any failure, such as missing
            // metadata, is swallowed and setup continues.
            ApplicationInfo applicationInfo = AppContext.getPackageManager2().getApplicationInfo(AppContext.getPackageName(), PackageManager.GET_META_DATA);
            LogUtils.i("客户端版本号: %s", applicationInfo.metaData.getString("CHEESE_CLIENT_VERSION"));
        } catch (Exception e) {

        }

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setMapTrackballToArrowKeys(false);
        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // The bridge is registered here for the first page, but loadUrl adds it again or removes
        // it on each load depending on the host.
        addJavascriptInterface(new CheeseWebViewJavascriptInterface(mContext), "AndroidJS");
        // A fully transparent background lets the hosting layout show through until the page
        // paints.
        setBackgroundColor(0x00000000);

        WebSettings settings = getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        PackageManager pm = getContext().getPackageManager();
        // On-screen zoom buttons are shown only when the device reports neither multitouch
        // feature, so pinch-capable devices rely on gestures instead.
        boolean zoomSupport = !(pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH) || pm.hasSystemFeature(PackageManager.FEATURE_FAKETOUCH_MULTITOUCH_DISTINCT));
        settings.setDisplayZoomControls(zoomSupport);

        settings.setDefaultFontSize(16);
        settings.setDefaultFixedFontSize(13);
        settings.setBlockNetworkImage(false);
        settings.setNeedInitialFocus(false);
        settings.setEnableSmoothTransition(true);

        /** 禁止访问ContentProvider */
        settings.setAllowContentAccess(false);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(false);// 禁止文件存取
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Runs after the storage settings and before the cache size limit; it turns off file-URL
        // access and blocks mixed content.
        enableCrossDomain(settings);
        settings.setAppCacheMaxSize(50 * 1024 * 1024); // 最大50M
        /** 根据系统版本动态设置，自动加载图片 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19 and above load images at once; older versions leave automatic image loading
            // off.
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }


        //设置应用缓存目录
        String appCacheDir = getContext().getFilesDir().getAbsolutePath() + "/cheese/webView/cache";

        // The app cache sits under the files directory, while the database path uses this
        // cache-directory path, so clearing the app's cache affects only the database location.
        String cacheDirPath = getContext().getCacheDir().getAbsolutePath() + "/cheese/webView/cache";
        settings.setAppCachePath(appCacheDir);
        // 设置数据库缓存路径
        settings.setDatabasePath(cacheDirPath);

        // 设置定位数据库路径
        settings.setGeolocationDatabasePath(getContext().getDir("geolocation", 0).getPath());


        // Software layering applies on the devices and API levels picked by
        // shouldDisableHardwareRenderInLayer; every other device gets a hardware layer.
        if (shouldDisableHardwareRenderInLayer() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 禁止硬件加速
            try {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);// 开启硬件加速
        }

        // Decides how each navigation is handled; every branch returns true, so the WebView never
        // loads a URL by itself.
        this.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Payment links with this prefix open in an external app when it is installed; if
                // it is not, a toast asks the user to install it and the link is dropped.
                if (url.startsWith("weixin://wap/pay?")) {
                    if (!AppInstallUtils.isWeixinAvilible(mContext)) {
                        ToastUtils.showToast("请安装微信");
                        return true;
                    }
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    mContext.startActivity(intent);
                    return true;
                }
                // Links with this prefix go straight to an ACTION_VIEW intent with no install
                // check, so a missing handler surfaces as an exception from startActivity.
                if (url.startsWith("alipays://platformapi/startApp?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    mContext.startActivity(intent);
                    return true;
                }
                if (parseScheme(url)) {
                    //跳转支付宝
                    try {
                        // Parses intent-scheme URLs into an intent, adds the browsable category
                        // and clears the explicit component and selector, so the system resolves
                        // only browsable activities; a parse or launch failure is printed and
                        // ignored.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // view is this instance, so the link re-enters the overridden loadUrl and gets
                    // the Referer header, the host check and the header parameter.
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }


    /**
     * 判断是否需要禁止硬件加速
     *
     * @return true：禁止，否则false
     */
    private static boolean shouldDisableHardwareRenderInLayer() {
        // 禁止硬件加速的手机型号
        boolean isGTI95 = (Build.MODEL != null && Build.MODEL.contains("GT-I95") && Build.MANUFACTURER != null && Build.MANUFACTURER.equals("samsung"));

        // 禁止硬件加速的手机系统版本
        boolean isBuildVersion18 = Build.VERSION.SDK_INT == 18;
        // Any device on API 22 qualifies; on API 18 only Samsung models whose name contains GT-I95
        // do. For example, a GT-I9500 on API 18 returns true, but the same model on API 19 returns
        // false.
        boolean isBuildVersion22 = Build.VERSION.SDK_INT == 22;

        return (isGTI95 && isBuildVersion18) || isBuildVersion22;
    }


    /**
     * Log tag for errors caught in releaseWebView.
     */
    private static final String TAG = "CheeseWebView";

    /**
     * 加载url，附加Referer；本应用的H5页面才附加加密的header参数和JS桥
     */
    @Override
    public void loadUrl(String url) {
        // A null or empty URL is ignored, so nothing loads and the bridge state stays as it was.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, String> extraHeaders = new HashMap<>();
        // Every load carries the configured H5 base URL as its Referer, whether or not the page is
        // one of the app's own.
        extraHeaders.put("Referer", UserManager.ins().getH5BaseUrl(ApiPublicConfig.REAL_H5_API));
        // Own-host pages get the bridge and the encrypted header parameter. Any other host loses
        // the bridge, so a page reached later cannot call the native methods.
        if (isOwnPage(url)) {
            addJavascriptInterface(new CheeseWebViewJavascriptInterface(mContext), "AndroidJS");
            url = (url.contains("?")) ? (url.contains("mclient.alipay.com") ? url + "?header=" + URLEncoder.encode(header()) : url + "&header=" + URLEncoder.encode(header())) : url + "?header=" + URLEncoder.encode(header());
        } else {
            removeJavascriptInterface("AndroidJS");
        }
        // The possibly extended URL and the Referer map go to the framework's two-argument
        // loadUrl.
        super.loadUrl(url, extraHeaders);
    }

    /**
     * 是否为本应用的H5页面（H5地址或其默认地址的域名）
     */
    private boolean isOwnPage(String url) {
        // Compares the URL's host case-insensitively with the host of the user's H5 base URL and
        // with the host of the default H5 address. A URL with no host, such as about:blank, never
        // matches.
        String host = Uri.parse(url).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(UserManager.ins().getH5BaseUrl(ApiPublicConfig.REAL_H5_API)).getHost())
                || host.equalsIgnoreCase(Uri.parse(ApiPublicConfig.REAL_H5_API).getHost()));
    }

    /**
     * 跨域
     */
    public void enableCrossDomain(WebSettings settings) {
        // Calls the setters directly when the API level allows, then calls them again by
        // reflection. Each reflective failure is printed and ignored, and the outer catch keeps
        // any other exception from reaching init.
        final int sdkVersion = android.os.Build.VERSION.SDK_INT;
        try {
            if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                settings.setAllowUniversalAccessFromFileURLs(false);
                settings.setAllowFileAccessFromFileURLs(false);
            }

            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

            // Reflection repeats the same three settings by method name; the values match the
            // direct calls above, so a second call only reapplies them.
            Class<?> clazz = null;
            Method method = null;
            try {
                clazz = settings.getClass();
                method = clazz.getMethod("setMixedContentMode", int.class);
                if (null != method) {
                    method.invoke(settings, WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            try {
                method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (null != method) {
                    method.invoke(settings, new Object[]{false});
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            try {
                method = clazz.getMethod("setAllowFileAccessFromFileURLs", boolean.class);
                if (null != method) {
                    method.invoke(settings, new Object[]{false});
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置Activity listener
     */
    public void setListener(BaseModuleListener listener) {
        // Must be called before a page triggers joinRoom, because the enter callback calls this
        // listener directly.
        mListener = listener;
    }

    /**
     * JS-native 桥接类
     */
    public class CheeseWebViewJavascriptInterface {

        /**
         * Context given at construction; openRoom and the anonymous-voice checks use it, while the
         * other bridge methods use the outer view's mContext.
         */
        private Context context;

        public CheeseWebViewJavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 关闭WebView所在Activity
         */
        @JavascriptInterface
        public void closeWebview() {
            ((BaseActivity) mContext).finish();
        }

        /**
         * JavaScript calls these bridge methods on a WebView background thread, so each one only
         * shows a toast or starts navigation.
         */
        @JavascriptInterface
        public void rechargeFinished() {
            ToastUtils.showToast(mContext, "充值完成");
        }

        @JavascriptInterface
        public void exchangeFinished() {
            ToastUtils.showToast(mContext, "兑换完成");
        }

        @JavascriptInterface
        public void withdrawFinished() {
            ToastUtils.showToast(mContext, "提现完成");
        }

        @JavascriptInterface
        public void userInfo(final String currentPersonId) {
            // Opens the profile page for the id passed from the page, unchanged.
            ARouter.getInstance().build("/minemodule/personal/PersonalActivity").withString("currentPersonId", currentPersonId).navigation();
        }

        @JavascriptInterface
        public void joinRoom(final String roomId) {
            // EnterRoomManager decides whether the room can be entered; only its callback's token
            // reaches the listener together with the original roomId.
            new EnterRoomManager(mContext).enterRoom(roomId, new EnterRoomManager.EnterRoomCallBack() {
                @Override
                public void enter(String token) {
                    mListener.joinChatRoom(roomId, token);
                }
            });
        }

        @JavascriptInterface
        public void moment(final String momentId) {
            ARouter.getInstance().build("/dynamic/DynamicDetailActivity").withString("momentId", momentId).navigation();
        }


        @JavascriptInterface
        public void customerService() {
            // Opens the customer-service screen through YSFUtils, with no checks here.
            YSFUtils.toCustom();
        }

        @JavascriptInterface
        public void bindMobile() {
            // The bind_from extra tells the phone-verification screen the request came from a web
            // link.
            ARouter.getInstance().build("/mimemodule/phonebind/PhoneVerifyActivity").withString("bind_from", "Url跳转链接").navigation();
        }

        @JavascriptInterface
        public void userIdentity() {
            ARouter.getInstance().build("/mimemodule/useridentity/ManualAuthenticationActivity").navigation();
        }

        @JavascriptInterface
        public void youngsterMode() {
            ARouter.getInstance().build("/mimemodule/youngmodel/TeenagerModelActivity").navigation();
        }

        @JavascriptInterface
        public void modifyUserInfo() {
            ARouter.getInstance().build("/mine/EditInformationActivity").navigation();
        }

        @JavascriptInterface
        public void modifyMemo() {
            ARouter.getInstance().build("/mine/EditMemoActivity").navigation();
        }

        @JavascriptInterface
        public void modifyVoice() {
            ARouter.getInstance().build("/mine/SendRecordActivity").navigation();
        }


        @JavascriptInterface
        public void home() {
            // Several bridge methods open the home screen with a tabName extra that selects the
            // tab, here home.
            ARouter.getInstance().build("/app/home/HomeActivity").withString("tabName", "home").navigation();
        }

        @JavascriptInterface
        public void openRoom() {
            // Teenager mode takes priority: it shows the dialog for leaving that mode, and no room
            // check or navigation follows.
            if (UserManager.ins().getUserInfo().isTeenagerOpen()) {
                CloseTeenagerModelDialogUtil.getInstance().showCloseTeenagerModelDialog(context);
            } else {
                // When the floating room view exists and is shown, the user is treated as already
                // in a room, gets a toast and nothing else happens.
                if (!(FloatingView.get().getView() == null || !FloatingView.get().getView().isShown())) {
                    ToastUtils.showToast(context, "您当前已在房间中");
                    return;
                }
                // The room check runs on a new thread and its result comes back on the main
                // thread, so navigation starts from the main thread.
                CheeseRepository.getInstance().chatRoomCheck().subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CheeseBaseObserver<ChatRoomBuildModel>() {
                            @Override
                            protected void onSuccess(ChatRoomBuildModel data) {
                                // A null result starts no navigation; otherwise the token and auth
                                // type are passed to the room-building screen.
                                if (data != null) {
                                    String token = data.getToken();
                                    ARouter.getInstance().build("/chatroommodule/chatroomBuildActivity").withString("token", token).withString("authType", data.getAuthType()).navigation();
                                }
                            }

                            @Override
                            public void onSafeFailed(int code, String error) {
                                // Failure code 11430 opens the real-name authentication screen
                                // instead of the default failure handling.
                                if (code == 11430) {
                                    ARouter.getInstance().build("/chatroom/RealNameAuthenticationActivity").navigation();
                                } else {
                                    super.onSafeFailed(code, error);
                                }
                            }
                        });
            }
        }

        @JavascriptInterface
        public void partyMatch() {
            // These matching entry points stop early whenever blockIfAnonymousVoice returns true;
            // soulMatch and voiceMatch skip this check.
            if (AnonymousVoiceUtils.blockIfAnonymousVoice(context)) return;
            TurnToPageUtil.getInstance().turnToMatchingMasqueradePage("假面舞会", "一起语音聊天");
        }

        @JavascriptInterface
        public void joinMaskRoom() {
            if (AnonymousVoiceUtils.blockIfAnonymousVoice(context)) return;
            TurnToPageUtil.getInstance().turnToMatchingMasqueradePage("假面舞会", "遇见适合你的舞会");
        }

        @JavascriptInterface
        public void joinMultiRoom() {
            if (AnonymousVoiceUtils.blockIfAnonymousVoice(context)) return;
            TurnToPageUtil.getInstance().turnToMatchingNormalPage("", "群聊派对", "遇见适合你的舞会");
        }

        @JavascriptInterface
        public void soulMatch() {
            TurnToPageUtil.getInstance().turnToMatchingSoulMatchPage();

        }

        @JavascriptInterface
        public void joinSoloRoom() {
            if (AnonymousVoiceUtils.blockIfAnonymousVoice(context)) return;
            TurnToPageUtil.getInstance().turnToMatchingPage("", "怦然心动", "找一个人处CP");
        }

        @JavascriptInterface
        public void voiceMatch() {
            ARouter.getInstance().build("/Voice/VoiceActivity").navigation();
        }

        @JavascriptInterface
        public void messages() {
            // The message sub-tab index is written before navigating, so it is already stored when
            // the home screen opens the message tab. messages, messageFriends, messageFollows and
            // messageFans write 0, 1, 2 and 3.
            PrefsUtil.put(mContext, "messagePosition", 0);
            ARouter.getInstance().build("/app/home/HomeActivity").withString("tabName", "message").navigation();
        }

        @JavascriptInterface
        public void messageFriends() {
            PrefsUtil.put(mContext, "messagePosition", 1);
            ARouter.getInstance().build("/app/home/HomeActivity").withString("tabName", "message").navigation();
        }

        @JavascriptInterface
        public void messageFollows() {
            PrefsUtil.put(mContext, "messagePosition", 2);
            ARouter.getInstance().build("/app/home/HomeActivity").withString("tabName", "message").navigation();
        }

        @JavascriptInterface
        public void messageFans() {
            PrefsUtil.put(mContext, "messagePosition", 3);
            ARouter.getInstance().build("/app/home/HomeActivity").withString("tabName", "message").navigation();
        }

        @JavascriptInterface
        public void openExternalShare() {
            // Starts the share flow through ShareUtils with the view's context.
            ShareUtils.getInstance().getShareData(mContext);
        }

        @JavascriptInterface
        public void twopartyMatch() {
            if (AnonymousVoiceUtils.blockIfAnonymousVoice(context)) return;
            TurnToPageUtil.getInstance().turnToMatchingMasquerade1V1Page("", "");
        }

        @JavascriptInterface
        public void mine() {
            ARouter.getInstance().build("/app/home/HomeActivity").withString("tabName", "mine").navigation();

        }

        @JavascriptInterface
        public void dressed() {
            ARouter.getInstance().build("/mimemodule/view/ShopActivity").navigation();
        }

        @JavascriptInterface
        public void wallet() {
            ARouter.getInstance().build("/mine/MyWalletActivity").navigation();
        }


        @JavascriptInterface
        public void chatting(String userId) {
            // A null or empty user id is ignored; otherwise a chat is opened with a ChatInfo of
            // type 1 for that id.
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setId(userId);
            chatInfo.setType(1);
            ARouter.getInstance().build("/messagemodule/chatting/MessageConversationChatActivity")
                    .withSerializable("chatInfo", chatInfo)
                    .navigation();
        }

        @JavascriptInterface
        public void chatrooms(String pageNo) {
            // No argument stores chat-room position 0. A value that parses to 99 stores 1, and
            // anything else stores 0; for example, "99" gives 1 and "3" gives 0. The home chatroom
            // tab opens in every case.
            if (pageNo == null) {
                PrefsUtil.put(mContext, "chatRoomPosition", 0);
                ARouter.getInstance().build("/app/home/HomeActivity").withString("tabName", "chatroom").navigation();
                return;
            }

            if (NumberUtils.parseInt(pageNo) == 99) {
                PrefsUtil.put(mContext, "chatRoomPosition", 1);
            } else {
                PrefsUtil.put(mContext, "chatRoomPosition", 0);
            }

            ARouter.getInstance().build("/app/home/HomeActivity").withString("tabName", "chatroom").navigation();
        }

        @JavascriptInterface
        public void moments(String pageNo) {
            // Same rule as chatrooms, stored under momentPosition before the dynamic tab opens.
            if (pageNo == null) {
                PrefsUtil.put(mContext, "momentPosition", 0);
                ARouter.getInstance().build("/app/home/HomeActivity").withString("tabName", "dynamic").navigation();
                return;
            }

            if (NumberUtils.parseInt(pageNo) == 99) {
                PrefsUtil.put(mContext, "momentPosition", 1);
            } else {
                PrefsUtil.put(mContext, "momentPosition", 0);
            }
            ARouter.getInstance().build("/app/home/HomeActivity").withString("tabName", "dynamic").navigation();
        }

        @JavascriptInterface
        public void publishMoment(String flag) {
            // A null flag, or one that parses to 0, opens the text publishing screen; any other
            // parsed value opens the recording screen. For example, "1" leads to recording.
            if (flag == null) {
                ARouter.getInstance().build("/mime/PublishDynamicActivity").navigation();
                return;
            }

            if (NumberUtils.parseInt(flag) == 0) {
                ARouter.getInstance().build("/mime/PublishDynamicActivity").navigation();
            } else {
                ARouter.getInstance().build("/Voice/RecordActivity").navigation();
            }
        }

        @JavascriptInterface
        public void interviews() {
            ARouter.getInstance().build("/mine/VisitListActivity").navigation();
        }

        @JavascriptInterface
        public void mineTasks() {
            // Opens the task-center page in the web view activity, with titles for the page and
            // for its right-hand button.
            ARouter.getInstance().build("/baseproject/cheesewebview/CheeseWebViewActivity2")
                    .withString("url", AppH5Information.task)
                    .withString("webViewTitle", "任务中心")
                    .withString("webViewRightTitle", "我的钱包")
                    .navigation();
        }

        @JavascriptInterface
        public void mineRooms() {
            ARouter.getInstance().build("/mimemodule/view/MineRoomListActivity").navigation();
        }
    }

    /**
     * 释放资源
     */
    public void releaseWebView() {
        // Detaching from the parent comes first, so the view leaves the layout before its state is
        // cleared and destroy runs. Any Throwable along the way is only logged, and after destroy
        // the instance must not be reused.
        try {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            clearAnimation();
            clearChildFocus(this);
            clearDisappearingChildren();
            clearFocus();
            clearHistory();// 清除当前WebView访问的历史记录，只会webview访问历史记录里的所有记录除了当前访问记录
            clearMatches();
            clearView();// 清除当前webview的内存，包括H5页面已经初始化的内容，清除后需要调用loadUrl重新初始化数据
            clearCache(true);
            onPause();
            destroyDrawingCache();
            removeAllViews();
            destroy();
        } catch (Throwable e) {
            Log.e(TAG, e.toString());
        }
    }


    /**
     * 是否为外跳协议
     */
    public boolean parseScheme(String url) {
        if (url.contains("platformapi/startapp")) {
            return true;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return url.contains("platformapi") && url.contains("startapp");
        }
        return false;
    }


    /**
     * Builds the JSON identity block that loadUrl appends, encrypts its bytes with AESUtils and
     * returns the result; any exception returns an empty string, so the page then receives an
     * empty header value.
     */
    public String header() {
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            UserInfoModel userModel = UserManager.ins().getUserInfo();
            if (userModel != null) {
                // Side effect: the cached user model's app version name is updated each time a
                // header is built.
                userModel.setAppVersionName(packageInfo != null ? packageInfo.versionName : "");
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("scope", "app");
            jsonObject.addProperty("token", UserManager.ins().getToken());
            jsonObject.addProperty("clientName", DevicesUtil.getDeviceName());
            jsonObject.addProperty("clientVersion", Build.VERSION.RELEASE);
            // clientType is always 2, and appChannel is a fixed string rather than a value read
            // from the build.
            jsonObject.addProperty("clientType", 2);
            jsonObject.addProperty("clientDeviceId", DevicesUtil.getDeviceId(mContext));
            jsonObject.addProperty("appVersion", packageInfo != null ? packageInfo.versionName : "");
            jsonObject.addProperty("appChannel", "gongzhonghao");
            jsonObject.addProperty("bundleId", mContext.getPackageName());
            // A new request id and the current time are added on every call, so two loads of the
            // same page carry different encrypted headers.
            jsonObject.addProperty("requestId", DevicesUtil.getUUID());
            // The timestamp is in whole seconds, so 12345678 ms becomes 12345.
            jsonObject.addProperty("timestamp", System.currentTimeMillis() / 1000);
            jsonObject.addProperty("userAgent", AppInfoUtils.getUserAgent(mContext));
            String header = jsonObject.toString();
            return AESUtils.getInstance().encrypt(header.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

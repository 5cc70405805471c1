/*
 * Application base that stores the base context, separates WebView data directories per process
 * and installs an RxJava error handler at startup. It also offers protected init steps for
 * subclasses to call: router, chat SDK, crash reporting, X5 settings and an HTTP cache.
 * initArouter has to run before initChatService, because the chat service is looked up through the
 * router. Three helpers find the current process name: readProcessName reads /proc, while
 * getProcessName(Context) and getCurrentProcessName search the running-process list. A device-id
 * result is either passed straight to a listener or the listener is kept until later.
 */
package cn.lansarex.baseproject.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.lansarex.commlib.constants.ApiConfig;
import cn.lansarex.commlib.env.EnvConfig;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.user.AppContext;
import cn.lansarex.commlib.utils.AppInfoUtils;
import cn.lansarex.gates.chat.IChatService;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.RouteTables;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class BaseApplication extends Application {

    /**
     * Holds at most one listener; setOnMdidSdkListener and againInitMdidSdk each replace it.
     */
    protected MdidSdkListener mdidListener;

    /**
     * Boxed so that null means no result yet; setOnMdidSdkListener branches on it.
     */
    protected Boolean mdidResult = null;

    protected Application application;

    /**
     * 移动安全联盟SDK是否拿到了OAID
     */
    protected boolean mDdidSdkInitState;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so AppContext has a context from the earliest
        // point.
        AppContext.setContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // WebView.setDataDirectorySuffix exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setWebViewSuffix(this);
        }
        // Without a handler, RxJava passes undeliverable errors to the thread's uncaught-exception
        // handler; here they are only printed.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
    }

    protected void initArouter() {
        // The route tables are registered before ARouter.init.
        RouteTables.register();
        ARouter.init(this);
    }

    /**
     * 启动时的基础初始化：路由
     */
    protected void initBasics() {
        initArouter();
    }

    /**
     * Needs initArouter to have run first; when the lookup yields null, the chat SDK is not set
     * up.
     */
    protected void initChatService() {
        // 初始化IM的SDK
        IChatService service = ARouter.getInstance().navigation(IChatService.class);
        if (service != null) {
            service.setupChatSdk(this);
        }
    }

    protected void initCrashReport() {
        // 获取当前包名
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = readProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Reporting is on in the main process or when the name is unknown. For example, with
        // package "a.b" and process "a.b:remote", the names differ and reporting is off.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        strategy.setAppChannel(AppInfoUtils.getChannelOrDefault(context, "cheese_default"));
        // 初始化Bugly
        CrashReport.initCrashReport(context, EnvConfig.Companion.getEnv().getAppId(), !ApiConfig.isRelease, strategy);
        // One semicolon-separated string of patterns is passed to setCrashRegularFilter.
        CrashReport.setCrashRegularFilter("OutOfMemoryError;ANR Input dispatching timed out;Remote stack trace: at com.android.server.job.JobServiceContext.assertCallerLocked;com.pili.pldroid.player.PLMediaPlayer;SIGABRT;SIGSEGV;Input dispatching timed out;reportSizeConfigurations;android.os.RemoteException;com.bumptech.glide.load.resource.bitmap.VideoDecoder.decodeOriginalFrame;glide-source-thread;libc.so;ANR executing service;ANR Broadcast of Intent");
        // The user id is read once, at init time.
        CrashReport.setUserId(UserManager.getInstance().getUserId());
    }

    /**
     * 读取进程名称
     *
     * @param pid 进程id
     */
    protected static String readProcessName(int pid) {
        BufferedReader cmdlineReader = null;
        try {
            // cmdline holds NUL-separated arguments with no newline, so readLine returns the whole
            // file as one line. trim strips the trailing NULs because they are below U+0020.
            String cmdlineFile = "/proc/" + pid + "/cmdline";
            cmdlineReader = new BufferedReader(new FileReader(cmdlineFile));
            String line = cmdlineReader.readLine();
            if (!TextUtils.isEmpty(line)) {
                line = line.trim();
            }
            return line;
        } catch (Throwable thr) {
            thr.printStackTrace();
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException closeExcp) {
                    closeExcp.printStackTrace();
                }
            }
        }
        return null;
    }

    public void setWebViewSuffix(Context context) {
        // 非主进程的 WebView 使用以进程名区分的数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            // Only non-main processes get a suffix, because from API 28 a WebView data directory
            // cannot be shared between processes.
            if (processName != null && !getApplicationContext().getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * 当前进程名；API 28 以下读 /proc
     */
    public static String getProcessName() {
        // Static, so it works without an instance: API 28 and above ask Application directly,
        // older versions read /proc.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return readProcessName(android.os.Process.myPid());
    }

    public String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = manager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and then the name is unknown.
        if (runningProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    protected boolean isCurrentProcess(Context context, String processName) {
        String currentProcessName = getCurrentProcessName(context);
        // TextUtils.equals counts two nulls as equal, so an unknown current name matches a null
        // argument.
        return TextUtils.equals(currentProcessName, processName);
    }

    protected String getCurrentProcessName(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    protected void initTbs() {
        // 开启X5内核的快速类加载和dex加载服务
        HashMap<String, Object> map = new HashMap<>();
        // Both flags go to QbSdk in one map before any X5 use.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }

    /**
     * 开启SVG的Http缓存
     */
    protected void installHttpCache() {
        try {
            File httpCacheDir = new File(getCacheDir(), "svgCache");
            // 300 * 1024 * 1024 = 314,572,800 bytes, which still fits in an int before widening to
            // long.
            long httpCacheSize = 300 * 1024 * 1024;
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setOnMdidSdkListener(MdidSdkListener listener) {
        // A result already present is delivered at once and the listener is not stored; otherwise
        // the listener replaces any earlier one and waits.
        if (null != mdidResult) {
            listener.onResult(mdidResult);
        } else {
            mdidListener = listener;
        }
    }

    public void againInitMdidSdk(MdidSdkListener listener) {
        // Replaces the listener without checking for a cached result.
        mdidListener = listener;
    }

    // 供子类覆盖的初始化入口，默认不做任何事
    protected void initExtras() {}

    // 供子类覆盖的初始化入口，默认不做任何事
    protected void initPlugins() {}

    // 供子类覆盖的初始化入口，默认不做任何事
    protected void initServices() {}

    // 供子类覆盖的初始化入口，默认不做任何事
    protected void initDelayed() {}

    public interface MdidSdkListener {
        void onResult(boolean mdidResult);
    }
}

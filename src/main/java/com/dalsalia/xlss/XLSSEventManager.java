/*
 * Public entry point of the SDK: Builder.start() initialises it, and UserBuilder.start() stores
 * user data that later events copy. init runs only in the main process, keeps the Application as
 * the shared context, clears the saved page and source ids, builds the request cookie and
 * registers activity lifecycle callbacks. Those callbacks count started activities to detect the
 * app coming to the foreground, which raises AL and may create a new session id. They also detect
 * it going to the background, which saves the time, raises AQ and stops the push service.
 * UserBuilder.start() stores the offset between the given server time and the device clock, which
 * EventDecorator and EPushTask add to device time.
 */
package com.dalsalia.xlss;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalsalia.xlss.bean.AppEventBean;
import com.dalsalia.xlss.intercept.CookieFacade;
import com.dalsalia.xlss.utils.EDeviceUtils;
import com.dalsalia.xlss.utils.EMD5Utils;
import com.dalsalia.xlss.utils.ESharedPreferencesUtils;
import com.dalsalia.xlss.utils.UuidUtils;

import java.util.UUID;

public final class XLSSEventManager {

    /**
     * Set only by a successful init(); while it is null, getContext() returns null and
     * EPushTask.pushEvent() returns early.
     */
    private static Application app;

    /**
     * Set true in init() after the process check; nothing in this class resets it.
     */
    protected static volatile boolean hasInit;

    /**
     * 前后台每切换一次，自增加减一次，
     */
    private static int mActivityCount;


    /**
     * 一个标志，防止触发多次应用前后台的切换
     */
    private static boolean isTopBackground = true;


    public static Context getContext() {
        return app;
    }

    /**
     * Returns without effect if context is null or the process name differs from the package name,
     * leaving app null. A second successful call registers a second set of callbacks, so each
     * transition would then be handled twice.
     */
    private static void init(Application context, String cookie, final int appId) {

        if (context == null) {

            L.logWrite("XLSSEvent-->", " XLSSEventManager application==null!");

            return;
        }

        // 检测当前进程名, 检查是否在主进程中进行初始化
        final String processName = EDeviceUtils.getProcessName(context, android.os.Process.myPid());

        if (processName == null || !processName.equals(context.getPackageName())) {

            L.logWrite("XLSSEvent-->", " XLSSEventManager 初始化进程为:" + processName + ",不在主进程中!");

            return;

        }

        app = context;

        // Clears the ids that generateAppEventBean reads, so ids saved in an earlier run are not
        // attached.
        ESharedPreferencesUtils.getInstance(app).saveParam("source_id", "");
        ESharedPreferencesUtils.getInstance(app).saveParam("page_id", "");
        // 标识sdk是否进行了初始化
        XLSSEventManager.hasInit = true;
        EConstant.SWITCH_OFF = false;

        EventDecorator.initCookie(cookie);

        L.logWrite("XLSSEvent-->", " XLSSEventManager " + " run  on thread-->" + Thread.currentThread().getName());
        L.logWrite("XLSSEvent-->", "----XLSSEvent sdk init  success!----");

        UuidUtils.getDalsaLiaUuid(app);
        context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Started minus stopped activities; the app counts as foreground while this is
                // above 0.
                mActivityCount++;
                // 应用回到前台
                if (mActivityCount > 0 && isTopBackground) {
                    // aqTime is when the app last went to the background. A new SESSION_ID is made
                    // only if the app was away longer than SESSION_DISABLE_TIME seconds: with
                    // limit 30, 20 s away keeps the id and 45 s makes a new one. With aqTime 0 the
                    // gap is the whole device time, so the first foreground makes a new id.
                    long startTime = (long) ESharedPreferencesUtils.getInstance(app).getParam("aqTime", (long) 0);
                    /**
                     * 判断是否在重复的时间之内不创建新的sessionID
                     */

                    if (System.currentTimeMillis() - startTime > EConstant.SESSION_DISABLE_TIME * 1000) {
                        // MD5 of a random UUID, the package name and the current millis.
                        EConstant.SESSION_ID = EMD5Utils.MD5(getUuid() + activity.getPackageName() + System.currentTimeMillis());
                    }

                    XLSSEvent.appEvent("AL", String.valueOf(appId));
                    // Cleared so further activity starts while in the foreground do not raise AL
                    // again; the stop handler sets it back.
                    isTopBackground = false;

                }
                L.logWrite("XLSSEvent-->", activity.getLocalClassName() + " to foreground");
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // When moving between activities, Android starts the next one before stopping the
                // previous one, so the count stays above 0 and no background event fires.
                mActivityCount--;
                L.logWrite("XLSSEvent-->", activity.getLocalClassName() + " to background");
                // 应用进入后台
                if (mActivityCount <= 0 && !isTopBackground) {
                    // Saved before AQ so the next foreground can measure the time away.
                    ESharedPreferencesUtils.getInstance(app).saveParam("aqTime", System.currentTimeMillis());

                    XLSSEvent.appEvent("AQ", String.valueOf(appId));
                    isTopBackground = true;
                    // Lifecycle callbacks run on the main thread, so the 500 ms sleep in
                    // cancelEventPush() blocks it.
                    cancelEventPush();

                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 对外开放的初始化类 仅此一个方法，
     */
    public static class Builder {


        private final Application application;

        /**
         * Empty unless setHostCookie() is called; passed to EventDecorator.initCookie() by
         * start().
         */
        private String cookie = "";

        private final int appId;

        /**
         * 使用Builder类定义的配置来初始化{XLSSEventManager}中的实例
         *
         * @param application           需要被application的实例化。
         * @param appId                 应用端id。
         */
        public Builder(Application application, int appId) {

            this.application = application;

            this.appId = appId;
        }

        /**
         * 使用Builder类定义的配置来初始化{XLSSEventManager}中的实例
         *
         * @param application 需要被application的实例化。
         */
        public Builder(Application application) {
            // appId 0 is used when only the Application is given, and appears as "0" in AL and AQ
            // events.
            this(application, 0);
        }

        /**
         * 自定义内嵌互动的cookie信息。
         */
        public Builder setHostCookie(String cookie) {

            this.cookie = cookie;

            return this;
        }

        public Builder setDebug(boolean isDebug) {

            // Written to the global EConstant as soon as this is called, not when start() runs.
            EConstant.DEVELOP_MODE = isDebug;

            return this;

        }


        public Builder enableLog(boolean enable) {

            EConstant.EnableLog = enable;

            return this;

        }

        /**
         * session重复时间，单位秒
         *
         * @param sessionDisableTime 失效时间
         */

        public Builder setSessionDisableTime(int sessionDisableTime) {

            // Seconds; compared in onActivityStarted with the time since the app went to the
            // background.
            EConstant.SESSION_DISABLE_TIME = sessionDisableTime;

            return this;

        }


        public void start() {

            L.logWrite("XLSSEvent-->", " XLSSEventManager.Builder#start() ");

            XLSSEventManager.init(application, cookie, appId);
        }

        public Builder setCookieIntercept(CookieFacade cookieFacade){

            return this;
        }
    }


    public static void getConfig(Activity activity) {
        if(app!=null){
            // Needs a completed init(); otherwise only a toast is shown.
            ENetHelper.create(app, null).getConfig(activity);
        }else{
            Toast.makeText(activity,"初始化失败",Toast.LENGTH_SHORT).show();
        }
    }

    public static void cancelEventPush() {

        try {
            // Blocks the calling thread; an interrupt skips stopping the service, and the
            // exception is only printed.
            Thread.sleep(500);

            EPushService.getSingleInstance().stopEventService();

            L.logWrite("XLSSEvent-->", " ----XLSSEvent sdk is cancelEventPush---");

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    public static void setPageIn(String pageId) {
        String key = "in:"+pageId;
        // Entry time saved under "in:" plus pageId, read by generateModelEventBean for a PD event
        // with the same page_id to compute stay_time; app must already be set by init().
        ESharedPreferencesUtils.getInstance(app).saveParam(key, System.currentTimeMillis());
    }

    private static String getUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * 设置用户信息，调用start()后保存
     */

    public static class UserBuilder {

        /**
         * One bean per builder; the setters write its user, common and first param entry directly.
         */
        private final AppEventBean bean;

        public UserBuilder() {
            bean = new AppEventBean();
        }

        public UserBuilder setUserIp(String userIp) {
            bean.setUserIp(userIp);
            return this;
        }

        public UserBuilder setAppId(int appId) {
            bean.setAppid(appId);
            return this;
        }

        public UserBuilder setServerTime(String serverTime) {
            bean.setServerTime(serverTime);
            return this;
        }

        public UserBuilder setUserId(int userId) {
            bean.user.setUserId(userId);
            return this;
        }

        public UserBuilder setGid(int gid) {
            bean.user.setGid(gid);
            return this;
        }

        public UserBuilder setUnionId(String unionId) {
            bean.user.setUnionId(unionId);
            return this;
        }

        public UserBuilder setLoginState(int loginState) {
            bean.user.setLoginState(loginState);
            return this;
        }

        public UserBuilder setUserType(int userType) {
            bean.user.setUserType(userType);
            return this;
        }

        public UserBuilder setHotVersion(String hotVersion) {
            bean.common.setHotVersion(hotVersion);
            return this;
        }

        public UserBuilder setChannel(String channel) {
            bean.common.setChannel(channel);
            return this;
        }

        public UserBuilder setSubChannel(String subChannel) {
            bean.common.setSubChannel(subChannel);
            return this;
        }

        public UserBuilder setOaId(String oaId) {
            bean.param[0].setOaid(oaId);
            return this;
        }



        public void start() {
            // Saved as the initBean that both generate methods copy from; app must already be set
            // by init().
            ESharedPreferencesUtils.getInstance(app).saveParam("initBean", bean);
            // Offset is the given server time minus device time, 0 when serverTime is empty;
            // server 1000500 against device 1000000 stores 500. A non-numeric serverTime throws
            // NumberFormatException after initBean is already saved.
            long serverTime = TextUtils.isEmpty(bean.getServerTime()) ? System.currentTimeMillis() : Long.parseLong(bean.getServerTime());
            long time = serverTime - System.currentTimeMillis();
            ESharedPreferencesUtils.getInstance(app).saveParam("time", time);
        }


    }
}

/*
 * Singleton that H5 pages and native code use to reach app screens. The JavaScript-exposed methods
 * open system settings or ARouter routes. The home-tab methods inspect ActivityStack and either
 * start the home route or unwind the stack to the topmost activity implementing TabPage.
 */
package cn.lansarex.commlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavivex.base.activity.ActivityStack;

import org.greenrobot.eventbus.EventBus;

import cn.lansarex.commlib.event.VolumeEvent;
import cn.lansarex.commlib.utils.permissions.PermissionHelper;

import java.util.List;

/**
 * H5里点击按钮，触发对应的native方法
 */

public class JsBridge {

    private static JsBridge instance;

    public static JsBridge getInstance() {
        if (instance == null) {
            synchronized (JsBridge.class) {
                if (instance == null) {
                    instance = new JsBridge();
                }
            }
        }
        return instance;
    }

    /**
     * Marker interface: navigateToHomeTab keeps activities implementing it instead of finishing
     * them.
     */
    public interface RootPage {
    }

    public interface SplashPage {
    }

    /**
     * Implemented by the activity hosting the home tabs; sendToTopTabPage calls showTab on it
     * directly.
     */
    public interface TabPage {
        void showTab(String tabName, String toHomePageName);
    }

    /**
     * 打开指定了首页和其他主页的主界面
     */
    private void openHome(String tabName, String homePageName) {
        // Uses the same extra keys, tabName and homePageName, that navigateToHomeTab puts on its
        // Intent, so both paths deliver the tab the same way.
        ARouter.getInstance().build("/module_main/home/HomeActivity")
                .withString("tabName", tabName)
                .withString("homePageName", homePageName)
                .navigation();
    }

    /**
     * 打开首页的消息主页
     *
     * @param toTabName
     */
    public void openMessageTab(String toTabName) {
        // Does nothing when the stack is empty; otherwise the top activity is the Context for
        // starting the tab page.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null) {
            navigateToHomeTab(ActivityStack.getInstance().getTopActivity(), "message", toTabName);
        }
    }

    /**
     * H5去系统的设置授权页面
     */
    @JavascriptInterface
    public void turnToAuthSettings(Context context) {
        // Falls back to the top activity when no Context is supplied; with neither, the call does
        // nothing.
        Context target = context != null ? context : ActivityStack.getInstance().getTopActivity();
        if (target != null) {
            PermissionHelper.openAppSettings(target);
        }
    }

    /**
     * 去系统消息设置
     */
    @JavascriptInterface
    public void turnToSystemNotify(Context context) {
        Context target = context != null ? context : ActivityStack.getInstance().getTopActivity();
        if (target != null) {
            PermissionHelper.openNotificationSettings(target);
        }
    }

    @JavascriptInterface
    public void turToSystemLocation(Context context) {
        // Opens the app settings page, the same target as turnToAuthSettings.
        Context target = context != null ? context : ActivityStack.getInstance().getTopActivity();
        if (target != null) {
            PermissionHelper.openAppSettings(target);
        }
    }

    /**
     * 跳转被喜欢的列表
     */
    @JavascriptInterface
    public void turnToBeenLikeds() {
        ARouter.getInstance().build("/mine/LikesActivity")
                .withInt("currentPosition", 1)
                .navigation();
    }

    /**
     * 跳转喜欢我的列表
     */
    @JavascriptInterface
    public void turnToMeLikeds() {
        ARouter.getInstance().build("/mine/LikesActivity")
                .withInt("currentPosition", 2)
                .navigation();
    }

    /**
     * 跳转互相喜欢的列表
     */
    @JavascriptInterface
    public void turnToMutuallyLikes() {
        ARouter.getInstance().build("/mine/LikesActivity")
                .withInt("currentPosition", 0)
                .navigation();
    }

    /**
     * 颜值匹配
     */
    @JavascriptInterface
    public void turnToAppearanceMatch() {
        ARouter.getInstance().build("/faceScore/FaceScoreActivity").navigation();
    }

    private boolean hasTabPage() {
        // Scans the whole stack, so a TabPage anywhere counts, not just one on top.
        List<Activity> activities = ActivityStack.getInstance().getActivities();
        for (Activity activity : activities) {
            if (activity instanceof TabPage) {
                return true;
            }
        }
        return false;
    }

    /**
     * 让栈中最上层的TabPage显示指定的tab
     */
    public void sendToTopTabPage(String tabStr, String toHomePageName) {

        List<Activity> activities = ActivityStack.getInstance().getActivities();
        // Walks from the end of the list, treated as the top, and stops at the first TabPage, so
        // only one receives showTab.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity instanceof TabPage) {
                TabPage tabPage = (TabPage) activity;
                tabPage.showTab(tabStr, toHomePageName);
                break;
            }
        }

    }

    /**
     * 跳转首页的主页
     *
     * @param context
     * @param tab      首页的主页，比如消息主页
     */
    public void navigateToHomeTab(Context context, String tab, String toTabName) {

        // With no TabPage in the stack, starts a fresh home screen through the route instead of
        // unwinding.
        if (!hasTabPage()) {
            openHome(tab, toTabName);
        } else {

            Activity toClear = null;

            List<Activity> activities = ActivityStack.getInstance().getActivities();
            // Top down: plain activities above the first TabPage are finished, and RootPage
            // activities are kept. The TabPage gets the tab extras, and activities below it are
            // untouched. If several RootPages sit above it, toClear ends as the lowest one.
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (activity instanceof RootPage) {
                    toClear = activity;
                } else if (activity instanceof TabPage) {
                    Intent intent = new Intent(context, activity.getClass());
                    intent.putExtra("tabName", tab);
                    intent.putExtra("homePageName", toTabName);
                    // REORDER_TO_FRONT brings the existing TabPage instance forward instead of
                    // creating a new one; it receives the extras through onNewIntent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(intent);
                    break;
                } else {
                    activity.finish();
                }
            }

            if (null != toClear) {
                // Moves the kept RootPage to index 0, the bottom for these top-down walks, then
                // posts a VolumeEvent.
                ActivityStack.getInstance().removeActivity(toClear);
                ActivityStack.getInstance().insertActivity(0,toClear);
                EventBus.getDefault().post(new VolumeEvent());
            }
        }
    }
}

/*
 * Keeps app-wide activity bookkeeping in a singleton. It reads and edits the list owned by
 * ActivityStack, so changes made here and changes made there affect the same list. It can finish
 * every activity or one activity, and it reports the newest activity. It keeps a foreground flag
 * that callers set, and it restarts the app through its launch intent, with a flag so the restart
 * runs only once until that flag is reset.
 */
package cn.lansarex.commlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

public class ActivityUtil {

    private static volatile ActivityUtil instance;

    public static ActivityUtil instance() {
        if (null == instance) {
            synchronized (ActivityUtil.class) {
                if (null == instance) {
                    instance = new ActivityUtil();
                }
            }
        }
        return instance;
    }

    // The open activities as the base activities record them on ActivityStack (added on create, removed on finish).
    private final List<Activity> activities = com.quavivex.base.activity.ActivityStack.getInstance().getActivities();
    private boolean isForeGround;

    private ActivityUtil() {
    }

    /**
     * Inserts at a position; per List.add, an index above the current size throws
     * IndexOutOfBoundsException.
     */
    public void register(int index, Activity activity) {
        activities.add(index, activity);
    }

    public void register(Activity activity) {
        activities.add(activity);
    }

    public void unRegister(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // The loop ends only because finish() takes each activity out of the shared list; index 0
        // is read fresh on each pass.
        while (activities.size() > 0) {
            activities.get(0).finish();
        }
    }

    public int getActivityCount() {
        return activities.size();
    }

    public Activity getActivity(int index) {
        return activities.get(index);
    }

    public List<Activity> getActivities() {
        return activities;
    }

    /**
     * 销毁指定的Activity
     */
    public boolean finishActivity(Class<? extends Activity> clz) {
        for (int i = 0; i < activities.size(); i++) {
            // Matches by simple class name, so same-named classes in different packages also
            // match; only the first match is handled.
            if (TextUtils.equals(activities.get(i).getClass().getSimpleName(), clz.getSimpleName())) {
                if (!activities.get(i).isFinishing()) {
                    activities.get(i).finish();
                }
                // Returns true even when the matching activity was already finishing.
                return true;
            }
        }
        return false;
    }

    public void setForeGround(boolean foreGround) {
        isForeGround = foreGround;
    }

    public boolean isForeGround() {
        return isForeGround;
    }

    private boolean isRestartApp;

    public void setRestartApp(boolean restartApp) {
        isRestartApp = restartApp;
    }


    public void restartAPP(Context context) {
        // Guard so repeated calls do nothing until setRestartApp(false) clears the flag; the flag
        // stays set even when no PackageManager or launch intent is found.
        if (!isRestartApp) {
            isRestartApp = true;
            ToastUtils.showToast(context, "权限已修改，重新启动中...");
            instance().finishAll();
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return;
            }
            Intent mainIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
            if (mainIntent != null) {
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mainIntent);
            }
        }
    }

    public Activity getLastActivity() {
        if (activities.size() == 0) {
            return null;
        }
        // The tail of the list, which is the latest addition unless register(index, activity)
        // inserted elsewhere.
        return activities.get(activities.size() - 1);
    }
}

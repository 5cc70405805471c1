/*
 * Decides whether to show the notification-permission prompt, keeping a prompt count and the last
 * prompt day in the private "pushPermission" preferences. canPush reads the count, can return
 * early when today is already recorded, records the attempt, and answers from the count read
 * before recording plus the notification check.
 */
package cn.lansarex.commlib.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.lansarex.commlib.utils.permissions.PermissionHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 申请 推送权限
 */
public class PushPermissionManager {

    /**
     * Overwritten by every getInstance call and read by canPush, so the latest caller's context is
     * the one used.
     */
    private static Context context;

    private SharedPreferences prefs;

    private SharedPreferences.Editor editor;

    private PushPermissionManager(Context context) {
        prefs = context.getSharedPreferences("pushPermission", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Returns a new object each time, but all of them read and write the same preferences file.
     */
    public static PushPermissionManager getInstance(Context context) {
        PushPermissionManager.context = context;
        return new PushPermissionManager(context);
    }


    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public PushPermissionManager putInt(String key, int value) {
        editor.putInt(key, value).apply();
        return this;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public PushPermissionManager putString(String key, String value) {
        editor.putString(key, value).apply();
        return this;
    }

    /**
     * 是否需要弹出推送权限提示
     *
     * @param bol 为true时每天最多记录一次
     */
    public boolean canPush(boolean bol) {
        // Read before recordPush adds one, so stored counts 0, 1 and 2 can allow a prompt and 3 or
        // more cannot, while the stored count keeps rising.
        int times = getInt("push_times");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        Date curDate = new Date(System.currentTimeMillis());
        //是否按天限制
        if (bol) {
            //今天已经记录过则不弹
            if (TextUtils.equals(getString("push_data"), formatter.format(curDate))) {
                // Returns before recording, so a repeat call on the same day leaves the count
                // unchanged.
                return false;
            } else {
                //不是同一天
                recordPush(times, formatter, curDate);
            }
        } else {
            //不检查日期,直接记录
            recordPush(times, formatter, curDate);
        }
        //最多弹3次,且未开启通知权限
        return times < 3 && !PermissionHelper.isNotificationEnabled(context);
    }

    /**
     * 记录弹出日期 及弹出次数
     */
    private void recordPush(int times, SimpleDateFormat formatter, Date curDate) {
        putInt("push_times", times + 1);
        putString("push_data", formatter.format(curDate));
    }
}

/*
 * Holds the process-wide Context and Application in static volatile fields, so any code can reach
 * resources, package data and system services without being handed a Context. setContext must run
 * before the lookup methods are used, because they call methods on the stored context directly.
 * getApplication only returns what setApplication stored.
 */
package cn.lansarex.commlib.user;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.WindowManager;

import com.quavivex.base.activity.AppContextHolder;

public final class AppContext {

    private static volatile Context context;

    private static volatile Application application;

    /**
     * Also copies the value into AppContextHolder.context, so both holders point at the same
     * Context after each call.
     */
    public static void setContext(Context newContext) {
        context = newContext;
        AppContextHolder.context = context;
    }

    public static void setApplication(Application application) {
        AppContext.application = application;
    }

    public static Context getContext() {
        return context;
    }

    public static Application getApplication() {
        return application;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    public static Resources getResources() {
        return context.getResources();
    }

    public static WindowManager getWindowManager() {
        return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public static PackageManager getPackageManager2() {
        return getContext().getPackageManager();
    }

    public static ApplicationInfo getApplicationInfo() {
        return context.getApplicationInfo();
    }
}

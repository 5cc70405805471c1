/*
 * Shows toasts from any thread. Every show variant funnels into the private showToast, which drops
 * null contexts and empty messages and then shows the toast on the main thread through runOnMain.
 * showSingleToast keeps one shared Toast so a new message replaces the old one. makeToast only
 * builds a toast.
 */
package cn.lansarex.commlib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.quavivex.base.activity.AppContextHolder;

/**
 * Short toasts from any thread. Empty messages are not shown. The no-context variants use the
 * application context.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Read and written only inside runOnMain, so only ever on the main thread.
     */
    private static Toast singleToast;

    public static void show(String msg) {
        show(AppContextHolder.getContext(), msg);
    }

    public static void show(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showToastLong(String msg) {
        showToast(AppContextHolder.getContext(), msg, Toast.LENGTH_LONG);
    }

    public static void showErrorToast(String msg) {
        show(msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showText(String msg) {
        show(msg);
    }

    public static void toast(String msg) {
        show(msg);
    }

    /**
     * Reuses one Toast, so a new message replaces the one on screen instead of queueing.
     */
    public static void showSingleToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        runOnMain(() -> {
            // Cancelling first takes the previous message off screen before the new one is made.
            if (singleToast != null) singleToast.cancel();
            singleToast = Toast.makeText(AppContextHolder.getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT);
            singleToast.show();
        });
    }

    /**
     * Returns the toast unshown; the caller calls show().
     */
    public static Toast makeToast(Context context, String msg) {
        // Unlike the show methods, this has no empty check and no switch to the main thread, and
        // context must not be null.
        return Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
    }

    private static void showToast(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        // The toast holds the application context rather than the passed one.
        Context appContext = context.getApplicationContext();
        runOnMain(() -> Toast.makeText(appContext, msg, duration).show());
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the toast appears at once, in call order; from other threads the
        // runnable is queued on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}

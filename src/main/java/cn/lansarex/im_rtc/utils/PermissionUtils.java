/*
 * Runs Android runtime permission requests and reports the outcome through a single-method
 * listener. checkPermission acts only when given an Activity context. Below Android 6.0 it reports
 * acceptance at once; otherwise it hands the permissions to RxPermissions and forwards each
 * emitted Boolean. A separate private dialog, held in one static field, sends the user to the
 * app's page in system settings.
 */
package cn.lansarex.im_rtc.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.commlib.utils.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 兼容权限类
 */
public class PermissionUtils {
    private static final String TAG = PermissionUtils.class.getSimpleName();
    public static final int CAPTURE = 1;
    public static final int AUDIO_RECORD = 2;
    public static final int VIDEO_RECORD = 3;
    public static final int SEND_PHOTO = 4;
    public static final int SEND_FILE = 5;

    /**
     * Requests the given permissions. For any non-Activity context nothing is requested and the
     * listener is never called. A null listener is allowed and simply receives no result.
     */
    public static void checkPermission(Context context, PermissionListener l, String... permission) {
        LogUtils.i(TAG, "checkPermission permission:" + permission + "|sdk:" + Build.VERSION.SDK_INT);
        if (context instanceof Activity) {
            FragmentActivity activity = (FragmentActivity) context;
            // Before API 23 permissions are granted at install time, so acceptance is reported
            // without asking.
            if (!isMarshmallow()) {
                if (l != null) {
                    l.isAcceptPermission(true);
                }
                return;
            }
            RxPermissions rxPermissions = new RxPermissions(activity);
            // Each Boolean the request emits is passed straight to the listener, and the
            // subscription is not kept.
            rxPermissions.request(permission).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (l != null) {
                        l.isAcceptPermission(aBoolean);
                    }
                }
            });
        }
    }

    static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Created lazily on first use and then reused, so it stays bound to the context passed the
     * first time.
     */
    private static AlertDialog mPermissionDialog;

    private static void showPermissionDialog(Context context) {
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(context)
                    .setMessage("使用该功能，需要开启权限，鉴于您禁用相关权限，请手动设置开启权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Closes the dialog, then opens this app's details screen in system
                            // settings, addressed by a package: URI built from the context's
                            // package name.
                            cancelPermissionDialog();
                            Uri packageURI = Uri.parse("package:" + context.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    }).create();
        }
        mPermissionDialog.show();
    }

    /**
     * Assumes the dialog already exists; it is only called from that dialog's own buttons.
     */
    private static void cancelPermissionDialog() {
        mPermissionDialog.cancel();
    }

    public interface PermissionListener {
        void isAcceptPermission(boolean isAccept);
    }
}

/*
 * Background service that controls APK downloads shown in notifications. onStartCommand reads a
 * notification id from the text after the first colon of the intent action and looks up its
 * DownloadInfo in NotificationUtil.downloadInfoMap. Depending on the task status, it pauses the
 * task, restarts it through startDownload or installs the APK on a new thread. startDownload
 * registers the DownloadInfo under the hashCode of the URL's MD5 name, refreshes the notification
 * on progress and pause, records package name to URL on completion and starts installation. A
 * receiver registered in onCreate and released in onDestroy catches PACKAGE_ADDED, maps the
 * package back to its URL, deletes the APK and cancels that notification.
 */
package com.dalsalia.huyusdk.fm;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.dalsalia.huyusdk.utils.AppDirHelper;
import com.dalsalia.huyusdk.utils.InstallUtils;
import com.dalsalia.huyusdk.utils.Md5Utils;

import java.io.File;
import java.lang.reflect.Method;

public class PendingService extends Service {

    /**
     * Filled in onCreate with the package add and remove actions and the package data scheme.
     */
    private IntentFilter intentFilter = new IntentFilter();

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    /**
     * 【收起通知栏】
     */
    public static void collapsingNotification(Context context) {
        // Looks up the status bar service by its string name and returns quietly when it is
        // absent.
        Object statusBarService = context.getSystemService("statusbar");
        if (statusBarService == null) {
            return;
        }
        Class<?> statusbarManager = null;
        try {
            statusbarManager = Class.forName("android.app.StatusBarManager");
            Method collapse;
            // API 16 and lower use collapse and newer versions use collapsePanels; both are found
            // by reflection, and any failure is only printed.
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusbarManager.getMethod("collapse");
            } else {
                collapse = statusbarManager.getMethod("collapsePanels");
            }
            collapse.setAccessible(true);
            collapse.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("jiangbin pendingservice onCreate");

        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");       //接收安装广播
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");     //接收卸载广播
        // Package broadcasts carry package: data URIs, and a filter with actions only would match
        // none of them.
        intentFilter.addDataScheme("package");
        // Registered here and released in onDestroy; PACKAGE_REMOVED is also registered, but
        // onReceive acts only on PACKAGE_ADDED.
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            // Android can pass a null intent when it restarts the service; the resulting exception
            // is caught and logged below.
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return super.onStartCommand(intent, flags, startId);
            }

            // The action must look like "<prefix>:<id>", so "x:123" gives 123; a missing colon or
            // a non-numeric id throws and is caught.
            final int nid = Integer.parseInt(action.split(":")[1]);
            System.out.println("jiangbinPending " + nid);

            // An id with no DownloadInfo has nothing to control.
            if (NotificationUtil.downloadInfoMap.get(nid) == null) {
                return super.onStartCommand(intent, flags, startId);
            } else {

                final DownloadInfo downloadInfo = NotificationUtil.downloadInfoMap.get(nid);

                final BaseDownloadTask downloadTask = NotificationUtil.downloadInfoMap.get(nid).downloadTask;

                // Status 3 pauses the task, -2 starts a new task for the stored URL, and -3
                // installs the file; any other status does nothing.
                if (downloadTask.getStatus() == 3) {
                    System.out.println("jiangbinPending task pause");
                    downloadTask.pause();
                } else if (downloadTask.getStatus() == -2) {
                    System.out.println("jiangbinPending task start ");
                    startDownload(downloadInfo.downloadUrl);
                } else if (downloadTask.getStatus() == -3) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The worker thread reads the map entry again instead of reusing the
                            // captured task.
                            BaseDownloadTask downloadTask = NotificationUtil.downloadInfoMap.get(nid).downloadTask;
                            String url = downloadTask.getUrl();
                            String apkName = Md5Utils.string2MD5(url);
                            File targetApkFile = new File(downloadTask.getTargetFilePath());

                            installAPK(targetApkFile, apkName, nid);
                        }
                    }).start();
                }

            }
        } catch (Exception e){
            System.out.println("jiangbinPending ex" + e);
        }
        // Every path, including the error path, ends with the default return value.
        return super.onStartCommand(intent, flags, startId);
    }

    ///////////////////////////////////////////////////////////////////////

    private void startDownload(String url) {

        FileDownloader.setup(PendingService.this);

        String downloadDirectory = AppDirHelper.getDownloadDirectory();
        String apkName = Md5Utils.string2MD5(url);

        // The id is the hashCode of the MD5 name, the same derivation the install receiver uses,
        // so both refer to the same notification and file for one URL.
        int notificationId = apkName.hashCode();

        // An existing DownloadInfo is reused, so a restart replaces its task but keeps the map
        // entry under the same id.
        DownloadInfo downloadInfo = NotificationUtil.downloadInfoMap.get(notificationId);
        if (downloadInfo == null) {
            downloadInfo = new DownloadInfo();
        }
        final int nid = notificationId;
        NotificationUtil.downloadInfoMap.put(nid, downloadInfo);

        downloadInfo.downloadUrl = url;

        final File targetFile = new File(downloadDirectory, apkName);

        final NotificationUtil build = new NotificationUtil(PendingService.this);

        final BaseDownloadTask downloadTask = downloadInfo.downloadTask = FileDownloader.getImpl().create(url)
                .setPath(targetFile.getAbsolutePath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        System.out.println("jiangbindownload pending " + soFarBytes + " total " + totalBytes);

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        System.out.println("jiangbindownload progress " + soFarBytes + " total " + totalBytes);

                        // Each progress tick refreshes the notification for this id.
                        build.updateProgress(nid);

                    }

                    @Override
                    protected void completed(final BaseDownloadTask task) {

                        System.out.println("jiangbindownload completed ");
                        // The package name is read from the downloaded APK and mapped to its URL,
                        // so the install receiver can find the file later.
                        String packageNameFromApk = NotificationUtil.getPackageNameFromApk(PendingService.this, task.getTargetFilePath());

                        NotificationUtil.packagePathMap.put(packageNameFromApk, task.getUrl());

                        System.out.println("jiangbindownload completed " + packageNameFromApk);
                        build.updateProgress(nid);
                        // The download is removed from downloadingMap once it completes.
                        NotificationUtil.downloadingMap.remove(nid);

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Installation is started on a separate thread instead of the
                                // listener callback.
                                InstallUtils.installAPK(PendingService.this, new File(task.getTargetFilePath()));
                            }
                        }).start();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        System.out.println("jiangbindownload paused ");
                        build.updateProgress(nid);

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        System.out.println("jiangbindownload error ");
                        // On error only the notification is cancelled; the DownloadInfo stays in
                        // downloadInfoMap.
                        NotificationUtil.cancel(nid);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        System.out.println("jiangbindownload warn ");
                    }
                });

        // The target file is recorded before the task starts.
        downloadInfo.downloadFile = targetFile;
        downloadTask.start();

    }

    protected void installAPK(final File targetApkFile, String apkName, int nid) {

        // Hands the APK to InstallUtils with this service as the context.
        InstallUtils.installAPK(this, targetApkFile);
    }

    /**
     * 收到apk安装广播后
     */
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
                    //接收安装广播
                    String pkg = intent.getDataString();

                    System.out.println("jiangbin pendingservice " + intent.getDataString());

                    // The data string looks like "package:<name>"; the part after the colon is the
                    // installed package name.
                    if (TextUtils.isEmpty(pkg)) return;

                    String[] split = pkg.split(":");
                    pkg = split[1];

                    // Only packages recorded when a download completed have a URL here; everything
                    // after this line is inside the catch.
                    String url = NotificationUtil.packagePathMap.get(pkg);

                    System.out.println("jiangbin pendingservice  url" + url);

                    String downloadDirectory = AppDirHelper.getDownloadDirectory();
                    String apkName = Md5Utils.string2MD5(url);

                    // Uses the same derivation as startDownload, so this deletes that download's
                    // file and cancels its notification.
                    int downloadId = apkName.hashCode();
                    //删除安装包
                    final File targetFile = new File(downloadDirectory, apkName);
                    targetFile.delete();

                    NotificationUtil.cancel(downloadId);

                    // Shown after each install that reaches this point.
                    Toast.makeText(PendingService.this, "安装包已删除", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

            }
        }
    };
    ////////////////////////////////////////////////////////////////////////////////////////////////
}

/*
 * Fetches the gift resource list from the repository, saves the gift info, and queues downloads of
 * each gift's SVGA and icon files into a gift folder under the app's files directory. The URLs are
 * recorded in MMKV after downloads are queued. On a later run, an existing file is downloaded
 * again only when its stored URL differs from the current one.
 */
package cn.lansarex.commlib.manager;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import cn.lansarex.commlib.model.GiftModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.user.AppContext;
import cn.lansarex.commlib.utils.FileUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.mmkv.MMKV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CheeseDownloadManager {

    /**
     * Holder class: the shared manager is created when this class is first touched.
     */
    public static class CheeseDownloadManagerInner {
        private static final CheeseDownloadManager manager = new CheeseDownloadManager();
    }

    /**
     * Despite its name, this returns the same shared instance on every call.
     */
    public static CheeseDownloadManager newInstance() {
        return CheeseDownloadManager.CheeseDownloadManagerInner.manager;
    }

    /**
     * Evaluated during class initialization, so AppContext must already hold the Application
     * before this class is first used.
     */
    public static final String PATH = AppContext.getApplication().getFilesDir().toString() + "/gift/";

    private Application application;

    private CheeseDownloadManager() {
        application = AppContext.getApplication();
    }


    /**
     * Each call starts a new AsyncTask, and nothing stops two fetches from running at once.
     */
    public void start() {
        new downLoadTask().execute();
    }

    public class downLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // The background task only issues the request. subscribeOn moves the network work to a
            // new thread, and results come back on the main thread.
            getGiftResources();
            return null;
        }
    }

    private void getGiftResources() {
        File file = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/data/data/cn.lansarex.cheese/gift");
        CheeseRepository.getInstance()
                .resourcesAll()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<GiftModel>() {
                    @Override
                    protected void onSuccess(GiftModel value) {
                        // Gift info is saved before the null check, so a null result is passed on
                        // to it as well.
                        GiftResourcesManager.ins().saveGiftInfo(value);
                        if (value != null) {
                            downLoadSvga(value.data);
                        }
                    }

                    @Override
                    public void onSafeFailed(int code, String message) {
                        // Failures only go to the base observer; nothing is retried and no
                        // download starts.
                        super.onSafeFailed(code, message);
                    }
                });
    }

    /**
     * Keys are the id joined with "iconUrl" or "svgaUrl" in the default MMKV; for example, id "12"
     * gives "12iconUrl". Entries are written once tasks have started, not after they complete.
     */
    private void saveSvgaBean(List<GiftModel.DataEntity> bean) {
        for (GiftModel.DataEntity entity : bean) {
            MMKV.defaultMMKV().putString(entity.id + "iconUrl", entity.iconUrl);
            MMKV.defaultMMKV().putString(entity.id + "svgaUrl", entity.svgaUrl);
        }
    }

    private boolean isSameIconUrl(String id, String iconUrl) {
        // Returns false when nothing is stored, so an existing file with no recorded URL is
        // downloaded again.
        return !TextUtils.isEmpty(MMKV.defaultMMKV().getString(id + "iconUrl", ""))
                && (TextUtils.equals(MMKV.defaultMMKV().getString(id + "iconUrl", ""),
                iconUrl));
    }

    private boolean isSameSvgeUrl(String id, String svgaUrl) {
        return !TextUtils.isEmpty(MMKV.defaultMMKV().getString(id + "svgaUrl", ""))
                && (TextUtils.equals(MMKV.defaultMMKV().getString(id + "svgaUrl", ""),
                svgaUrl));
    }

    private void downLoadSvga(GiftModel.DataEntity bean) {
        // Wraps one entry in a list so it can reuse the list version.
        List<GiftModel.DataEntity> value = new ArrayList<>();
        value.add(bean);
        downLoadSvga(value);
    }

    /**
     * Each file is PATH + id + the url's type name. A task is queued when the file is missing, or
     * when it exists and the stored url differs from the current one. Svga is skipped for an empty url,
     * and the icon has no such check.
     */
    private void downLoadSvga(List<GiftModel.DataEntity> value) {
        String svgaFilePath = PATH;
        // Every callback is empty, so completion and errors are not observed here.
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {

            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        });
        // The downloader is set up on each call before any task is created from getImpl().
        FileDownloader.setup(application);
        List<BaseDownloadTask> tasks = new ArrayList<>();
        for (int i = 0; i < value.size(); i++) {
            if (!TextUtils.isEmpty(value.get(i).svgaUrl)) {
                // Path is PATH, then the id, then the suffix FileUtils derives from the URL.
                String svgaPathName = svgaFilePath + value.get(i).id +
                        FileUtils.getTypeName(value.get(i).svgaUrl);
                if (!FileUtils.fileIsExists(svgaPathName)) {
                    tasks.add(FileDownloader.getImpl()
                            .create(value.get(i).svgaUrl)
                            .setPath(svgaPathName));
                } else if (!isSameSvgeUrl(value.get(i).id, value.get(i).svgaUrl)) {
                    // The file exists but the URL changed, so it is fetched again to the same
                    // path.
                    tasks.add(FileDownloader.getImpl()
                            .create(value.get(i).svgaUrl)
                            .setPath(svgaPathName));
                }
            }
            // The icon URL has no empty check, so an empty URL still builds a path and can queue a
            // task.
            String iconPathName = svgaFilePath + value.get(i).id +
                    FileUtils.getTypeName(value.get(i).iconUrl);
            if (!FileUtils.fileIsExists(iconPathName)) {
                tasks.add(FileDownloader.getImpl()
                        .create(value.get(i).iconUrl)
                        .setPath(iconPathName));
            } else if (!isSameIconUrl(value.get(i).id, value.get(i).iconUrl)) {
                tasks.add(FileDownloader.getImpl()
                        .create(value.get(i).iconUrl)
                        .setPath(iconPathName));
            }
        }
        // With nothing to fetch, this returns early and the stored URLs stay as they were.
        if (tasks.size() == 0) return;
        // Progress callbacks are turned off, each task gets one automatic retry, and the tasks run
        // in parallel. start() must come after downloadTogether has set up the queue.
        queueSet.disableCallbackProgressTimes();
        queueSet.setAutoRetryTimes(1);
        queueSet.downloadTogether(tasks);
        queueSet.start();
        // URLs are stored right after start(), so a download that later fails still has its URL
        // recorded.
        saveSvgaBean(value);
    }
}

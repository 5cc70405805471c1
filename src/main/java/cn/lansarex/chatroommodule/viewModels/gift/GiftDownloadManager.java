/*
 * Fetches the full gift resource list, saves it through GiftResourcesManager, then downloads each
 * gift's files into the app's private gift folder, skipping any file already on disk. start()
 * launches an AsyncTask whose background work only subscribes to the network call. The request
 * itself runs on a new Rx thread, and the result is handled on the main thread. One shared
 * instance is created through a static holder class, and PATH is computed once from the
 * application's files directory when this class loads.
 */
package cn.lansarex.chatroommodule.viewModels.gift;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import cn.lansarex.commlib.manager.GiftResourcesManager;
import cn.lansarex.commlib.model.GiftModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.user.AppContext;
import cn.lansarex.commlib.utils.FileUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于保存gift资源的一个类
 */

public class GiftDownloadManager {
    /**
     * Folder for every downloaded file; the trailing slash lets a file name be appended directly.
     * AppContext must already hold the application when this class is first loaded.
     */
    public static final String PATH = AppContext.getApplication().getFilesDir().toString() + "/gift/";
    private Application application;

    /**
     * Private, so the only instance is the one held by GiftDownloadManagerInner.
     */
    private GiftDownloadManager() {
        application = AppContext.getApplication();
    }

    /**
     * Each call starts a new AsyncTask, so repeated calls fetch and queue again; files already on
     * disk are skipped in downLoadSvga.
     */
    public void start() {
        new downLoadTask().execute();
    }

    /**
     * 礼物保存到本地
     */
    public class downLoadTask extends AsyncTask<Void , Void , Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            getGiftResources();
            return null;
        }
    }

    /**
     * 网络请求获取礼物资源数据
     */
    private void getGiftResources() {
        String phonePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/data/data/cn.lansarex.cheese/gift";
        File file = new File(phonePath);

        // Subscribed on a new thread and observed on the main thread, so onSuccess runs on the UI
        // thread even though the subscription starts on the AsyncTask worker.
        CheeseRepository.getInstance()
                .resourcesAll()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<GiftModel>() {
                    @Override
                    protected void onSuccess(GiftModel bean) {

                        // The model is saved before the null check; downloads start only for a
                        // non-null bean.
                        GiftResourcesManager.ins().saveGiftInfo(bean);

                        //下载图片文件
                        if (bean != null) {
                            downLoadSvga(bean.data);
                        }
                    }

                    @Override
                    public void onSafeFailed(int status, String desc) {
                        super.onSafeFailed(status, desc);

                    }
                });
    }

    /**
     * Wraps one DataEntity in a one-element list so it goes through the list-based download path.
     */
    private void downLoadSvga(GiftModel.DataEntity dataEntity) {
        List<GiftModel.DataEntity> data = new ArrayList<>();
        data.add(dataEntity);
        downLoadSvga(data);
    }

    /**
     * 下载当前的资源文件
     *
     * @param list
     */
    private void downLoadSvga(List<GiftModel.DataEntity> list) {
        String path = PATH;
        // Every listener callback is empty, so progress, completion and errors cause no action
        // here.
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
        // FileDownloader is set up with the application before getImpl() is used to create tasks.
        FileDownloader.setup(application);
        List<BaseDownloadTask> tasks = new ArrayList<>();
        // Each entry adds up to two tasks: its svga file, only when svgaUrl is non-empty, and its
        // icon. File names are PATH plus the entry id plus whatever FileUtils.getTypeName returns
        // for the URL, e.g. id 12 becomes PATH + "12" + that suffix.
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).svgaUrl)) {
                String filePath = path + list.get(i).id + FileUtils.getTypeName(list.get(i).svgaUrl);
                if (!FileUtils.fileIsExists(filePath)) {
                    tasks.add(FileDownloader.getImpl().create(list.get(i).svgaUrl).setPath(filePath));
                }
            }
            // The icon path is built for every entry regardless of iconUrl's content; it is
            // skipped only when the file already exists.
            String filePath = path + list.get(i).id + FileUtils.getTypeName(list.get(i).iconUrl);
            if (!FileUtils.fileIsExists(filePath)) {
                tasks.add(FileDownloader.getImpl().create(list.get(i).iconUrl).setPath(filePath));
            }
        }
        // With nothing to fetch, the queue is never started.
        if (tasks.size() == 0) {
            return;
        }
        // Progress callbacks are turned off and each task retries once on failure;
        // downloadTogether runs the tasks in parallel instead of one after another.
        queueSet.disableCallbackProgressTimes();
        queueSet.setAutoRetryTimes(1);

        queueSet.downloadTogether(tasks);
        queueSet.start();
    }


    /**
     * Holder idiom: the JVM creates the manager only when this class is first touched in
     * newInstance, and class initialization runs that creation once.
     */
    public static class GiftDownloadManagerInner {
        private static final GiftDownloadManager manager = new GiftDownloadManager();
    }

    /**
     * Returns the same shared instance on every call.
     */
    public static GiftDownloadManager newInstance() {
        return GiftDownloadManagerInner.manager;
    }
}

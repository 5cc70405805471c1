/*
 * Requests one reward video ad from the Oneway endpoint and reports the outcome to both an
 * IADLoaderCallback and the video listener. For preload slots, loadVideoAD posts a timeout task on
 * a main-thread Handler. It then throttles requests against a day-preference timestamp and sends
 * the JSON request. On a valid response it builds an ApiRewardVideoAD. Online slots get the ad
 * right away; preload slots first need the video in the shared DiskLruCache, either as an existing
 * entry or by downloading it with FileDownloader and copying it in through moveToDiskLruCache. The
 * download, cache-hit and failure paths remove the timeout task, and most late callbacks check
 * isTimeOut so that a timed-out load is not reported twice. key() gives the MD5 hex used both for
 * the cache-hit check and for the cache entry.
 */
package com.dalsalia.huyusdk.fm;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.dalsalia.huyusdk.activity.FmMediaPlayerActivity;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.IVideoADLoaderCallback;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.base.video.IVideoADLoader;
import com.dalsalia.huyusdk.bean.ApiOutResult;
import com.dalsalia.huyusdk.bean.ApiRequest;
import com.dalsalia.huyusdk.bean.ApiResult;
import com.dalsalia.huyusdk.core.HttpRetrofit;
import com.dalsalia.huyusdk.core.HttpUrlManager;
import com.dalsalia.huyusdk.sharedpreference.DayPreferenceHelper;
import com.dalsalia.huyusdk.utils.AppDirHelper;
import com.dalsalia.huyusdk.utils.Md5Utils;
import com.dalsalia.huyusdk.utils.SpUtils;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import okio.Sink;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnewayVideoADLoader implements IVideoADLoader {

    /**
     * Shared by all loaders. It holds one value per entry, uses app version 1 and is capped at
     * 1024*1024*50 = 52,428,800 bytes in the video directory. A committed entry's file is named
     * key + ".0", which is the name the cache-hit check looks for.
     */
    public static DiskLruCache videoLruCache = DiskLruCache.create(FileSystem.SYSTEM, new File(AppDirHelper.getVideoDirectory()), 1, 1, 1024 * 1024 * 50);

    private ApiRewardVideoAD onewayRewardVideoAD;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by the timeout task; once it is true, responses and download callbacks that check
     * it return without reporting.
     */
    private boolean isTimeOut = false;
    /**
     * Minimum gap in milliseconds between requests, copied from the latest response; it starts at
     * 0, so the throttle check before an instance's first response never blocks.
     */
    private int timeLag;

    @Override
    public void loadVideoAD(final Activity activity, final ADSlot adSlot, final IADLoaderCallback callback, final IVideoADListenerWithAD videoADListener) {

        // Stores the request time under codeId + sid + ":lastRequestTime"; it is written again
        // when a valid response arrives.
        SpUtils.put(activity, adSlot.getCodeId() + adSlot.getSid()+ ":" + "lastRequestTime", System.currentTimeMillis());
        String codeId = adSlot.getCodeId();
        String appId = adSlot.getAppId();
        String thirdAppKey = adSlot.getThirdAppKey();
        FmMediaPlayerActivity.adSource = 2;

        ApiRequest request = new ApiRequest(codeId, appId, thirdAppKey,
                activity.getPackageName()
        );

        // Milliseconds, as passed to postDelayed.
        final long timeout = adSlot.getPreloadVideoTimeout();

        final Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                // Runs on the main looper once the delay ends and reports "超时" to both the
                // listener and the callback.
                isTimeOut = true;
                videoADListener.onNoAD(new ADError("超时"));
                callback.loadFailed(adSlot.getAppId()+"|||"+adSlot.getCodeId(), "超时");
            }
        };

        // Online slots stream the video, so no timeout is armed for them.
        if (!adSlot.isOnlineVideo()) {
            mHandler.postDelayed(timeoutTask, timeout);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.generateRequestBody().toString());

        Callback<ApiOutResult> callback1 = new Callback<ApiOutResult>() {
            @Override
            public void onResponse(Call<ApiOutResult> call, Response<ApiOutResult> response) {

                // A null response, body or data counts as an interface failure; errDesc is
                // appended only when a body exists, otherwise the text "null" is appended.
                if (response == null || response.body() == null || response.body().data == null) {
                    // If the timeout already reported, stay silent; otherwise cancel the timer
                    // before reporting.
                    if (isTimeOut) return;
                    mHandler.removeCallbacks(timeoutTask);
                    String errDesc = response != null && response.body() != null ? response.body().errDesc : null;
                    videoADListener.onNoAD(new ADError("请求接口失败:" + errDesc));
                    callback.loadFailed(adSlot.getAppId()+"|||"+adSlot.getCodeId(), "请求接口失败:" + errDesc);
                    return;
                }

                ApiResult s = response.body().data;

                onewayRewardVideoAD = new ApiRewardVideoAD();
                onewayRewardVideoAD.apiResult = s;

                // Used by the throttle check of the next loadVideoAD call on this loader, not the
                // current one.
                timeLag = s.timeLag;
                String url = s.video.url;

                // Callbacks that implement IVideoADLoaderCallback learn that the response arrived
                // before any download starts.
                if (callback instanceof IVideoADLoaderCallback) {
                    IVideoADLoaderCallback ccc = (IVideoADLoaderCallback) callback;
                    ccc.onADLoaded(adSlot.getAppId()+"|||"+adSlot.getCodeId());
                }

                SpUtils.put(activity, adSlot.getCodeId() + adSlot.getSid()+ ":" + "lastRequestTime", System.currentTimeMillis());
                // Online slots finish at once with false as the third loadFinish argument; the
                // preload paths pass true.
                if (adSlot.isOnlineVideo()) {
                    OnewayVideoADImpl onewayVideoAD = new OnewayVideoADImpl(onewayRewardVideoAD);
                    onewayVideoAD.setVideoADListener(videoADListener);
                    callback.loadFinish(adSlot.getAppId()+"|||"+adSlot.getCodeId(), onewayVideoAD, false);
                    videoADListener.onADLoaded(onewayVideoAD);
                } else {

                    try {
                        FileDownloader.setup(activity);

                        String downloadDirectory = AppDirHelper.getDownloadDirectory();
                        // The temporary download is named by the MD5 of the URL in the download
                        // directory, while the cached copy uses key(url) in the video directory.
                        String apkName = Md5Utils.string2MD5(url);
                        final File targetFile = new File(downloadDirectory, apkName);

                        String hex = key(url);
                        File cacheFile = new File(AppDirHelper.getVideoDirectory(), hex + ".0");
                        // An existing entry file counts as a cache hit, so the load finishes
                        // without downloading; this branch does not check isTimeOut.
                        if (cacheFile.exists()) {
                            OnewayVideoADImpl onewayVideoAD = new OnewayVideoADImpl(onewayRewardVideoAD);
                            onewayVideoAD.setVideoADListener(videoADListener);
                            callback.loadFinish(adSlot.getAppId()+"|||"+adSlot.getCodeId(), onewayVideoAD, true);
                            mHandler.removeCallbacks(timeoutTask);
                            // 视频存在，不下载了
                        } else {

                        FileDownloader.getImpl().create(url)
                                .setPath(targetFile.getAbsolutePath())
                                .setListener(new FileDownloadListener() {
                                    @Override
                                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                        System.out.println("jiangbindownload pending " + soFarBytes + " total " + totalBytes);
                                    }

                                    @Override
                                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                        System.out.println("jiangbindownload progress " + soFarBytes + " total " + totalBytes);
                                    }

                                    @Override
                                    protected void completed(BaseDownloadTask task) {

                                        // A download that completes after the timeout is ignored,
                                        // and its temporary file is left in place.
                                        if (isTimeOut) return;
                                        System.out.println("jiangbindownload completed ");

                                        // The temporary file is deleted only after a successful
                                        // copy into the cache; a failed copy reports failure and
                                        // keeps the file.
                                        if (moveToDiskLruCache(targetFile.getAbsolutePath(), url)) {
                                            OnewayVideoADImpl onewayVideoAD = new OnewayVideoADImpl(onewayRewardVideoAD);
                                            onewayVideoAD.setVideoADListener(videoADListener);
                                            callback.loadFinish(adSlot.getAppId()+"|||"+adSlot.getCodeId(), onewayVideoAD, true);
                                            targetFile.delete();
                                            mHandler.removeCallbacks(timeoutTask);
                                        } else {
                                            videoADListener.onNoAD(new ADError("视频文件下载失败"));
                                            callback.loadFailed(adSlot.getAppId()+"|||"+adSlot.getCodeId(), "视频文件下载失败");
                                            mHandler.removeCallbacks(timeoutTask);
                                        }
                                    }

                                    @Override
                                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                        System.out.println("jiangbindownload paused ");
                                    }

                                    @Override
                                    protected void error(BaseDownloadTask task, Throwable e) {

                                        // Errors after the timeout are ignored, because the
                                        // timeout already reported the failure.
                                        if (isTimeOut) return;
                                        System.out.println("jiangbindownload error ");
                                        videoADListener.onNoAD(new ADError("视频文件下载失败"));
                                        callback.loadFailed(adSlot.getAppId()+"|||"+adSlot.getCodeId(), "视频文件下载失败");
                                        mHandler.removeCallbacks(timeoutTask);
                                    }

                                    @Override
                                    protected void warn(BaseDownloadTask task) {

                                        System.out.println("jiangbindownload warn ");
                                    }
                                })
                                .start();
                        }

                    } catch (Exception e) {
                        // Any exception during cache lookup or download setup ends the load as a
                        // failure, and the exception message is added to the callback's text.
                        videoADListener.onNoAD(new ADError("视频文件下载失败"));
                        callback.loadFailed(adSlot.getAppId()+"|||"+adSlot.getCodeId(), "视频文件下载失败"+e.getMessage());
                        mHandler.removeCallbacks(timeoutTask);
                    }
                }

                ///////////////////////////////////////////////media play trackingEvents/////////////////////////////////////////////////////////////
                //videoLoadSuccessTrackers (视频资源完成加载)
                if (s.videoLoadSuccessTrackers != null && s.videoLoadSuccessTrackers.size() != 0) {
                    // Load-success trackers fire on every valid response, for online and preload
                    // slots alike, before any download completes; their results are ignored.
                    List<String> trackingEvents3 = s.videoLoadSuccessTrackers;
                    for (String urlTemp : trackingEvents3) {
                        HttpRetrofit.RetrofitHolder.getApiManager().statisticsApi(urlTemp).enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                            }
                        });
                    }
                }
                /////////////////////////////////////////////media play trackingEvents/////////////////////////////////////////////////////////////
            }

            @Override
            public void onFailure(Call<ApiOutResult> call, Throwable t) {

                // A transport failure is reported with the throwable's message, unless the timeout
                // already reported.
                if (isTimeOut) return;
                mHandler.removeCallbacks(timeoutTask);
                videoADListener.onNoAD(new ADError(t.getMessage() + ""));
                callback.loadFailed(adSlot.getAppId()+"|||"+adSlot.getCodeId(), t.getMessage()+"");

            }
        };

        // A request is sent only if more than timeLag ms have passed since the stored time. For
        // example, with timeLag 30000 and a last request 10 s ago, it is rejected as too frequent.
        // The time is saved when the request is enqueued, and the key is shared by all slots.
        long onewayLastRequestTime = DayPreferenceHelper.getLong("onewayLastRequestTime", 0L);
        if (System.currentTimeMillis() - onewayLastRequestTime > timeLag) {
            HttpRetrofit.RetrofitHolder.getApiManager().getApi(HttpUrlManager.getOnewayUrl(), body).enqueue(callback1);
            DayPreferenceHelper.setLong("onewayLastRequestTime", System.currentTimeMillis());
        } else {
            if (isTimeOut) return;
            // A throttled request fails immediately and cancels the pending timeout.
            videoADListener.onNoAD(new ADError("请求过频，请稍后"));
            callback.loadFailed(adSlot.getAppId()+"|||"+adSlot.getCodeId(), "请求过频，请稍后");
            mHandler.removeCallbacks(timeoutTask);
        }
    }

    /**
     * 将一个下载的文件，移到videoLruCache中管理
     */
    public boolean moveToDiskLruCache(String targetFilePath, String key) {

        DiskLruCache.Editor editor = null;
        try {
            // DiskLruCache.edit returns null while another edit of the same key is in progress,
            // and that case is reported as false.
            editor = videoLruCache.edit(key(key));
            if (editor == null) {
                return false;
            }

            Sink os = editor.newSink(0);
            BufferedSink bufferedSink = Okio.buffer(os);
            BufferedSource bufferedSource = null;
            try {
                File file = new File(targetFilePath);
                bufferedSource = Okio.buffer(Okio.source(file));

                // Copies the whole downloaded file into value index 0 of the entry.
                bufferedSink.writeAll(bufferedSource);
            } finally {
                if (bufferedSource != null) {
                    try {
                        bufferedSource.close();
                    } catch (IOException e2) {
                    }
                }
                // The sink is closed before commit so that all buffered bytes reach the entry
                // file.
                bufferedSink.close();
            }

//进行提交
            editor.commit();
            // The entry becomes readable only after commit.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            if (editor != null) {
                try {
                    // Aborting discards the partly written entry after an I/O error.
                    editor.abort();
                } catch (IOException e1) {
                }
                return false;
            }
        }
        return false;

    }

    public static String key(String key) {
        // MD5 of the URL's UTF-8 bytes as 32 lowercase hex characters, which fits DiskLruCache's
        // key pattern whatever the URL contains.
        return ByteString.encodeUtf8(key).md5().hex();
    }
}

/*
 * Loads a reward video ad by posting a JSON request to an ad endpoint and reporting the result to
 * a loader callback and a video listener. Online ads are handed back as soon as the response
 * arrives. Other ads are served from a cached copy of their video, or the video is downloaded
 * first and copied into a shared disk LRU cache. For downloaded ads, a main-thread timeout
 * runnable is posted first and removed on each later outcome. Once it fires, the isTimeOut flag
 * makes the response and download callbacks that check it return silently.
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
import com.dalsalia.huyusdk.utils.AppDirHelper;
import com.dalsalia.huyusdk.utils.Md5Utils;
import com.dalsalia.huyusdk.utils.SpUtils;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YouDaoVideoADLoader implements IVideoADLoader {

    /**
     * Shared by all instances and created when the class loads: app version 1, one value per
     * entry, at most 50 MiB in the video directory. DiskLruCache stores value 0 of an entry in a
     * file named key + ".0", which the cache-hit check in loadVideoAD relies on.
     */
    public static DiskLruCache videoLruCache = DiskLruCache.create(FileSystem.SYSTEM, new File(AppDirHelper.getVideoDirectory()), 1, 1, 50 * 1024 * 1024);


    /**
     * The MD5 hex digest is 32 lowercase hex characters, which fits DiskLruCache's key rules. A
     * URL maps to the same key both when checking for a cached file and in moveToDiskLruCache.
     */
    public static String key(String url) {
        return ByteString.encodeUtf8(url).md5().hex();
    }

    /**
     * Replaced on every response that carries data; each video ad built from it wraps the same
     * instance.
     */
    private ApiRewardVideoAD youDaoRewardVideoAD;
    /**
     * Bound to the main looper, so the timeout runnable runs on the main thread whichever thread
     * posted it.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper());
    /**
     * Set only by the timeout runnable and never reset here, so a timed-out instance stays marked.
     */
    private boolean isTimeOut=false;
    /**
     * Flow: record the request time, arm the timeout for downloaded ads, send the request, then
     * branch on the response. Failures go to both videoADListener.onNoAD and callback.loadFailed,
     * tagged appId + "|||" + codeId.
     */
    @Override
    public void loadVideoAD(Activity activity, ADSlot slot, IADLoaderCallback callback, IVideoADListenerWithAD videoADListener) {

        // Key is codeId + sid + ":lastRequestTime"; it is written again once a response with data
        // arrives.
        SpUtils.put(activity, slot.getCodeId() + slot.getSid() + ":lastRequestTime", System.currentTimeMillis());
        String adId = slot.getCodeId();
        String appId = slot.getAppId();
        String appSecret = slot.getThirdAppKey();
        FmMediaPlayerActivity.adSource = 1;

        final ApiRequest apiRequest = new ApiRequest(adId, appId, appSecret, activity.getPackageName());
        long preloadVideoTimeout = slot.getPreloadVideoTimeout();
        // Reports the same failure pair as every other error path, with "超时" as the message.
        final Runnable runnable=new Runnable() {
            @Override
            public void run() {
                isTimeOut=true;
                videoADListener.onNoAD(new ADError("超时"));
                callback.loadFailed(slot.getAppId() + "|||" + slot.getCodeId(),"超时");
            }
        };
        // Online videos need no preload, so only the download path is timed; postDelayed takes the
        // timeout in milliseconds.
        if (!slot.isOnlineVideo()){
            mHandler.postDelayed(runnable,preloadVideoTimeout);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), apiRequest.generateRequestBody().toString());
        Callback<ApiOutResult> callback1 = new Callback<ApiOutResult>() {
            @Override
            public void onFailure(Call<ApiOutResult> call, Throwable t) {
                // After the timeout has fired, a network failure must not report a second failure.
                if (isTimeOut){
                    return;
                }
                mHandler.removeCallbacks(runnable);
                videoADListener.onNoAD(new ADError(t.getMessage() + ""));
                callback.loadFailed(slot.getAppId() + "|||" + slot.getCodeId(),t.getMessage() + "");

            }

            @Override
            public void onResponse(Call<ApiOutResult> call, Response<ApiOutResult> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, so those are treated
                // like a failed request.
                if (null == response || null == response.body()) {
                    if (isTimeOut){
                        return;
                    }
                    mHandler.removeCallbacks(runnable);
                    videoADListener.onNoAD(new ADError("请求接口失败:" ));
                    callback.loadFailed(slot.getAppId() + "|||" + slot.getCodeId(),"请求接口失败:");

                    return;
                }
                ApiResult apiResult = response.body().data;
                if (null != apiResult) {
                    youDaoRewardVideoAD=new ApiRewardVideoAD();
                    youDaoRewardVideoAD.apiResult = apiResult;
                    String videoUrl = apiResult.videoUrl;
                    // Only callbacks that implement IVideoADLoaderCallback get this early notice,
                    // which comes before any video is cached.
                    if (callback instanceof IVideoADLoaderCallback){
                        IVideoADLoaderCallback c= (IVideoADLoaderCallback) callback;
                        //广告加载成功
                        c.onADLoaded(slot.getAppId() + "|||" + slot.getCodeId());
                    }
                    SpUtils.put(activity, slot.getCodeId() + slot.getSid() + ":lastRequestTime", System.currentTimeMillis());
                    // The online path passes false to loadFinish and also calls
                    // videoADListener.onADLoaded. The cached and downloaded paths pass true and
                    // call only loadFinish.
                    if (slot.isOnlineVideo()){
                        YouDaoVideoADImpl videoAD=new YouDaoVideoADImpl(youDaoRewardVideoAD);
                        videoAD.setVideoADListener(videoADListener);

                        //广告加载成功
                        callback.loadFinish(slot.getAppId() + "|||" + slot.getCodeId(),videoAD,false);
                        videoADListener.onADLoaded(videoAD);
                    }else {



                        try {

                            // Called on every load before getImpl is used.
                            FileDownloader.setup(activity);


                            String downloadDirectory = AppDirHelper.getDownloadDirectory();

                            String md5FileName = Md5Utils.string2MD5(videoUrl);

                            // The download goes to a temporary file named by the URL's MD5 in the
                            // download directory, separate from the cache directory.
                            File downloadFile = new File(downloadDirectory, md5FileName);

                            String key = key(videoUrl);

                            // a cached video already present in the disk LRU cache skips the download
                            File videoDirectory = new File(AppDirHelper.getVideoDirectory());
                            File diskLruCacheFile = new File(videoDirectory, key + ".0");
                            // The cache is checked by looking at the entry's file directly. A hit
                            // finishes at once without checking isTimeOut.
                            if (diskLruCacheFile.exists()){
                                YouDaoVideoADImpl videoAD=new YouDaoVideoADImpl(youDaoRewardVideoAD);
                                videoAD.setVideoADListener(videoADListener);

                                //广告加载成功
                                callback.loadFinish(slot.getAppId() + "|||" + slot.getCodeId(),videoAD,true);
                                mHandler.removeCallbacks(runnable);
                            }else {

                            // Downloads the video. Only completed and error report results; the
                            // other callbacks just log.
                            FileDownloader.getImpl()
                                    .create(videoUrl)
                                    .setPath(downloadFile.getAbsolutePath())
                                    .setListener(new FileDownloadListener() {
                                        @Override
                                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                            System.out.println("devdownload pending " +soFarBytes + " total " + totalBytes);

                                        }

                                        @Override
                                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                            System.out.println("devdownload progress " +soFarBytes + " total " + totalBytes);

                                        }

                                        @Override
                                        protected void completed(BaseDownloadTask task) {
                                            if (isTimeOut){
                                                return;
                                            }
                                            System.out.println("devdownload completed ");

                                            // Copies the download into the cache under the URL
                                            // key. On success the temporary file is deleted. On
                                            // failure the failure pair is reported and the file
                                            // stays on disk.
                                            if (moveToDiskLruCache(downloadFile.getAbsolutePath(),videoUrl)){
                                                YouDaoVideoADImpl videoAD=new YouDaoVideoADImpl(youDaoRewardVideoAD);
                                                videoAD.setVideoADListener(videoADListener);
                                                //广告加载成功
                                                callback.loadFinish(slot.getAppId() + "|||" + slot.getCodeId(),videoAD,true);

                                                downloadFile.delete();
                                                mHandler.removeCallbacks(runnable);
                                            }else {
                                                videoADListener.onNoAD(new ADError("视频文件下载失败"));
                                                callback.loadFailed(slot.getAppId() + "|||" + slot.getCodeId(),"视频文件下载失败");
                                                mHandler.removeCallbacks(runnable);
                                            }

                                        }

                                        @Override
                                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                            System.out.println("devdownload paused ");

                                        }

                                        @Override
                                        protected void error(BaseDownloadTask task, Throwable e) {
                                            // A download error after the timeout is ignored, as in
                                            // completed.
                                            if (isTimeOut){
                                                return;
                                            }
                                            System.out.println("devdownload error ");
                                            videoADListener.onNoAD(new ADError("视频文件下载失败"));
                                            callback.loadFailed(slot.getAppId() + "|||" + slot.getCodeId(),"视频文件下载失败");
                                            mHandler.removeCallbacks(runnable);

                                        }

                                        @Override
                                        protected void warn(BaseDownloadTask task) {
                                            System.out.println("devdownload warn ");

                                        }
                                    }).

                                    start();
                            }
                        }catch (Exception e){
                            // Catches exceptions from the downloader's setup, create or start. The
                            // timeout is removed even when it has already fired, which is
                            // harmless.
                            if (!isTimeOut){
                                videoADListener.onNoAD(new ADError("视频文件下载失败"));
                                callback.loadFailed(slot.getAppId() + "|||" + slot.getCodeId(),"视频文件下载失败"+e.getMessage());
                            }
                            mHandler.removeCallbacks(runnable);

                        }

                    }

                    // Runs for every response with data, whether the ad is online, cached or still
                    // downloading. Each tracker URL is requested asynchronously and its result
                    // ignored.
                    if (null!=apiResult.videoLoadSuccessTrackers&&apiResult.videoLoadSuccessTrackers.size()!=0){
                        for (String url:apiResult.videoLoadSuccessTrackers){
                            HttpRetrofit.RetrofitHolder.getApiManager().statisticsApi(url).enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                }
                            });
                        }

                    }


                } else {

                    // A body whose data field is null counts as a failed request.
                    if (isTimeOut){
                        return;
                    }
                    mHandler.removeCallbacks(runnable);
                    videoADListener.onNoAD(new ADError("请求接口失败:" ));
                    callback.loadFailed(slot.getAppId() + "|||" + slot.getCodeId(),"请求接口失败:");

                }

            }
        };

        // Sent asynchronously. On Android, Retrofit delivers callback1 on the main thread by
        // default, the same thread as the timeout runnable.
        Call<ApiOutResult> youDaoCall = HttpRetrofit.RetrofitHolder.getApiManager().getApi(HttpUrlManager.getYoudaoUrl(), requestBody);
        youDaoCall.enqueue(callback1);

    }


    /**
     * Streams the file at absolutePath into value 0 of the cache entry keyed by key(videoUrl).
     * Returns true only after commit. Returns false if the entry cannot be edited or any I/O step
     * fails, and then any partial write is aborted.
     */
    public boolean moveToDiskLruCache(String absolutePath, String videoUrl) {
        String key = key(videoUrl);

        DiskLruCache.Editor edit = null;
        BufferedSink sink = null;
        BufferedSource source = null;
        try {
            edit = videoLruCache.edit(key);

            // DiskLruCache.edit returns null while another edit is open for the same key, so
            // concurrent loads of one URL can fail here.
            if (null == edit) {
                return false;
            }


            // Index 0 is the only value, because the cache was created with one value per entry.
            sink = Okio.buffer(edit.newSink(0));
            source = Okio.buffer(Okio.source(new File(absolutePath)));

            sink.writeAll(source);
            // Both streams are closed before commit so buffered bytes reach the entry file before
            // the entry is published.
            source.close();
            sink.close();

            edit.commit();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Closing the streams before abort releases the file handles. abort discards the
            // partial value, so the key is left without a half-written entry.
            closeQuietly(source);
            closeQuietly(sink);
            try {
                if (null != edit) {
                    edit.abort();
                }
            } catch (IOException ignored) {
            }

        }

        return false;
    }

    /**
     * Closes closeable if it is non-null and discards any IOException.
     */
    private static void closeQuietly(Closeable closeable) {
        if (null == closeable) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

}

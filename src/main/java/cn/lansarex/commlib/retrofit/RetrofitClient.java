/*
 * Central factory for two static OkHttp clients and the file download routine. create2 builds a
 * Retrofit service on the API client, with the base URL looked up on each call. Converters run
 * empty-body first, then Gson, and calls return RxJava2 observables. The download client's
 * HeaderInterceptor reports progress by request URL. download and cancelDownload use listener maps
 * keyed by that normalized URL string, so the same URL must be used to register, receive updates
 * and cancel.
 */
package cn.lansarex.commlib.retrofit;

import android.util.ArrayMap;

import androidx.fragment.app.FragmentActivity;

import cn.lansarex.commlib.constants.ApiConfig;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.retrofit.callback.PairCallback;

import com.google.gson.GsonBuilder;
import com.quavivex.base.net.ProgressResponseBody;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Built once at class initialization; every service from create2 shares its connection pool
     * and interceptors.
     */
    public static final OkHttpClient httpClient = buildHttpClient();

    private static final Deque<Object> pendingCalls = new ArrayDeque<>();

    /**
     * Builds a new Retrofit instance each call, so a base URL changed in UserManager applies to
     * services created afterwards, not to ones already held.
     */
    public static <T> T create2(Class<T> clazz) {
        return createService(clazz, getBaseUrl(), httpClient);
    }

    private static OkHttpClient buildHttpClient() {
        // Redirects are not followed: a 3xx response reaches the observers' non-2xx branch.
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder()
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .followRedirects(false);

        // As a network interceptor it runs after application interceptors such as the one added
        // below, and those never see these headers.
        httpBuilder.addNetworkInterceptor(new HeaderInterceptor());

        try {
                 // Loads an optional interceptor class by name; when the class is absent,
                 // Class.forName throws and the client is built without it.
                 Interceptor interceptor = (Interceptor) Class.forName("com.freesith.manhole.MockInterceptor").newInstance();
            if (interceptor != null) {
                httpBuilder.addInterceptor(interceptor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return httpBuilder.build();
    }

    private static <T> T createService(Class<T> clazz, String baseUrl, OkHttpClient httpClient) {
        // Factory order matters: Retrofit consults the empty-body factory first, which delegates
        // to Gson through nextResponseBodyConverter. serializeNulls makes null fields appear as
        // JSON null in request bodies instead of being omitted.
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(clazz);
    }

    private static String getBaseUrl() {
        return UserManager.getInstance().getBaseUrl(ApiConfig.API_HOST);
    }

    /**
     * Synchronized because OkHttp runs progress and completion callbacks on its own threads, while
     * download and cancelDownload run on the caller's.
     */
    private static final Map<String, DownloadListener> downloadListeners = Collections.synchronizedMap(new ArrayMap<>());
    private static final Map<String, PairCallback> progressListeners = new ArrayMap<>();

    public static final OkHttpClient downloadClient = buildDownloadClient();

    private static OkHttpClient buildDownloadClient() {
        // 60-second timeouts, HTTP/1.1 only, and no redirect following, so a 3xx fails the
        // download with its status code.
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder()
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .followRedirects(false);
        // Both maps are looked up on every update, so a listener removed by cancelDownload stops
        // receiving progress at once.
        HeaderInterceptor interceptor = new HeaderInterceptor(new ProgressResponseBody.ProgressListener() {
            @Override
            public void update(String downLoadurl, long read, long count, boolean done) {
                DownloadListener listener = downloadListeners.get(downLoadurl);
                PairCallback callback = progressListeners.get(downLoadurl);

                if (listener != null) {
                    listener.onProgress(read, count);
                }

                if (callback != null) {
                    callback.onResult(read, count);
                }
            }
        });
        httpBuilder.addNetworkInterceptor(interceptor);

        return httpBuilder.build();
    }

    public static void cancelDownload(String url) {
        // The URL goes through Request.Builder so it is normalized as in download; a raw string
        // could miss the key, since a URL with no path gains a trailing slash and its host is
        // lower-cased. This only unregisters listeners; the Call keeps running unless the Call
        // returned by download is cancelled.
        Request request = new Request.Builder().url(url).get().build();
        String urlString = request.url().toString();
        downloadListeners.remove(urlString);
        progressListeners.remove(urlString);
    }

    /**
     * Apart from onStart, these callbacks run on OkHttp background threads, not the UI thread.
     */
    public interface DownloadListener {
        void onStart();

        void onProgress(Long currentLength, Long totalLength);

        void onSuccess(String filePath);

        void onFailure2(String errorMsg);
    }

    // 下载到文件，offset > 0 时从该位置续写，成功之后再通知
    public static Call download(FragmentActivity act, String url, Long offset, File file, DownloadListener listener) {

        // 构造请求
        Request.Builder builder = new Request.Builder()
                .url(url)
                .get();

        // offset must be non-null, as the Long is unboxed here; for example, offset 1024 sends
        // "RANGE: bytes=1024-".
        if (offset > 0) {
            builder.header("RANGE", "bytes=" + offset + "-");
        }

        Request request = builder.build();
        String urlString = request.url().toString();
        // Registered before the call starts so interceptor progress finds the listener; a second
        // download of the same URL replaces the earlier listener.
        downloadListeners.put(urlString, listener);


        // 下载请求,下载一个全新的内容只需要修改Url，如果是续传，还需要head ，range
        Call call = downloadClient.newCall(request);
        // Runs on the calling thread right before the enqueue.
        if (listener != null)
            listener.onStart();

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null)
                    listener.onFailure2(e.getMessage());

                downloadListeners.remove(urlString);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A resumed download requires 206 Partial Content. A 200 would mean the server
                // ignored the range and sent the whole file, so offset 1024 with a 200 reply
                // reports "HTTP 200".
                if (!response.isSuccessful() || (offset > 0 && response.code() != 206)) {
                    if (listener != null)
                        listener.onFailure2("HTTP " + response.code());
                    response.close();
                    downloadListeners.remove(urlString);
                    return;
                }

                // contentLength is -1 when unknown, which skips the zero case below and streams
                // the body.
                long totalSize = response.body().contentLength();

                if (totalSize == 0L) {
                    if (listener != null) {
                        listener.onSuccess(file.getAbsoluteFile().toString());
                    }
                    return;
                }


                byte[] buff = new byte[2048];
                int len = 0;
                InputStream is = null;
                BufferedInputStream bis = null;
                RandomAccessFile rac = null;

                Long currentSize = offset;

                try {
                    is = response.body().byteStream();
                    bis = new BufferedInputStream(is);
                    // "rwd" mode writes file content synchronously to storage on each write.
                    rac = new RandomAccessFile(file, "rwd");
                    // setLength(offset) cuts off anything past the resume point, so a 5000-byte
                    // partial file resumed at 4096 is trimmed to 4096 before appending; offset 0
                    // empties the file.
                    rac.setLength(offset);
                    rac.seek(offset);
                    // Copies in 2048-byte chunks until end of stream; these reads pull bytes
                    // through the ProgressResponseBody, which drives the progress callbacks.
                    while ((len = bis.read(buff)) > 0) {
                        rac.write(buff, 0, len);
                        currentSize += len;
                    }

                    if (listener != null)
                        listener.onSuccess(file.getAbsoluteFile().toString());
                    // Removed after notifying, so any later progress lookup for this URL finds no
                    // listener.
                    downloadListeners.remove(urlString);
                } catch (Exception e) {
                    if (listener != null)
                        listener.onFailure2(e.getMessage());
                    downloadListeners.remove(urlString);
                } finally {
                    try {
                        is.close();
                        bis.close();
                        rac.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // Returned so the caller can cancel; cancelling surfaces as onFailure or as an exception
        // during the read loop, and each path reports through onFailure2.
        return call;
    }


}

/*
 * SVGA image view that loads an animation by id, parses it and plays it while reporting events to
 * one ImageEventListener. GiftManager gives a local path and a remote URL for the id. The local
 * file is parsed first; only if none is opened is the URL decoded, through a downloader that
 * fetches it with OkHttp on a new thread and then fetches it again to save under the local path.
 * On a parsed result a drawable is built, with the listener's dynamic entity if it gives one, and
 * played with this view as its callback. Errors carry a type: 0 parse or unknown, 1 write, 2
 * nothing loaded, 3 missing file or bad URL, 4 null path.
 */
package cn.lansarex.effectlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import cn.lansarex.commlib.manager.GiftManager;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import cn.lansarex.effectlib.thread.EffectFileManager;

import com.quavivex.base.log.AppLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DynamicImageView extends SVGAImageView implements SVGACallback,
        SVGAParser.ParseCompletion {

    private final String logTag = getClass().getSimpleName();
    private ImageEventListener listener;

    /**
     * One parser per view; loadRemote replaces its file downloader before each remote decode.
     */
    private final SVGAParser svgaParser;

    public DynamicImageView(Context context) {
        super(context);
        svgaParser = new SVGAParser(context);
    }

    public DynamicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        svgaParser = new SVGAParser(context);
    }

    /**
     * 加载SVGA文件,先尝试本地文件,再尝试远程文件
     */
    public void loadSvga(String path, ImageEventListener imageEventListener) {

        if (!prepareLoad(path, imageEventListener)) {
            return;
        }
        // Both paths come from the same id: the local path is tried first and also names the cache
        // file for a remote download.
        String url = GiftManager.getInstance().getLocalPath(path);
        String url2 = GiftManager.getInstance().getIconUrl(path);

        // loadRemote runs only when no local file was opened, because of short-circuit evaluation.
        // When neither path starts a parse, type 2 is reported unless a subclass makes
        // shouldFallback return true.
        if (!loadLocalFile(url) && !loadRemote(url2, url)) {
            AppLogger.Log2.log("BaseChatRoomMessageModel 文件未解析异常:");
            if (!shouldFallback()) {
                reportError(2, "文件未解析异常!");
            }
        }

    }

    @Override
    public void onError() {
        AppLogger.Log2.log("BaseChatRoomMessageModel 文件未解析异常 onError:");
        reportError(0, "解析SVGA文件异常");
    }

    @Override
    public void onStep(int i, double v) {

    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // When the listener intercepts drawing, nothing is drawn here and no callback is set, so
        // playback events are not forwarded.
        if (isDrawableAllowed(videoItem)) {
            SVGADynamicEntity dynamicEntity = fetchEntity(videoItem);
            SVGADrawable drawable = null;
            // A null dynamic entity, from no listener or from provideEntity returning null, gives
            // a plain drawable.
            if (dynamicEntity == null) {
                drawable = new SVGADrawable(videoItem);
            } else {
                drawable = new SVGADrawable(videoItem, dynamicEntity);
            }
            WeakReference<SVGADrawable> drawableRef = new WeakReference<>(drawable);
            if (null != drawableRef.get()) {
                this.setImageDrawable(drawableRef.get());
            }
            // The callback is set before startAnimation so the first pause, repeat or finish
            // reaches the listener.
            setCallback(this);
            startAnimation();
        }

    }

    /**
     * 准备加载流
     *
     * @return 路径为空时返回false
     */
    protected boolean prepareLoad(String urlOrPath, ImageEventListener imageEventListener) {
        // The listener is stored before the null check so even the type 4 error for a null path
        // reaches it.
        setAnimationCallback(imageEventListener);
        if (urlOrPath == null) {
            reportError(4, "非法URL文件路径");
            return false;
        }
        return true;
    }

    /**
     * 加载本地文件
     *
     * @param localPath 本地文件路径
     * @return 本地文件存在并开始解析时返回true
     */
    protected boolean loadLocalFile(String localPath) {
        File file = new File(localPath);
        // A missing file returns false without an error, letting loadSvga fall through to the
        // remote path. The path also serves as the parser's cache key.
        if (file.exists()) {
            try {
                svgaParser.parse(new FileInputStream(file), localPath, this);
                return true;
            } catch (FileNotFoundException e) {
                // Reached if the file cannot be opened after the exists check; the error is
                // reported, and returning false still lets loadSvga try the remote path.
                reportError(3, "本地文件不存在");
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 加载远程文件
     *
     * @param remotePath   远程路径
     * @param backupUrlKey 本地缓存路径
     * @return 远程的解析状态
     */
    protected boolean loadRemote(String remotePath, String backupUrlKey) {

        // Only an http or https prefix counts; anything else returns false with no error, and
        // loadSvga then reports type 2.
        boolean isUrl = remotePath.startsWith("http://") || remotePath.startsWith("https://");
        if (!isUrl) {
            return false;
        }

        // Example: a local path "/data/g1.svga" gives the temp key "temp_loading_/data/g1.svga".
        String tempKey = String.format("temp_loading_%s", backupUrlKey);
        // The downloader is installed before decodeFromURL so the parser's fetch goes through
        // downloadSvga.
        fetchWithTemp(tempKey, backupUrlKey);

        try {
            svgaParser.decodeFromURL(new URL(remotePath), this);
            return true;
        } catch (MalformedURLException e) {
            reportError(3, "URL协议、格式或者路径错误!");
            e.printStackTrace();
        }
        return false;

    }

    @Override
    public void onPause() {
        if (listener != null) {
            listener.onImagePause(DynamicImageView.this);
        }
    }

    @Override
    public void onFinished() {
        if (listener != null) {
            listener.onImageFinished(DynamicImageView.this);
        }
    }

    @Override
    public void onRepeat() {
        if (listener != null) {
            listener.onImageRepeat(DynamicImageView.this);
        }
    }

    /**
     * 是否支持解析
     *
     * @return true 不用拦截解析 false 拦截执行自己的解析
     */
    private boolean isParseAllowed() {
        return listener == null || !listener.interceptParse(svgaParser);
    }

    private void fetchWithTemp(String tempKey, String backupUrlKey) {
        if (isParseAllowed()) {
            svgaParser.setFileDownloader(new SVGAParser.FileDownloader() {
                @Override
                public Function0<Unit> resume(URL url, Function1<? super InputStream, Unit> successCallback, Function1<? super Exception, Unit> failureCallback) {
                    downloadSvga(url, successCallback, failureCallback, tempKey, backupUrlKey);
                    return () -> Unit.INSTANCE;
                }
            });
        }
    }

    protected void downloadSvga(URL url, Function1<? super InputStream, Unit> successCallback,
                                Function1<? super Exception, Unit> failureCallback, String tempKey,
                                String backupUrlKey) {
        // All network work for one download runs on a new thread in order: first the fetch handed
        // to the parser, then a second fetch of the same request for the cache.
        new Thread(new Runnable() {
            @Override
            public void run() {

                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder().url(url).get().build();
                try {
                    Response response = okHttpClient.newCall(request).execute();
                    // A non-2xx response is closed and turned into an IOException, so the parser
                    // gets failureCallback with the HTTP code in the message.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    InputStream is = response.body().byteStream();
                    successCallback.invoke(is);
                } catch (IOException e) {
                    e.printStackTrace();
                    failureCallback.invoke(e);
                } catch (Exception e) {
                    reportError(0, "解析SVGA文件异常");
                    e.printStackTrace();
                    failureCallback.invoke(e);
                }
                //再次请求,将数据缓存到本地
                try {
                    // The cache fetch runs whether or not the first one succeeded; its failures
                    // are only printed, not reported.
                    Response cacheResponse = okHttpClient.newCall(request).execute();
                    if (cacheResponse.isSuccessful()) {
                        InputStream is = cacheResponse.body().byteStream();
                        cacheStream(is, tempKey, backupUrlKey);
                    } else {
                        cacheResponse.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    private void cacheStream(InputStream stream, String tempKey, String backupUrlKey) {
        // FileNotFoundException is caught before IOException because it is a subclass; in the
        // other order the first catch would make the second unreachable and the code would not
        // compile.
        try {
            EffectFileManager.getInstance(getContext()).saveStream(stream, tempKey, backupUrlKey,
                    false);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            reportError(3, "网络文件不存在");
        } catch (IOException e) {
            reportError(1, "文件写入异常!");
            e.printStackTrace();
        } catch (Exception e) {
            reportError(0, "未知异常!");
            e.printStackTrace();
        }
    }

    private boolean isDrawableAllowed(SVGAVideoEntity videoItem) {
        // true, meaning draw here, when there is no listener or the listener does not take over
        // drawing.
        return null == listener || !listener.interceptDrawable(DynamicImageView.this, videoItem);
    }

    private SVGADynamicEntity fetchEntity(SVGAVideoEntity videoItem) {
        return null == listener ? null : listener.provideEntity(videoItem);
    }

    /**
     * @param listener 提供的外界监听
     */
    protected void setAnimationCallback(ImageEventListener listener) {
        this.listener = listener;
    }

    protected void reportError(int errorType, String errorMessage) {
        // The log line joins type and message with no separator, so type 2 prints "2" directly
        // followed by the message.
        Log.e(logTag, errorType + errorMessage);
        //报告错误
        if (listener != null) {
            listener.onError(errorType, errorMessage);
        }
    }

    /**
     * Hook for subclasses: returning true suppresses the type 2 error in loadSvga when no source
     * could be loaded.
     */
    protected boolean shouldFallback() {
        return false;
    }

    /**
     * Implemented by the host view: the first three methods let it supply dynamic content, take
     * over downloading or take over drawing; the rest receive errors and playback events.
     */
    public interface ImageEventListener {
        SVGADynamicEntity provideEntity(SVGAVideoEntity videoEntity);

        boolean interceptParse(SVGAParser parser);

        boolean interceptDrawable(DynamicImageView imageView, SVGAVideoEntity videoItem);

        void onError(int errorType, String errorMessage);

        void onImageRepeat(DynamicImageView imageView);

        void onImagePause(DynamicImageView imageView);

        void onImageFinished(DynamicImageView imageView);
    }

}

// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), not served by any registry:
// loads nothing; every decode reports an empty SVGAVideoEntity through onComplete on the main
// thread, so callers go on (start the animation, advance their queues). A FileDownloader set by
// the caller is kept but, as nothing is fetched, never asked.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Fetches the bytes of a remote .svga; resume returns the cancel action. */
    public static class FileDownloader {
        public Function0<Unit> resume(URL url, Function1<? super InputStream, Unit> complete,
                                      Function1<? super Exception, Unit> failure) {
            return () -> Unit.INSTANCE;
        }
    }

    private FileDownloader fileDownloader = new FileDownloader();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public FileDownloader getFileDownloader() {
        return fileDownloader;
    }

    public void setFileDownloader(FileDownloader fileDownloader) {
        this.fileDownloader = fileDownloader;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        complete(callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        complete(callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream) {
        if (closeInputStream) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        complete(callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        decodeFromInputStream(inputStream, cacheKey, callback, false);
    }

    /** Older name of decodeFromAssets. */
    public void parse(String assetsName, ParseCompletion callback) {
        decodeFromAssets(assetsName, callback);
    }

    /** Older name of decodeFromURL. */
    public void parse(URL url, ParseCompletion callback) {
        decodeFromURL(url, callback);
    }

    /** Older name of decodeFromInputStream. */
    public void parse(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        decodeFromInputStream(inputStream, cacheKey, callback, closeInputStream);
    }

    public void parse(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        decodeFromInputStream(inputStream, cacheKey, callback, false);
    }

    private void complete(ParseCompletion callback) {
        if (callback == null) return;
        MAIN.post(() -> callback.onComplete(new SVGAVideoEntity()));
    }
}

// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), not served by any registry:
// loads nothing; every decode reports an empty SVGAVideoEntity through onComplete on the main
// thread, so callers go on (start the animation, advance their queues).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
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

// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), not served by any registry:
// reads an SVGA 1.x file (a zip holding movie.spec) from the assets or a stream into an
// SVGAVideoEntity (frame rate, frames, plain shapes), and reports onError for a broken zip or
// movie. An asset that is not there, a URL (nothing is fetched) or another format gives an empty
// entity through onComplete, so callers go on (start the animation, advance their queues).
// Results come on the main thread. A FileDownloader set by the caller is kept but never asked.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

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
        InputStream in;
        try {
            in = context.getAssets().open(name);
        } catch (IOException missing) {
            complete(callback);
            return;
        }
        decodeFromInputStream(in, name, callback, true);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        complete(callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream) {
        SVGAVideoEntity entity;
        try {
            entity = read(inputStream);
        } catch (IOException | JSONException e) {
            if (callback != null) MAIN.post(callback::onError);
            return;
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (callback != null) MAIN.post(() -> callback.onComplete(entity));
    }

    /** The movie of an SVGA 1.x zip; an empty entity for another format. A broken zip or movie throws. */
    private static SVGAVideoEntity read(InputStream in) throws IOException, JSONException {
        BufferedInputStream buffered = new BufferedInputStream(in);
        buffered.mark(4);
        byte[] magic = new byte[4];
        int n = buffered.read(magic);
        buffered.reset();
        if (n < 4 || magic[0] != 'P' || magic[1] != 'K' || magic[2] != 3 || magic[3] != 4) return new SVGAVideoEntity();
        ZipInputStream zip = new ZipInputStream(buffered);
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            if (!"movie.spec".equals(e.getName())) continue;
            ByteArrayOutputStream spec = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int k; (k = zip.read(buf)) > 0; ) spec.write(buf, 0, k);
            return new SVGAVideoEntity(new JSONObject(spec.toString("UTF-8")));
        }
        return new SVGAVideoEntity(); // SVGA 2.x (movie.binary): not read here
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

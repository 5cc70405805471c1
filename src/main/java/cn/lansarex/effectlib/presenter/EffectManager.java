/*
 * Process-wide helper that maps effect URLs to file names in a private app directory named effect,
 * and writes downloaded streams there. getCacheKey turns a URL and size into a name, and
 * cacheExists or downloadExists test for that name. writeCacheFile copies a stream under a
 * temporary name and then renames it to the key, so a file written through it appears under the
 * key only after the full copy.
 */
package cn.lansarex.effectlib.presenter;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EffectManager {

    private String PRIVATE_DIR = "effect";
    private final Context mContext;

    private static volatile EffectManager INSTANCE;

    /**
     * Double-checked locking over the volatile field: only the first caller's context is used, and
     * only its application context is kept.
     */
    public static final EffectManager obtain(Context context) {
        if (INSTANCE == null) {
            synchronized (EffectManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EffectManager(context);
                }
            }
        }
        return INSTANCE;
    }

    protected EffectManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public String getCacheDir() {
        return privetDir(PRIVATE_DIR);
    }

    public File getCacheFile(String fileName) {
        return new File(getCacheDir(), fileName);
    }

    public String getCacheKey(String url, String size) {
        return getUrlCacheKey(url, size);
    }

    public boolean downloadExists(String key) {
        return new File(getCacheDir(), key).exists();
    }

    public boolean cacheExists(String url, String size) {
        return cacheExists(getCacheKey(url, size));
    }

    public boolean cacheExists(String key) {
        return new File(getCacheDir(), key).exists();
    }

    /**
     * Example with size "2": a URL ending in /b.svga gives effect_2x_b.svga, and /b.svga?v=1 is
     * cut at .svga, also giving effect_2x_b.svga. Any other URL uses its MD5 hex with a .svga
     * suffix, and a null URL yields an empty key.
     */
    private String getUrlCacheKey(String url, String size) {
        if (url == null)
            return "";
        else if (url.endsWith(".svga"))
            return String.format("effect_%sx_%s", size, url.substring(url.lastIndexOf("/") + 1));
        else if (url.contains(".svga"))
            return String.format("effect_%sx_%s.svga", size, url.substring(url.lastIndexOf("/") + 1, url.indexOf(".svga")));
        else
            return String.format("effect_%sx_%s.svga", size, cacheKey(url));
    }

    private String cacheKey(String url) {
        MessageDigest hashKey;
        String data = "";
        try {
            hashKey = MessageDigest.getInstance("MD5");
            hashKey.update(url.getBytes(Charset.forName("UTF-8")));
            // Each of the 16 digest bytes becomes two lowercase hex digits, giving a 32-character
            // key.
            for (final byte b : hashKey.digest()) {
                data += String.format("%02x", (0xFF & b));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        return data;
    }

    private String privetDir(String dir) {
        // getDir creates the directory if needed, and mkdirs covers the case where it is still
        // absent.
        File file = mContext.getDir(dir, Context.MODE_PRIVATE);
        if (!file.exists()) file.mkdirs();
        return file.getAbsolutePath();
    }

    /**
     * Check url is http or https resource
     */
    private boolean startFileSpec(String url) {
        return (url.startsWith("http://") || url.startsWith("https://"));
    }

    public void writeCacheFile(InputStream inputStream,
                               String fileName,
                               String cacheKey,
                               boolean closeInput) throws FileNotFoundException, IOException, Exception {
        File cacheFile = getCacheFile(fileName);
        // A file already present under fileName makes this return at once without reading the
        // stream.
        if (cacheFile == null
                || cacheFile.exists())
            return;
        FileOutputStream outputStream = null;

        try {
            byte[] buf = new byte[2048];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                // The output file is opened lazily, so an empty stream creates no file and the
                // later rename returns false.
                if (outputStream == null) {
                    outputStream = new FileOutputStream(cacheFile);
                }
                outputStream.write(buf, 0, len);
            }
            rename(cacheFile, cacheKey);
        } catch (Exception e) {
            // Any failure removes the partial file and rethrows, while the finally block still
            // closes the streams.
            deleteFile(cacheFile);
            throw e;
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
            if (closeInput && inputStream != null) {
                inputStream.close();
            }
        }
    }

    public boolean rename(final File file, final String newName) {
        // Returns false for a missing file, a blank or null name, the same name or an existing
        // target, so no file is ever overwritten.
        if (file == null || !file.exists() || isSpace(newName)) return false;
        if (TextUtils.equals(newName, file.getName())) return false;
        File newFile = new File(file.getParent() + File.separator + newName);
        return !newFile.exists() && file.renameTo(newFile);
    }

    public boolean deleteFile(final File file) {
        // True when the file is already absent or is a regular file that was deleted; directories
        // are never removed.
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    private boolean isSpace(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

}

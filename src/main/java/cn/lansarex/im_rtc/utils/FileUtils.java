/*
 * Image and path helpers. saveBitmap writes a full-quality JPEG, named from the current time to
 * the second, into TUIKitConstants.MEDIA_DIR. convertBitmap2File writes a PNG to a .tmp file
 * beside the target and then renames it to the final name. getInternalCachePath prefers a path
 * held by SavePathUtils and otherwise uses a subdirectory of the app cache, and
 * uriStartWithContent checks for the content scheme.
 */
package cn.lansarex.im_rtc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * 将图片以 JPEG 保存到媒体目录
     * @param path 未使用
     * @param bitmap 图片
     * @return 保存路径，失败时为空串
     */
    public static String saveBitmap(String path, Bitmap bitmap) {
        String UrlPath = "";
        // Names only change once a second, so two saves within the same second open the same path,
        // and the second save truncates and replaces the first.
        String dateTime = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String picPath = TUIKitConstants.MEDIA_DIR + File.separator + "picture_" + dateTime +".jpg";
        try (FileOutputStream fileOutputStream =  new FileOutputStream(picPath);
             BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            // The path is assigned only after compress and flush return without throwing, so any
            // exception leaves the empty string.
            UrlPath = picPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return UrlPath;
    }

    /**
     * 获取内部缓存目录路径
     */
    public static String getInternalCachePath(Context context, String storageDir) {
        // When a save path is configured it is returned as is, and storageDir and context are not
        // used.
        if(!SavePathUtils.isSavePathEmpty()){
            return SavePathUtils.getSavePath();
        } else {
            File cacheDir = new File(context.getCacheDir().getPath() + File.separator + storageDir);
            if (!cacheDir.exists()) {
                // mkdir creates only the last path element, so a nested storageDir needs its
                // parents to exist already. The result is only logged, and the path is returned
                // either way.
                boolean mkdir = cacheDir.mkdir();
                Log.w(TAG, "getInternalCachePath = " + cacheDir.getPath() + ", result = " + mkdir);
            }
            return cacheDir.getPath();
        }
    }

    public static boolean uriStartWithContent(Uri uri) {
        // The scheme is compared exactly and case-sensitively, so a null scheme gives false; a
        // null uri throws.
        return "content".equals(uri.getScheme());
    }

    /**
     * Returns null when the bitmap is null, dir is empty or writing fails. Otherwise it returns the renamed file,
     * or the .tmp file if the rename fails.
     */
    public static File convertBitmap2File(Bitmap bm, String dir, String filename) {
        if (bm == null || TextUtils.isEmpty(dir)) {
            Log.e(TAG, "convertBitmap2File bm or dir should not be null!");
            return null;
        }

        File file = new File(dir);
        if (!file.exists()) {
            Log.e(TAG, "convertBitmap2File: dir does not exist! -" + file.getAbsolutePath());
            // A failed mkdirs is only logged; opening the temp file then throws an IOException,
            // and the method returns null.
            if (!file.mkdirs()) {
                Log.e(TAG, "Created folders unSuccessfully");
            }
        }

        File targetFile = new File(file.getPath() + File.separator + filename);
        // An existing target is removed first so that the rename below moves onto a free name.
        if(targetFile.exists()){
            boolean isDelete = targetFile.delete();
            Log.e(TAG, "convertBitmap2File targetFile isDelete:" + isDelete);
        }

        File tmpFile = new File(file.getPath() + File.separator + filename + ".tmp");
        // Writing under the .tmp name means the final name never points at a half-written image
        // while the write is in progress.
        try(BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tmpFile))) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            Log.e(TAG, "convertBitmap2File: Exception!", e);
            return null;
        }

        // This is the same path as targetFile, which was cleared above.
        File desFile = new File(file.getPath() + File.separator + filename);
        boolean isRename = tmpFile.renameTo(desFile);
        if(isRename){
            return desFile;
        }
        return tmpFile;
    }
}

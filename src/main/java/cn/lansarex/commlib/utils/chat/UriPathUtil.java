/*
 * Resolves a uri to a file path. A file uri gives its path directly; any other scheme is looked up
 * in the content resolver's data column.
 */
package cn.lansarex.commlib.utils.chat;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.quavivex.base.activity.AppContextHolder;

/**
 * The file path behind a file:// or content:// uri; null when there is none.
 */
public class UriPathUtil {

    public static String getPath(Uri uri) {
        if (uri == null) return null;
        // A uri with no scheme is read as a plain path, for example "/sdcard/a.jpg".
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = AppContextHolder.getContext().getContentResolver().query(uri, projection, null, null, null)) {
            // An empty cursor gives null. A missing data column makes getColumnIndexOrThrow throw,
            // which the catch turns into null. The cursor is closed either way.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}

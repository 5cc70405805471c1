/*
 * A content provider used only as a startup hook. When it is registered in the manifest, the
 * system calls onCreate as the app process starts, before Application.onCreate, and the provider
 * stores the application Context in a static field for code that has no Context of its own. Every
 * data method returns null or 0.
 */
package com.dalsalia.huyusdk.picasso;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 应用启动时由系统创建，只用来取得应用 Context，不提供任何数据。
 */
public class PicassoProvider extends ContentProvider {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    @Override
    public boolean onCreate() {
        context = getContext();
        // Returning true reports a successful start to the system.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

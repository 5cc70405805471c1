/*
 * Single ORMLite open helper for one SQLite file at schema version 1, created lazily from the
 * application context. onCreate adds no tables because AbsSQLiteDao creates each table when a DAO
 * is constructed. onUpgrade passes a version increase to an optional listener.
 */
package com.dalsalia.huyusdk.db;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.dalsalia.huyusdk.utils.AndroidUtils;

/**
 * 数据管理
 */

public class DatabaseSQLiteHelper extends OrmLiteSqliteOpenHelper {
    private DatabaseOnUpgradeListener mUpdateListener;
    private final static String NAME = "xianlaisdk.db";
    /**
     * Raising this number makes SQLite call onUpgrade the next time the file is opened.
     */
    private final static int VERSION = 1;

    /**
     * The holder class builds the instance on first access, and class initialisation makes that
     * creation happen once across threads.
     */
    public static DatabaseSQLiteHelper getDatabaseSQLiteHelper() {
        return InstanceHolder.sInstance;
    }

    private static final class InstanceHolder {
        private static final DatabaseSQLiteHelper sInstance = new DatabaseSQLiteHelper();
    }

    private DatabaseSQLiteHelper() {
        // The application context must already be available when getDatabaseSQLiteHelper() is
        // first called.
        super(AndroidUtils.getApplicationContext(), NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // 版本 1 创建数据库的时候不需要
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The listener has to be set before the database is first opened, for example by
        // constructing an AbsSQLiteDao, or the upgrade passes without it.
        if (newVersion > oldVersion) {
            // 数据库发生变化，更新db
            if (mUpdateListener != null) {
                mUpdateListener.onUpgrade(db, connectionSource, oldVersion, newVersion);
            }
        }
    }

    public void setDatabaseOnUpgradeListener(DatabaseOnUpgradeListener listener) {
        mUpdateListener = listener;
    }

    public interface DatabaseOnUpgradeListener {
        /**
         * 数据库更新回调
         *
         * @param db            the db
         * @param connectionSource
         * @param oldVersion    旧的数据库版本
         * @param newVersion    新的数据库版本
         */
        void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion);
    }
}

package com.dalsalia.huyusdk.db;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

/**
 * 数据库升级使用.
 */

public class DatabaseVersionUpdate {

    /**
     *
     * @param db the db 数据库
     * @param connectionSource ConnectionSource
     * @param oldVerion 旧的版本
     * @param newVersion 升级之后的版本
     */
    public static void upgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVerion,
                               int newVersion) {
        // Parameters match DatabaseOnUpgradeListener.onUpgrade, so a listener can forward to this
        // method unchanged.
        upgrade3(db, connectionSource, oldVerion, newVersion);
    }

    private static void upgrade3(SQLiteDatabase db, ConnectionSource connectionSource, int oldVerion,
                                 int newVersion) {
    }

}

/*
 * Maps a table of per-id switch settings through ORMLite. Each row is keyed by mid and defaults to
 * open 1 and an unlimited daily request count.
 */
package com.dalsalia.huyusdk.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

public class SwitchConfig {
    /**
     * The id column is the primary key, so createOrUpdate through AbsSQLiteDao replaces the row
     * that has the same mid.
     */
    @DatabaseTable(tableName = MIDConfig.TABLE_NAME)
    public static class MIDConfig {
        public final static String TABLE_NAME = "mid";
        public final static String COLUMN_MID = "mid";

        /** 广告位 id；总开关一行为 "all" */
        @DatabaseField(id = true, columnName = COLUMN_MID)
        public String mid;
        /** 1 打开，0 关闭 */
        @DatabaseField(columnName = "switch")
        public int open = 1;
        /** 两次配置请求的最小间隔，毫秒 */
        @DatabaseField(columnName = "request_interval")
        public long requestInterval;
        /** 每天最多请求配置的次数 */
        @DatabaseField(columnName = "request_limit")
        public int requestLimit = Integer.MAX_VALUE;
    }
}

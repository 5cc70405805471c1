package com.dalsalia.huyusdk.db.bean;

import com.j256.ormlite.table.DatabaseTable;

public class SwitchConfig {
    /**
     * The annotation reads TABLE_NAME, so it must stay a compile-time constant.
     */
    @DatabaseTable(tableName = MIDConfig.TABLE_NAME)
    public static class MIDConfig {
        public final static String TABLE_NAME = "mid";
    }
}

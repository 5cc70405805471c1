/*
 * All read and write logic lives in AbsSQLiteDao; this class only binds the MIDConfig row type
 * with String keys.
 */
package com.dalsalia.huyusdk.db;

import com.dalsalia.huyusdk.db.bean.SwitchConfig;

/**
 * mid 表（广告位开关与请求频控）的读写。
 */
public class MIDConfigDao extends AbsSQLiteDao<SwitchConfig.MIDConfig, String> {

    public MIDConfigDao() {
        super(SwitchConfig.MIDConfig.class);
    }
}

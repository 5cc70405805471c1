/*
 * Reads and writes the group-wide ad switch as the database row whose mid is ALL_MID, through
 * MIDConfigDao.
 */
package com.dalsalia.huyusdk.sharedpreference;

import com.dalsalia.huyusdk.db.MIDConfigDao;
import com.dalsalia.huyusdk.db.bean.SwitchConfig;

/**
 * 广告组总开关。开关存在数据库 mid 表中 mid 为 {@link #ALL_MID} 的一行，
 * 由 SwitchConfigService 写入，没有记录时视为打开。
 */
public class SwitchConfigPreferenceHelper {

    public static final String ALL_MID = "all";

    /**
     * @return 1 打开，0 关闭
     */
    public static int getSwitch() {
        SwitchConfig.MIDConfig config = new MIDConfigDao().getForEq(SwitchConfig.MIDConfig.COLUMN_MID, ALL_MID);
        // A missing row returns 1, so the switch is on until something stores a value.
        return config == null ? 1 : config.open;
    }

    public static void setSwitch(int open) {
        SwitchConfig.MIDConfig config = new SwitchConfig.MIDConfig();
        config.mid = ALL_MID;
        config.open = open;
        // saveOrUpdate lets repeated calls keep a single "all" row instead of adding new ones.
        new MIDConfigDao().saveOrUpdate(config);
    }
}

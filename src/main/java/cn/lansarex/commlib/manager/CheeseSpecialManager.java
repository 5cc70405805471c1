/*
 * Singleton that starts MMKV storage and keeps a persistent count of free gifts in the default
 * MMKV instance. init must run before the count methods, because they read from MMKV.
 */
package cn.lansarex.commlib.manager;

import android.app.Application;

import com.tencent.mmkv.MMKV;

public class CheeseSpecialManager {

    private CheeseSpecialManager() {
    }

    public static CheeseSpecialManager ins() {
        return SpecialManagerHolder.Instance;
    }

    private static class SpecialManagerHolder {
        private static final CheeseSpecialManager Instance = new CheeseSpecialManager();
    }

    public void init(Application application) {
        MMKV.initialize(application);
    }

    private static final String FREE_GIFT_COUNT = "free_gift_count";

    public void addFreeGiftCount() {
        // Reads the current count, adds one and writes it back under the same key.
        MMKV.defaultMMKV().putInt(FREE_GIFT_COUNT, getFreeGiftCount() + 1);
    }

    public int getFreeGiftCount() {
        // Returns 0 when no count has ever been stored; the value survives app restarts.
        return MMKV.defaultMMKV().getInt(FREE_GIFT_COUNT, 0);
    }


}

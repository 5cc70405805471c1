/*
 * Counts free gifts in MMKV's default store under the key free_gift_count, so the count survives
 * restarts; initialize must run once with the Application before the count is read or changed.
 */
package cn.lansarex.commlib.manager;

import android.annotation.SuppressLint;
import android.app.Application;

import com.tencent.mmkv.MMKV;

@SuppressLint("StaticFieldLeak")
public class FreeGiftManager {

    private FreeGiftManager() {

    }

    private static class SingletonHolder {
        private static final FreeGiftManager instance = new FreeGiftManager();
    }

    public static FreeGiftManager getInstance(){
        return SingletonHolder.instance;
    }

    public void initialize(Application application) {
        MMKV.initialize(application);
    }


    /**
     * Reads the stored value and writes it back plus one, so a first call stores 1.
     */
    public void incrementFreeGiftCount() {
        MMKV mmkv = MMKV.defaultMMKV();
        int count = getFreeGiftCount();
        mmkv.putInt("free_gift_count", ++count);
    }


    public int getFreeGiftCount() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.getInt("free_gift_count", 0);
    }

}

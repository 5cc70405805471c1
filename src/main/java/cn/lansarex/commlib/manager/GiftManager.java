/*
 * Keeps the gift catalog in memory and looks up one gift's icon URL, SVGA URL, local file path or
 * SVGA flag by id. setGifts replaces the whole catalog; every lookup scans its data list for the
 * first matching id and gives an empty string or false when no catalog is set or no id matches.
 */
package cn.lansarex.commlib.manager;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.lansarex.commlib.model.GiftModel;
import cn.lansarex.commlib.user.AppContext;

@SuppressLint("StaticFieldLeak")
public class GiftManager {

    /**
     * volatile so a catalog set on one thread is seen by lookups on another.
     */
    private volatile GiftModel gifts;

    /**
     * Built when the class loads from the app files directory, so AppContext must already hold the
     * Application by then.
     */
    public static final String giftDirectory = AppContext.getApplication().getFilesDir().toString() + "/gift/";

    private static class SingletonHolder {
        private static final GiftManager instance = new GiftManager();
    }

    private GiftManager() {

    }

    public static GiftManager getInstance(){
        return SingletonHolder.instance;
    }

    public void setGifts(GiftModel gifts){
        getInstance().gifts = gifts;
    }

    public String getIconUrl(String gid){
        if(gifts == null) return "";
        for(GiftModel.DataEntity item : gifts.data){
            if(TextUtils.equals(item.id, gid)){
                return item.iconUrl;
            }
        }
        return "";
    }

    public String getSvgaUrl(String gid){
        if(gifts == null) return "";
        for(GiftModel.DataEntity item : gifts.data){
            if(TextUtils.equals(item.id, gid)){
                return item.svgaUrl;
            }
        }
        return "";
    }

    /**
     * Result is giftDirectory followed by the item's own local path.
     */
    public String getLocalPath(String gid){
        if(gifts == null) return "";
        for(GiftModel.DataEntity item : gifts.data){
            if(TextUtils.equals(item.id, gid)){
                return giftDirectory + item.getSdLocalPath();
            }
        }
        return "";
    }

    public boolean isSvga(String gid){
        if(gifts == null) return false;
        for(GiftModel.DataEntity item : gifts.data){
            if(TextUtils.equals(item.id, gid)){
                // Case-sensitive suffix check on the SVGA URL, so a URL ending in .SVGA gives
                // false.
                return item.svgaUrl.endsWith(".svga");
            }
        }
        return false;
    }
}

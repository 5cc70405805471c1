/*
 * Caches the most recently saved gift list in one shared instance and answers lookups on it by
 * gift id: the icon URL, the on-device animation and PNG paths, and whether the animation URL is
 * an SVGA file. Saving also hands the same model on to GiftManager. Each lookup scans the entries
 * in order and uses the first whose id matches. It falls back to an empty string or false when
 * nothing was saved or no id matches.
 */
package cn.lansarex.commlib.manager;

import android.text.TextUtils;

import cn.lansarex.commlib.model.GiftModel;
import cn.lansarex.commlib.user.AppContext;

public class GiftResourcesManager {

    /**
     * Volatile so that a model saved on one thread is seen by lookups on another.
     */
    private volatile GiftModel giftModel;

    private GiftResourcesManager() {
    }

    public static GiftResourcesManager ins() {
        return GiftResourcesManagerHolder.INSTANCE;
    }

    private static class GiftResourcesManagerHolder {
        private static final GiftResourcesManager INSTANCE = new GiftResourcesManager();
    }

    public void saveGiftInfo(GiftModel giftModel) {
        // ins() is this same instance, so this line just replaces the cached model.
        ins().giftModel = giftModel;
        GiftManager.getInstance().setGifts(giftModel);
    }

    public GiftModel getGiftInfo() {
        return giftModel;
    }

    public String getGiftImage(String id) {
        if (giftModel == null) {
            return "";
        }
        for (GiftModel.DataEntity entity : giftModel.data) {
            if (TextUtils.equals(entity.id, id)) {
                return entity.iconUrl;
            }
        }
        return "";
    }
    public String getGiftImageLocalPath(String id) {//加载礼物动效路径
        if (giftModel == null) {
            return "";
        }
        for (GiftModel.DataEntity entity : giftModel.data) {
            if (TextUtils.equals(entity.id, id)) {
                // Joins the app's internal files directory, "/gift/" and the entry's relative
                // path; whether that file exists is not checked here.
                String sPath = AppContext.getApplication().getFilesDir().toString()
                        +"/gift/"+entity.getSdLocalPath();
                return sPath;

            }
        }
        return "";
    }

    public String getGiftImageLocalPngPath(String id) {//加载礼物动效路径
        if (giftModel == null) {
            return "";
        }
        for (GiftModel.DataEntity entity : giftModel.data) {
            if (TextUtils.equals(entity.id, id)) {
                String sPath = AppContext.getApplication().getFilesDir().toString()
                        +"/gift/"+entity.getSdLocalPngPath();
                return sPath;

            }
        }
        return "";
    }
    public boolean isSVGAFile(String id) {
        if (giftModel == null) {
            return false;
        }
        for (GiftModel.DataEntity entity : giftModel.data) {
            if (TextUtils.equals(entity.id, id)) {
                // The suffix test on svgaUrl is case-sensitive, so a URL ending in ".SVGA" gives
                // false.
                return entity.svgaUrl.endsWith(".svga");
            }
        }
        return false;
    }
}

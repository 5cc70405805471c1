/*
 * Holds the most recently saved gift list in a process-wide singleton and answers lookups by gift
 * id. Each lookup scans the list in order and uses the first entry whose id matches; when no list
 * has been saved or nothing matches, it returns an empty string or false. Local paths are built in
 * a gift folder under the app's internal files directory.
 */
package cn.lansarex.commlib.user;

import android.text.TextUtils;

import cn.lansarex.commlib.model.GiftModel;

/**
 * 礼物资源文件管理器
 */
public class GiftResourcesManager {

    /**
     * 礼物列表
     */
    private volatile GiftModel giftModel;

    private GiftResourcesManager() {
    }

    public static GiftResourcesManager ins() {
        return GiftResourcesManagerHolder.INSTANCE;
    }

    /**
     * Holder idiom: the instance is created on the first ins() call, and JVM class initialisation
     * makes that creation happen exactly once.
     */
    private static class GiftResourcesManagerHolder {
        private static final GiftResourcesManager INSTANCE = new GiftResourcesManager();
    }

    public void saveGiftInfo(GiftModel giftModel) {
        // This writes through ins(), which is this same instance, so the volatile field is updated
        // for all readers.
        GiftResourcesManager.ins().giftModel = giftModel;
    }

    /**
     * 获取礼物数据
     * @return GiftModel
     */
    public GiftModel getGiftInfo() {
        return giftModel;
    }

    /**
     * 根据id获取礼物图标地址
     *
     * @param giftId 礼物id
     * @return icon url
     */
    public String getGiftImage(String giftId) {
        String giftImage = "";
        if(giftModel == null) return giftImage;

        for (GiftModel.DataEntity giftEntity : giftModel.data) {
            // TextUtils.equals is null-safe, so a null giftId matches an entry whose id is also
            // null.
            if (TextUtils.equals(giftEntity.id, giftId)) {
                giftImage = giftEntity.iconUrl;
                break;
            }
        }

        return giftImage;
    }

    /**
     * 根据id获取礼物本地地址
     *
     * @param giftId 礼物id
     * @return svga or png path
     */
    public String getGiftImageLocalPath(String giftId) {
        String giftImage = "";
        if(giftModel == null) return giftImage;

        for (GiftModel.DataEntity giftEntity : giftModel.data) {
            if (TextUtils.equals(giftEntity.id, giftId)) {
                // Example: a files dir of /data/files and a local path of a.svga give
                // /data/files/gift/a.svga.
                giftImage = AppContext.getApplication().getFilesDir().toString() + "/gift/" + giftEntity.getSdLocalPath();
                break;
            }
        }

        return giftImage;
    }

    /**
     * 根据id获取礼物本地png地址
     *
     * @param giftId 礼物id
     * @return png path
     */
    public String getGiftImageLocalPngPath(String giftId) {
        String giftImage = "";
        if(giftModel == null) return giftImage;

        for (GiftModel.DataEntity giftEntity : giftModel.data) {
            if (TextUtils.equals(giftEntity.id, giftId)) {
                giftImage = AppContext.getApplication().getFilesDir().toString() + "/gift/" + giftEntity.getSdLocalPngPath();
                break;
            }
        }

        return giftImage;
    }

    /**
     * 根据id判断礼物是否为svga文件
     *
     * @param giftId 礼物id
     * @return true svga false png
     */
    public boolean isSVGAFile(String giftId) {
        boolean isSVGA = false;
        if(giftModel == null) return isSVGA;

        for (GiftModel.DataEntity giftEntity : giftModel.data) {
            if (TextUtils.equals(giftEntity.id, giftId)) {
                // The suffix check on the svga url is case-sensitive, so a url ending in .SVGA
                // reports false.
                isSVGA = giftEntity.svgaUrl.endsWith(".svga");
                break;
            }
        }

        return isSVGA;
    }
}
